/*
 * Checks the Mine tab of the home screen against the backend's Store, which the tests edit under
 * its lock before or after opening the tab. openMine logs in and taps the tab; grid turns the
 * function grid's rows into strings of title, badge and a locked mark, and messageBadge reads the
 * unread count, so each test compares whole screens as lists. The first test walks every grid
 * entry into its screen; the second changes company 102's lotus status to see locked and added
 * entries; the third grows and shrinks the data and refreshes to see the counts change.
 */
package com.zallato.partner.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.custom.AppRadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallato.lotusCloud.module.appointment.AppointmentActivity;
import com.zallato.lotusCloud.module.exam.exam_record.ExamRecordActivity;
import com.zallato.partner.R;
import com.zallato.partner.credit.CreditManageActivity;
import com.zallato.partner.home.mine.MineFragment;
import com.zallato.partner.home.mine.compact.CompactIndexActivity;
import com.zallato.partner.home.mine.oem.OEMOrderActivity;
import com.zallato.partner.home.mine.order.OrderManagerActivity;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.home.mine.punish.PunishIndexActivity;
import com.zallato.partner.home.mine.quality.QualityManageActivity;
import com.zallato.partner.home.mine.rl.RLManageActivity;
import com.zallato.partner.home.mine.settlement.SettlementManageActivity;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Mine dashboard: the company's name, level and stars, its service-score radar, the badges
 * (standards to confirm, OEM orders, unread messages) and the grid of functions, each opening its
 * screen; the grid's rules (level, purchase partner, lotus status, factory check) and the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The reset backend's data for the current test; every edit in this class is made while
     * holding its monitor.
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
    public void dashboardShowsCompanyScoresBadgesAndOpensEachFunction() {
        HomeActivity home = openMine("上海味美食品有限公司");

        List<String> screen = Ui.texts(home);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("上海味美食品有限公司", "合作供应商")));
        assertTrue(home.findViewById(R.id.v_level_3).isSelected());
        assertTrue(Steps.dialogTexts().toString(), Steps.dialogTexts().contains("恭喜您成为合作供应商！"));
        // The radar's first data set holds one entry per axis, in the axis order listed below.
        IRadarDataSet scores = ((AppRadarChart) home.findViewById(R.id.radar_chart)).getData().getDataSetByIndex(0);
        // the axes: 质量维护, 供应维护, 经济维护, 支持服务, 售后服务
        float[] expected = {92, 85, 78, 88, 90};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], scores.getEntryForIndex(i).getY(), 0.001f);
        }
        assertEquals("2", messageBadge(home));
        // A badge shows as a number after its title: 2 on 产品管理 and 3 on 委外收货 for this company.
        assertEquals(Arrays.asList("订单管理", "产品管理 2", "合同管理", "处罚管理", "让利管理", "结算管理", "预约到访",
                "考试记录", "委外收货 3", "信用申请", "质量管理"), grid(home));

        // LinkedHashMap keeps the grid's order, so taps go top to bottom; each opened screen is
        // finished before the next tap so follow sees only this tap's screen.
        Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put("订单管理", OrderManagerActivity.class);
        screens.put("产品管理", SKUIndexActivity.class);
        screens.put("合同管理", CompactIndexActivity.class);
        screens.put("处罚管理", PunishIndexActivity.class);
        screens.put("让利管理", RLManageActivity.class);
        screens.put("结算管理", SettlementManageActivity.class);
        screens.put("预约到访", AppointmentActivity.class);
        screens.put("考试记录", ExamRecordActivity.class);
        screens.put("委外收货", OEMOrderActivity.class);
        screens.put("信用申请", CreditManageActivity.class);
        screens.put("质量管理", QualityManageActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> function : screens.entrySet()) {
            Ui.tap(home, function.getKey());
            Activity opened = HomeSteps.follow();
            // The function's title is the failure message, naming the entry whose screen differed.
            assertEquals(function.getKey(), function.getValue(), opened.getClass());
            opened.finish();
        }
    }

    @Test
    public void potentialSupplierGridLocksAndShowsAdmissionAndTraining() {
        // 苏州甜心烘焙: a reserve supplier (level 2), no purchase partner, training not done
        synchronized (store) {
            // Changed before login, so the tab's first load already sees it.
            store.first("partners", "id", 102).addProperty("lotusStatus", 0);
        }
        HomeActivity home = openMine("苏州甜心烘焙有限公司");

        // A locked entry keeps its badge, as 产品管理 shows 1 while locked; this company has no 委外收货
        // entry and two entries lead the list.
        assertEquals(Arrays.asList("新伙伴准入", "廉洁测试", "订单管理 (locked)", "产品管理 1 (locked)", "合同管理 (locked)",
                "处罚管理", "让利管理", "结算管理", "预约到访", "考试记录", "信用申请", "质量管理 (locked)"), grid(home));

        Ui.tap(home, "产品管理");
        HomeSteps.settle();
        // A locked entry starts nothing: after settling, no started intent is queued.
        assertNull(Ui.nextStarted());
        Ui.tap(home, "新伙伴准入");
        assertEquals(PartnerProgressActivity.class, HomeSteps.follow().getClass());
        Ui.tap(home, "廉洁测试");
        Activity training = HomeSteps.follow();
        assertEquals(AntiCorruptionNewsDetailActivity.class, training.getClass());
        // The training opens as a news detail, its NewsRst passed as the serializable extra
        // "News".
        assertEquals("伙伴线上培训", ((NewsRst) training.getIntent().getSerializableExtra("News")).getTitle());
    }

    @Test
    public void refreshAndMessageEventsRecountBadgesAndFollowFactoryCheck() {
        synchronized (store) {
            // 118 copies of message 1 with new ids and msgIds take the unread count above 99,
            // which the badge caps as 99+.
            for (int i = 0; i < 118; i++) {
                JsonObject message = store.first("pushNews", "id", 1).deepCopy();
                message.addProperty("id", 100 + i);
                message.addProperty("msgId", "PN-T" + i);
                store.list("pushNews").add(message);
            }
        }
        HomeActivity home = openMine("上海味美食品有限公司");
        assertEquals("99+", messageBadge(home));

        // the company's factory check is under rectification; its standards are confirmed, its OEM
        // orders done; a pull to refresh reloads them
        synchronized (store) {
            store.first("factoryChecks", "partnerId", 101).addProperty("rectificationStatus", 1);
            for (JsonObject standard : store.where("productStandards", "partnerId", 101)) {
                standard.addProperty("partnerAppStatus", 3);
            }
            for (JsonObject order : store.where("oemOrders", "partnerId", 101)) {
                order.addProperty("deliveryStatus", 9);
            }
        }
        SmartRefreshLayout refresh = mine(home).getView().findViewById(R.id.swipeLayout);
        // autoRefresh runs the fragment's refresh as a pull would, so the counts are reloaded from
        // the changed store.
        refresh.autoRefresh();
        HomeSteps.settle();
        // a count of 0 hides the standards badge; the OEM badge only takes counts above 0
        assertEquals(Arrays.asList("新伙伴准入", "订单管理", "产品管理", "合同管理", "处罚管理", "让利管理", "结算管理",
                "预约到访", "考试记录", "委外收货 3", "信用申请", "质量管理"), grid(home));

        // the messages read elsewhere: the message screen's event recounts them
        synchronized (store) {
            // Removal goes through the iterator, the only way to delete from the list while
            // walking it; every message of partner 101 goes.
            Iterator<JsonElement> messages = store.list("pushNews").iterator();
            while (messages.hasNext()) {
                if (messages.next().getAsJsonObject().get("partnerId").getAsLong() == 101) {
                    messages.remove();
                }
            }
        }
        // An empty MsgInfo is enough to make the fragment recount; with no messages left the badge
        // is hidden rather than showing 0.
        EventBus.getDefault().post(new MsgInfo());
        HomeSteps.settle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_msg_num).getVisibility());
    }

    private static HomeActivity openMine(String company) {
        HomeActivity home = HomeSteps.loginTo(company);
        Ui.tap(home, "我的");
        HomeSteps.settle();
        return home;
    }

    /**
     * Found by type among the home screen's fragments, visible or not; fails if the tab was never
     * created.
     */
    private static MineFragment mine(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static String messageBadge(HomeActivity home) {
        TextView count = home.findViewById(R.id.tv_msg_num);
        // A hidden badge reads as an empty string, so callers compare one value either way.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The grid as shown: title, badge when shown, (locked) when it takes no tap. */
    private static List<String> grid(HomeActivity home) {
        // Only rows currently laid out are children of the RecyclerView, so entries scrolled out
        // of view would be missing from the list.
        RecyclerView list = mine(home).getView().findViewById(R.id.rv_list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView badge = item.findViewById(R.id.txt_badge_corner);
            items.add(((TextView) item.findViewById(R.id.txt_function_name)).getText()
                    + (badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : "")
                    + (item.findViewById(R.id.ll_content).isClickable() ? "" : " (locked)"));
        }
        return items;
    }
}
