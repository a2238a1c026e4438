/*
 * Exercises the payment tab of the main screen under Robolectric. It covers the three sub-tabs of
 * orders grouped by payment stage, paging, search by order code, the detail screen with its
 * amounts, factories and images, the action button that moves an order to its next status, and
 * behaviour when the network is down or the session has expired. Helpers reach a list by selecting
 * the main tab whose text is Thanh toán and then a sub-tab. Each row is flattened into its visible
 * texts joined by "|", and order codes are pulled out of those strings. Statuses are read from the
 * API through orderStatus, using the token held by BaseApplication.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import vn.evnoro.admin.common.BaseApplication;
import vn.evnoro.admin.view.auth.activity.LoginActivity;
import vn.evnoro.admin.view.main.activity.MainActivity;
import vn.evnoro.admin.view.paymenttab.activity.PaymentDetailActivity;

public class PaymentJobsTest extends AppTest {

    @Test
    public void accountantListsEachPaymentStagePagedAndSearchesByCode() {
        MainActivity main = loginAs("0933333333", "123456");
        RecyclerView deposit = paymentList(main, 0); // 13 orders in status 1 or 5, 10 a page
        // Page one is DH1001, DH1005, then DH1001-1 to DH1001-8, ten codes in all, followed by the
        // loading row.
        List<String> page1 = concat(List.of("DH1001", "DH1005"), dh1001(1, 8));
        assertEquals(concat(page1, List.of("")), codes(deposit)); // "" = the loading row
        assertEquals("Kệ sách treo tường|Mã đơn hàng: DH1001|Chờ đặt cọc", rows(deposit).get(0));
        assertEquals("Bộ bàn ăn 6 ghế|Mã đơn hàng: DH1005|Đã đặt cọc", rows(deposit).get(1));
        deposit.scrollBy(0, 100_000);
        // The wait ends only when all 13 codes are present and the loading row has gone, meaning
        // DH1001-9 to DH1001-11 were appended.
        waitUntil(() -> codes(deposit).size() == 13 && !codes(deposit).contains(""), "page 2");
        assertEquals(concat(page1, dh1001(9, 11)), codes(deposit));

        // The expected result is exactly the three codes that contain 1001-1; DH1001 and DH1001-2
        // must not appear.
        search(main, "1001-1");
        waitUntil(() -> codes(deposit).size() == 3, "the search result");
        assertEquals(List.of("DH1001-1", "DH1001-10", "DH1001-11"), codes(deposit));

        // Sub-tabs 1 and 2 are each checked in full, and each lists exactly two rows.
        assertEquals(List.of("Kệ sách treo tường|Mã đơn hàng: DH1010|Chờ giao dịch",
                "Bộ bàn ăn 6 ghế|Mã đơn hàng: DH1012|Đã giao dịch"), rows(paymentList(main, 1)));
        assertEquals(List.of("Kệ sách treo tường|Mã đơn hàng: DH1020|Chờ thanh toán",
                "Bộ bàn ăn 6 ghế|Mã đơn hàng: DH1025|Đã thanh toán"), rows(paymentList(main, 2)));
    }

    @Test
    public void paymentDetailShowsOrderAmountsFactoriesAndImages() throws Exception {
        // Logs in with a second account, and the amounts on screen are compared with values
        // fetched from the API rather than hard-coded ones.
        MainActivity main = loginAs("0900000000", "admin123");
        PaymentDetailActivity detail = openDetail(main, 0, "DH1001");
        TextView code = detail.findViewById(R.id.code);
        waitUntil(() -> code.getText().length() > 0, "the payment detail");
        // Reads the first meta entry of product po-1 for order o-1 with the app's token, so the
        // expected money strings follow the server data.
        JsonObject meta = api("GET", "products/po-1?order=o-1", BaseApplication.getToken(), null).getAsJsonObject("data").getAsJsonArray("meta").get(0).getAsJsonObject();
        // The first eight visible texts, in layout order, must be exactly these, so adding or
        // reordering a visible text above the amounts changes the result.
        assertEquals(List.of("Kệ sách treo tường", "Mã đơn hàng: DH1001", "12/05/2024 08:30AM",
                "Loại sản phẩm: Tủ kệ", "Khu vực: Cầu Giấy, Hà Nội",
                "Đặt cọc: " + vnd(meta, "prepay"), "Còn lại: " + vnd(meta, "paymentLeft"),
                "Tổng tiền: " + vnd(meta, "totalPrice")), visibleTexts(detail.getWindow().getDecorView()).subList(0, 8));
        assertTrue(String.join("|", visibleTexts(detail.findViewById(R.id.recycler_factory))).contains("Xưởng Mộc Phú Gia"));
        // Tapping the product images opens a dialog whose slider must hold exactly one page.
        click(detail, R.id.img_product_images);
        ViewPager slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider_pager);
        assertEquals(1, slider.getAdapter().getCount());
    }

    @Test
    public void accountantConfirmsDepositAndTheRowShowsTheNewStatus() throws Exception {
        MainActivity main = loginAs("0933333333", "123456");
        // confirm returns the button label as it read before the tap; afterwards the server must
        // report status 5 and the row must show the new stage text.
        assertEquals("Chọn xưởng", confirm(main, 0, "DH1001"));
        assertEquals(5, orderStatus("o-1", "DH1001"));
        assertTrue(row(main, "DH1001").endsWith("|Đã đặt cọc"));
    }

    @Test
    public void actionButtonFollowsTheOrderStatus() throws Exception {
        MainActivity main = loginAs("0900000000", "admin123");
        // Each sub-tab gives its own label and target status: DH1010 on sub-tab 1 goes to 12, and
        // DH1020 on sub-tab 2 goes to 25.
        assertEquals("Giao dịch", confirm(main, 1, "DH1010"));
        assertEquals(12, orderStatus("o-10", "DH1010"));
        assertTrue(row(main, "DH1010").endsWith("|Đã giao dịch"));
        confirm(main, 2, "DH1020");
        assertEquals(25, orderStatus("o-20", "DH1020"));
        assertTrue(row(main, "DH1020").endsWith("|Đã thanh toán"));

        PaymentDetailActivity done = openDetail(main, 0, "DH1005"); // deposit already paid: no step
        // Waits for the code text so that the check on the button runs after the detail has
        // loaded.
        waitUntil(() -> ((TextView) done.findViewById(R.id.code)).length() > 0, "the payment detail");
        assertFalse(done.findViewById(R.id.button_action).isShown());
        done.onBackPressed();
        // back on the deposit list after the other tabs were visited: the row still follows the step
        confirm(main, 0, "DH1001-2");
        assertTrue(row(main, "DH1001-2"), row(main, "DH1001-2").endsWith("|Đã đặt cọc"));
    }

    @Test
    public void searchWithoutMatchShowsEmptyViewAndExpiredSessionAsksToLogInAgain() {
        MainActivity main = loginAs("0933333333", "123456");
        RecyclerView list = paymentList(main, 0);
        search(main, "XYZ");
        // When a search returns nothing, txt_empty_data is shown and the list is hidden.
        waitUntil(() -> shown(main.getWindow().getDecorView(), R.id.txt_empty_data) != null, "the empty view");
        assertFalse(list.isShown());

        // With every token forgotten, clearing the search starts a reload that meets the expired
        // session and brings up the login dialog.
        expireSessions();
        search(main, "");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the login dialog");
        type(main, R.id.input_phone, "0933333333");
        type(main, R.id.input_password, "123456");
        click(main, R.id.button_login);
        // After the new login the cleared search reloads page one: 10 orders plus the loading row
        // make 11 rows.
        waitUntil(() -> list.isShown() && rows(list).size() == 11, "the list after logging in again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stepWithExpiredSessionIsRefusedAndTheNewLoginIsUsed() throws Exception {
        MainActivity main = loginAs("0933333333", "123456");
        PaymentDetailActivity detail = openDetail(main, 0, "DH1001");
        TextView action = detail.findViewById(R.id.button_action);
        waitUntil(action::isShown, "the action button");
        expireSessions();
        action.performClick();
        // A step attempted with an expired session must neither finish the detail screen nor show
        // a toast.
        idle(1000);
        assertFalse(detail.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        detail.onBackPressed();

        search(main, "DH1001-10"); // the list call meets the expired session: log in again
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the login dialog");
        type(main, R.id.input_phone, "0933333333");
        type(main, R.id.input_password, "123456");
        click(main, R.id.button_login);
        waitUntil(() -> rows(shownList(main)).size() == 1, "the search result");
        // The confirm with the new login moves only DH1001-10 to 5; DH1001 stays at 1, so the
        // refused step had no effect.
        confirm(main, 0, "DH1001-10");
        assertEquals(5, orderStatus("o-1-10", "DH1001-10"));
        assertEquals(1, orderStatus("o-1", "DH1001"));
    }

    @Test
    public void listsOpenedWithoutNetworkShowTheEmptyView() {
        // Logs in through the login screen instead of loginAs, so that the network can be dropped
        // between the login and the main screen's first load.
        LoginActivity login = waitForActivity(launch(), LoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.edt_login_phone_number) != null, "the login form");
        type(login, R.id.edt_login_phone_number, "0933333333");
        type(login, R.id.edt_login_password, "123456");
        click(login, R.id.btn_login_continue);
        // A one-element array lets the lambda store the intent it captures.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, "the main screen");
        apiDown(); // the network drops as the main screen opens
        // MainActivity is built from the captured intent only after apiDown, so its first list
        // requests fail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            openTab(main, tab);
            waitUntil(() -> shown(main.getWindow().getDecorView(), R.id.txt_empty_data) != null, "the empty view of tab " + tab);
        }
    }

    @Test
    public void refreshAndPagingWithoutNetworkStopLoadingAndPagingGoesOnOnceBack() {
        MainActivity main = loginAs("0933333333", "123456");
        // Moves nine orders to status 20 through the API, so the third sub-tab grows to 11 orders
        // and needs a second page, while the deposit list keeps its 13.
        for (String id : List.of("o-11", "o-15", "o-30", "o-99", "o-11-1", "o-11-2", "o-11-3", "o-11-4", "o-11-5")) {
            api("PUT", "order-services/update-status/" + id + "?token=" + BaseApplication.getToken(), null, "{\"status\":20}");
        }
        RecyclerView deposit = paymentList(main, 0); // 13 orders, 10 a page
        paymentList(main, 2); // now 11 orders
        apiDown();
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = paymentList(main, tab);
            // Sub-tab 1 is not scrolled: it holds two rows and so has no next page that could
            // fail.
            if (tab != 1) {
                list.scrollBy(0, 100_000);
                // A failed page leaves exactly the 10 rows of page one, without the loading row.
                waitUntil(() -> codes(list).size() == 10 && !codes(list).contains(""), "the loading row of tab " + tab + " to go");
                list.scrollBy(0, -100_000);
            }
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) shown(main.getWindow().getDecorView(), R.id.swipe_refresh);
            pull(refresh);
            waitUntil(() -> !refresh.isRefreshing(), "the refresh of tab " + tab + " to stop");
        }
        expireSessions(); // the network is back, the session is not
        // Scrolling the deposit list requests page two again, and this time the call meets the
        // reset session.
        paymentList(main, 0).scrollBy(0, 100_000);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the login dialog");
        type(main, R.id.input_phone, "0933333333");
        type(main, R.id.input_password, "123456");
        click(main, R.id.button_login);
        // After the login, page two is appended to the first ten rows, ending at DH1001-11.
        waitUntil(() -> codes(deposit).equals(concat(concat(List.of("DH1001", "DH1005"), dh1001(1, 8)), dh1001(9, 11))), "page 2");
    }

    // ---- helpers ----

    /** Opens the payment tab (from the main tabs) and its sub-tab, and waits for its first rows. */
    private static RecyclerView paymentList(MainActivity main, int subTab) {
        // The first row must have text, so a list that shows only a loading row does not yet
        // count.
        openTab(main, subTab);
        waitUntil(() -> {
            RecyclerView list = shownList(main);
            return list != null && !rows(list).isEmpty() && !rows(list).get(0).isEmpty();
        }, "payment rows");
        // Looks the list up again, because the one found inside the poll is not kept.
        return shownList(main);
    }

    private static void openTab(MainActivity main, int subTab) {
        // Selects every main tab whose text is Thanh toán, then waits for the payment sub-tab
        // layout with its three tabs before choosing one.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Thanh toán".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        waitUntil(() -> {
            TabLayout sub = main.findViewById(R.id.tab_layout_payment);
            return sub != null && sub.isShown() && sub.getTabCount() == 3;
        }, "the payment tabs");
        ((TabLayout) main.findViewById(R.id.tab_layout_payment)).getTabAt(subTab).select();
    }

    private static PaymentDetailActivity openDetail(MainActivity main, int subTab, String code) {
        RecyclerView list = paymentList(main, subTab);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matches the code followed by "|", so DH1001 does not match DH1001-1. Row index
            // equals child index, so the row must be on screen.
            if (rows.get(i).contains("Mã đơn hàng: " + code + "|")) {
                list.getChildAt(i).performClick();
                return waitForActivity(main, PaymentDetailActivity.class);
            }
        }
        // Fails with the rows that were seen when the code is not among them.
        throw new AssertionError(code + " not in " + rows);
    }

    /** Opens the order's payment detail, taps its action button, waits for success; returns the label. */
    private static String confirm(MainActivity main, int subTab, String code) {
        PaymentDetailActivity detail = openDetail(main, subTab, code);
        TextView action = detail.findViewById(R.id.button_action);
        waitUntil(action::isShown, "the action button of " + code);
        String label = action.getText().toString();
        action.performClick();
        // The detail screen finishing is the signal of success, and the toast text is checked
        // after it.
        waitUntil(detail::isFinishing, "the step of " + code);
        assertEquals("Thực hiện thành công", ShadowToast.getTextOfLatestToast());
        // A short idle lets the list behind update before callers read the row.
        idle(200);
        return label;
    }

    /**
     * Looks only at rows on screen in the list currently shown, using the same code-then-"|" match
     * as openDetail.
     */
    private static String row(MainActivity main, String code) {
        for (String row : rows(shownList(main))) {
            if (row.contains("Mã đơn hàng: " + code + "|")) {
                return row;
            }
        }
        throw new AssertionError(code);
    }

    private static void search(MainActivity main, String text) {
        ((EditText) shown(main.getWindow().getDecorView(), R.id.search_src_text)).setText(text);
        // Waits 700 ms after setting the text so the search can run; callers then wait for its
        // result.
        idle(700);
    }

    /** The stand-in forgets every token, as when sessions expire. */
    private static void expireSessions() {
        // The port is read from the app's base_url, so reset acts on the server the app talks to.
        ApiServer.start(URI.create(BaseApplication.getInstance().getString(R.string.base_url)).getPort()).reset();
    }

    private static RecyclerView shownList(Activity activity) {
        // Every sub-tab list shares the id recycler, so whichever sub-tab is visible decides which
        // list is returned.
        return (RecyclerView) shown(activity.getWindow().getDecorView(), R.id.recycler);
    }

    /**
     * Unlike a waiting lookup, this returns the first visible match in pre-order, or null, which
     * lets callers poll it inside waitUntil.
     */
    private static View shown(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Texts of each row joined by "|" ("" for the loading row). */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached row becomes one string, so a row with no visible text gives an empty
            // string.
            out.add(String.join("|", visibleTexts(list.getChildAt(i))));
        }
        return out;
    }

    /** Order codes of the rows ("" for the loading row). */
    private static List<String> codes(RecyclerView list) {
        // The regex keeps the text between "Mã đơn hàng: " and the next "|". For example, "Kệ sách
        // treo tường|Mã đơn hàng: DH1001|Chờ đặt cọc" gives DH1001, an empty row matches ^$ and
        // stays empty, and a non-empty row without the label stays unchanged.
        return rows(list).stream().map(r -> r.replaceAll("^.*Mã đơn hàng: ([^|]*).*$|^$", "$1")).collect(Collectors.toList());
    }

    private static List<String> dh1001(int from, int to) {
        // The range is inclusive: dh1001(9, 11) gives DH1001-9, DH1001-10 and DH1001-11.
        return IntStream.rangeClosed(from, to).mapToObj(i -> "DH1001-" + i).collect(Collectors.toList());
    }

    private static List<String> concat(List<String> a, List<String> b) {
        // Copies a first, so that immutable List.of arguments are never modified.
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private static String vnd(JsonObject meta, String key) {
        // Formats with comma grouping under Locale.ROOT, then swaps commas for dots; for example,
        // 1500000 becomes "1.500.000 VNĐ".
        return String.format(Locale.ROOT, "%,d", meta.get(key).getAsLong()).replace(',', '.') + " VNĐ";
    }

    private static int orderStatus(String id, String code) throws Exception {
        // Queries every status in the list with the app's current token, then matches on _id so
        // that only the requested order's status is returned.
        for (var e : api("GET", "order-services?status=1,5,10,12,20,25&limit=50&offset=0&orderCode=" + code, BaseApplication.getToken(), null)
                .getAsJsonObject("data").getAsJsonArray("entries")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("status").getAsInt();
            }
        }
        // Returns -1 when no entry has that id, which fails any status assertion.
        return -1;
    }

}
