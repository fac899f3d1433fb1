package com.zallato.partner.home.mine.product;

import android.content.Intent;

import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.testing.Backend;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 产品管理: the cooperating products and what a tap opens, the stock entry of products in
 * development, the intended products and a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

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
        ProductSteps.closeAll();
    }

    @Test
    public void cooperatingProductsOpenTheirProgressOrTheirFailure() {
        SKUIndexActivity index = ProductSteps.openFromMine("产品管理", SKUIndexActivity.class);
        ProductSteps.waitForText(index, "香辣牛肉干 200g");
        List<String> screen = Ui.texts(index);
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("合作产品", "库存录入", "意向产品",
                "合作中", "SC代码：SC10631011400101", "执行标准号：GB/T 23969", "盐焗腰果 150g", "开发中", "麻辣鸭脖 180g", "关闭合作")));
        assertFalse(screen.toString(), screen.contains("蛋黄酥 6枚"));

        Ui.tap(index, "香辣牛肉干 200g");
        Intent progress = ProductSteps.started();
        assertEquals(PartnerProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("G-101-01", progress.getStringExtra("productGuid"));
        assertEquals(2, progress.getIntExtra("productStatus", 0));
        assertTrue(progress.getBooleanExtra("hasNewStandard", false));

        Ui.tap(index, "麻辣鸭脖 180g");
        Intent fail = ProductSteps.started();
        assertEquals(SkuZRFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("G-101-03", fail.getStringExtra("productGuid"));
        assertEquals(3, fail.getIntExtra("productStatus", 0));
    }
}
