/*
 * Follows reports up from both entry points and checks both the screens and what the backend
 * stored. The anonymous path clears saved partners so the app starts at login. It then goes
 * through the notice to the query screen and tries an empty code, an unknown code and a known one.
 * The named path starts from the lotus home's report shortcut and opens a report from the
 * reporter's own list. Stored replies are read back through comments, which copies a report's
 * comment list out of the backend store.
 */
package com.zallato.lotusCloud;

import android.view.View;

import com.google.gson.JsonArray;
import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.report.ReportActivity;
import com.zallato.lotusCloud.module.report.detail.ReportDetailActivity;
import com.zallato.lotusCloud.module.report.list.ReportListActivity;
import com.zallato.lotusCloud.module.report.notice.ReportNoticeActivity;
import com.zallato.lotusCloud.module.report.search.ReportSearchActivity;
import com.zallato.lotusCloud.pub.imagebrowse.ImageBrowseActivity;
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

import java.io.IOException;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Following a report up: by its query code (anonymous) or from the reporter's list (named); the
 * office's replies and the pictures show, a reply is stored; a closed case takes no reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFollowUpTest {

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

    /**
     * Finds the first report with the matching id while holding the store's monitor, so the read
     * does not interleave with other code that locks the same store. Gson's deepCopy returns a
     * snapshot that the asserts can read after the lock is released.
     */
    private static JsonArray comments(String reportId) throws IOException {
        Store store = Backend.start().getStore();
        synchronized (store) {
            return store.first("reports", "id", reportId).getAsJsonArray("reportCommentList").deepCopy();
        }
    }

    @Test
    public void queryCodeShowsRepliesAndTakesAnAnonymousReply() throws Exception {
        // With no saved partner, the loading screen goes on to login, where the anonymous report
        // entry sits.
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        Steps.show(LoadingActivity.class, new android.content.Intent());
        LoginActivity login = Steps.follow(LoginActivity.class);
        Ui.tap(login, "举报");
        ReportTest.readNotice(Steps.follow(ReportNoticeActivity.class));
        ReportActivity report = Steps.follow(ReportActivity.class);
        Ui.tap(report, "举报查询");
        ReportSearchActivity search = Steps.follow(ReportSearchActivity.class);

        // The empty code is tried before anything is typed, then an unknown code; only the known
        // code opens the detail screen.
        Ui.tap(search, "查询");
        Steps.waitForToast("请先输入查询码");
        Ui.type(search, "请输入举报查询码", "JB000000");
        Ui.tap(search, "查询");
        Steps.waitForToast("查询结果为空！");
        Ui.type(search, "请输入举报查询码", "JB107919");
        Ui.tap(search, "查询");
        ReportDetailActivity detail = Steps.follow(ReportDetailActivity.class);
        Steps.waitForTexts(detail, "已受理，正在核查。");
        assertTrue(Ui.texts(detail).toString(), Ui.texts(detail).containsAll(java.util.Arrays.asList("查询结果", "节前索要购物卡", "廉署回复")));

        // Clicking the picture area must open the image browser; isFinishing being false shows the
        // browser did not close itself at once.
        detail.findViewById(R.id.cl_img).performClick();
        ImageBrowseActivity browse = Steps.follow(ImageBrowseActivity.class);
        assertFalse(browse.isFinishing());

        Ui.type(detail, "请输入回复内容", "补充：购物卡面值五百元。");
        Ui.tap(detail, "提交");
        Steps.waitForToast("评论成功");
        // Report 1 ends with two comments, the office's reply and the new one. The new reply is
        // therefore at index 1 and is stored as anonymous, because it came through a query code.
        JsonArray comments = comments("1");
        assertEquals(2, comments.size());
        assertEquals("补充：购物卡面值五百元。", comments.get(1).getAsJsonObject().get("content").getAsString());
        assertTrue(comments.get(1).getAsJsonObject().get("isAnonymous").getAsBoolean());

        // The search screen is still open beneath the detail, so the second code is typed there.
        // This report is closed, and its detail screen hides the submit button.
        Ui.type(search, "请输入举报查询码", "JB123456");
        Ui.tap(search, "查询");
        ReportDetailActivity closed = Steps.follow(ReportDetailActivity.class);
        Steps.waitForTexts(closed, "经核查属实，已处理并结案。");
        assertEquals(View.GONE, closed.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void namedReportsListOpensDetailWithReplies() throws Exception {
        HomeActivity home = LotusSteps.loginToLotusHome();
        Steps.drainStarted();
        Ui.tap(home, "廉洁举报");
        ReportTest.readNotice(Steps.follow(ReportNoticeActivity.class));
        ReportActivity report = Steps.follow(ReportActivity.class);
        Ui.tap(report, "举报列表");
        ReportListActivity list = Steps.follow(ReportListActivity.class);
        Steps.waitForTexts(list, "验货时刁难");
        // The anonymously filed report, the one reached by query code above, does not appear in
        // this reporter's named list.
        assertFalse(Ui.texts(list).contains("节前索要购物卡"));

        Ui.tap(list, "验货时刁难");
        ReportDetailActivity detail = Steps.follow(ReportDetailActivity.class);
        Steps.waitForTexts(detail, "感谢反映，我们会尽快处理。");
        assertTrue(Ui.texts(detail).contains("举报详情"));
        // An empty submit must be refused with a toast before the real reply is typed.
        Ui.tap(detail, "提交");
        Steps.waitForToast("评论不能为空");
        Ui.type(detail, "请输入回复内容", "李某今天又来了。");
        Ui.tap(detail, "提交");
        Steps.waitForToast("评论成功");
        // A reply sent from the named list is stored with isAnonymous false, unlike a reply sent
        // through the query-code path.
        assertFalse(comments("2").get(1).getAsJsonObject().get("isAnonymous").getAsBoolean());
    }
}
