/*
 * Tests the company standard of a product under Robolectric. It goes from the product standard
 * list to one product's standard screen, then to the company's standard library. There it adds,
 * modifies and deletes standards, and hands the chosen one back for submission. The library is
 * resumed by hand after each add or modify screen closes, and its reload is awaited before it is
 * read. Store rows in standardConfigs and qualityStandards confirm each save.
 */
package com.zallato.partner.home.mine.quality;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.quality.standard.CompanyStandardActivity;
import com.zallato.partner.home.mine.quality.standard.CompanyStandardAddAndModifyActivity;
import com.zallato.partner.home.mine.quality.standard.CompanyStandardListActivity;
import com.zallato.partner.home.mine.quality.standard.ProductStandardActivity;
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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Quality management, part 2: the company standard of a product, chosen from the company's
 * standard library, which is kept (added, modified, deleted) on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityStandardTest {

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
    public void productGetsACompanyStandardFromTheLibraryKeptOnTheWay() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "产品质量标准");
        ProductStandardActivity products = Steps.follow(ProductStandardActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("盐焗腰果"));
        // Taps the company standard cell in the row of this product, not the product name.
        QualitySteps.tapInRow(products, "盐焗腰果", R.id.tv_company_standard);
        CompanyStandardActivity standard = Steps.follow(CompanyStandardActivity.class);
        Ui.waitFor(() -> Ui.texts(standard).contains("6923450600028"));
        Ui.tap(standard, "确认提交");
        // Submitting without a chosen standard is refused.
        Steps.waitForToast("请选择企业标准");

        // the library: a new standard, one modified, one deleted
        QualitySteps.click(standard, R.id.ll_standard);
        CompanyStandardListActivity library = Steps.follow(CompanyStandardListActivity.class);
        Ui.waitFor(() -> Ui.texts(library).contains("烘炒坚果企业标准"));
        assertTrue(Ui.texts(library).toString(), Ui.texts(library).containsAll(Arrays.asList("Q/WM 0003S-2025", "2025-06-10",
                "2025-07-01", "2028-06-30")));
        Ui.tap(library, "新增标准");
        CompanyStandardAddAndModifyActivity add = Steps.follow(CompanyStandardAddAndModifyActivity.class);
        // Saving an empty form is refused on the name.
        Ui.tap(add, "保存");
        Steps.waitForToast("请填写标准名称");
        Ui.type(add, "请填写标准名称", "盐焗坚果企业标准");
        Ui.type(add, "请填写标准编码", "Q/WM 0005S-2026");
        // Each of the three dates is set by accepting its picker's default, so all three are
        // today.
        for (int date : new int[]{R.id.tv_standard_release_time, R.id.tv_standard_implement_time, R.id.tv_standard_expire_time}) {
            QualitySteps.click(add, date);
            Steps.tapInDialog("确定");
        }
        QualitySteps.uploadPhoto(add, "standard.png");
        Ui.tap(add, "保存");
        Steps.closes(add);
        // The library is resumed by hand before the wait for its reloaded count.
        Steps.resume(library);
        // the list reloads: three standards now, the new one below the screen's edge
        RecyclerView rows = library.findViewById(R.id.common_recycler_view);
        // Counted through the adapter, because the texts would not include a row below the
        // screen's edge.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Q/WM 0005S-2026", store.first("standardConfigs", "standardName", "盐焗坚果企业标准").get("standardCode").getAsString());

        // Index 0 of the swipe menu opens the modify screen; index 1 deletes.
        CompanySteps.swipeAndTapMenu(library.getWindow().getDecorView(), "风干牛肉制品企业标准", 0);
        CompanyStandardAddAndModifyActivity modify = Steps.follow(CompanyStandardAddAndModifyActivity.class);
        assertTrue(Ui.texts(modify).toString(), Ui.texts(modify).containsAll(Arrays.asList("修改企业标准", "Q/WM 0001S-2026", "2029-01-31")));
        QualitySteps.click(modify, R.id.tv_standard_expire_time);
        // Only the day changes: tapping 15 in the picker keeps the year and month, so the expiry's
        // day goes from 31 to 15.
        Steps.tapInDialog("15");
        Steps.tapInDialog("确定");
        Ui.tap(modify, "保存");
        Steps.closes(modify);
        // The store already holds the new date once the modify screen has closed; the library
        // shows it only after it is resumed.
        assertEquals("2029-01-15", store.first("standardConfigs", "id", 1).get("overdueTime").getAsString());
        Steps.resume(library);
        Ui.waitFor(() -> Ui.texts(library).contains("2029-01-15"));

        CompanySteps.swipeAndTapMenu(library.getWindow().getDecorView(), "烘炒坚果企业标准", 1);
        // Deletion asks for confirmation first.
        Steps.tapInDialog("确定");
        Ui.waitFor(() -> !Ui.texts(library).contains("烘炒坚果企业标准"));
        // store.first returns null once the row is gone.
        assertEquals(null, store.first("standardConfigs", "id", 2));

        // the new one is chosen for the product and sent for review
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Ui.waitFor(() -> Ui.texts(library).contains("盐焗坚果企业标准"));
        Ui.tap(library, "盐焗坚果企业标准");
        // Hands the library's result back to the standard screen, which then shows the chosen
        // standard.
        Steps.returnResult(standard, library);
        assertTrue(Ui.texts(standard).toString(), Ui.texts(standard).containsAll(Arrays.asList("盐焗坚果企业标准", "Q/WM 0005S-2026", today)));
        Ui.tap(standard, "确认提交");
        Steps.waitForToast("上传成功，请等待审核");
        JsonObject set = store.first("qualityStandards", "productGuid", "G-101-2");
        assertEquals("盐焗坚果企业标准", set.get("standardName").getAsString());
        // A new choice is stored with auditStatus 0 and a non-empty attachments field.
        assertEquals(0, set.get("auditStatus").getAsInt());
        assertFalse(set.get("standardAccessories").getAsString().isEmpty());
    }

    @Test
    public void passedStandardIsSentAgainForReviewAndOneInReviewIsOnlyShown() {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "产品质量标准");
        ProductStandardActivity products = Steps.follow(ProductStandardActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("香辣牛肉干"));
        QualitySteps.tapInRow(products, "香辣牛肉干", R.id.tv_company_standard);
        CompanyStandardActivity passed = Steps.follow(CompanyStandardActivity.class);
        Ui.waitFor(() -> Ui.texts(passed).contains("风干牛肉制品企业标准"));
        assertTrue(Ui.texts(passed).toString(), Ui.texts(passed).containsAll(Arrays.asList("通过", "2026-01-05", "2026-02-01",
                "2029-01-31", "更新")));
        // Update makes the passed standard editable again; it is resubmitted unchanged.
        Ui.tap(passed, "更新");
        Ui.tap(passed, "确认提交");
        Steps.waitForToast("上传成功，请等待审核");
        Steps.closes(passed);
        // The resubmission updates the product's row instead of adding one: there is still one
        // row, back at auditStatus 0.
        assertEquals(1, store.where("qualityStandards", "productGuid", "G-101-1").size());
        assertEquals(0, store.first("qualityStandards", "id", 1).get("auditStatus").getAsInt());

        QualitySteps.tapInRow(products, "香辣牛肉干", R.id.tv_company_standard);
        CompanyStandardActivity inReview = Steps.follow(CompanyStandardActivity.class);
        Ui.waitFor(() -> Ui.texts(inReview).contains("审核中"));
        // While the standard is in review, the screen offers neither update nor submit.
        assertFalse(Ui.texts(inReview).toString(), Ui.texts(inReview).contains("更新") || Ui.texts(inReview).contains("确认提交"));
    }
}
