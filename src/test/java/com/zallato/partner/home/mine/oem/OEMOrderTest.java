/*
 * Robolectric test of confirming an OEM delivery, from the two-tab list through the detail's
 * checks to the stored order and the Mine badge. Each test gets a freshly reset store and closes
 * every screen afterwards. The helpers read a tab's fragment from the activity's page adapter, and
 * return -1 or null while a view is not there yet, so the waits keep polling instead of failing.
 */
package com.zallato.partner.home.mine.oem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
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
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * OEM deliveries of a purchase partner: those to confirm and the confirmed ones; a delivery is
 * confirmed with the quantity stored (at most the delivered one) and the delivery bill's picture,
 * and the Mine badge counts one fewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OEMOrderTest {

    /**
     * Set by reset() before each test; always read while holding its lock.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
    }

    /**
     * Closing every screen keeps activities of this test out of the next one.
     */
    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void confirmsADeliveryAndTheBadgeFollows() throws Exception {
        OEMOrderActivity oem = ManageSteps.open("委外收货", OEMOrderActivity.class);
        // Tab 0 holds the deliveries to confirm and tab 1 the confirmed ones; rows() is -1 until a
        // tab's view exists.
        Ui.waitFor(() -> rows(oem, 0) == 3 && rows(oem, 1) == 1);
        assertTrue(Ui.texts(list(oem, 0).getView()).containsAll(Arrays.asList("WW2026120001", "香辣牛肉干", "200", "10", "2026-12-16  上午", "WW2026120002", "2026-12-17  下午")));

        Steps.tapIn(list(oem, 0).getView(), "WW2026120001");
        OEMOrderDetailActivity detail = Steps.follow(OEMOrderDetailActivity.class);
        assertTrue(Ui.texts(detail).containsAll(Arrays.asList("CG2026120001", "上海味美食品有限公司", "100g*20袋", "2026-11-28", "合格")));
        // The detail checks in this order: quantity missing, quantity above the delivered 200 (250
        // is refused), picture missing; only 198 with a picture gets through.
        Ui.tap(detail, "确认到货");
        Steps.waitForToast("请填写收获数量");
        Ui.type(detail, "请输入入库数量", "250");
        Ui.tap(detail, "确认到货");
        Steps.waitForToast("入库数量不能大于送货数量");
        Ui.type(detail, "请输入入库数量", "198");
        Ui.tap(detail, "确认到货");
        Steps.waitForToast("请先上传送货单照片");
        ViewGroup bill = detail.findViewById(R.id.upa_shd);
        ManageSteps.pickPhoto(bill.getChildAt(0), "delivery-bill.png");
        // After picking, the upload area has a single child holding the picture view instead of
        // its add button.
        Ui.waitFor(() -> bill.getChildCount() == 1 && bill.getChildAt(0).findViewById(R.id.iv_pic) != null);
        Ui.tap(detail, "确认到货");
        Steps.waitForToast("到货确认成功");
        // The stored row keeps the entered quantity as a string and a picture URL ending in the
        // picked file's name.
        synchronized (store) {
            JsonObject order = store.first("oemOrders", "id", 1);
            assertEquals(9, order.get("deliveryStatus").getAsInt());
            assertEquals("198", order.get("deliveryActualNum").getAsString());
            assertTrue(order.get("deliveryBillUrl").getAsString().endsWith("delivery-bill.png"));
        }
        // The confirmed delivery moves between tabs: 3 and 1 become 2 and 2.
        Ui.waitFor(() -> rows(oem, 0) == 2 && rows(oem, 1) == 2);

        oem.finish();
        // The home screen must be refreshed for the badge to reload; it then shows 2.
        HomeActivity home = ManageSteps.home();
        ((SmartRefreshLayout) home.findViewById(R.id.swipeLayout)).autoRefresh();
        Ui.waitFor(() -> "2".equals(badge(home, "委外收货")));
    }

    /**
     * Tab 0 is the to-confirm list and tab 1 the confirmed one.
     */
    private static OEMOrderListFragment list(OEMOrderActivity oem, int tab) {
        return (OEMOrderListFragment) oem.pageAdapter.getFragments().get(tab);
    }

    /**
     * -1 means the fragment or its view does not exist yet.
     */
    private static int rows(OEMOrderActivity oem, int tab) {
        OEMOrderListFragment list = list(oem, tab);
        return list == null || list.getView() == null ? -1 : list.grOemOrderList.getAdapter().getItemCount();
    }

    /** The badge of the Mine grid's function, "" when hidden. */
    private static String badge(HomeActivity home, String function) {
        RecyclerView grid = home.findViewById(R.id.rv_list);
        // Only the grid's laid-out children are searched.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (function.contentEquals(((TextView) item.findViewById(R.id.txt_function_name)).getText())) {
                TextView badge = item.findViewById(R.id.txt_badge_corner);
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
            }
        }
        // null when the function is not in the grid, unlike "" for a hidden badge.
        return null;
    }
}
