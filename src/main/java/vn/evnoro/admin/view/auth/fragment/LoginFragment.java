/*
 * Handles the login form: it reads the phone number and password, checks them locally, and sends
 * them to the login service. A 200 response with at least one user entry stores that user and its
 * token, opens MainActivity and finishes the host activity. Any other reply shows the server's
 * message, and a failed request shows a disconnect message. The host activity, captured in
 * onAttach, must be set before initView runs, because both the service lookup and every toast go
 * through it.
 */
package vn.evnoro.admin.view.auth.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentLoginBinding;
import vn.evnoro.admin.models.User;
import vn.evnoro.admin.network.TLMServices;
import vn.evnoro.admin.view.main.activity.MainActivity;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private TLMServices tlmServices;
    private BaseActivity mActivity;
    private ProgressDialog mProgress;
    private FragmentLoginBinding loginBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException when the fragment attaches.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreations, so the same root is returned again and the
        // click listener and service are wired only once.
        if (loginBinding == null) {
            loginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
            initView();
        }
        return loginBinding.getRoot();
    }

    private void initView() {
        loginBinding.btnLoginContinue.setOnClickListener(this);
        // This depends on mActivity, which onAttach has already set by the time onCreateView runs.
        tlmServices = BaseApplication.getInstance(mActivity).getApiServices();
    }

    /**
     * Returns true when the input is rejected and false when it may be sent. Empty fields, or a
     * phone that isInvalidPhone rejects, show a toast and keep true.
     */
    private boolean isInputInvalid(String phoneNumber, String password) {
        boolean result = true;
        // Both values were trimmed in onClick, so a field holding only spaces counts as empty
        // here.
        if (phoneNumber.equalsIgnoreCase("") || password.equalsIgnoreCase("")) {
            Toast.makeText(mActivity, getResources().getString(R.string.validate_empty_info_input), Toast.LENGTH_LONG).show();
        } else {
            if (mActivity.isInvalidPhone(phoneNumber)) {
                Toast.makeText(mActivity, getResources().getString(R.string.validate_phone_number), Toast.LENGTH_LONG).show();
            } else {
                result = false;
            }
        }
        return result;
    }

    private void login(String phoneNumber, String password) {
        // The dialog is kept in a field so that the success callback and the error callback can
        // both hide it.
        mProgress = mActivity.showLoading(mActivity);
        // The request runs on the IO scheduler and results come back on the main thread, which is
        // needed for the toasts and startActivity. The subscription is held in
        // mCompositeDisposable from BaseFragment.
        mCompositeDisposable.add(tlmServices.login(phoneNumber, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {
                    mActivity.hideLoading(mProgress);
                    // This stays true unless a user is found, so a non-200 code and a 200 with an
                    // empty entries array both show the server message.
                    boolean checkMessage = true;
                    if (jsonObject.get("code").getAsInt() == 200) {
                        // The anonymous TypeToken subclass keeps the generic type ArrayList<User>,
                        // so Gson can build User objects instead of plain maps.
                        Type collectionType = new TypeToken<ArrayList<User>>() {
                        }.getType();
                        ArrayList<User> userArrayList = new Gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("entries"), collectionType);
                        if (userArrayList != null && userArrayList.size() > 0) {
                            checkMessage = false;
                            // Only the first entry is used; any further entries are ignored.
                            User user = userArrayList.get(0);
                            User.saveInfo(user);
                            BaseApplication.saveToken(user.getToken());
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            // Finishing the host means Back from MainActivity does not return to
                            // the login screen.
                            mActivity.finish();
                        }
                    }
                    if (checkMessage) {
                        // The message is read as a JSON array; Gson's JsonArray.getAsString works
                        // only when that array holds exactly one element.
                        Toast.makeText(mActivity, jsonObject.getAsJsonArray("message").getAsString(), Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    // Every failure, whatever its cause, leads to the same disconnect message.
                    throwable.printStackTrace();
                    mActivity.hideLoading(mProgress);
                    Toast.makeText(mActivity, getResources().getString(R.string.error_disconnect_server), Toast.LENGTH_LONG).show();
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_continue:
                // The trimmed values are the ones both validated and sent.
                String phoneNumber = loginBinding.edtLoginPhoneNumber.getText().toString().trim();
                String password = loginBinding.edtLoginPassword.getText().toString().trim();
                if (!isInputInvalid(phoneNumber, password)) {
                    login(phoneNumber, password);
                }
                break;
        }
    }
}
