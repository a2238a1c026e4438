/*
 * Robolectric tests of the admin app's session. They cover a stored token resuming at launch into
 * the tabs the user's role allows, the login form and the re-login dialog refusing bad input, a
 * list call refused after an API-side logout raising the login dialog and then reloading, logout
 * clearing the token, and the account info screen. Each test drives the app's activities and
 * checks outcomes against answers read straight from the API through api(...). The static helpers
 * at the end read strings, find and tap views by text, fill dialogs and count list rows.
 * UserJobsTest imports them statically, so a change to their signatures affects both classes.
 */
package vn.evnoro.admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.view.auth.activity.LoginActivity;
import vn.evnoro.admin.view.main.activity.MainActivity;
import vn.evnoro.admin.view.profiletab.activity.InfoAccountActivity;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;

/** Session: resume a session, log in, log in again on 401, log out, account info. */
public class SessionJobsTest extends AppTest {
    /**
     * Phone and password of the super admin account, plus the password shared by the other seeded
     * accounts and by users made with createUserOnApi.
     */
    static final String SUPER = "0900000000", SUPER_PW = "admin123", PW = "123456";

    @Test
    public void storedSessionResumesAtLaunchWithTheRoleTabs() {
        // Logging in stores a token, so the fresh launch below resumes that session instead of
        // showing the login form.
        loginAs(SUPER, SUPER_PW);
        MainActivity main = waitForActivity(launch(), MainActivity.class);
        // The super admin gets all five tabs in this order, with profile last, as it is in every
        // role checked here; openProfileTab relies on that.
        assertEquals(asList(s(R.string.order_title), s(R.string.payment_title), s(R.string.factory_tab_title),
                s(R.string.cate_tab), s(R.string.profile_title)), tabTitles(main));
        // The first tab is selected and its title fills the toolbar title.
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertEquals(s(R.string.order_title), text(main, R.id.title));
    }

    @Test
    public void resumeMapsEachRoleToItsTabsAndRefusedTokenGoesToLogin() {
        String profile = s(R.string.profile_title);
        // Each account maps to its own tab set: 0911111111 gets orders, 0922222222 factory and
        // categories. Profile ends every list.
        assertEquals(asList(s(R.string.order_title), profile), tabTitles(mainAs("0911111111", PW)));
        assertEquals(asList(s(R.string.factory_tab_title), s(R.string.cate_tab), profile), tabTitles(mainAs("0922222222", PW)));
        MainActivity accountant = mainAs("0933333333", PW);
        assertEquals(asList(s(R.string.payment_title), profile), tabTitles(accountant));
        // This role has no orders tab, so the title follows its first tab, payments.
        assertEquals(s(R.string.payment_title), text(accountant, R.id.title));

        // A token the API does not know makes the resume fail, and the launch ends on the login
        // screen.
        BaseApplication.saveToken("no-such-token");
        waitForActivity(launch(), LoginActivity.class);
    }

    @Test
    public void loginStoresTheTokenAndOpensTheRoleTabs() {
        MainActivity main = loginAs("0933333333", PW);
        assertEquals(asList(s(R.string.payment_title), s(R.string.profile_title)), tabTitles(main));
        // Asks the API who owns the saved token, to prove it belongs to the phone that logged in.
        JsonObject info = api("GET", "users/info?token=" + BaseApplication.getToken(), null, null);
        assertEquals("0933333333", entries(info).get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void loginRefusesEmptyMalformedAndWrongInput() {
        LoginActivity login = waitForActivity(launch(), LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.edt_login_phone_number) != null, "the login form");
        // Only the password is typed, so the empty phone hits the empty-input check.
        type(login, R.id.edt_login_password, PW);
        click(login, R.id.btn_login_continue);
        expectToast(s(R.string.validate_empty_info_input));
        // Nine digits fails the phone format check.
        type(login, R.id.edt_login_phone_number, "091111111");
        click(login, R.id.btn_login_continue);
        expectToast(s(R.string.validate_phone_number));
        // Well-formed input with a wrong password reaches the API, and its refusal text is shown
        // as the toast.
        type(login, R.id.edt_login_phone_number, "0911111111");
        type(login, R.id.edt_login_password, "654321");
        click(login, R.id.btn_login_continue);
        expectToast("Số điện thoại hoặc mật khẩu không đúng");
        // No refused attempt saves a token or leaves the login screen.
        assertNull(BaseApplication.getToken());
        assertNull(nextStartedActivity(login));
    }

    @Test
    public void refusedListCallAsksToLogInAgainThenTheListLoads() {
        MainActivity main = loginAs(SUPER, SUPER_PW);
        PermissionActivity users = openProfileRow(main, R.string.profile_permission, PermissionActivity.class);
        // Three rows are the seeded accounts other than the super admin.
        waitUntil(() -> rows(users) == 3, "the user list");
        String old = BaseApplication.getToken();
        // Logging out on the API invalidates the token the app still holds, so the app's next list
        // call is refused.
        api("POST", "users/logout", old, "");
        // A fourth user lets the reload after logging in again be told apart from the old list.
        createUserOnApi("Đỗ Thị Mai", "0955555555", 25);

        // The refresh makes a list call with the dead token, which brings up the login dialog.
        pull(users.findViewById(R.id.swipe_refresh_quotation));
        waitUntil(() -> loginDialog() != null, "the login dialog");
        View dialog = loginDialog();
        fill(dialog, R.id.input_phone, SUPER);
        fill(dialog, R.id.input_password, SUPER_PW);
        press(dialog, R.id.button_login);
        // Both must hold: the dialog has closed and the list call has been repeated, now returning
        // four rows.
        waitUntil(() -> loginDialog() == null && rows(users) == 4, "the list after logging in again");
        assertTrue(visibleTexts(users.findViewById(R.id.recycler_list_user)).contains("Đỗ Thị Mai"));
        // Logging in again stored a fresh token.
        assertNotEquals(old, BaseApplication.getToken());
    }

    @Test
    public void loginDialogChecksItsInputAndStaysOpenOnRefusal() {
        MainActivity main = loginAs(SUPER, SUPER_PW);
        // The token dies before the list opens, so the list's first load is refused and the dialog
        // appears at once.
        api("POST", "users/logout", BaseApplication.getToken(), "");
        PermissionActivity users = openProfileRow(main, R.string.profile_permission, PermissionActivity.class);
        waitUntil(() -> loginDialog() != null, "the login dialog");
        View dialog = loginDialog();
        // Both fields empty.
        press(dialog, R.id.button_login);
        expectToast(s(R.string.validate_empty_info_input));
        // A five-digit phone fails the format check.
        fill(dialog, R.id.input_phone, "12345");
        fill(dialog, R.id.input_password, SUPER_PW);
        press(dialog, R.id.button_login);
        expectToast(s(R.string.validate_phone_number));
        fill(dialog, R.id.input_phone, SUPER);
        fill(dialog, R.id.input_password, "admin321");
        press(dialog, R.id.button_login);
        expectToast("Số điện thoại hoặc mật khẩu không đúng");
        // After three refusals the dialog is still open and the list has loaded nothing.
        assertTrue(loginDialog() != null);
        assertEquals(0, rows(users));
    }

    @Test
    public void loginAnswerAfterTheScreenIsGoneIsDropped() {
        MainActivity main = loginAs(SUPER, SUPER_PW);
        api("POST", "users/logout", BaseApplication.getToken(), "");
        // The list screen is built by hand from the started intent rather than through
        // openProfileRow, so the test holds its controller and can destroy it while the request is
        // pending.
        openProfileTab(main);
        tap(main.getWindow().getDecorView(), s(R.string.profile_permission));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, "the user list screen");
        ActivityController<PermissionActivity> users =
                Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitUntil(() -> loginDialogOf(users.get()) != null, "the login dialog");
        View dialog = loginDialogOf(users.get());
        fill(dialog, R.id.input_phone, SUPER);
        fill(dialog, R.id.input_password, SUPER_PW);
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Exceptions reaching this thread's handler are collected rather than ending the run, so
        // the assertion can show them.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // With the API down, the login request fails, and the failure is handled only after
            // the screen below is destroyed.
            apiDown();
            dialog.findViewById(R.id.button_login).performClick();
            users.pause().stop().destroy(); // the user leaves and the system ends the screen
            idle(1000);
        } finally {
            // Restored even when a step throws, so later tests get the usual handler.
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        // Comparing against "[]" prints any collected throwables in the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * Like loginDialog, but it matches only a showing dialog owned by the given activity, so a
     * dialog of another screen in the same run cannot match.
     */
    private static View loginDialogOf(Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getOwnerActivity() == owner && d.findViewById(R.id.button_login) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    @Test
    public void logoutAfterConfirmReturnsToLoginAndEndsTheSession() {
        MainActivity main = loginAs("0911111111", PW);
        // Kept to check, after logout, that the API no longer knows this token.
        String token = BaseApplication.getToken();
        openProfileTab(main);
        tap(main.getWindow().getDecorView(), s(R.string.msg_logout));
        // The logout row opens a confirmation, whose message is checked before answering.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.msg_confirm_logout), shadowOf(confirm).getMessage().toString());
        // The negative button cancels: no screen starts and the token is unchanged.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertNull(nextStartedActivity(main));
        assertEquals(token, BaseApplication.getToken());

        tap(main.getWindow().getDecorView(), s(R.string.msg_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForActivity(main, LoginActivity.class);
        // Main finishes, so back cannot return to it.
        assertTrue(main.isFinishing());
        assertNull(BaseApplication.getToken());
        // The old token no longer resolves to a user, so logout reached the API as well as the
        // device.
        assertEquals(0, entries(api("GET", "users/info?token=" + token, null, null)).size());
    }

    @Test
    public void accountInfoShowsNamePhoneRoleAndAreas() {
        MainActivity main = loginAs("0922222222", PW);
        InfoAccountActivity info = openProfileRow(main, R.string.action_account_info, InfoAccountActivity.class);
        assertEquals("Lê Minh Tuấn", text(info, R.id.text_name));
        assertEquals("0922222222", text(info, R.id.text_phone));
        assertEquals(s(R.string.permission_factory), text(info, R.id.text_account_type));
        // A factory account shows its one city with the district in parentheses, and no
        // categories.
        assertEquals("Đà Nẵng (Hải Châu)", text(info, R.id.text_areas_managed));
        assertEquals(s(R.string.text_no_info), text(info, R.id.text_categories_managed));
    }

    @Test
    public void accountInfoOfSuperAdminShowsAllAndOfAccountantNoInfo() {
        // The super admin shows "all" for areas and categories, while the accountant shows the
        // no-info text for both.
        InfoAccountActivity info = openProfileRow(mainAs(SUPER, SUPER_PW), R.string.action_account_info, InfoAccountActivity.class);
        assertEquals(s(R.string.permission_super_admin), text(info, R.id.text_account_type));
        assertEquals(s(R.string.text_all), text(info, R.id.text_areas_managed));
        assertEquals(s(R.string.text_all), text(info, R.id.text_categories_managed));
        info = openProfileRow(mainAs("0933333333", PW), R.string.action_account_info, InfoAccountActivity.class);
        assertEquals(s(R.string.permission_accountant), text(info, R.id.text_account_type));
        assertEquals(s(R.string.text_no_info), text(info, R.id.text_areas_managed));
        assertEquals(s(R.string.text_no_info), text(info, R.id.text_categories_managed));
    }

    // ---- helpers (also used by UserJobsTest) ----

    static String s(int res) {
        // Resolves an app string resource, so assertions follow the app's own texts.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }


    /**
     * API answers wrap their list under data.entries; a response without data fails with an
     * exception here.
     */
    static JsonArray entries(JsonObject response) {
        return response.getAsJsonObject("data").getAsJsonArray("entries");
    }

    /**
     * Logs in over the API with a form-encoded body, bypassing the UI, and returns the first
     * entry's token; tests use it to prepare sessions and to query as a given user.
     */
    static String tokenOf(String phone, String password) {
        JsonObject r = api("POST", "users/login", null, "phone=" + phone + "&password=" + password);
        return entries(r).get(0).getAsJsonObject().get("token").getAsString();
    }

    /**
     * Creates a user straight on the API with PW as the password; the body is JSON, unlike login.
     * The test fails unless the answer's code field is 200.
     */
    static void createUserOnApi(String name, String phone, int role) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("phone", phone);
        body.addProperty("password", PW);
        body.addProperty("role", role);
        assertEquals(200, api("POST", "users/create", null, body.toString()).get("code").getAsInt());
    }

    /** Launches the app with the session of the given user already stored. */
    static MainActivity mainAs(String phone, String password) {
        // Skips the login screen: the token is saved before launch, so the app resumes it.
        BaseApplication.saveToken(tokenOf(phone, password));
        return waitForActivity(launch(), MainActivity.class);
    }

    static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Waits for both the tabs and the title, which appear only after the role is known;
        // reading earlier could return an empty list.
        waitUntil(() -> tabs.getTabCount() > 0 && text(main, R.id.title).length() > 0, "the tabs");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    static void openProfileTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Called only for its wait, so the tabs exist before the last one is picked.
        tabTitles(main);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The logout row being shown marks the profile menu as ready.
        waitUntil(() -> withText(main.getWindow().getDecorView(), s(R.string.msg_logout)) != null, "the profile menu");
    }

    static <T extends Activity> T openProfileRow(MainActivity main, int title, Class<T> type) {
        openProfileTab(main);
        tap(main.getWindow().getDecorView(), s(title));
        return waitForActivity(main, type);
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static View withText(View root, String text) {
        // Hidden views and their subtrees are skipped. The search is depth-first and returns the
        // first match in child order.
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown text (its nearest clickable ancestor) as a user would. */
    static void tap(View root, String text) {
        // Waits until the text is shown, then looks it up again because the wait keeps no result.
        waitUntil(() -> withText(root, text) != null, "'" + text + "' on screen");
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Runs queued main-thread work, so the click's effects are visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root of the shown dialog holding a view with the given id, or null. */
    static View dialogWith(int id) {
        // Returns the first showing dialog, in shown order, that contains the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    static View loginDialog() {
        return dialogWith(R.id.button_login);
    }

    /**
     * Sets the text without running the looper; press afterwards does that.
     */
    static void fill(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void press(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(PermissionActivity users) {
        View list = users.findViewById(R.id.recycler_list_user);
        // Counts laid-out child views, not adapter items, and gives 0 while the list is missing or
        // hidden.
        return list != null && list.isShown() ? ((ViewGroup) list).getChildCount() : 0;
    }

    static void expectToast(String text) {
        // The message is built once at call time, so it names the latest toast from before the
        // wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast '" + text + "' (last: "
                + ShadowToast.getTextOfLatestToast() + ")");
        // Cleared so a later expectToast with the same text cannot pass on this old toast.
        ShadowToast.reset();
    }

}
