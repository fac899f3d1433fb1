/*
 * Tests the factory audit screens under Robolectric, each test starting from openAudits. A test
 * picks a page by its tab title, taps an audit, fills its screen, and submits. The order of the
 * validation toasts shows which field each submit checks first. After each submit the test waits
 * for the page counts to reload, then reads the examineOrders or rectifications rows the submit
 * wrote. Measure fields in the plan screen are found by climbing from an issue's text to its row.
 */
package com.zallato.partner.home.mine.quality;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.scgl.FKZGActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGBeenStoppedItemActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGIssueDetailListActivity;
import com.zallato.partner.home.mine.quality.scgl.SCManageActivity;
import com.zallato.partner.home.mine.quality.scgl.issue.SCZGIssueDetailInfoActivity;
import com.zallato.partner.home.mine.quality.scgl.pay.CheckFactoryUploadPayInfoActivity;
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
 * Quality management, part 2: factory audits of 上海味美 (审厂管理): the payment proof of an audit,
 * the audit results, the rectification plan, one issue's result and a stopped rectification.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryAuditTest {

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

    /**
     * Opens the audits screen from the quality screen and waits until both tab counts load: one
     * audit to confirm and one to rectify. Every test starts here, so a change to those counts
     * breaks all three tests.
     */
    private static SCManageActivity openAudits() {
        QualityManageActivity quality = QualitySteps.open();
        Ui.tap(quality, "审厂管理");
        SCManageActivity audits = Steps.follow(SCManageActivity.class);
        Ui.waitFor(() -> Ui.texts(audits).contains("待确认(1)") && Ui.texts(audits).contains("待整改(1)"));
        return audits;
    }

    @Test
    public void auditPaymentProofIsUploadedAndResultsAreShown() throws IOException {
        SCManageActivity audits = openAudits();
        // The page under this tab also shows the counts of the other payment statuses.
        View payments = QualitySteps.page(audits, "待确认(1)");
        List<String> shown = Ui.texts(payments);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("审核通过(1)", "审核失败(1)", "新供应商/产品审核", "待确认",
                "2026-12-01 10:00:00", "年度审核", "审核通过")));
        Steps.tapIn(payments, "新供应商/产品审核");
        CheckFactoryUploadPayInfoActivity pay = Steps.follow(CheckFactoryUploadPayInfoActivity.class);
        Ui.waitFor(() -> Ui.texts(pay).contains("五香牛肉干"));
        // The submit checks in this order: first the start of the period when an audit is
        // inconvenient, then the receipt, then the invoice. Each failing check stops with a toast.
        Ui.tap(pay, "提交");
        Steps.waitForToast("请先选择不方便审厂开始时间");
        // Each picker is accepted with its default date; the store check below shows that the
        // default is today.
        QualitySteps.click(pay, R.id.tvSelectStartTime);
        Steps.tapInDialog("确定");
        QualitySteps.click(pay, R.id.tvSelectEndTime);
        Steps.tapInDialog("确定");
        Ui.tap(pay, "提交");
        Steps.waitForToast("请先上传审厂回执单");
        QualitySteps.uploadSinglePhoto(pay, R.id.upa_hzd, "receipt.png");
        // The payment proof goes up with the receipt, so the next refusal is about the invoice.
        QualitySteps.uploadSinglePhoto(pay, R.id.upa_pz, "payment.png");
        Ui.tap(pay, "提交");
        Steps.waitForToast("请先上传发票信息");
        QualitySteps.uploadSinglePhoto(pay, R.id.upa_fp, "invoice.png");
        Ui.tap(pay, "提交");
        Steps.waitForToast("成功");
        Steps.closes(pay);
        // The payments page reloads with the order counted as in review.
        Ui.waitFor(() -> Ui.texts(payments).contains("审核中(1)"));
        JsonObject order = store.first("examineOrders", "id", 1);
        // appExamineStatus becomes 1 on submit. The receipt object of the order holds the chosen
        // period and the uploaded image URLs.
        assertEquals(1, order.get("appExamineStatus").getAsInt());
        // Formatted with the default locale, to match the picker default accepted above.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, order.getAsJsonObject("receipt").get("nonTimeRangeEnd").getAsString());
        assertTrue(order.getAsJsonObject("receipt").get("invoiceImage").getAsString().endsWith("invoice.png"));

        // the results, read only
        Ui.tap(audits, "审厂结果");
        // The results tab loads its own page, with the counts by outcome.
        Ui.waitFor(() -> Ui.texts(audits).contains("限期整改(1)"));
        View results = QualitySteps.page(audits, "限期整改(1)");
        assertTrue(Ui.texts(results).toString(), Ui.texts(results).containsAll(Arrays.asList("通过且整改(1)", "审厂不通过(0)",
                "审厂通过(0)", "82", "68")));
        Steps.tapIn(results, "非通知审核");
        CheckFactoryUploadPayInfoActivity result = Steps.follow(CheckFactoryUploadPayInfoActivity.class);
        Ui.waitFor(() -> Ui.texts(result).contains("盐焗腰果"));
        assertTrue(Ui.texts(result).toString(), Ui.texts(result).containsAll(Arrays.asList("审厂结果", "限期整改", "68",
                "2026-08-12 09:00:00", "2026-07-10", "2026-07-12")));
        // A result opens read only, with no submit button.
        assertFalse(Ui.texts(result).toString(), Ui.texts(result).contains("提交"));
    }

    @Test
    public void refusedReceiptOfACompanyThatDoesNotPayIsSentAgainWithoutPaymentProof() {
        SCManageActivity audits = openAudits();
        // The audit to confirm here has a refused receipt; its screen shows the refusal reason and
        // the inconvenient period.
        Steps.tapIn(QualitySteps.page(audits, "待确认(1)"), "非通知审核");
        CheckFactoryUploadPayInfoActivity pay = Steps.follow(CheckFactoryUploadPayInfoActivity.class);
        Ui.waitFor(() -> Ui.texts(pay).contains("盐焗腰果"));
        List<String> shown = Ui.texts(pay);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("审核不过", "回执单未盖章", "2026-07-10", "2026-07-12", "审厂回执单")));
        // For this company the screen has no payment proof or invoice fields at all.
        assertFalse(shown.toString(), shown.contains("付款凭证") || shown.contains("发票信息"));
        // Submitting with only the receipt already on the order goes through; this test uploads
        // nothing.
        Ui.tap(pay, "提交");
        Steps.waitForToast("成功");
        Steps.closes(pay);
        JsonObject order = store.first("examineOrders", "id", 3);
        assertEquals(1, order.get("appExamineStatus").getAsInt());
        // paymentImage is absent from the stored receipt, not empty.
        assertFalse(order.getAsJsonObject("receipt").has("paymentImage"));
        // The receipt image is matched with any host, so the check does not depend on the server's
        // address.
        assertTrue(order.getAsJsonObject("receipt").get("receiptImage").getAsString().matches("http://.*/files/licence/101.bmp"));
    }

    /** The measure field of the issue row showing the text. */
    private static EditText measure(FKZGActivity plan, String issue) {
        // Starts from the view that shows the issue's text and climbs parents until one holds a
        // measure field. The issue text must sit inside the row that holds its measure; otherwise
        // the climb runs out of views.
        View row = Ui.find(plan.getWindow().getDecorView(), issue);
        while (row.findViewById(R.id.et_zgcs) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.et_zgcs);
    }

    @Test
    public void rectificationPlanIsSubmittedAnIssueResultSentAndAStoppedOneShown() throws IOException {
        SCManageActivity audits = openAudits();
        Ui.tap(audits, "审厂整改");
        // The first page of this tab lists the audits to rectify, with the counts of the
        // in-progress and stopped ones.
        View rectifications = QualitySteps.page(audits, "待整改(1)");
        assertTrue(Ui.texts(rectifications).toString(), Ui.texts(rectifications).containsAll(Arrays.asList("整改中(1)", "整改终止(1)",
                "年度审核", "待整改", "复查审核", "2026-09-15 10:00:00")));

        // the plan: a measure for each issue found
        Steps.tapIn(rectifications, "年度审核");
        FKZGActivity plan = Steps.follow(FKZGActivity.class);
        Ui.waitFor(() -> Ui.texts(plan).contains("1 原料库温湿度记录不全"));
        Ui.tap(plan, "提交");
        // With no measure filled, the submit stops at the first issue.
        Steps.waitForToast("请先填写计划整改措施");
        measure(plan, "1 原料库温湿度记录不全").setText("增设温湿度自动记录仪");
        // the second issue is below the screen's edge: the screen scrolls to it when its measure is missing
        Ui.tap(plan, "提交");
        // After the scroll, the second issue's row exists, so its field can be found.
        Ui.waitFor(() -> Ui.texts(plan).contains("2 车间人员未佩戴发网"));
        measure(plan, "2 车间人员未佩戴发网").setText("进车间前专人检查着装");
        Ui.tap(plan, "提交");
        Steps.waitForToast("提交成功");
        Steps.closes(plan);
        // The submit moves the plan to in progress, which raises that count from 1 to 2.
        Ui.waitFor(() -> Ui.texts(rectifications).contains("整改中(2)"));
        JsonObject planned = store.first("rectifications", "id", 1);
        // appStatus becomes 3, and each detail keeps its issue's measure in order: details[0] is
        // issue 1.
        assertEquals(3, planned.get("appStatus").getAsInt());
        assertEquals("增设温湿度自动记录仪", planned.getAsJsonArray("details").get(0).getAsJsonObject().get("measure").getAsString());

        // one issue's result with a photo
        Steps.tapIn(rectifications, "新供应商/产品审核");
        FKZGIssueDetailListActivity issues = Steps.follow(FKZGIssueDetailListActivity.class);
        Ui.waitFor(() -> Ui.texts(issues).contains("1 金属探测器未校验"));
        View toRectify = QualitySteps.page(issues, "1 金属探测器未校验");
        // with the refused one (below the screen's edge)
        assertEquals(2, ((RecyclerView) toRectify.findViewById(R.id.gr_sczg_list)).getAdapter().getItemCount());
        Steps.tapIn(toRectify, "1 金属探测器未校验");
        SCZGIssueDetailInfoActivity issue = Steps.follow(SCZGIssueDetailInfoActivity.class);
        Ui.tap(issue, "提交");
        // A photo taken after the rectification is required before the submit.
        Steps.waitForToast("请上传整改后照片");
        QualitySteps.uploadPhoto(issue, R.id.upa_pic_after_zg, "detector.png");
        Ui.tap(issue, "提交");
        Steps.waitForToast("成功");
        Steps.closes(issue);
        // the issues reload: only the refused one is left to rectify
        Ui.waitFor(() -> Ui.texts(issues).contains("4 成品库地面破损"));
        // The page is now found by the refused issue's text, since that issue is the only one
        // left.
        List<String> left = Ui.texts(QualitySteps.page(issues, "4 成品库地面破损"));
        assertTrue(left.toString(), left.contains("审核不过") && !left.contains("1 金属探测器未校验"));
        // The photo is stored as the receipt of the first detail of that rectification.
        assertTrue(store.first("rectifications", "id", 2).getAsJsonArray("details").get(0).getAsJsonObject()
                .get("receipt").getAsString().endsWith("detector.png"));

        // a stopped one
        Steps.tapIn(rectifications, "复查审核");
        // A stopped rectification opens its own read-only screen, with the stop outcome and its
        // warning.
        FKZGBeenStoppedItemActivity stopped = Steps.follow(FKZGBeenStoppedItemActivity.class);
        Ui.waitFor(() -> Ui.texts(stopped).contains("2026-09-15 10:00:00"));
        assertTrue(Ui.texts(stopped).toString(), Ui.texts(stopped).containsAll(Arrays.asList("整改终止", "五香牛肉干", "审厂不通过",
                "被终止审厂的产品将会关闭合作，您将无法再进行接单发货等操作，在途商品也将会被退回。")));
    }
}
