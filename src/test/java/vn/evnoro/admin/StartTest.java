/*
 * Checks that a launch with no stored token goes through to the login form, and that the phone and
 * password fields are both shown.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.view.auth.activity.LoginActivity;

public class StartTest extends AppTest {

    @Test
    public void withoutTokenSplashLeadsToLoginForm() {
        assertNull(BaseApplication.getToken());
        LoginActivity login = waitForActivity(launch(), LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.edt_login_phone_number) != null, "the login form");
        assertTrue(find(login, R.id.edt_login_phone_number).isShown());
        assertTrue(find(login, R.id.edt_login_password).isShown());
    }
}
