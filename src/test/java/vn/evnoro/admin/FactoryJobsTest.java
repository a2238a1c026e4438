/*
 * Robolectric tests of the factories tab, with its waiting list and paged accepted list, plus
 * static helpers that CatalogueJobsTest imports. The helpers log in with each account's password,
 * select a main tab by title, read one text view from every attached row of a RecyclerView, tell
 * whether Glide has drawn a downloaded image, spot the login dialog, reset the server's sessions
 * and read an entry's status from the server. The tests use them to check list contents and
 * paging, the factory detail, accepting a waiting factory, the empty state, re-login after a 401
 * and behaviour with the API down.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import vn.evnoro.admin.view.factorytab.activity.FactoryActivity;
import vn.evnoro.admin.view.main.activity.MainActivity;

/** Factories tab and the list rules under it. Its static helpers serve CatalogueJobsTest too. */
public class FactoryJobsTest extends AppTest {
    /**
     * The two seeded accounts as phone numbers; login() picks each one's password.
     */
    static final String MANAGER = "0922222222", SUPER = "0900000000";

    static MainActivity login(String phone) {
        // Only SUPER uses admin123; any other phone is tried with 123456.
        return loginAs(phone, SUPER.equals(phone) ? "admin123" : "123456");
    }

    /** Selects the main tab with this title. */
    static void openTab(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String want = main.getString(title);
        // A one-element array lets the lambda below store the index it finds.
        int[] at = {-1};
        // The tabs may not be built yet, so the search is polled; if two tabs share the title, the
        // later one wins.
        waitUntil(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // getText returns a CharSequence, which contentEquals compares character by
                // character with the String.
                if (want.contentEquals(tabs.getTabAt(i).getText())) at[0] = i;
            }
            return at[0] >= 0;
        }, "tab " + want);
        tabs.getTabAt(at[0]).select();
        // The pause gives the selected tab's page time to create its views before callers look
        // them up.
        idle(200);
    }

    /** The text of the given view in each bound row (null for the loading row). */
    static List<String> rows(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, in screen order, so rows scrolled away or never bound
        // are left out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            // A row without the view, such as the loading row, gives null, and that null is what
            // callers wait on.
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) find(a, id)).getText().toString();
    }

    /** True once Glide has put a downloaded picture into the view. */
    static boolean imageLoaded(ImageView v) {
        Drawable d = v.getDrawable();
        // With a cross-fade Glide shows a TransitionDrawable, and the layer at index 1 is the one
        // faded in.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        // Only a drawable Glide decoded passes this check, so an empty view or a plain resource
        // placeholder reads false.
        return d instanceof GlideDrawable;
    }

    static boolean loginDialogShown() {
        // The latest dialog must both be showing and hold the phone field, so a loading dialog or
        // a closed login dialog does not count.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.input_phone) != null;
    }

    /** Ends the session on the server side: the stand-in goes back to its seed and forgets all tokens. */
    static void forgetTokens() {
        // The port comes from the app's base_url so the reset reaches the same server the app
        // calls.
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // Whatever the test changed before this call is undone together with the tokens, so setup
        // needed afterwards must be made after it.
        ApiServer.start(URI.create(url).getPort()).reset();
    }



    /** The status the stand-in holds for the first entry at path, e.g. "factories/f-1". */
    static int status(String path) throws IOException {
        // Reads data.entries[0].status from the reply; an empty entries array or another shape
        // makes the chain throw instead of returning.
        return api("GET", path, null, null).getAsJsonObject("data").getAsJsonArray("entries").get(0)
                .getAsJsonObject().get("status").getAsInt();
    }

    /**
     * Index 1 of the factory tab layout is the accepted list; the idle lets its page attach before
     * the list is returned.
     */
    static RecyclerView acceptedTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.factory_tab_layout)).getTabAt(1).select();
        idle(200);
        return main.findViewById(R.id.recycler_factory);
    }

    static RecyclerView waitingList(MainActivity main, int n) {
        RecyclerView waiting = main.findViewById(R.id.recycler_factory_waiting);
        // Waits for exactly n bound rows; a count above n does not satisfy it either.
        waitUntil(() -> rows(waiting, R.id.txt_factory_name).size() == n, n + " waiting factories");
        return waiting;
    }

    @Test
    public void managerSeesWaitingAndPagedAcceptedFactories() {
        MainActivity main = login(MANAGER);
        openTab(main, R.string.factory_tab_title);
        RecyclerView waiting = waitingList(main, 3);
        assertEquals(List.of("Xưởng Sơn Minh Khang", "Cơ khí Tân Tiến", "Xưởng Nhôm Kính Ánh Dương"),
                rows(waiting, R.id.txt_factory_name));
        assertEquals(List.of("7 Nguyễn Văn Linh", "21 Võ Văn Ngân", "3 Phạm Văn Đồng"),
                rows(waiting, R.id.txt_factory_address));

        RecyclerView accepted = acceptedTab(main);
        // Ten accepted factories plus the loading row make the first page.
        waitUntil(() -> rows(accepted, R.id.txt_factory_name).size() == 11, "the first page and its loading row");
        assertEquals("Xưởng Mộc Phú Gia", rows(accepted, R.id.txt_factory_name).get(0));
        assertNull(rows(accepted, R.id.txt_factory_name).get(10));
        accepted.scrollBy(0, 100_000);
        waitUntil(() -> !rows(accepted, R.id.txt_factory_name).contains(null), "the second page");
        List<String> all = rows(accepted, R.id.txt_factory_name);
        // The second page adds three, thirteen in all, and the set check rules out repeats across
        // pages.
        assertEquals(13, all.size());
        assertEquals(13, new HashSet<>(all).size());
        assertEquals("Xưởng Gỗ Đại Thành #10", all.get(12));
    }

    @Test
    public void factoryDetailShowsContactAddressCategoriesBankAndImage() {
        MainActivity main = login(SUPER);
        openTab(main, R.string.factory_tab_title);
        RecyclerView accepted = acceptedTab(main);
        waitUntil(() -> rows(accepted, R.id.txt_factory_name).size() == 11, "accepted factories");
        // Child 1 of the accepted list is Xưởng Gỗ Đại Thành, whose fields are checked below.
        accepted.getChildAt(1).performClick();
        FactoryActivity detail = waitForActivity(main, FactoryActivity.class);
        waitUntil(() -> imageLoaded(detail.findViewById(R.id.factory_avatar)), "the factory's image");
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        // containsAll checks each label-and-value line regardless of order; the message prints
        // every text on failure.
        assertTrue(texts.toString(), texts.containsAll(List.of("Tên xưởng: Xưởng Gỗ Đại Thành",
                "Số điện thoại: 0236123456", "Địa chỉ: 45 Tôn Đức Thắng, Hải Châu, Đà Nẵng",
                "Danh mục sản phẩm: Tủ kệ, Giường ngủ", "Chủ tài khoản: Trần Đại Thành",
                "Số tài khoản: 1020304050", "Tỉnh/Thành phố: Đà Nẵng", "Ngân hàng: Techcombank",
                "Chi nhánh: Hải Châu")));
    }

    @Test
    public void acceptingWaitingFactoryMovesItToAcceptedList() throws IOException {
        MainActivity main = login(MANAGER);
        openTab(main, R.string.factory_tab_title);
        RecyclerView waiting = waitingList(main, 3);
        // Child 1 is Cơ khí Tân Tiến, held by the server as f-w2.
        waiting.getChildAt(1).performClick();
        FactoryActivity detail = waitForActivity(main, FactoryActivity.class);
        waitUntil(() -> text(detail, R.id.factory_name).endsWith("Cơ khí Tân Tiến"), "the factory's detail");
        // A waiting factory's detail offers the accept action on its main button.
        assertEquals(main.getString(R.string.action_accept_factory), text(detail, R.id.button_action));
        click(detail, R.id.button_action);
        waitUntil(detail::isFinishing, "the detail screen to close");
        assertEquals(main.getString(R.string.msg_action_success), ShadowToast.getTextOfLatestToast());
        // The server records the accepted factory with status 1.
        assertEquals(1, status("factories/f-w2"));
        // The other two waiting factories keep their order once the accepted row leaves.
        waitUntil(() -> rows(waiting, R.id.txt_factory_name).equals(
                List.of("Xưởng Sơn Minh Khang", "Xưởng Nhôm Kính Ánh Dương")), "the row to leave");
        RecyclerView accepted = acceptedTab(main);
        // The accepted list shows it without the test pulling to refresh.
        waitUntil(() -> rows(accepted, R.id.txt_factory_name).contains("Cơ khí Tân Tiến"), "it among the accepted");
    }

    @Test
    public void emptyWaitingListShowsLabelAnd401AsksToLogInAgainThenReloads() throws IOException {
        MainActivity main = login(SUPER); // the factory tab is not built before it is opened
        // All three seeded waiting factories are set to 1 before the tab opens, so its first load
        // returns none.
        for (String id : List.of("f-w1", "f-w2", "f-w3")) api("PUT", "factories/" + id, null, "status=1");
        openTab(main, R.string.factory_tab_title);
        RecyclerView waiting = main.findViewById(R.id.recycler_factory_waiting);
        View empty = ((View) waiting.getParent().getParent()).findViewById(R.id.txt_empty_data);
        waitUntil(empty::isShown, "the empty label");
        // With no rows the list itself is hidden and only the label shows.
        assertFalse(waiting.isShown());

        // The reset brings back the three waiting factories and drops the session, so the next
        // refresh gets a 401.
        forgetTokens();
        pull(main.findViewById(R.id.swipe_refresh_factory_waiting));
        waitUntil(FactoryJobsTest::loginDialogShown, "the login dialog");
        type(main, R.id.input_phone, SUPER);
        type(main, R.id.input_password, "admin123");
        click(main, R.id.button_login);
        // After the login the request runs again and finds the three restored factories, so the
        // list shows and the label hides.
        waitingList(main, 3);
        assertTrue(waiting.isShown());
        assertFalse(empty.isShown());
        // The login dialog is closed once the reload succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedRefreshStopsSpinnerAndFailedDetailClosesItsLoadingDialog() {
        MainActivity main = login(MANAGER);
        openTab(main, R.string.factory_tab_title);
        RecyclerView accepted = acceptedTab(main);
        waitUntil(() -> rows(accepted, R.id.txt_factory_name).size() == 11, "accepted factories");
        // The first page is loaded before the API goes down, so the refresh fails with rows
        // already present.
        apiDown();
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_factory);
        pull(refresh);
        // Both the spinner and the loading row must go, leaving the ten loaded factories.
        waitUntil(() -> !refresh.isRefreshing() && !rows(accepted, R.id.txt_factory_name).contains(null),
                "the spinner and the loading row to go");
        assertEquals(10, rows(accepted, R.id.txt_factory_name).size());

        // A detail opened offline must close its loading dialog and toast the disconnect message.
        accepted.getChildAt(0).performClick();
        waitForActivity(main, FactoryActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), "the loading dialog to close");
        assertEquals(main.getString(R.string.error_disconnect_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreAfter401ReloadsFirstPageOnceAfterLogin() {
        MainActivity main = login(MANAGER);
        openTab(main, R.string.factory_tab_title);
        RecyclerView accepted = acceptedTab(main);
        waitUntil(() -> rows(accepted, R.id.txt_factory_name).size() == 11, "accepted factories");
        // The session is dropped after page one, so the load-more request gets a 401.
        forgetTokens();
        accepted.scrollBy(0, 100_000);
        waitUntil(FactoryJobsTest::loginDialogShown, "the login dialog");
        type(main, R.id.input_phone, MANAGER);
        type(main, R.id.input_password, "123456");
        click(main, R.id.button_login);
        // Each poll scrolls again, since one scroll fetches at most the next page.
        waitUntil(() -> {
            accepted.scrollBy(0, 100_000);
            return !rows(accepted, R.id.txt_factory_name).contains(null);
        }, "every accepted factory");
        List<String> all = rows(accepted, R.id.txt_factory_name);
        assertEquals(13, all.size());
        // Thirteen distinct names after the re-login show the first page was reloaded once, not
        // appended a second time.
        assertEquals(13, new HashSet<>(all).size());
    }
}
