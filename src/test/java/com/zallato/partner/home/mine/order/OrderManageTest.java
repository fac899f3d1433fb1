/*
 * Checks the purchase order screen against the backend: the counters for the waiting pages, the
 * page of orders whose close waits on the partner, and the detail screen surviving recreation. It
 * then checks that confirming a close writes the new status into the store and shrinks the lists.
 * Each test gets a freshly reset store, and every screen is closed after each test.
 */
package com.zallato.partner.home.mine.order;

import android.view.View;
import android.widget.TextView;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.home.mine.order.detail.OrderDetailActivity;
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
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Mine side's purchase orders: per product, the orders waiting for a delay, those whose close
 * waits for the partner and the closed ones; the partner confirms a close the buyer asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    /**
     * The reset backend's store, read under its own lock to check what the close confirmation
     * wrote.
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

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void confirmsACloseAndTheCountsFollow() {
        OrderManagerActivity orders = ManageSteps.open("订单管理", OrderManagerActivity.class);
        // Both counters load from the backend, so they are polled together until tvNumDyq reads 1
        // and tvNumDgb reads 3.
        Ui.waitFor(() -> "1".contentEquals(orders.tvNumDyq.getText()) && "3".contentEquals(orders.tvNumDgb.getText()));
        assertEquals("香辣牛肉干", orders.tvSkuName.getText().toString());
        // the first product has none before it
        orders.onViewClicked(orders.ivToLeftSku);
        Steps.waitForToast("没有了哦~");

        orders.viewPager.setCurrentItem(1);
        // Page 1 holds the orders waiting on the partner. rows() returns -1 until the fragment has
        // a view, so the wait never reads an unbuilt list.
        OrderListFragment toClose = orders.orderListAdapter.getFragments().get(1);
        Ui.waitFor(() -> rows(toClose) == 3);
        List<String> list = Ui.texts(toClose.getView());
        assertTrue(list.toString(), list.containsAll(java.util.Arrays.asList("上海仓", "杭州仓", "去关闭", "发起关闭：", "2026-12-01")));

        Steps.tapIn(toClose.getView(), "上海仓");
        // turned while it shows the order
        OrderDetailActivity detail = Steps.recreate(Steps.follow(OrderDetailActivity.class));
        List<String> shown = Ui.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("关闭确认", "CG2026110007", "采购李明", "200", "80")));
        Ui.tap(detail, "确认关闭");
        Steps.tapInDialog("确定");
        Steps.waitForToast("成功！采购单已关闭");
        // The detail's result is handed back to the order screen by hand. The store then shows
        // order 7 at purchaseStatus 8.
        Steps.returnResult(orders, detail);
        synchronized (store) {
            assertEquals(8, store.first("purchaseOrders", "id", 7).get("purchaseStatus").getAsInt());
        }

        // After the refresh, the waiting-close count falls from 3 to 2 with one row fewer, and the
        // closed page, index 2, lists 2 orders.
        Ui.waitFor(() -> "2".contentEquals(orders.tvNumDgb.getText()) && rows(toClose) == 2);
        orders.viewPager.setCurrentItem(2);
        OrderListFragment closed = orders.orderListAdapter.getFragments().get(2);
        Ui.waitFor(() -> rows(closed) == 2);
    }

    /**
     * -1 means the fragment has no view yet and is never a real count, so waits comparing against
     * 2 or 3 keep polling.
     */
    private static int rows(OrderListFragment fragment) {
        return fragment.getView() == null ? -1 : fragment.grOrderList.getAdapter().getItemCount();
    }
}
