package com.zallato.partner.pub;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity;
import com.zallato.partner.home.mine.compact.CompactIndexActivity;
import com.zallato.partner.home.mine.message.MsgActivity;
import com.zallato.partner.home.mine.message.MsgDetailActivity;
import com.zallato.partner.home.mine.order.OrderManagerActivity;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.rl.RLManageActivity;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.model.DurationCount;
import com.zallato.partner.pub.model.IdHolder;
import com.zallato.partner.pub.model.IndexedTag;
import com.zallato.partner.pub.model.KeyCount;
import com.zallato.partner.pub.model.TitleCount;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * PushRouter's rules: the payload's msgType picks the screen and the sticky event it posts; cases
 * that need warehouse fields open nothing without them; unknown types go to the message list, or
 * to the message's detail when already there; tab types switch HomeActivity in place.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    private Activity from;

    @Before
    public void setUp() throws java.io.IOException {
        // a home screen of an earlier test may still get its answers here: they need the device id
        com.zallato.partner.testing.Backend.reset();
        EventBus.getDefault().removeAllStickyEvents();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the events would reach screens of later tests
        EventBus.getDefault().removeAllStickyEvents();
    }

    private Intent route(Activity activity, String payload) throws Exception {
        PushRouter.dispatchMsg(activity, new JSONObject(payload));
        return Ui.nextStarted();
    }

    @Test
    public void msgTypeOpensItsScreenWithItsStickyEvent() throws Exception {
        assertEquals(ZZZZActivity.class.getName(), route(from, "{\"msgType\":\"12\"}").getComponent().getClassName());

        Intent shipment = route(from, "{\"msgType\":\"31\",\"warehouseCode\":\"W1\",\"warehouseName\":\"一号仓\",\"deliveryBillCode\":\"D7\"}");
        assertEquals(ShipmentTypeTabActivity.class.getName(), shipment.getComponent().getClassName());
        assertEquals("W1", shipment.getStringExtra("warehouseCode"));
        assertEquals(2, shipment.getIntExtra("selectTabIndex", -1));
        TitleCount bill = EventBus.getDefault().getStickyEvent(TitleCount.class);
        assertEquals("D7", bill.title);
        assertEquals(2, bill.count);

        assertEquals(SKUIndexActivity.class.getName(), route(from, "{\"msgType\":\"7\",\"productGuid\":\"P9\"}").getComponent().getClassName());
        assertEquals("P9", EventBus.getDefault().getStickyEvent(KeyCount.class).key);

        Intent compact = route(from, "{\"msgType\":\"58\",\"id\":\"C3\"}");
        assertEquals(CompactIndexActivity.class.getName(), compact.getComponent().getClassName());
        assertEquals(0, compact.getIntExtra("selectTabIndex", -1));
        IndexedTag tag = EventBus.getDefault().getStickyEvent(IndexedTag.class);
        assertEquals(2, tag.index);
        assertEquals("C3", tag.tag.tag);

        assertEquals(RLManageActivity.class.getName(), route(from, "{\"msgType\":\"49\",\"id\":\"5\"}").getComponent().getClassName());
        assertEquals(5L, EventBus.getDefault().getStickyEvent(DurationCount.class).duration);

        assertEquals(OrderManagerActivity.class.getName(), route(from, "{\"msgType\":\"37\"}").getComponent().getClassName());
        assertEquals(1, EventBus.getDefault().getStickyEvent(IdHolder.class).id);

        // through its route
        assertEquals(AppointmentActivity.class.getName(), route(from, "{\"msgType\":\"8\"}").getComponent().getClassName());
    }

    @Test
    public void missingFieldsOpenNothingAndUnknownTypesGoToTheMessages() throws Exception {
        assertNull(route(from, "{\"msgType\":\"25\",\"warehouseCode\":\"W1\"}"));
        assertNull(route(from, "{\"msgType\":\"29\",\"deliveryBillCode\":\"D7\"}"));
        assertNull(EventBus.getDefault().getStickyEvent(TitleCount.class));

        assertEquals(MsgActivity.class.getName(), route(from, "{\"msgType\":\"3a\"}").getComponent().getClassName());
        assertEquals(MsgActivity.class.getName(), route(from, "{}").getComponent().getClassName());

        // already on the message list: only a message opens (its detail)
        MsgActivity list = Robolectric.buildActivity(MsgActivity.class).get();
        assertNull(route(list, "{\"msgType\":\"99\"}"));
        MsgInfo notice = new Gson().fromJson("{\"id\":2,\"title\":\"系统维护通知\",\"dataJSON\":\"{}\"}", MsgInfo.class);
        PushRouter.dispatchPushInfo(list, notice);
        Intent detail = Ui.nextStarted();
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("系统维护通知", new Gson().fromJson(detail.getStringExtra("msg"), MsgInfo.class).getTitle());
    }

    public static class TabSelections {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void onSelectTab(HomeActivity.SelectTabEvent event) {
            tabs.add(event.tabIndex);
        }
    }

    @Test
    public void tabTypesBringHomeBackOrSwitchItInPlace() throws Exception {
        TabSelections selections = new TabSelections();
        EventBus.getDefault().register(selections);
        try {
            Intent home = route(from, "{\"msgType\":\"24\"}");
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

            HomeActivity onHome = Robolectric.buildActivity(HomeActivity.class).get();
            assertNull(route(onHome, "{\"msgType\":\"21\"}"));
            assertEquals("[3, 0]", selections.tabs.toString());
        } finally {
            EventBus.getDefault().unregister(selections);
        }
    }
}
