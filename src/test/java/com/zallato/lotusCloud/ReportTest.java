/*
 * Files reports through both entry points and checks the record the backend stores. readNotice and
 * fill are shared steps that ReportFollowUpTest also uses. The notice must be scrolled to its end
 * before its agree button turns enabled, and fill picks the category and department from pickers
 * and types the three text fields. The class runs with ShadowMediaStoreImages so that saving the
 * query-code picture to the gallery works under Robolectric.
 */
package com.zallato.lotusCloud;

import android.app.Application;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.report.ReportActivity;
import com.zallato.lotusCloud.module.report.detail.ReportDetailActivity;
import com.zallato.lotusCloud.module.report.notice.ReportNoticeActivity;
import com.zallato.lotusCloud.module.report.submit.SubmitSuccessActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.LoadingActivity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports: the notice read once, then the form; anonymous from the login screen (query code,
 * contact left afterwards), named from the lotus news home (picture, detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImages.class)
public class ReportTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    /** Scrolls the notice to its end, which lets its reader agree. */
    static void readNotice(ReportNoticeActivity notice) {
        // The scroll view's first child holds the notice text. Its height stays zero until it is
        // laid out, so scrolling waits for a non-zero height.
        android.view.ViewGroup text = (android.view.ViewGroup) notice.findViewById(R.id.sv_report_notice);
        Ui.waitFor(() -> text.getChildAt(0).getHeight() > 0);
        // Scrolling by the child's full height reaches the bottom. The agree button is then
        // awaited until enabled instead of being tapped at once.
        text.scrollTo(0, text.getChildAt(0).getHeight());
        Ui.waitFor(() -> notice.findViewById(R.id.btn_agree).isEnabled());
        Ui.tap(notice, "我已阅读并同意");
    }

    /**
     * Returns the same report screen so that calls can be chained. The accused party and the
     * description are fixed, and only category, department and title vary, so each stored report
     * can be found later by its title.
     */
    static ReportActivity fill(ReportActivity report, String category, String department, String title) {
        Ui.tap(report, "举报类别");
        LotusSteps.pick(category);
        Ui.tap(report, "举报部门");
        LotusSteps.pick(department);
        Ui.type(report, "请输入被举报人姓名或公司", "仓库主管");
        Ui.type(report, "请输入举报标题", title);
        Ui.type(report, "请详细描述举报内容", "收货时要求每车另付两百元才肯验收。");
        return report;
    }

    @Test
    public void anonymousReportFromLoginGivesQueryCode() throws Exception {
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        Steps.show(LoadingActivity.class, new android.content.Intent());
        LoginActivity login = Steps.follow(LoginActivity.class);
        Ui.tap(login, "举报");
        ReportNoticeActivity notice = Steps.follow(ReportNoticeActivity.class);
        readNotice(notice);
        ReportActivity report = Steps.follow(ReportActivity.class);
        assertTrue(Ui.texts(report).contains("匿名举报"));

        // An empty form is submitted first; the failure dialog has to be dismissed before the form
        // is filled.
        Ui.tap(report, "提交");
        LotusSteps.waitForDialog("提交失败\n请确认内容是否都填写完整！");
        LotusSteps.tapInDialog("确定");

        fill(report, "吃拿卡要", "采购部", "验收时索要好处费");
        // Write-storage permission is granted before the query-code dialog, whose save-to-album
        // action writes the picture out.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Ui.tap(report, "提交");
        LotusSteps.waitForDialog("举报查询码");
        // The record is found by its unique title. Its query code is read out to match it against
        // the dialog and to find the record again after the contact is saved.
        Store store = Backend.start().getStore();
        JsonObject stored;
        synchronized (store) {
            stored = store.first("reports", "reportTitle", "验收时索要好处费");
        }
        String code = stored.get("queryCode").getAsString();
        assertEquals("匿名", stored.get("reportType").getAsString());
        assertEquals("32", stored.get("reportCategoryId").getAsString());
        assertTrue(LotusSteps.dialogTexts().contains(code));

        LotusSteps.tapInDialog("保存到相册");
        SubmitSuccessActivity success = Steps.follow(SubmitSuccessActivity.class);
        // A seven-digit number such as 1391234 is refused by its format. The full eleven-digit
        // number is then accepted together with an email.
        Ui.type(success, "请输入联系电话", "1391234");
        Ui.tap(success, "确定");
        Steps.waitForToast("手机号格式错误！");
        Ui.type(success, "请输入联系电话", "13912345678");
        Ui.type(success, "请输入电子邮箱", "wb@example.com");
        Ui.tap(success, "确定");
        Steps.waitForToast("信息保存成功！");
        // Looked up by its query code, the same record now carries the phone number saved after
        // submitting.
        synchronized (store) {
            assertEquals("13912345678", store.first("reports", "queryCode", code).get("reportPersonPhone").getAsString());
        }
    }

    @Test
    public void namedReportWithPictureFromNewsHome() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        // The training prompt raised after login is cancelled before the home is used.
        LotusSteps.waitForDialog("您还未完成首轮廉洁培训,是否前往完成？");
        LotusSteps.tapInDialog("取消");
        Steps.drainStarted();
        Ui.tap(home, "廉洁举报");
        ReportNoticeActivity notice = Steps.follow(ReportNoticeActivity.class);
        readNotice(notice);
        ReportActivity report = Steps.follow(ReportActivity.class);
        assertTrue(Ui.texts(report).contains("举报列表"));
        fill(report, "收受礼品礼金", "品控部", "验货后索要礼品");

        // Clicking the picture area opens the picker. The pick itself is answered directly through
        // RxGalleryFinal.deliverPickedFiles with a red picture made by LotusSteps.photo.
        report.findViewById(R.id.cl_img).performClick();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(LotusSteps.photo("evidence.png", Color.RED).getAbsolutePath()));
        // The wait requires the picture list to exist and to hold two items, so the picked file
        // has been added before submitting.
        Ui.waitFor(() -> report.findViewById(R.id.common_recycler_view) != null
                && ((android.support.v7.widget.RecyclerView) report.findViewById(R.id.common_recycler_view)).getAdapter().getItemCount() == 2);
        Ui.tap(report, "提交");
        Steps.waitForToast("提交成功");
        ReportDetailActivity detail = Steps.follow(ReportDetailActivity.class);
        Steps.waitForTexts(detail, "验货后索要礼品");

        Store store = Backend.start().getStore();
        synchronized (store) {
            JsonObject stored = store.first("reports", "reportTitle", "验货后索要礼品");
            assertEquals("实名", stored.get("reportType").getAsString());
            assertEquals("赵六", stored.get("reportPerson").getAsString());
            // The stored attachment starts with http, not with the local file path that was
            // picked.
            assertTrue(stored.get("reportAttachment").getAsString().startsWith("http"));
        }
    }
}
