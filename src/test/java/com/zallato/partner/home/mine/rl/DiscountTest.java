/*
 * Runs Robolectric tests of the discount screens. `openDiscounts` opens the management screen
 * through `ManageSteps` and waits until the counter and the first tab's list match the reset data.
 * Each test then opens a discount, checks that confirming needs a picture of the letter, picks one
 * and confirms, and reads the result from the `Store`. The helpers reach into the activity's
 * fields and its adapter's fragments. `rows` returns -1 until a fragment has a view, so waits on
 * it keep polling instead of failing.
 */
package com.zallato.partner.home.mine.rl;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Discounts: the company's discounts to confirm, to write off and written off; a one-time or a
 * period discount is confirmed with the uploaded pictures of the stamped letter, which it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void confirmsAOneTimeDiscountWithItsLetter() throws Exception {
        RLManageActivity discounts = openDiscounts();
        // Tab 0 holds the discounts to confirm.
        RLListFragment toConfirm = list(discounts, 0);
        List<String> rows = Ui.texts(toConfirm.getView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("一次性让利", "香辣牛肉干", "1250.00", "期间让利", "双十二坚果节", "2026-12-20")));

        Steps.tapIn(toConfirm.getView(), "香辣牛肉干");
        RLDetailActivity detail = Steps.follow(RLDetailActivity.class);
        Ui.waitFor(() -> Ui.texts(detail).contains("1250.00元"));
        Ui.tap(detail, "确认");
        // Confirming without a letter picture is refused with a toast.
        Steps.waitForToast("请先选择或拍摄让利确认函照片");
        ViewGroup letters = detail.findViewById(R.id.qrh_upload_area);
        // The area's last child is taken as its add slot; once a picture is added the area has two
        // children.
        ManageSteps.pickPhoto(letters.getChildAt(letters.getChildCount() - 1), "discount-1.png");
        Ui.waitFor(() -> letters.getChildCount() == 2);
        Ui.tap(detail, "确认");
        Steps.waitForToast("确认成功");
        // The store is read while holding its lock, so both checks see the same state of the
        // records.
        synchronized (store) {
            // A confirmed discount has status 3 and a `confirmPathUrl` ending in the picked file's
            // name.
            assertEquals(3, store.first("discounts", "id", 1).get("status").getAsInt());
            assertTrue(store.first("discounts", "id", 1).get("confirmPathUrl").getAsString().endsWith("discount-1.png"));
        }

        // Finishing the detail and handing back its result updates the management screen: the
        // counter goes from 2 to 1 and tab 1 then has 3 rows.
        detail.finish();
        Steps.returnResult(discounts, detail);
        Ui.waitFor(() -> "1".contentEquals(discounts.tvNumDQR.getText()) && rows(list(discounts, 1)) == 3);
    }

    @Test
    public void confirmsAPeriodDiscountOfSeveralProducts() throws Exception {
        RLManageActivity discounts = openDiscounts();
        Steps.tapIn(list(discounts, 0).getView(), "双十二坚果节");
        RangeRLDetailActivity detail = Steps.follow(RangeRLDetailActivity.class);
        Ui.waitFor(() -> Ui.texts(detail).containsAll(Arrays.asList("双十二坚果节", "香辣牛肉干", "5%", "盐焗腰果", "8%")));
        Ui.tap(detail, "确认");
        Steps.waitForToast("请先选择或拍摄让利确认函照片");

        RecyclerView items = detail.findViewById(R.id.gr_product_list);
        // The letter's area sits in one of the last rows of the product list, so the list is
        // scrolled to its end and the test waits until that row is laid out.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> letterArea(items) != null);
        ViewGroup letters = letterArea(items);
        ManageSteps.pickPhoto(letters.getChildAt(letters.getChildCount() - 1), "discount-2.png");
        Ui.waitFor(() -> letters.getChildCount() == 2);
        Ui.tap(detail, "确认");
        Steps.waitForToast("确认成功");
        synchronized (store) {
            assertEquals(3, store.first("discounts", "id", 2).get("status").getAsInt());
            assertTrue(store.first("discounts", "id", 2).get("confirmPathUrl").getAsString().endsWith("discount-2.png"));
        }
    }

    /** The confirmation letter's pictures among the detail's rows. */
    private static ViewGroup letterArea(RecyclerView items) {
        // Only laid-out children are searched, skipping rows whose label is hidden or reads
        // otherwise. The method returns null until the letter row is bound.
        for (int i = 0; i < items.getChildCount(); i++) {
            android.widget.TextView label = items.getChildAt(i).findViewById(R.id.tv_rlh_label);
            if (label.isShown() && "确认函".contentEquals(label.getText())) {
                return items.getChildAt(i).findViewById(R.id.upa_upload_area);
            }
        }
        return null;
    }

    private static RLManageActivity openDiscounts() {
        RLManageActivity discounts = ManageSteps.open("让利管理", RLManageActivity.class);
        // Ready once the counter reads 2 and the first tab's adapter has its 2 rows.
        Ui.waitFor(() -> "2".contentEquals(discounts.tvNumDQR.getText()) && rows(list(discounts, 0)) == 2);
        return discounts;
    }

    private static RLListFragment list(RLManageActivity discounts, int tab) {
        return (RLListFragment) discounts.adapter.getFragments().get(tab);
    }

    private static int rows(RLListFragment list) {
        // Returns -1 for a list that is missing or not yet inflated, a count that no wait
        // condition accepts.
        return list == null || list.getView() == null ? -1 : list.grRLList.getAdapter().getItemCount();
    }
}
