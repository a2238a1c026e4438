/*
 * Shared helpers for the app's activities: a loading dialog, a phone-number check and a yes/no
 * confirmation whose buttons call into an OnCallbackConfirmDialog. The caller keeps the
 * ProgressDialog that showLoading returns and passes it back to hideLoading.
 */
package vn.evnoro.admin.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import vn.evnoro.admin.R;
import vn.evnoro.admin.callback.OnCallbackConfirmDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog showLoading(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.msg_loading));
        // Back presses and outside taps leave the dialog open until it is dismissed in code.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void hideLoading(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns true when the phone is NOT a valid mobile number: 10 digits starting with 0.
     */
    public boolean isInvalidPhone(String phone) {
        // Example: "0912345678" passes, while "912345678" (nine digits) or "+84912345678" fails
        // and returns true.
        return phone == null || !phone.matches("^0\\d{9}$");
    }

    public void showDialogConfirm(Context context, String message, OnCallbackConfirmDialog callback) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_yes, (dialog, which) -> callback.onYes())
                .setNegativeButton(R.string.dialog_no, (dialog, which) -> callback.onNo())
                .show();
    }
}
