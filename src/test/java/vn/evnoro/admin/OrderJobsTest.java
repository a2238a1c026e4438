/*
 * Drives the admin main screen under Robolectric and checks the waiting-quotation list and the
 * orders sub-tab: paging, pull-to-refresh, the status filter dialog, failures while the API is
 * down, and a login prompt when the session has expired. Each test logs in through admin() and
 * works on the main activity that login returns. Views are found with shown(), which waits until a
 * visible match exists. Rows are read through column() and waitRows(), while scrollToEnd() and
 * pull() start a next page or a refresh.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;
import vn.evnoro.admin.view.main.activity.MainActivity;

/** Orders tab lists and the paging/filter rules under them. Its static helpers serve OrderDetailJobsTest too. */
public class OrderJobsTest extends AppTest {

    /**
     * Logs in with the fixed admin phone and password that every test in this class uses, and
     * returns the main screen that loginAs yields.
     */
    static MainActivity admin() {
        return loginAs("0911111111", "123456");
    }

    /** The first shown view with this id under root, waiting for it to appear. */
    static <V extends View> V shown(View root, int id) {
        // The list is reused across polls, so it is cleared and refilled on each try; a view that
        // was visible once but has since been hidden is never kept.
        List<View> hit = new ArrayList<>();
        waitUntil(() -> {
            hit.clear();
            collect(root, id, hit);
            return !hit.isEmpty();
        }, "a shown " + root.getResources().getResourceEntryName(id));
        // Because of erasure this cast does not check anything here; if the caller's declared type
        // does not match the view class, the ClassCastException appears at the call site.
        @SuppressWarnings("unchecked") V v = (V) hit.get(0);
        return v;
    }

    /**
     * Searches the whole window of the activity, dialogs excluded, since only its decor view is
     * walked.
     */
    static <V extends View> V shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first walk that prunes any subtree that is not shown, so a matching id inside a hidden
     * tab or parent is never collected. Hits arrive in pre-order, so get(0) in shown() is the
     * first match in layout order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The text of view `id` in each row of rv that has one (loading footers have none). */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only rows currently attached to rv are read, so rows scrolled off screen are not
        // counted, and the order follows child order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> waitRows(RecyclerView rv, int id, int n) {
        // The failure message is built once, before the wait starts, so it lists the rows present
        // at the moment of the call.
        waitUntil(() -> column(rv, id).size() == n, n + " rows (have " + column(rv, id) + ")");
        idle(300); // a stray extra page would land here
        return column(rv, id);
    }

    static void scrollToEnd(RecyclerView rv) {
        // Scrolls far past any list length used here so the list reaches its end, which the tests
        // rely on to request the next page; the idle gives the adapter time to react.
        rv.scrollBy(0, 100_000);
        idle(100);
    }



    static String str(int res) {
        // Resolves a string resource against the running application, so assertions follow the
        // app's own strings rather than copies of them.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * The second tab of request_tab_layout holds the orders list, recycler_other_product, which is
     * returned once it is shown.
     */
    static RecyclerView ordersSubTab(MainActivity main) {
        android.support.design.widget.TabLayout tabs = shown(main, R.id.request_tab_layout);
        tabs.getTabAt(1).select();
        idle(100);
        return shown(main, R.id.recycler_other_product);
    }

    @Test
    public void waitingQuotationListPagesAndRefreshes() throws IOException {
        MainActivity main = admin();
        RecyclerView rv = shown(main, R.id.recycler_quotation);
        List<String> names = waitRows(rv, R.id.text1, 10);
        assertEquals("Bàn làm việc gỗ sồi", names.get(0));
        assertEquals("Tủ quần áo 3 cánh", names.get(1));
        // text3 of the first two rows shows whether a factory quotation exists; the expected
        // values are read from the string resources.
        assertEquals(List.of(str(R.string.title_product_has_factory_quotation), str(R.string.title_product_does_not_has_factory_quotation)),
                column(rv, R.id.text3).subList(0, 2));
        assertEquals("14/05/2024 09:00AM", column(rv, R.id.text2).get(0));

        // the server drops a product from the list; a pull shows the change
        api("PUT", "products/status/pw-2", null, "status=10");
        // The pull must reload page one: still 10 rows, but without the product the server
        // dropped.
        pull(shown(main, R.id.swipe_refresh_quotation));
        names = waitRows(rv, R.id.text1, 10);
        assertFalse(names.contains("Tủ quần áo 3 cánh"));

        // The next page brings the total to 12. The set check proves no row was appended twice,
        // and the twelfth row is the "#11" variant of the product.
        scrollToEnd(rv);
        names = waitRows(rv, R.id.text1, 12);
        assertEquals(12, new HashSet<>(names).size());
        assertEquals("Tủ quần áo 3 cánh #11", names.get(11));
    }

    @Test
    public void ordersListPagesByEightAndFilters() {
        // Orders arrive 8 to a page: the first page shows 8 rows, and one scroll appends 4 more,
        // giving 12 distinct codes.
        MainActivity main = admin();
        RecyclerView rv = ordersSubTab(main);
        List<String> codes = waitRows(rv, R.id.text2, 8);
        assertEquals(str(R.string.order_factory_reject), column(rv, R.id.text3).get(0));
        // Built with String.format from the order_code resource, so the expected text follows that
        // pattern.
        assertEquals(String.format(str(R.string.order_code), "DH1011"), codes.get(0));
        scrollToEnd(rv);
        codes = waitRows(rv, R.id.text2, 12);
        assertEquals(12, new HashSet<>(codes).size());

        // filter: keep only "shipping" and "finished"
        filter(main, 0, 1);
        // Pressing Done must close the dialog before the filtered list is checked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Counting text3 cells here means the count is of status cells; 6 orders remain, and each
        // must read shipping or finished.
        waitRows(rv, R.id.text3, 6);
        for (String status : column(rv, R.id.text3))
            assertTrue(status, status.equals(str(R.string.order_shipping)) || status.equals(str(R.string.order_finish)));
    }

    /** Opens the filter dialog, taps the rows given, presses Done. */
    static void filter(MainActivity main, int... rows) {
        // The latest dialog is taken to be the filter dialog, so no other dialog may open between
        // this click and the lookup.
        shown(main, R.id.imb_filter_other_product).performClick();
        idle(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView filters = shown(dialog, R.id.recycler_filter_dialog);
        // Checks the four status rows and their order first, so the indexes passed in map to
        // reject, processing, shipping and finish, in that order.
        assertEquals(List.of(str(R.string.order_factory_reject), str(R.string.order_factory_processing),
                str(R.string.order_shipping), str(R.string.order_finish)), column(filters, R.id.txt_filter_name));
        // Each tap toggles one row, starting from all checked, and the state stays between
        // openings. For example, filter(0, 1) unchecks reject and processing. Indexes are child
        // positions, so all four rows must be on screen.
        for (int row : rows) filters.getChildAt(row).performClick();
        shown(dialog, R.id.btn_dialog_filter_done).performClick();
        idle(100);
    }

    @Test
    public void filterWithLastOrAllUncheckedStillLists() {
        MainActivity main = admin();
        RecyclerView rv = ordersSubTab(main);
        waitRows(rv, R.id.text2, 8);
        filter(main, 3); // "11, 15, 30, " (trailing separator): 9 orders
        // Waits for the finished rows to leave first; otherwise the following 8-row wait could
        // pass on the unfiltered page, which also has 8 rows.
        waitUntil(() -> !column(rv, R.id.text3).contains(str(R.string.order_finish)), "finished orders to go");
        // With finish unchecked, 9 orders remain: 8 on the first page and 1 more after scrolling.
        waitRows(rv, R.id.text2, 8);
        scrollToEnd(rv);
        assertFalse(waitRows(rv, R.id.text3, 9).contains(str(R.string.order_finish)));

        // Finish is still unchecked from the previous call, so tapping rows 0, 1 and 2 clears the
        // last three checked rows.
        filter(main, 0, 1, 2); // none checked: an empty status list, read as no filter
        waitUntil(() -> column(rv, R.id.text2).contains(String.format(str(R.string.order_code), "DH1001")), "orders of any status");
        waitRows(rv, R.id.text2, 8);
    }

    @Test
    public void offlinePageOrPullStopsLoadingAndKeepsTheRows() {
        // Loads both lists while the API is up, then takes it down and checks that each list keeps
        // its rows.
        MainActivity main = admin();
        RecyclerView waiting = shown(main, R.id.recycler_quotation);
        waitRows(waiting, R.id.text1, 10);
        RecyclerView orders = ordersSubTab(main);
        waitRows(orders, R.id.text2, 8);
        apiDown();
        offlinePageAndPull(orders, shown(main, R.id.swipe_refresh_other_product), R.id.text2, 8);
        ((android.support.design.widget.TabLayout) shown(main, R.id.request_tab_layout)).getTabAt(0).select();
        // Switches back to the first tab before checking the waiting list, because shown() only
        // finds visible views.
        idle(100);
        offlinePageAndPull(waiting, shown(main, R.id.swipe_refresh_quotation), R.id.text1, 10);
    }

    /** The next page fails: its loading row goes; a pull fails: the spinner stops; the rows stay. */
    static void offlinePageAndPull(RecyclerView rv, SwipeRefreshLayout refresh, int id, int rows) {
        scrollToEnd(rv);
        // With the API down, the load-more row must be removed once the page request fails.
        waitUntil(() -> rv.findViewById(R.id.progress_bar_loadmore) == null, "the loading row to go");
        // Scrolls back to the top so that the swipe layout can accept the pull.
        rv.scrollBy(0, -100_000);
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing(), "the spinner to stop");
        assertTrue(rv.isShown());
        // For example, the orders list keeps exactly its 8 rows after both failures.
        assertEquals(rows, column(rv, id).size());
    }

    @Test
    public void expiredSessionOnLoadMoreAsksLoginThenAppendsNextPage() {
        MainActivity main = admin();
        RecyclerView rv = ordersSubTab(main);
        waitRows(rv, R.id.text2, 8);
        ApiServer.start(URI.create(str(R.string.base_url)).getPort()).reset(); // forgets every token
        // The next-page request now carries a token the server no longer knows, so the app asks
        // for a login in a dialog; the login button is looked up inside that dialog.
        scrollToEnd(rv);
        View login = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.button_login);
        type(main, R.id.input_phone, "0911111111");
        type(main, R.id.input_password, "123456");
        login.performClick();
        // After the new login the pending page is appended, giving 12 distinct codes, so the
        // retried page neither duplicates page one nor replaces it.
        List<String> codes = waitRows(rv, R.id.text2, 12);
        assertEquals(12, new HashSet<>(codes).size());
    }
}
