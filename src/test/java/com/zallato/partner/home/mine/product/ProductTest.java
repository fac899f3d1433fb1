/*
 * Tests the product management screens against the backend. They cover the cooperating list and
 * which screen each tap opens with which extras, stock entry checks and storage, and intended
 * products with adding one. They also cover a push message that routes to one product.
 * ProductSteps read and tap a named fragment's page inside SKUIndexActivity, and Steps.nextIntent
 * and follow turn the intent the app started into a running activity. EventBus sticky events are
 * cleared before and after every test, and the 1200dp screen height gives the lists room for more
 * rows.
 */
package com.zallato.partner.home.mine.product;

import android.content.Intent;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.ManageSteps;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.product.intentionsku.IntentionSKUListActivity;
import com.zallato.partner.home.mine.product.repertoryenter.RepertoryEnterDetailActivity;
import com.zallato.partner.home.mine.product.repertoryenter.RepertoryEnterListFragment;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.home.mine.product.skulist.SKUListFragment;
import com.zallato.partner.pub.model.KeyCount;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.login.InputProductActivity;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 产品管理: the cooperating products and what a tap opens, the stock entry of products in
 * development, the intended products and a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProductTest {

    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        store = Backend.reset().getStore();
        // Sticky events stay on the default bus after activities end, so each test starts and ends
        // without any.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void close() {
        Steps.closeAll();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void cooperatingProductsOpenTheirProgressOrTheirFailure() {
        SKUIndexActivity index = ManageSteps.open("产品管理", SKUIndexActivity.class);
        // The cooperating list holds cooperating, in-development and closed products, but not "蛋黄酥
        // 6枚".
        ProductSteps.waitForText(index, SKUListFragment.class, "香辣牛肉干 200g");
        List<String> screen = ProductSteps.page(index, SKUListFragment.class);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("合作中", "SC代码：SC10631011400101", "执行标准号：GB/T 23969", "盐焗腰果 150g", "开发中", "麻辣鸭脖 180g", "关闭合作", "蜂蜜黄油薯片 70g")));
        assertFalse(screen.toString(), screen.contains("蛋黄酥 6枚"));

        // A cooperating product opens PartnerProgressActivity with guid G-101-1, status 2 and
        // hasNewStandard true. A failed product opens SkuZRFailActivity with status 3.
        ProductSteps.tapIn(index, SKUListFragment.class, "香辣牛肉干 200g");
        Intent progress = Steps.nextIntent();
        assertEquals(PartnerProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("G-101-1", progress.getStringExtra("productGuid"));
        assertEquals(2, progress.getIntExtra("productStatus", 0));
        assertTrue(progress.getBooleanExtra("hasNewStandard", false));
        Steps.waitForTexts(Steps.follow(PartnerProgressActivity.class, progress), "审厂付款", "通过", "审厂反馈", "标准确认", "待确认");

        ProductSteps.tapIn(index, SKUListFragment.class, "麻辣鸭脖 180g");
        Intent fail = Steps.nextIntent();
        assertEquals(SkuZRFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("G-101-4", fail.getStringExtra("productGuid"));
        assertEquals(3, fail.getIntExtra("productStatus", 0));
        Steps.waitForTexts(Steps.follow(SkuZRFailActivity.class, fail), "麻辣鸭脖 180g", "准入失败");

        // while its yearly audit is not paid yet, the product's tip names that audit
        synchronized (store) {
            // Setting receiptStatus to 1 on admission examine 502 is enough to change the tip the
            // next time the same product is opened.
            store.first("admissionExamines", "id", 502).addProperty("receiptStatus", 1);
        }
        ProductSteps.tapIn(index, SKUListFragment.class, "香辣牛肉干 200g");
        Steps.waitForTexts(Steps.follow(PartnerProgressActivity.class, Steps.nextIntent()), "该产品正在年度审核中，期间不影响正常接单合作！");
    }

    @Test
    public void stockEntryIsCheckedStoredAndListed() {
        SKUIndexActivity index = ManageSteps.open("产品管理", SKUIndexActivity.class);
        Ui.tap(index, "库存录入");
        ProductSteps.waitForText(index, RepertoryEnterListFragment.class, "蜂蜜黄油薯片 70g");
        List<String> screen = ProductSteps.page(index, RepertoryEnterListFragment.class);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("海苔肉松卷 100g", "260", "编辑时间：2024-06-03 14:20:00", "待填")));
        assertFalse(screen.toString(), screen.contains("盐焗腰果 150g"));

        ProductSteps.tapIn(index, RepertoryEnterListFragment.class, "蜂蜜黄油薯片 70g");
        RepertoryEnterDetailActivity detail = Steps.follow(RepertoryEnterDetailActivity.class);
        // An empty submit and a decimal such as 12.5 are each rejected with a toast, and the
        // detail screen stays open.
        Ui.tap(detail, "提交");
        Steps.waitForToast("编辑内容为空");
        ((EditText) detail.findViewById(R.id.edit_chengpin_num)).setText("12.5");
        Ui.tap(detail, "提交");
        Steps.waitForToast("请输入正确的数字");
        assertFalse(detail.isFinishing());

        ((EditText) detail.findViewById(R.id.edit_chengpin_num)).setText("640");
        ((EditText) detail.findViewById(R.id.edit_half_chengpin_num)).setText("75");
        Ui.tap(detail, "提交");
        Ui.waitFor(detail::isFinishing);
        ProductSteps.waitForText(index, RepertoryEnterListFragment.class, "640");
        screen = ProductSteps.page(index, RepertoryEnterListFragment.class);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("蜂蜜黄油薯片 70g", "75")));
        assertFalse(screen.toString(), screen.contains("待填"));
        // The store keeps the two entered fields as one sum, 640 + 75 = 715, in outerStockNum, and
        // writes no outerMaterial.
        synchronized (store) {
            JsonObject entered = store.first("devProducts", "id", 4);
            assertEquals("715", entered.get("outerStockNum").getAsString());
            assertFalse(entered.has("outerMaterial"));
        }
    }

    @Test
    public void intendedProductsListAndTakeANewOne() {
        SKUIndexActivity index = ManageSteps.open("产品管理", SKUIndexActivity.class);
        Ui.tap(index, "意向产品");
        IntentionSKUListActivity intended = Steps.follow(IntentionSKUListActivity.class);
        Steps.waitForTexts(intended, "盐焗腰果");
        assertTrue(Ui.texts(intended).toString(), Ui.texts(intended).containsAll(Arrays.asList("香辣牛肉干",
                "产品类别：休闲零食", "产品口味：辣味", "产品类别：坚果炒货", "产品口味：咸味")));

        Ui.tap(intended, "新增意向产品");
        Intent request = Steps.nextIntent();
        InputProductActivity input = Steps.follow(InputProductActivity.class, request);
        Steps.waitForTexts(input, "请选择产品类别");
        Ui.tap(input, "请选择产品类别");
        // Choosing a category without a name gives a toast that names the category. Once a name
        // and a taste are set, "完成" finishes the input screen.
        Steps.pick("果干蜜饯");
        Ui.tap(input, "完成");
        Steps.waitForToast("果干蜜饯类别：产品名称为空，请填写！");
        Ui.type(input, "请输入产品名称", "芒果干");
        Ui.tap(input, "请选择口味");
        Steps.pick("甜味");
        Ui.tap(input, "完成");
        Ui.waitFor(input::isFinishing);

        // The input screen's result code is delivered to the list by hand, and the list then shows
        // the new product next to the old ones.
        shadowOf(intended).receiveResult(request, shadowOf(input).getResultCode(), null);
        Steps.waitForTexts(intended, "芒果干");
        assertTrue(Ui.texts(intended).toString(), Ui.texts(intended).containsAll(Arrays.asList("产品类别：果干蜜饯", "产品口味：甜味", "香辣牛肉干")));
    }

    @Test
    public void aPushAboutAProductOpensItOnceTheListHasLoaded() throws Exception {
        HomeActivity home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        Steps.drainStarted();
        // A push with msgType "7" and a product guid opens SKUIndexActivity. Once its list has
        // loaded, that screen opens the product's progress with status 1 and no new standard.
        PushRouter.dispatchMsg(home, new JSONObject("{\"msgType\":\"7\",\"productGuid\":\"G-101-2\"}"));
        Steps.follow(SKUIndexActivity.class);
        Intent progress = Steps.nextIntent();
        assertEquals(PartnerProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("G-101-2", progress.getStringExtra("productGuid"));
        assertEquals(1, progress.getIntExtra("productStatus", 0));
        assertFalse(progress.getBooleanExtra("hasNewStandard", true));
        Steps.waitForTexts(Steps.follow(PartnerProgressActivity.class, progress), "产品准入", "标准确认", "待确认");
        // Routing the push leaves no sticky KeyCount on the bus.
        assertNull(EventBus.getDefault().getStickyEvent(KeyCount.class));
    }
}
