/*
 * Robolectric tests of OrderDetailActivity, in product mode opened from the waiting-quotation list
 * and in order mode opened from the orders sub-tab. openWaiting() logs in as admin and opens a
 * product by name; chooseFactory() walks the add button, the factory picker, a factory's detail
 * and its choose button; openReview() opens the first factory's quotation; swipeLeft() sends a
 * synthetic drag that reveals a row's delete area. The tests use these to check the shown fields,
 * the picker's paging and search, the five-factory limit, removal rules, the quotation's sizes,
 * materials and estimate, what the server records, and the toasts on errors.
 */
package vn.evnoro.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.evnoro.admin.OrderJobsTest.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.view.main.activity.MainActivity;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;

/** Product/order detail and its factory and quotation jobs. */
public class OrderDetailJobsTest extends AppTest {

    /** Logs in as admin and taps the waiting-quotation row with this name. */
    static OrderDetailActivity openWaiting(String name) {
        MainActivity main = admin();
        RecyclerView rv = shown(main, R.id.recycler_quotation);
        waitRows(rv, R.id.text1, 10);
        // The row is found by its text1 among the attached rows; a name not among them gives
        // indexOf -1, getChildAt then returns null and the click throws.
        rv.getChildAt(column(rv, R.id.text1).indexOf(name)).performClick();
        return waitForActivity(main, OrderDetailActivity.class);
    }

    static RecyclerView factories(OrderDetailActivity d) {
        // The picker's list uses the same id, so which list this gives depends on the page
        // showing.
        return shown(d, R.id.recycler_factory);
    }

    static String title(OrderDetailActivity d) {
        // The title changes with the page, so callers compare it to tell the detail from the
        // picker.
        return ((TextView) d.findViewById(R.id.title)).getText().toString();
    }

    /** add → factory list (searched by `search` unless null) → tap `name` → its detail → choose. */
    static void chooseFactory(OrderDetailActivity d, String search, String name) {
        shown(d, R.id.button_add).performClick();
        // The picker's title is awaited so the list found next is the picker's, not the detail's.
        waitUntil(() -> title(d).equals(str(R.string.action_choose_factory)), "the factory list");
        RecyclerView list = shown(d, R.id.recycler_factory);
        if (search != null) {
            // search_src_text is the SearchView's text field; typing into it filters the picker.
            type(d, R.id.search_src_text, search);
            // Waiting for exactly [name] makes sure the filtered result has replaced the earlier
            // list.
            waitUntil(() -> column(list, R.id.txt_factory_name).equals(List.of(name)), "only " + name + " found");
        }
        // The message's list is read once, when the call is made, so a failure shows the rows as
        // they were at the start.
        waitUntil(() -> column(list, R.id.txt_factory_name).contains(name), name + " in " + column(list, R.id.txt_factory_name));
        list.getChildAt(column(list, R.id.txt_factory_name).indexOf(name)).performClick();
        TextView detailName = shown(d, R.id.factory_name);
        // The wait makes sure the detail shown, and so the choose button, belongs to this factory.
        waitUntil(() -> detailName.getText().toString().endsWith(name), "the factory detail");
        shown(d, R.id.button_action).performClick();
        // The pause lets the choose action settle before callers count rows.
        idle(100);
    }

    /** Opens the quotation of pw-1's first factory (row status "5"). */
    static OrderDetailActivity openReview() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        RecyclerView rows = factories(d);
        waitRows(rows, R.id.txt_factory_name, 3);
        // The first row's status button is both label and entry: it must read view-quotation
        // before it is tapped.
        TextView status = rows.getChildAt(0).findViewById(R.id.btn_status);
        assertEquals(str(R.string.action_view_quotation), status.getText().toString());
        status.performClick();
        TextView name = shown(d, R.id.product_name);
        // The quotation counts as loaded once its product name is filled in.
        waitUntil(() -> name.getText().length() > 0, "the quotation");
        return d;
    }

    static void swipeLeft(View row) {
        // Event times start now and advance with the finger's travel, so the drag has a finite
        // speed.
        long t = SystemClock.uptimeMillis();
        int w = row.getWidth(), y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        // For a 360 px row: down at x=350, moves at 330, 310 … 30 at t+30 … t+330, and up at x=10
        // at t+360, a leftward drag across nearly the whole row.
        for (int x = w - 30; x > 10; x -= 20)
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + w - x, MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + w, MotionEvent.ACTION_UP, 10, y, 0));
        // The pause lets the reveal settle before callers tap the delete area.
        idle(100);
    }

    @Test
    public void productDetailShowsInfoFactoriesAndZoomSlider() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        RecyclerView rows = factories(d);
        assertEquals(List.of("Xưởng Mộc Phú Gia", "Xưởng Gỗ Đại Thành", "Nội thất Hòa Bình"),
                waitRows(rows, R.id.txt_factory_name, 3));
        assertEquals("Bàn làm việc gỗ sồi", title(d));
        assertEquals("14/05/2024 09:00AM", ((TextView) d.findViewById(R.id.time)).getText().toString());
        assertEquals(String.format(str(R.string.order_type), "Bàn ghế"), ((TextView) d.findViewById(R.id.cate)).getText().toString());
        assertEquals(String.format(str(R.string.order_are), "Cầu Giấy, Hà Nội"), ((TextView) d.findViewById(R.id.area)).getText().toString());
        // The order block stays hidden in product mode.
        assertFalse(d.findViewById(R.id.order_info).isShown());
        // Row 0 offers view-quotation and row 1 shows the cancelled-quotation label.
        assertEquals(List.of(str(R.string.action_view_quotation), str(R.string.factory_cancel_quotation)),
                column(rows, R.id.btn_status).subList(0, 2));
        // The third factory has no status button shown.
        assertFalse(rows.getChildAt(2).findViewById(R.id.btn_status).isShown());

        shown(d, R.id.img_product_images).performClick();
        idle(100);
        // Tapping the images opens a dialog holding the slider.
        ViewPager slider = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.slider_pager);
        assertEquals(2, slider.getAdapter().getCount());
        // The slider advances on its own; with two images the following step wraps back to the
        // first.
        waitUntil(() -> slider.getCurrentItem() == 1, "the slider to move on");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // and again five seconds on
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void chooseFactoryBySearchAddsItToTheProduct() {
        OrderDetailActivity d = openWaiting("Tủ quần áo 3 cánh");
        waitUntil(() -> title(d).equals("Tủ quần áo 3 cánh"), "the detail");
        // The action button stays hidden while the product has no factory.
        assertFalse(d.findViewById(R.id.button_action).isShown());
        // A lower-case search still finds the capitalised name.
        chooseFactory(d, "hòa bình", "Nội thất Hòa Bình");
        assertEquals(List.of("Nội thất Hòa Bình"), waitRows(factories(d), R.id.txt_factory_name, 1));
        // One chosen factory is enough to show the action button.
        assertTrue(shown(d, R.id.button_action).isShown());
    }

    @Test
    public void removeChosenFactoryBySwipeAndConfirm() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        RecyclerView rows = factories(d);
        waitRows(rows, R.id.txt_factory_name, 3);
        // The swipe opens the third row's delete area, which is tapped next.
        swipeLeft(rows.getChildAt(2).findViewById(R.id.swipe_layout));
        rows.getChildAt(2).findViewById(R.id.delete_layout).performClick();
        idle(100);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes the factory; the other two keep their order.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Xưởng Mộc Phú Gia", "Xưởng Gỗ Đại Thành"), waitRows(rows, R.id.txt_factory_name, 2));
    }

    @Test
    public void requestQuotationsIsRecorded() throws IOException {
        OrderDetailActivity d = openWaiting("Tủ quần áo 3 cánh");
        waitUntil(() -> title(d).equals("Tủ quần áo 3 cánh"), "the detail"); // the add button works once it is loaded
        chooseFactory(d, null, "Xưởng Mộc Phú Gia");
        waitRows(factories(d), R.id.txt_factory_name, 1);
        // With one factory chosen, the action button sends the quotation request.
        shown(d, R.id.button_action).performClick();
        waitUntil(() -> str(R.string.msg_action_success).equals(ShadowToast.getTextOfLatestToast()), "the success toast");
        String product = api("GET", "products/pw-2", null, null).toString();
        // Gson's compact JSON text of the product must show status 20 and f-1 among its factories.
        assertTrue(product, product.contains("\"status\":20") && product.contains("\"_id\":\"f-1\""));
    }

    @Test
    public void reviewFactoryQuotationShowsSizesSectionsAndChoices() {
        OrderDetailActivity d = openReview();
        assertEquals("Bàn làm việc gỗ sồi (báo giá Phú Gia)", ((TextView) d.findViewById(R.id.product_name)).getText().toString());
        RadioGroup sizes = shown(d, R.id.group_size);
        assertEquals(3, sizes.getChildCount());
        // Size M is preselected among the three.
        assertEquals("M", ((RadioButton) sizes.findViewById(sizes.getCheckedRadioButtonId())).getText().toString());
        RecyclerView sections = shown(d, R.id.recycler_sections);
        assertEquals(List.of(String.format(str(R.string.section_name), "Mặt bàn"), String.format(str(R.string.section_name), "Chân bàn")),
                column(sections, R.id.section_name));
        // text_size takes three numbers; under size M the first section reads 120, 4, 70.
        assertEquals(String.format(str(R.string.text_size), 120, 4, 70), column(sections, R.id.section_size_value).get(0));
        assertEquals(List.of("Gỗ sồi", "Gỗ thông"), column(sections, R.id.section_material_value));
        assertEquals(2, ((RecyclerView) shown(d, R.id.recycler_extra_material)).getChildCount());
        assertEquals(2, ((RecyclerView) shown(d, R.id.recycler_discount)).getChildCount());
        // The preset choices total 19,323,618 in the app's VND format.
        assertEquals(Utils.getPriceWithVND("19323618"), ((TextView) d.findViewById(R.id.total_price)).getText().toString());

        // Child 2 is the third size; choosing it changes the first section to 160, 4, 80.
        sizes.getChildAt(2).performClick();
        idle(100);
        assertEquals(String.format(str(R.string.text_size), 160, 4, 80), column(sections, R.id.section_size_value).get(0));
        sections.getChildAt(0).findViewById(R.id.section_material_selection).performClick();
        idle(100);
        // The material choice opens a dialog listing that section's options.
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView options = shown(choose.getWindow().getDecorView(), R.id.recycler_option_choose);
        assertEquals(List.of("Gỗ sồi", "Gỗ óc chó"), column(options, R.id.txt_option_name));
        options.getChildAt(1).performClick();
        idle(100);
        // Picking an option closes the dialog and writes it into the section.
        assertFalse(choose.isShowing());
        assertEquals("Gỗ óc chó", column(sections, R.id.section_material_value).get(0));
    }

    @Test
    public void viewPriceShowsTheEstimateOfTheChoices() {
        OrderDetailActivity d = openReview();
        RadioGroup sizes = shown(d, R.id.group_size);
        // The same choices as the test above: third size, walnut for the first section, then the
        // estimate is asked for.
        sizes.getChildAt(2).performClick();
        RecyclerView sections = shown(d, R.id.recycler_sections);
        sections.getChildAt(0).findViewById(R.id.section_material_selection).performClick();
        idle(100);
        RecyclerView options = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recycler_option_choose);
        options.getChildAt(1).performClick();
        idle(100);
        shown(d, R.id.button_view_price).performClick();
        TextView total = d.findViewById(R.id.total_price);
        // size L, oak -> walnut top: (2.752 m2 * 1,620,000 + 4 * 0.1872 m2 * 431,250) * 10 - 5%
        waitUntil(() -> total.getText().toString().equals(Utils.getPriceWithVND("45421020")), "the estimate, not " + total.getText());
    }

    @Test
    public void sendQuotationToCustomerIsRecorded() throws IOException {
        OrderDetailActivity d = openReview();
        shown(d, R.id.button_send_quotation).performClick();
        waitUntil(() -> str(R.string.msg_action_success).equals(ShadowToast.getTextOfLatestToast()), "the success toast");
        String product = api("GET", "products/pw-1", null, null).toString();
        // The product's status becomes 25, and its biding entry pb-1 records "25" as a string.
        assertTrue(product, product.contains("\"status\":25,") && product.contains("\"biding\":\"pb-1\",\"status\":\"25\""));
    }

    @Test
    public void factoryPickerSkipsChosenOnesPagesWithoutRepeatsAndStopsAtFive() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        waitRows(factories(d), R.id.txt_factory_name, 3);
        shown(d, R.id.button_add).performClick();
        waitUntil(() -> title(d).equals(str(R.string.action_choose_factory)), "the factory list");
        RecyclerView list = shown(d, R.id.recycler_factory);
        // 13 accepted factories, 3 already on the product: 7 on page 0, 3 more on page 1
        List<String> names = waitRows(list, R.id.txt_factory_name, 7);
        // Scrolling to the end fetches page 1; its three factories make ten in all.
        scrollToEnd(list);
        names = waitRows(list, R.id.txt_factory_name, 10);
        assertEquals(10, new HashSet<>(names).size());
        // Factories already on the product never appear in the picker.
        assertFalse(names.contains("Xưởng Mộc Phú Gia") || names.contains("Nội thất Hòa Bình"));
        // 11 match "đại thành", only the chosen Đại Thành is dropped: 9 on page 0, #10 on page 1
        type(d, R.id.search_src_text, "đại thành");
        // The search replaces the list with the filtered first page.
        waitRows(list, R.id.txt_factory_name, 9);
        scrollToEnd(list);
        assertTrue(waitRows(list, R.id.txt_factory_name, 10).contains("Xưởng Gỗ Đại Thành #10"));
        // Back leaves the picker for the product detail.
        d.onBackPressed();
        idle(100);

        chooseFactory(d, null, "Xưởng Gỗ Đại Thành #1");
        waitRows(factories(d), R.id.txt_factory_name, 4);
        // With four factories the add button still shows.
        assertTrue(shown(d, R.id.button_add).isShown());
        chooseFactory(d, null, "Xưởng Gỗ Đại Thành #2");
        waitRows(factories(d), R.id.txt_factory_name, 5);
        // The fifth factory hides the add button.
        assertFalse(d.findViewById(R.id.button_add).isShown());
        // one of the five removed: another can be added
        RecyclerView rows = factories(d);
        swipeLeft(rows.getChildAt(4).findViewById(R.id.swipe_layout));
        rows.getChildAt(4).findViewById(R.id.delete_layout).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitRows(rows, R.id.txt_factory_name, 4);
        // Dropping back to four brings the add button back.
        assertTrue(shown(d, R.id.button_add).isShown());
    }

    @Test
    public void swipeRulesQuotedRowLockedNoKeepsRemovingNewHidesRequest() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        RecyclerView rows = factories(d);
        waitRows(rows, R.id.txt_factory_name, 3);
        SwipeRevealLayout quoted = rows.getChildAt(0).findViewById(R.id.swipe_layout);
        swipeLeft(quoted);
        // A row with a quotation does not open on a swipe.
        assertTrue(quoted.isClosed());
        d.onBackPressed(); // the locked row took the gesture as a tap on the factory
        idle(100);

        chooseFactory(d, null, "Xưởng Gỗ Đại Thành #1");
        waitRows(rows, R.id.txt_factory_name, 4);
        // A newly chosen factory brings up the request button.
        assertTrue(shown(d, R.id.button_action).isShown());
        // Cancel first, so the row must stay; then confirm, so it must go.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            swipeLeft(rows.getChildAt(3).findViewById(R.id.swipe_layout));
            rows.getChildAt(3).findViewById(R.id.delete_layout).performClick();
            idle(100);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle(100);
        }
        waitRows(rows, R.id.txt_factory_name, 3);
        // With the only new factory removed, the request button hides again.
        assertFalse(d.findViewById(R.id.button_action).isShown());
    }

    @Test
    public void orderModeShowsPricesAndStatus15LocksFactories() {
        MainActivity main = admin();
        RecyclerView rv = ordersSubTab(main);
        // Eight order rows, read through text2, make the first load.
        waitRows(rv, R.id.text2, 8);
        rv.getChildAt(0).performClick(); // DH1011, status 11
        OrderDetailActivity d = waitForActivity(main, OrderDetailActivity.class);
        TextView total = shown(d, R.id.total);
        waitUntil(() -> total.getText().length() > 0, "the prices");
        // Deposit 5,797,085 plus remainder 13,526,533 make the total 19,323,618.
        assertEquals(String.format(str(R.string.deposit_value), Utils.getPriceWithVND("5797085")), ((TextView) d.findViewById(R.id.deposit)).getText().toString());
        assertEquals(String.format(str(R.string.remain_value), Utils.getPriceWithVND("13526533")), ((TextView) d.findViewById(R.id.remain)).getText().toString());
        assertEquals(String.format(str(R.string.total_price_value), Utils.getPriceWithVND("19323618")), total.getText().toString());
        // In status 11 the factory row shows no status button, yet factories can still be added.
        assertFalse(factories(d).getChildAt(0).findViewById(R.id.btn_status).isShown());
        assertTrue(d.findViewById(R.id.button_add).isShown());
        d.finish();

        rv.getChildAt(1).performClick(); // DH1015, status 15
        OrderDetailActivity d15 = waitForActivity(main, OrderDetailActivity.class);
        waitRows(factories(d15), R.id.txt_factory_name, 1);
        // Status 15 shows one factory and hides both the add and the action button.
        assertFalse(d15.findViewById(R.id.button_add).isShown());
        assertFalse(d15.findViewById(R.id.button_action).isShown());
        d15.finish();

        filter(main, 0, 1, 2, 3); // none checked: orders of any status
        String dh1001 = String.format(str(R.string.order_code), "DH1001");
        waitUntil(() -> column(rv, R.id.text2).contains(dh1001), "orders of any status");
        rv.getChildAt(column(rv, R.id.text2).indexOf(dh1001)).performClick(); // status 1, not 11
        OrderDetailActivity d1 = waitForActivity(main, OrderDetailActivity.class);
        waitRows(factories(d1), R.id.txt_factory_name, 1);
        TextView status = factories(d1).getChildAt(0).findViewById(R.id.btn_status);
        assertTrue(status.isShown());
        // A factory on an order in status 1 shows the out-of-date quotation label.
        assertEquals(str(R.string.factory_out_of_date_quotation), status.getText().toString());
    }

    @Test
    public void factoryPickerOfflineShowsEmptyAndStopsSpinner() {
        OrderDetailActivity d = openWaiting("Bàn làm việc gỗ sồi");
        waitRows(factories(d), R.id.txt_factory_name, 3);
        // The API goes down only after the detail has its factories, so only the picker's load
        // fails.
        apiDown();
        shown(d, R.id.button_add).performClick();
        waitUntil(() -> title(d).equals(str(R.string.action_choose_factory)), "the factory list");
        shown(d, R.id.txt_empty_data); // nothing loaded: the empty message instead of a loading row
        SwipeRefreshLayout refresh = d.findViewById(R.id.swipe_refresh_factory);
        pull(refresh);
        // A failed refresh still stops the spinner.
        waitUntil(() -> !refresh.isRefreshing(), "the spinner to stop");
    }

    @Test
    public void quotationSendOrLoadFailureIsShown() {
        OrderDetailActivity d = openReview();
        // another admin asks only Đại Thành to quote, so Phú Gia's quotation can no longer be sent
        api("PUT", "products/status/pw-1", null, "{\"status\":\"20\",\"factories\":[\"f-2\"]}");
        shown(d, R.id.button_send_quotation).performClick();
        // The server's own message is toasted as received.
        waitUntil(() -> "Xưởng chưa được yêu cầu báo giá".equals(ShadowToast.getTextOfLatestToast()), "the server's answer");
        apiDown();
        shown(d, R.id.button_send_quotation).performClick();
        waitUntil(() -> str(R.string.error_disconnect_server).equals(ShadowToast.getTextOfLatestToast()), "the network error");
        // Clearing toasts keeps the earlier disconnect message from satisfying the next wait.
        ShadowToast.reset();
        shown(d, R.id.button_view_price).performClick(); // the estimate fails alike
        waitUntil(() -> str(R.string.error_disconnect_server).equals(ShadowToast.getTextOfLatestToast()), "the estimate's error");
        // Back returns from the quotation to the detail's factory rows.
        d.onBackPressed();
        idle(100);
        ShadowToast.reset();
        // Reopening the quotation fails to load and toasts the disconnect message.
        factories(d).getChildAt(0).findViewById(R.id.btn_status).performClick();
        waitUntil(() -> str(R.string.error_disconnect_server).equals(ShadowToast.getTextOfLatestToast()), "the load error");
    }
}
