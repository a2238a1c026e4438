/*
 * Shows the login layout and places the login fragment in its container.
 */
package vn.evnoro.admin.view.auth.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.BaseActivity;
import vn.evnoro.admin.view.auth.fragment.LoginFragment;

/**
 * Hosts LoginFragment, which opens MainActivity and finishes this activity on success.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LoginFragment(), "LoginFragment")
                    .commit();
        }
    }
}
