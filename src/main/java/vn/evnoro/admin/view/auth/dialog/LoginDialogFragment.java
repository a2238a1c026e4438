/*
 * Shows a full-screen login form that the user cannot dismiss. A click trims both inputs, checks
 * that neither is empty and that the phone passes the host activity's phone check, then calls the
 * login endpoint. On code 200 with at least one user it stores that user and its token, notifies
 * the callback and closes. Any other code shows the server's message, and a failed request shows a
 * disconnect message. The host must be a BaseActivity because onAttach casts to it.
 */
package vn.evnoro.admin.view.auth.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.DialogLoginBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.network.TLMServices;

public class LoginDialogFragment extends DialogFragment {

    public static final String DIALOG_TAG = "LoginDialogFragment";
    private DialogLoginBinding binding;
    private BaseActivity mActivity;
    private TLMServices tlmServices;
    private Callback callback;
    private ProgressDialog mProgress;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static LoginDialogFragment newInstance() {
        Bundle args = new Bundle();
        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity; the reference is used for
        // the phone check, the loading dialog and toasts.
        this.mActivity = ((BaseActivity) context);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.setFullScreenDiloag(getActivity());
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the first binding, so setupView and its click listener run once per fragment
        // instance even if the view is created again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false);
            setupView();
        }
        // Back presses and outside touches do not close the dialog; in this code only a successful
        // login dismisses it.
        setCancelable(false);
        return binding.getRoot();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void setupView() {
        binding.buttonLogin.setOnClickListener(v -> {
            String phone = binding.inputPhone.getText().toString().trim();
            String password = binding.inputPassword.getText().toString().trim();
            if (!isInputInvalid(phone, password))
                login(phone, password);
        });
    }

    /**
     * Returns true when the input must not be sent. Both empty or either empty shows the
     * empty-input toast; both filled with a phone the activity rejects shows the phone toast; only
     * both filled with an accepted phone returns false.
     */
    private boolean isInputInvalid(String phone, String password) {
        boolean invalid = true;
        if (!phone.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            if (mActivity.isInvalidPhone(phone)) {
                Toast.makeText(mActivity, getResources().getString(R.string.validate_phone_number), Toast.LENGTH_LONG).show();
            } else {
                invalid = false;
            }
        } else {
            Toast.makeText(mActivity, getResources().getString(R.string.validate_empty_info_input), Toast.LENGTH_LONG).show();
        }
        return invalid;
    }


    private void login(String phone, String password) {
        tlmServices = BaseApplication.getInstance().getApiServices();
        mProgress = mActivity.showLoading(mActivity);
        // subscribeOn affects the upstream wherever it is placed, so the request runs on the io
        // scheduler and results still arrive on the main thread.
        mCompositeDisposable.add(tlmServices.login(phone, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    mActivity.hideLoading(mProgress);
                    // code is a field in the response body, not the HTTP status. If it is missing,
                    // get returns null, and the exception reaches the error handler, which shows
                    // the disconnect message.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        Type collectionType = new TypeToken<ArrayList<User>>() {
                        }.getType();
                        ArrayList<User> userArrayList = new Gson().fromJson(jsonObject.getAsJsonObject("data")
                                .getAsJsonArray("entries"), collectionType);
                        // A 200 reply with no entries does nothing: no toast appears, and the
                        // dialog stays open.
                        if (userArrayList != null && userArrayList.size() > 0) {
                            User user = userArrayList.get(0);
                            User.saveInfo(user);
                            BaseApplication.saveToken(user.getToken());
                            if (callback != null) callback.onSuccess();
                            dismiss();
                        }
                    } else {
                        // getAsString on a JSON array works only when it has exactly one element;
                        // any other length throws and ends in the error handler's disconnect
                        // toast.
                        Toast.makeText(mActivity, jsonObject.getAsJsonArray("message").getAsString(), Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mActivity.hideLoading(mProgress);
                    Toast.makeText(mActivity, getResources().getString(R.string.error_disconnect_server), Toast.LENGTH_LONG).show();
                }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a login answer that arrives after the dialog is gone.
        mCompositeDisposable.clear();
    }

    /**
     * Called once after the user and token are stored and just before the dialog dismisses itself.
     */
    public interface Callback {
        void onSuccess();
    }

}
