/*
 * Robolectric tests of user management, all run as the super admin. They cover creating a user
 * through the role, area and category steps, the user list with pull-to-refresh, deleting by swipe
 * with undo, and editing a user's role, areas and categories. Every flow runs inside
 * PermissionActivity, using picker dialogs for cities and districts. Results are checked by
 * reading users back from the API with apiUser. Shared helpers come from SessionJobsTest by static
 * import, and the private helpers here chain the steps of the multi-step form.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.evnoro.admin.SessionJobsTest.*;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import apistub.ApiServer;

import vn.evnoro.admin.view.main.activity.MainActivity;
import vn.evnoro.admin.view.profiletab.activity.PermissionActivity;

/** Users: create users, list them, delete by swipe, change role/areas/categories. */
public class UserJobsTest extends AppTest {

    @Test
    public void superAdminCreatesAnAdminWithAreaAndCategories() {
        PermissionActivity create = open(R.string.profile_user_create);
        waitUntil(() -> create.findViewById(R.id.edt_name) != null, "the create form");
        fillForm(create, "Võ Thị Sáu", "0944444444", "abc123", "abc123");
        pickRole(create, R.string.permission_user);
        pickCity(create, "da nang", "Đà Nẵng");
        pickDistricts(create, "hai chau", "Hải Châu");
        // The district label formats the chosen district names into the resource pattern.
        assertEquals(String.format(s(R.string.text_district_selected), "Hải Châu"), text(create, R.id.district_select));
        click(create, R.id.button_continue);
        tap(create.getWindow().getDecorView(), "Bàn ghế");
        click(create, R.id.btn_cate_create_continue);
        expectToast(s(R.string.msg_create_user_success));
        assertTrue(create.isFinishing());

        JsonObject user = apiUser("phone", "0944444444");
        assertEquals("Võ Thị Sáu", user.get("name").getAsString());
        // The user-role label saves role 5, and locations keep each city's code and name with its
        // chosen districts.
        assertEquals(5, user.get("role").getAsInt());
        assertEquals("[{\"code\":\"48\",\"name\":\"Đà Nẵng\",\"districts\":[{\"code\":\"492\",\"name\":\"Hải Châu\"}]}]",
                user.get("locations").toString());
        assertEquals("c-1", user.getAsJsonArray("categories").get(0).getAsJsonObject().get("_id").getAsString());
        // The new user can log in with the password typed in the form.
        assertEquals(200, api("POST", "users/login", null, "phone=0944444444&password=abc123").get("code").getAsInt());
    }

    @Test
    public void createUserChecksEachStepAndShowsTheApiRefusal() {
        PermissionActivity create = open(R.string.profile_user_create);
        waitUntil(() -> create.findViewById(R.id.edt_name) != null, "the create form");
        // Each fillForm presses continue, so each line below is one attempt at the first step.
        fillForm(create, "", "", "", "");
        expectToast(s(R.string.validate_empty_info_input));
        // A name as short as "Lan" is refused by the length rule.
        fillForm(create, "Lan", "0911111111", "abc123", "abc123");
        expectToast(s(R.string.error_name_length_larger_fine));
        fillForm(create, "Lan Anh", "0911111111", "abc123", "abc124");
        expectToast(s(R.string.error_password_the_same));
        // A confirmation that differs only in letter case is still refused.
        fillForm(create, "Lan Anh", "0911111111", "abc123", "ABC123");
        expectToast(s(R.string.error_password_the_same));
        // The phone already belongs to a seeded account, yet this step passes; only the API
        // refuses it at the end.
        fillForm(create, "Lan Anh", "0911111111", "abc123", "abc123");
        waitUntil(() -> create.findViewById(R.id.recycler_user_permission) != null, "the role step");
        // Continue with no role chosen.
        click(create, R.id.btn_user_create_continue);
        expectToast(s(R.string.msg_no_permission_selected));

        pickRole(create, R.string.permission_user);
        click(create, R.id.button_continue);
        expectToast(s(R.string.msg_not_yet_choose_area));
        // The district picker is refused before a city is chosen.
        click(create, R.id.choose_district);
        expectToast(s(R.string.msg_not_yet_choose_city));
        pickCity(create, "da nang", "Đà Nẵng");
        pickDistricts(create, "hai chau", "Hải Châu");
        // Switching the city hides the district label of the earlier city.
        pickCity(create, "", "Hà Nội");
        assertFalse(find(create, R.id.district_select).isShown());
        click(create, R.id.button_continue);
        waitUntil(() -> withText(create.getWindow().getDecorView(), "Bàn ghế") != null, "the categories");
        // Continue with no category chosen.
        click(create, R.id.btn_cate_create_continue);
        expectToast(s(R.string.validate_empty_info_input));

        // Two backs lead from categories through areas to the role step.
        create.onBackPressed();
        create.onBackPressed();
        tap(create.getWindow().getDecorView(), s(R.string.permission_accountant));
        // Choosing the accountant makes the role step the last one, so its button reads finish.
        assertEquals(s(R.string.quotation_finish), text(create, R.id.btn_user_create_continue));
        click(create, R.id.btn_user_create_continue);
        // The API refuses the duplicate phone, its text is shown, and the form stays open.
        expectToast("Số điện thoại đã được sử dụng");
        assertFalse(create.isFinishing());
    }

    @Test
    public void permissionListShowsUsersAndPullToRefreshReloads() {
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> rows(users) == 3, "the user list");
        assertEquals(s(R.string.title_list_user), text(users, R.id.title));
        // Each row shows name, role label and phone.
        assertEquals(List.of("Trần Thị Hương", s(R.string.permission_user), "0911111111"), row(users, 0));
        assertEquals(List.of("Lê Minh Tuấn", s(R.string.permission_factory), "0922222222"), row(users, 1));
        assertEquals(List.of("Phạm Thu Trang", s(R.string.permission_accountant), "0933333333"), row(users, 2));

        // Role 25 shows as the accountant label, as the row checked below shows.
        createUserOnApi("Đỗ Thị Mai", "0955555555", 25);
        pull(users.findViewById(R.id.swipe_refresh_quotation));
        waitUntil(() -> rows(users) == 4, "the refreshed list");
        assertEquals(List.of("Đỗ Thị Mai", s(R.string.permission_accountant), "0955555555"), row(users, 3));
        // The spinner stops once the reload is done.
        assertFalse(((SwipeRefreshLayout) users.findViewById(R.id.swipe_refresh_quotation)).isRefreshing());
    }

    @Test
    public void refreshShowsNoOldRowsWhileLoadingAndStopsTheSpinnerWhenItFails() {
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> rows(users) == 3, "the user list");
        ViewGroup list = users.findViewById(R.id.recycler_list_user);
        SwipeRefreshLayout refresh = users.findViewById(R.id.swipe_refresh_quotation);
        synchronized (ApiServer.start(URI.create(s(R.string.base_url)).getPort())) { // the API answers after this block, as over a slow network
            pull(refresh);
            idle(300);
            // While the answer is pending, the old rows are already cleared.
            assertEquals(0, list.getChildCount());
        }
        waitUntil(() -> rows(users) == 3 && !refresh.isRefreshing(), "the reloaded list");

        // With the API down, the failed reload shows the empty text and still stops the spinner.
        apiDown();
        pull(refresh);
        waitUntil(() -> users.findViewById(R.id.txt_empty_data).isShown(), "the empty text");
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void emptyUserListShowsTheEmptyText() {
        String token = tokenOf(SUPER, SUPER_PW);
        // Deletes the three seeded accounts, leaving the list empty.
        for (String id : new String[] {"u-5", "u-10", "u-25"}) api("DELETE", "users/" + id, token, null);
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> users.findViewById(R.id.txt_empty_data).isShown(), "the empty text");
        assertFalse(users.findViewById(R.id.recycler_list_user).isShown());
    }

    @Test
    public void swipeDeletesAUserUnlessUndone() {
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> rows(users) == 3, "the user list");
        swipeLeft(users, 0);
        // The row leaves the list at once, before the API is asked.
        assertEquals(2, rows(users));
        View root = users.getWindow().getDecorView();
        assertNotNull(withText(root, s(R.string.msg_confirm_delete_user)));
        // Undo puts the same user back at the top.
        tap(root, s(R.string.action_undo));
        assertEquals(3, rows(users));
        assertEquals("Trần Thị Hương", row(users, 0).get(0));
        // Three seconds after undo the user is still on the API, so undo cancelled the delete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        idle(300);
        assertNotNull(apiUser("_id", "u-5"));

        swipeLeft(users, 0);
        // After 2750 ms the undo message has gone, and the delete then reaches the API.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        assertNull(withText(root, s(R.string.msg_confirm_delete_user)));
        waitUntil(() -> apiUser("_id", "u-5") == null, "the user deleted on the API");
        // The list only shows the deletion after a refresh.
        pull(users.findViewById(R.id.swipe_refresh_quotation));
        waitUntil(() -> rows(users) == 2 && !"Trần Thị Hương".equals(row(users, 0).get(0)), "the list without the user");
    }

    @Test
    public void changeAUsersRoleAreaAndCategories() {
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> rows(users) == 3, "the user list");
        tap(users.getWindow().getDecorView(), "Lê Minh Tuấn");
        pickRole(users, R.string.permission_user);
        // Changing the role starts the area step with no city chosen.
        assertEquals(s(R.string.label_a_choose_city), text(users, R.id.city_title));
        pickCity(users, "ho chi minh", "Hồ Chí Minh");
        pickDistricts(users, "quan 1", "Quận 1");
        click(users, R.id.button_continue);
        tap(users.getWindow().getDecorView(), "Tủ kệ");
        click(users, R.id.btn_cate_create_continue);
        expectToast(s(R.string.msg_update_info_success));
        assertTrue(users.isFinishing());

        JsonObject user = apiUser("_id", "u-10");
        assertEquals(5, user.get("role").getAsInt());
        assertEquals("[{\"code\":\"79\",\"name\":\"Hồ Chí Minh\",\"districts\":[{\"code\":\"760\",\"name\":\"Quận 1\"}]}]",
                user.get("locations").toString());
        // The categories are replaced by the one chosen here.
        assertEquals("c-2", user.getAsJsonArray("categories").get(0).getAsJsonObject().get("_id").getAsString());
    }

    @Test
    public void keepingTheRoleStartsFromTheUsersAreaAndAddsDistricts() {
        PermissionActivity users = open(R.string.profile_permission);
        waitUntil(() -> rows(users) == 3, "the user list");
        tap(users.getWindow().getDecorView(), "Lê Minh Tuấn");
        waitUntil(() -> users.findViewById(R.id.recycler_user_permission) != null, "the role step");
        // Continuing without tapping keeps the user's current role.
        click(users, R.id.btn_user_create_continue);
        waitUntil(() -> users.findViewById(R.id.city_title) != null, "the area step");
        // With the role kept, the area step starts from the user's saved city and districts.
        assertEquals("Đà Nẵng", text(users, R.id.city_title));
        assertEquals(String.format(s(R.string.text_district_selected), "Hải Châu"), text(users, R.id.district_select));
        // An empty search skips the option check; the new district joins the saved one, and the
        // label lists them with ", ".
        pickDistricts(users, "", "Thanh Khê");
        assertEquals(String.format(s(R.string.text_district_selected), "Hải Châu, Thanh Khê"), text(users, R.id.district_select));
        // For this role, continue on the area step saves at once, with no category step.
        click(users, R.id.button_continue);
        expectToast(s(R.string.msg_update_info_success));
        JsonObject user = apiUser("_id", "u-10");
        assertEquals(10, user.get("role").getAsInt());
        assertEquals(2, user.getAsJsonArray("locations").get(0).getAsJsonObject().getAsJsonArray("districts").size());
    }

    // ---- helpers ----

    private static PermissionActivity open(int profileRow) {
        // Each call logs in anew and opens a fresh main screen.
        MainActivity main = loginAs(SUPER, SUPER_PW);
        return openProfileRow(main, profileRow, PermissionActivity.class);
    }

    private static void fillForm(PermissionActivity a, String name, String phone, String password, String confirm) {
        type(a, R.id.edt_name, name);
        type(a, R.id.edt_phone, phone);
        type(a, R.id.edt_password, password);
        type(a, R.id.edt_password_confirm, confirm);
        click(a, R.id.btn_user_create_continue);
    }

    /** Role step: taps the role and continues to the area step. */
    private static void pickRole(PermissionActivity a, int role) {
        tap(a.getWindow().getDecorView(), s(role));
        click(a, R.id.btn_user_create_continue);
        // pickRole waits for the area step, so it suits only roles that have one; the accountant
        // is tapped directly instead.
        waitUntil(() -> a.findViewById(R.id.choose_city) != null, "the area step");
    }

    /** Opens the city picker, searches, checks the search leaves only the city, and picks it. */
    private static void pickCity(PermissionActivity a, String search, String city) {
        click(a, R.id.choose_city);
        // The city picker is recognised by its list and the district picker by its OK button.
        View dialog = search(R.id.recycler, search);
        // An empty search skips the check that only the wanted option is left.
        if (!search.isEmpty()) assertEquals(List.of(city), options(dialog));
        tap(dialog, city);
        // Waits for the picker to close and for the chosen city to show in the title.
        waitUntil(() -> dialogWith(R.id.filter_value) == null && text(a, R.id.city_title).equals(city), "the city");
    }

    private static void pickDistricts(PermissionActivity a, String search, String district) {
        click(a, R.id.choose_district);
        View dialog = search(R.id.btn_ok, search);
        if (!search.isEmpty()) assertEquals(List.of(district), options(dialog));
        tap(dialog, district);
        // Districts can be several, so the choice is confirmed with OK.
        dialog.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogWith(R.id.filter_value) == null, "the districts");
    }

    private static View search(int id, String keyword) {
        // Waits for both the picker's own view and its search field.
        waitUntil(() -> dialogWith(id) != null && dialogWith(R.id.filter_value) != null, "the area picker");
        View dialog = dialogWith(R.id.filter_value);
        if (!keyword.isEmpty()) {
            fill(dialog, R.id.filter_value, keyword);
            // Advances the main looper by 400 ms so the filtered list is laid out before it is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        return dialog;
    }

    /** Names of the options the picker lists. */
    private static List<String> options(View dialog) {
        // Reads only the laid-out option rows.
        ViewGroup list = dialog.findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_option_name)).getText().toString());
        }
        return out;
    }

    private static List<String> row(PermissionActivity users, int i) {
        // Returns the texts of the row's foreground view in the order shown: name, role label,
        // phone.
        return visibleTexts(((ViewGroup) users.findViewById(R.id.recycler_list_user)).getChildAt(i).findViewById(R.id.view_foreground));
    }

    /** The user on the API whose key has the value (GET users as super admin), or null. */
    private static JsonObject apiUser(String key, String value) {
        // Logs in as the super admin on every call, so it keeps working after the app's token
        // changes, and asks for users of all four roles.
        for (JsonElement e : entries(api("GET", "users?role=0,5,10,25", tokenOf(SUPER, SUPER_PW), null))) {
            // A user lacking the key makes this throw.
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Drags row i of the user list to the left by most of the list's width. */
    private static void swipeLeft(PermissionActivity users, int i) {
        ViewGroup list = users.findViewById(R.id.recycler_list_user);
        View row = list.getChildAt(i);
        // Starts 10 px from the right edge at the row's vertical middle; with a 1080 px list, x is
        // 1070.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        // Event times use the uptime clock; moves are 10 ms apart and the up comes at 120 ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            // Each move goes a tenth of x further left: with x = 1070, the moves reach 963, 856
            // and so on down to 0 at k = 10.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x - k * x / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 0, y, 0));
        // Runs the work queued by the swipe, so the row is already gone when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
