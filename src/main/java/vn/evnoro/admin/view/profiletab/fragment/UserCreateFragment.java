/*
 * Runs the first step of creating a user inside PermissionActivity. It reads the name, phone,
 * password and confirmation fields, then checks them in order: all filled, name length, passwords
 * matching. Each check shows its own toast and returns true on error. When all checks pass, the
 * values are stored on the activity and UserPermissionFragment is pushed. The casts mean the host
 * must be a PermissionActivity.
 */
package vn.evnoro.admin.view.profiletab.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseFragment;
import vn.evnoro.admin.databinding.FragmentUserCreateBinding;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;

public class UserCreateFragment extends BaseFragment implements View.OnClickListener {
    FragmentUserCreateBinding userCreateBinding;

    public UserCreateFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so listeners are set up only once per
        // fragment instance.
        if (userCreateBinding == null) {
            userCreateBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_create, container, false);
            initView();
        }
        return userCreateBinding.getRoot();
    }

    @Override
    public void onResume() {
        // Hides the host toolbar on every resume, including a return to this screen from the back
        // stack.
        super.onResume();
        ((PermissionActivity) getActivity()).hideToolbar();
    }

    private void initView() {
        userCreateBinding.btnUserCreateContinue.setOnClickListener(this);

        initInfo();
    }

    private void initInfo() {
    }

    /**
     * Validate name not less than 5 char
     *
     * @return true if the name is too short
     */
    private boolean validateName(String name) {
        boolean hasError = false;
        // Length is counted after trimming, e.g. "Anna" (4) shows the toast and returns true,
        // while "Annie" (5) passes.
        if (name.length() < 5) {
            Toast.makeText(mActivity, getResources().getString(R.string.error_name_length_larger_fine), Toast.LENGTH_SHORT).show();
            hasError = true;
        }
        return hasError;
    }

    private boolean validatePassword(String passwrod, String passwordConfirm) {
        // Returns true when the two passwords differ, matching the other validators'
        // error-means-true convention.
        boolean hasError = false;
        // The comparison is exact, so "Secret" and "secret" do not match.
        if (!passwrod.equals(passwordConfirm)) {
            Toast.makeText(mActivity, getResources().getString(R.string.error_password_the_same), Toast.LENGTH_SHORT).show();
            hasError = true;
        }
        return hasError;
    }

    private boolean checkEmptyInfo(String name, String phone, String password, String passwordConfirm) {
        boolean hasError = false;
        // The inputs are already trimmed, so a field holding only spaces counts as empty here.
        if (name.equalsIgnoreCase("") || phone.equalsIgnoreCase("") || password.equalsIgnoreCase("") || passwordConfirm.equalsIgnoreCase("")) {
            Toast.makeText(mActivity, getResources().getString(R.string.validate_empty_info_input), Toast.LENGTH_SHORT).show();
            hasError = true;
        }
        return hasError;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_user_create_continue:
                // All four values are trimmed, so leading and trailing spaces are dropped from the
                // password before comparing and storing it.
                String _name = userCreateBinding.edtName.getText().toString().trim();
                String _phone = userCreateBinding.edtPhone.getText().toString().trim();
                String _password = userCreateBinding.edtPassword.getText().toString().trim();
                String _passwordConfirm = userCreateBinding.edtPasswordConfirm.getText().toString().trim();
                // Each validator returns true on error, hence the negations. The nesting stops at
                // the first failure, so only one toast appears per tap.
                if (!checkEmptyInfo(_name, _phone, _password, _passwordConfirm)) {
                    if (!validateName(_name)) {
                        // The values are handed to the activity before the next fragment is
                        // pushed, so the permission step can read them from there.
                        if (!validatePassword(_password, _passwordConfirm)) {
                            ((PermissionActivity) mActivity).setUserPermissionInfo(_name, _phone, _password, _passwordConfirm);
                            ((PermissionActivity) mActivity)
                                    .pushFragment(new UserPermissionFragment(),
                                            getFragmentManager(), "UserPermissionFragment");
                        }
                    }
                }
                break;
        }
    }
}
