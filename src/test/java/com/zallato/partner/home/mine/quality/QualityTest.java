/*
 * Runs Robolectric tests of the quality-management screens against a local backend. Each test
 * opens the quality screen with `QualitySteps.open`, walks to a list, submits forms, and checks
 * both the texts shown and the records in the backend's `Store`. The backend starts once per class
 * and is reset before every test, so each test begins from the same records. Screens are followed
 * in the order the app starts them, and results are handed back innermost first with
 * `Steps.returnResult`, so the list screens get the outcome before the test awaits their new
 * texts.
 */
package com.zallato.partner.home.mine.quality;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.ccjc.CCJCProductListActivity;
import com.zallato.partner.home.mine.quality.ccjc.CCJCReportDetailActivity;
import com.zallato.partner.home.mine.quality.ccjc.CCJCReportListActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZDetailActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZDetailEditActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGProductListActivity;
import com.zallato.partner.home.mine.quality.jcbg.JCBGReportsActivity;
import com.zallato.partner.home.mine.quality.jcbg.ReportsDetailActivity;
import com.zallato.partner.home.mine.quality.jcbg.ReportsDetailEditActivity;
import com.zallato.partner.home.mine.quality.risk.RiskLevelActivity;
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
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Quality management, part 1: the risk level, the certificates (list, add, update after a refusal)
 * of 上海味美, opened from the Mine tab as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    /**
     * Store of the backend reset for the current test; read after submits to check what was saved.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Resetting before each test keeps the records changed by one test from reaching the next,
        // whatever order the tests run in.
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void riskLevelShowsTheCompanyAndEachProduct() {
        QualityManageActivity quality = QualitySteps.open();
        // The header shows a risk state, the value 86.5 and the entries used by the other tests.
        assertTrue(Ui.texts(quality).toString(), Ui.texts(quality).containsAll(Arrays.asList("低风险", "86.5", "资质证照", "客诉整改")));

        QualitySteps.click(quality, R.id.ll_risk_level);
        RiskLevelActivity risk = Steps.follow(RiskLevelActivity.class);
        Ui.waitFor(() -> Ui.texts(risk).contains("盐焗腰果"));
        List<String> shown = Ui.texts(risk);
        // Each product in the risk list appears with its own value and risk state.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("香辣牛肉干", "88", "低风险", "盐焗腰果", "75", "中风险")));
        // A third product of the company must not be listed on the risk screen.
        assertTrue(shown.toString(), !shown.contains("蛋黄酥"));
    }

    @Test
    public void certificateIsAddedThenARefusedOneUpdated() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "资质证照");
        ZZZZActivity list = Steps.follow(ZZZZActivity.class);
        Ui.waitFor(() -> Ui.texts(list).contains("食品生产许可证"));
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).containsAll(Arrays.asList("审核通过", "ISO9001质量管理体系认证", "审核不通过")));

        // a new certificate: the form checks its fields first
        Ui.tap(list, "新增");
        // The same edit screen serves as the add form here and as the update form below.
        ZZDetailEditActivity add = Steps.follow(ZZDetailEditActivity.class);
        // Submitting the empty form proves the fields are validated before any request; the first
        // field reported missing is the certification system.
        Ui.tap(add, "提交");
        Steps.waitForToast("请先选择认证体系");
        QualitySteps.click(add, R.id.rl_rztx);
        QualitySteps.tapInPopup("HACCP体系认证");
        // The date dialog is confirmed with its preset value; the stored overdue time below
        // expects today's date followed by 00:00:00.
        QualitySteps.click(add, R.id.rl_valid_date);
        Steps.tapInDialog("确定");
        // Province and then city are picked in the region dialog; only the city is checked in the
        // store.
        QualitySteps.click(add, R.id.rl_addr);
        Steps.tapInDialog("江苏省");
        Steps.tapInDialog("苏州市");
        Steps.tapInDialog("确定");
        Ui.type(add, "请填写发证单位", "SGS通标标准技术服务有限公司");
        Ui.tap(add, "提交");
        // The photo is validated only after the text fields are filled.
        Steps.waitForToast("请先上传证照照片");
        QualitySteps.uploadPhoto(add, "haccp.png");
        Ui.tap(add, "提交");
        Steps.waitForToast("成功");
        Steps.returnResult(list, add);
        Ui.waitFor(() -> Ui.texts(list).contains("HACCP体系认证"));
        // A newly added certificate is listed as in review.
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).contains("审核中"));
        JsonObject saved = store.first("certificates", "licensesName", "HACCP体系认证");
        // The saved record carries the partner id 101 of the company chosen at login.
        assertEquals(101, saved.get("partnerId").getAsLong());
        assertEquals("苏州市", saved.get("city").getAsString());
        // The expected value is built from the current day as yyyy-MM-dd plus a midnight time, so
        // it matches whichever day the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00", saved.get("overdueTime").getAsString());

        // the refused one: its detail, then the update with a new photo
        Ui.tap(list, "ISO9001质量管理体系认证");
        ZZDetailActivity detail = Steps.follow(ZZDetailActivity.class);
        // The refused certificate's detail shows its refusal reason, and its region as province
        // followed by city.
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("审核不通过", "证书照片不清晰", "上海市上海市")));
        Ui.tap(detail, "更新证书");
        ZZDetailEditActivity update = Steps.follow(ZZDetailEditActivity.class);
        Ui.type(update, "请填写发证单位", "中国质量认证中心上海分中心");
        QualitySteps.uploadPhoto(update, "iso9001.png");
        Ui.tap(update, "提交");
        Steps.waitForToast("成功");
        Steps.returnResult(detail, update);
        // Results go back one screen at a time, innermost first, matching the order in which the
        // screens were opened.
        Steps.returnResult(list, detail);
        // The list's texts come in row order, so the text right after the certificate's name is
        // its status, which must now read in review.
        Ui.waitFor(() -> Ui.texts(list).indexOf("ISO9001质量管理体系认证") >= 0
                && Ui.texts(list).get(Ui.texts(list).indexOf("ISO9001质量管理体系认证") + 1).equals("审核中"));
        // Record 2 is the refused certificate. The update keeps its id, replaces the issuing body
        // and sets the status to 0.
        JsonObject updated = store.first("certificates", "id", 2);
        assertEquals("中国质量认证中心上海分中心", updated.get("inspectionCompany").getAsString());
        assertEquals(0, updated.get("status").getAsInt());
    }

    @Test
    public void factoryInspectionReportsAreListedByProductAddedAndResent() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "出厂检测");
        CCJCProductListActivity products = Steps.follow(CCJCProductListActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("五香牛肉干"));
        // A search by part of a name narrows the list; the wait ends once the product without that
        // name is gone.
        Ui.type(products, "请输入商品名称或条码", "牛肉干");
        Ui.tap(products, "搜索");
        Ui.waitFor(() -> !Ui.texts(products).contains("盐焗腰果"));
        assertTrue(Ui.texts(products).toString(), Ui.texts(products).containsAll(Arrays.asList("香辣牛肉干", "6923450600011", "五香牛肉干")));

        Ui.tap(products, "香辣牛肉干");
        CCJCReportListActivity reports = Steps.follow(CCJCReportListActivity.class);
        Ui.waitFor(() -> Ui.texts(reports).contains("2026-12-01"));
        // `rows` keeps the texts from the earlier report date on, so this checks the order of both
        // reports, their states, and the date label between the rows.
        assertEquals(Arrays.asList("2026-11-20", "审核通过", "生产日期：", "2026-12-01", "审核不通过"), rows(Ui.texts(reports), "2026-11-20"));

        Ui.tap(reports, "新增");
        CCJCReportDetailActivity add = Steps.follow(CCJCReportDetailActivity.class);
        // The production date is validated first, then the report file.
        Ui.tap(add, "提交");
        Steps.waitForToast("请选择生产日期");
        QualitySteps.click(add, R.id.rl_production_date);
        Steps.tapInDialog("确定");
        Ui.tap(add, "提交");
        Steps.waitForToast("请先上传报告");
        QualitySteps.uploadPhoto(add, "factory.png");
        Ui.tap(add, "提交");
        Steps.waitForToast("新增成功");
        Steps.returnResult(reports, add);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The list has received the result once the newly added report's date, today, appears.
        Ui.waitFor(() -> Ui.texts(reports).contains(today));
        // The new report is the last row, so only its date and in-review status follow it.
        assertEquals(Arrays.asList(today, "审核中"), rows(Ui.texts(reports), today));

        // the refused report opens as a form with the reason, and goes back to review
        Ui.tap(reports, "2026-12-01");
        CCJCReportDetailActivity refused = Steps.follow(CCJCReportDetailActivity.class);
        // The refused report opens as an editable form that shows its refusal reason and a submit
        // button.
        assertTrue(Ui.texts(refused).toString(), Ui.texts(refused).containsAll(Arrays.asList("审核不通过", "报告缺少检验结论页", "提交")));
        // A second file is added to the refused report; the store check below expects two
        // attachments.
        QualitySteps.uploadPhoto(refused, "factory-conclusion.png");
        Ui.tap(refused, "提交");
        Steps.waitForToast("更新成功");
        Steps.returnResult(reports, refused);
        // After the re-send, the refused report is in review and is still followed by the one
        // added today.
        Ui.waitFor(() -> rows(Ui.texts(reports), "2026-12-01").equals(Arrays.asList("2026-12-01", "审核中", "生产日期：", today, "审核中")));
        JsonObject resent = store.first("factoryReports", "id", 2);
        // `reportAccessories` holds the attachments as a comma-separated string; two entries means
        // the new file joined the existing one.
        assertEquals(2, resent.get("reportAccessories").getAsString().split(",").length);
        // Four reports in all: the re-send changed record 2 in place, so the only new record is
        // the one added above.
        assertEquals(4, store.list("factoryReports").size());
    }

    @Test
    public void inspectionReportsOfThreeTypesAreCreatedViewedAndResent() throws IOException {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "检测报告");
        JCBGProductListActivity products = Steps.follow(JCBGProductListActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("盐焗腰果"));
        // each product with the state of its three reports (none: blank)
        assertEquals(Arrays.asList("香辣牛肉干", "商品条码：", "6923450600011", "型式检验报告", "审核通过", "营养成分报告", "审核不通过",
                "三方抽检报告", "盐焗腰果", "商品条码：", "6923450600028", "型式检验报告", "已过期", "营养成分报告", "三方抽检报告"),
                rows(Ui.texts(products), "香辣牛肉干").subList(0, 15));

        // the third-party sampling report is missing: a new one
        Ui.tap(products, "香辣牛肉干");
        JCBGReportsActivity reports = Steps.follow(JCBGReportsActivity.class);
        assertTrue(Ui.texts(reports).toString(), Ui.texts(reports).containsAll(Arrays.asList("2027-03-10", "审核通过", "审核不通过")));
        QualitySteps.click(reports, R.id.cs_sfcj_report);
        ReportsDetailEditActivity add = Steps.follow(ReportsDetailEditActivity.class);
        // The form opened for a missing report is in add mode, with the report type and the
        // product already filled in.
        assertTrue(Ui.texts(add).toString(), Ui.texts(add).containsAll(Arrays.asList("新增", "三方抽检报告", "香辣牛肉干")));
        Ui.type(add, "请填写检验单位", "华测检测认证集团");
        QualitySteps.click(add, R.id.rl_check_date);
        Steps.tapInDialog("确定");
        // With only the check date chosen, submitting reports the issue date as missing.
        Ui.tap(add, "提交");
        Steps.waitForToast("请选择签发日期");
        QualitySteps.click(add, R.id.rl_create_date);
        Steps.tapInDialog("确定");
        QualitySteps.uploadPhoto(add, "sampling.png");
        Ui.tap(add, "提交");
        Steps.waitForToast("成功");
        Steps.returnResult(reports, add);
        Steps.returnResult(products, reports);
        Ui.waitFor(() -> Ui.texts(products).contains("审核中"));
        JsonObject created = store.first("inspectionReports", "inspectionCompany", "华测检测认证集团");
        // `reportName` is stored as a number; the report added from this button gets 3.
        assertEquals(3, created.get("reportName").getAsInt());
        // The new report is linked to the product through its `productGuid`.
        assertEquals("G-101-1", created.get("productGuid").getAsString());

        // the type inspection report passed: its detail, then a re-send of the same report
        Ui.tap(products, "香辣牛肉干");
        JCBGReportsActivity again = Steps.follow(JCBGReportsActivity.class);
        QualitySteps.click(again, R.id.cs_xsjy_report);
        // This report has passed, so the button opens the read-only detail instead of the form.
        ReportsDetailActivity detail = Steps.follow(ReportsDetailActivity.class);
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(Arrays.asList("型式检验报告", "上海市食品质量监督检验研究院",
                "2026-03-10", "2027-03-10", "审核通过")));
        Ui.tap(detail, "更新报告");
        ReportsDetailEditActivity resend = Steps.follow(ReportsDetailEditActivity.class);
        // The form opened from the detail is in update mode.
        assertTrue(Ui.texts(resend).toString(), Ui.texts(resend).contains("更新"));
        Ui.type(resend, "请填写检验单位", "上海市质检院");
        Ui.tap(resend, "提交");
        Steps.waitForToast("成功");
        Steps.returnResult(detail, resend);
        Steps.returnResult(again, detail);
        Steps.returnResult(products, again);
        JsonObject report = store.first("inspectionReports", "id", 1);
        assertEquals("上海市质检院", report.get("inspectionCompany").getAsString());
        // Re-sending a passed report sets its status back to 0. The count stays at four, so record
        // 1 was changed in place.
        assertEquals(0, report.get("status").getAsInt());
        assertEquals(4, store.list("inspectionReports").size());
        // No product shows a passed state any more once the re-sent report is in review.
        Ui.waitFor(() -> !Ui.texts(products).contains("审核通过"));
    }

    @Test
    public void refusedInspectionReportIsUpdatedInPlaceAndOneInReviewIsOnlyShown() {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "检测报告");
        JCBGProductListActivity products = Steps.follow(JCBGProductListActivity.class);
        Ui.waitFor(() -> Ui.texts(products).contains("盐焗腰果"));
        Ui.type(products, "请输入商品名称或条码", "薯片");
        Ui.tap(products, "搜索");
        // A name that matches nothing leaves only the empty-list placeholder; a search by barcode
        // then finds the product again.
        Ui.waitFor(() -> Ui.texts(products).contains("暂无数据"));
        Ui.type(products, "请输入商品名称或条码", "6923450600011");
        Ui.tap(products, "搜索");
        Ui.waitFor(() -> Ui.texts(products).contains("香辣牛肉干"));

        Ui.tap(products, "香辣牛肉干");
        JCBGReportsActivity reports = Steps.follow(JCBGReportsActivity.class);
        QualitySteps.click(reports, R.id.cs_yycf_report);
        ReportsDetailEditActivity refused = Steps.follow(ReportsDetailEditActivity.class);
        // The refused report opens straight into the form in update mode, filled with its saved
        // company and date; submitting it unchanged is accepted.
        assertTrue(Ui.texts(refused).toString(), Ui.texts(refused).containsAll(Arrays.asList("更新", "营养成分报告", "谱尼测试", "2026-04-08")));
        Ui.tap(refused, "提交");
        Steps.waitForToast("更新报告成功");
        Steps.returnResult(reports, refused);
        Steps.returnResult(products, reports);
        Ui.waitFor(() -> Ui.texts(products).contains("审核中"));
        // The refused record 2 is back at status 0.
        assertEquals(0, store.first("inspectionReports", "id", 2).get("status").getAsInt());

        Ui.tap(products, "香辣牛肉干");
        JCBGReportsActivity again = Steps.follow(JCBGReportsActivity.class);
        QualitySteps.click(again, R.id.cs_yycf_report);
        ReportsDetailActivity inReview = Steps.follow(ReportsDetailActivity.class);
        assertTrue(Ui.texts(inReview).toString(), Ui.texts(inReview).contains("审核中"));
        // A report in review opens read-only, without the update button.
        assertFalse(Ui.texts(inReview).toString(), Ui.texts(inReview).contains("更新报告"));
    }

    /** The texts from the first one showing the text on (none when none shows it). */
    private static List<String> rows(List<String> texts, String first) {
        // When the text is absent, the start index is the list size and the sub-list is empty. For
        // example, texts [a, b, c] with first b give [b, c], and with first d give [].
        return texts.subList(texts.contains(first) ? texts.indexOf(first) : texts.size(), texts.size());
    }
}
