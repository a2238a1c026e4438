/*
 * Robolectric tests that drive MainActivity's catalogue tab against the ApiServer and check what
 * the list and CatalogueDetailActivity show and what the server records. Each test logs in through
 * FactoryJobsTest's helpers and builds the list with catalogue(), which waits for the first page
 * of ten waiting products plus the loading row; rows are then read by child index. Later steps
 * scroll for more pages, open a product's summary and full detail through fullDetail(), accept or
 * reject it, and compare the server's status or the rows left. Other tests drop the session or
 * take the API down to check re-login and failure handling.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.evnoro.admin.FactoryJobsTest.MANAGER;
import static vn.evnoro.admin.FactoryJobsTest.SUPER;
import static vn.evnoro.admin.FactoryJobsTest.forgetTokens;
import static vn.evnoro.admin.FactoryJobsTest.imageLoaded;
import static vn.evnoro.admin.FactoryJobsTest.login;
import static vn.evnoro.admin.FactoryJobsTest.openTab;
import static vn.evnoro.admin.FactoryJobsTest.rows;
import static vn.evnoro.admin.FactoryJobsTest.status;
import static vn.evnoro.admin.FactoryJobsTest.text;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import vn.evnoro.admin.view.cataloguetab.activity.CatalogueDetailActivity;
import vn.evnoro.admin.view.main.activity.MainActivity;

/** Catalogue tab and the list rules under it. */
public class CatalogueJobsTest extends AppTest {
    /**
     * Name of the first seeded waiting product; the others carry the same name with " #n", so the
     * row at index i (i ≥ 1) reads BED + " #" + i, which the assertions below rely on.
     */
    static final String BED = "Giường ngủ gỗ óc chó";

    /** The catalogue tab's list once its first page (10 rows and the loading row) is in. */
    static RecyclerView catalogue(MainActivity main) {
        openTab(main, R.string.cate_tab);
        RecyclerView list = main.findViewById(R.id.recycler_catalogue);
        // rows() gives null for the loading row, so 11 entries mean ten products plus that row;
        // waiting on the count keeps callers from indexing rows 0 to 10 before the page is bound.
        waitUntil(() -> rows(list, R.id.text1).size() == 11, "the first page of the catalogue");
        return list;
    }

    /** Taps the row, waits for the product's summary and opens its full detail. */
    static CatalogueDetailActivity fullDetail(MainActivity main, RecyclerView list, int row) {
        // getChildAt counts attached child views, not adapter positions, so row addresses what is
        // on screen; after a scroll the same index can hold another product.
        list.getChildAt(row).performClick();
        CatalogueDetailActivity detail = waitForActivity(main, CatalogueDetailActivity.class);
        // The quantity text fills in only once the summary arrives, so its length marks that load
        // before the detail button is pressed.
        waitUntil(() -> text(detail, R.id.text_quantity).length() > 0, "the product's summary");
        click(detail, R.id.btn_view_detail);
        // The accept button exists only in the full-detail layout, so finding it shows the switch
        // happened.
        waitUntil(() -> detail.findViewById(R.id.btn_accept) != null, "the product's full detail");
        return detail;
    }

    @Test
    public void managerSeesWaitingCatalogueProductsPaged() {
        RecyclerView list = catalogue(login(MANAGER));
        List<String> names = rows(list, R.id.text1);
        assertEquals(BED, names.get(0));
        assertEquals(BED + " #9", names.get(9));
        // Index 10 is the loading row, which has no text1 view and so reads null.
        assertNull(names.get(10));
        // text2 starts with the product's time as dd/MM/yyyy HH:mm; startsWith leaves room for
        // whatever follows it.
        assertTrue(rows(list, R.id.text2).get(0).startsWith("11/05/2024 07:45"));
        assertEquals("Chờ duyệt", rows(list, R.id.text3).get(0));
        // Scrolling far past the end brings the loading row into view, which asks for the next
        // page.
        list.scrollBy(0, 100_000);
        // The page is in once no row reads null, that is, once the loading row is gone.
        waitUntil(() -> !rows(list, R.id.text1).contains(null), "the second page");
        names = rows(list, R.id.text1);
        assertEquals(12, names.size());
        // Twelve rows means the second page added the last two products, and a set of the same
        // size proves none from page one came back.
        assertEquals(12, new HashSet<>(names).size());
        assertEquals(BED + " #11", names.get(11));
    }

    @Test
    public void productSummaryWithSliderThenFullDetail() {
        MainActivity main = login(SUPER);
        RecyclerView list = catalogue(main);
        list.getChildAt(0).performClick();
        CatalogueDetailActivity detail = waitForActivity(main, CatalogueDetailActivity.class);
        ViewPager slider = detail.findViewById(R.id.slider_pager);
        // Glide loads asynchronously, so the adapter and the first page's image are both awaited
        // before the pages are counted.
        waitUntil(() -> slider.getAdapter() != null && imageLoaded((ImageView) slider.getChildAt(0)), "the slider's image");
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(BED, text(detail, R.id.product_name));
        assertEquals("Cầu Giấy - Hà Nội", text(detail, R.id.text_location));
        assertEquals("Số lượng: 10", text(detail, R.id.text_quantity));

        click(detail, R.id.btn_view_detail);
        waitUntil(() -> detail.findViewById(R.id.btn_accept) != null, "the full detail");
        // visibleTexts gathers the texts shown anywhere in the window; containsAll ignores their
        // order and any extra texts, and the message prints the whole list on failure.
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(BED, "M", "10",
                "Mặt bàn", "Kích thước: 120 x 4 x 70", "Gỗ sồi", "Sơn PU bóng", "Thời gian làm: 3 ngày",
                "Chân bàn", "Kích thước: 5 x 72 x 5", "Số lượng: 4",
                "1. Ốc vít inox: 4 bộ", "2. Keo dán gỗ: 1 chai",
                "Từ 10 đến 49 sản phẩm: giảm 5%", "Từ 50 đến 1000 sản phẩm: giảm 10%")));
    }

    @Test
    public void acceptingProductRecordsItAndDropsItsRow() throws IOException {
        MainActivity main = login(MANAGER);
        RecyclerView list = catalogue(main);
        // Child 2 is BED #2, which the server holds as products/pc-1-2.
        CatalogueDetailActivity detail = fullDetail(main, list, 2);
        click(detail, R.id.btn_accept);
        waitUntil(detail::isFinishing, "the detail screen to close");
        // Acceptance is recorded as status 10 on the server.
        assertEquals(10, status("products/pc-1-2"));
        waitUntil(() -> !rows(list, R.id.text1).contains(BED + " #2"), "the row to leave");
        // The list goes from 11 rows to 10, so only the accepted row left and nothing took its
        // place.
        assertEquals(10, rows(list, R.id.text1).size());
    }

    @Test
    public void rejectingProductRecordsRejectionNotAcceptance() throws IOException {
        MainActivity main = login(SUPER);
        RecyclerView list = catalogue(main);
        CatalogueDetailActivity detail = fullDetail(main, list, 0);
        click(detail, R.id.btn_reject);
        waitUntil(detail::isFinishing, "the detail screen to close");
        // Rejection is recorded as 15, not the 10 that acceptance gives.
        assertEquals(15, status("products/pc-1"));
        waitUntil(() -> !rows(list, R.id.text1).contains(BED), "the row to leave");
        // With BED gone, BED #1 moves up to the first row.
        assertEquals(BED + " #1", rows(list, R.id.text1).get(0));
    }

    @Test
    public void secondPageAfter401ComesOnceAfterLoginAndOnlyWaitingProductsAreLabelled() throws IOException {
        MainActivity main = login(MANAGER);
        RecyclerView list = catalogue(main);
        // Resetting the server drops every token, so the app's next list request is refused with
        // 401.
        forgetTokens();
        // Made after the reset, this change survives it: pc-1-11, BED #11 on the second page,
        // moves to status 20 for factory f-1.
        api("PUT", "products/status/pc-1-11", null, "{\"status\":\"20\",\"factories\":[\"f-1\"]}");
        // The scroll asks for page two; the 401 reply opens the login dialog instead of adding
        // rows.
        list.scrollBy(0, 100_000);
        waitUntil(FactoryJobsTest::loginDialogShown, "the login dialog");
        type(main, R.id.input_phone, MANAGER);
        type(main, R.id.input_password, "123456");
        // After logging in again the page request is repeated; no null row plus twelve distinct
        // names then shows page two arrived exactly once.
        click(main, R.id.button_login);
        waitUntil(() -> !rows(list, R.id.text1).contains(null), "the second page");
        List<String> names = rows(list, R.id.text1);
        assertEquals(12, names.size());
        assertEquals(12, new HashSet<>(names).size());
        // text3 holds each row's status label, "Chờ duyệt" for a waiting product.
        List<String> labels = rows(list, R.id.text3);
        assertEquals("Chờ duyệt", labels.get(10));
        assertEquals("", labels.get(11)); // status 20 (asked factories to quote) has no label
        // Rows 0 to 10 are the eleven still-waiting products, and each keeps its label.
        assertFalse(labels.subList(0, 11).contains(""));
    }

    @Test
    public void failedFirstLoadShowsEmptyLabelAndFailedRefreshStopsSpinner() {
        MainActivity main = login(SUPER); // the catalogue tab is not built before it is opened
        // With the API down before the tab is opened, its very first load fails.
        apiDown();
        openTab(main, R.string.cate_tab);
        RecyclerView list = main.findViewById(R.id.recycler_catalogue);
        // The empty label sits beside the list, so it is looked up from the list's grandparent.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.txt_empty_data);
        waitUntil(empty::isShown, "the empty label");
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_catalogue);
        pull(refresh);
        // A failed refresh must still end the spinner, and the empty label stays because nothing
        // loaded.
        waitUntil(() -> !refresh.isRefreshing(), "the spinner to stop");
        assertTrue(empty.isShown());
    }

    @Test
    public void acceptsAfterRefreshAndTabSwitchStillDropRowsAndPagingSkipsNoProduct() {
        MainActivity main = login(SUPER);
        RecyclerView list = catalogue(main);
        // Both pages are loaded first so the last product, BED #11, is attached at child index 11.
        list.scrollBy(0, 100_000);
        waitUntil(() -> !rows(list, R.id.text1).contains(null), "the second page");
        // the list is pulled while the last product's detail opens, as when pulled just before the tap
        CatalogueDetailActivity detail = fullDetail(main, list, 11);
        // Scrolling back to the top and pulling reloads the first page while BED #11's detail
        // stays open.
        list.scrollBy(0, -100_000);
        pull(main.findViewById(R.id.swipe_refresh_catalogue));
        // Eleven rows with a null among them means the list is back to page one and its loading
        // row.
        waitUntil(() -> rows(list, R.id.text1).size() == 11 && rows(list, R.id.text1).contains(null), "the first page again");
        // The accept is for a product the refreshed list no longer shows; the detail screen must
        // still close.
        click(detail, R.id.btn_accept);
        waitUntil(detail::isFinishing, "the detail screen to close");

        openTab(main, R.string.order_title); // the catalogue's view is dropped, then made again
        openTab(main, R.string.cate_tab);
        // Child 2 is BED #2 in the list made again after the tab switch.
        CatalogueDetailActivity second = fullDetail(main, list, 2);
        click(second, R.id.btn_accept);
        waitUntil(second::isFinishing, "the detail screen to close");
        waitUntil(() -> !rows(list, R.id.text1).contains(BED + " #2"), "the row to leave");
        // Each poll scrolls again, since one scroll fetches at most the next page.
        waitUntil(() -> {
            list.scrollBy(0, 100_000);
            return !rows(list, R.id.text1).contains(null);
        }, "every waiting product");
        // Twelve seeded products minus BED #11 and BED #2 leave ten. BED #10 was eleventh, on the
        // server's second page; removing BED #2 moves it to tenth, into the first page, so it
        // appears only if paging skips no product after rows leave.
        List<String> names = rows(list, R.id.text1);
        assertEquals(10, new HashSet<>(names).size());
        assertEquals(10, names.size());
        assertTrue(names.contains(BED + " #10"));
    }
}
