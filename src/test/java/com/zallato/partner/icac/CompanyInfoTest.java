/*
 * Tests the Mine tab's company page and its QR scanner against the in-process backend; before each
 * test the backend is reset and the same seeded company is logged in and shown on Mine. The
 * scanner tests grant the permission prompt by hand and then feed a generated QR bitmap straight
 * to the capture fragment's frame analysis, with no camera. They then check the toast, the web
 * page started or the login code the backend stored. scan builds its own scanner with the intent
 * Mine would use, so the code cases run without the home screen.
 */
package com.zallato.partner.icac;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zallato.lotusCloud.module.pub.TSWebUrlActivity;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.icac.exam.ZxingActivity;
import com.zallato.partner.icac.partner.CompanyInfoActivity;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
 * The Mine header's company page (the company, its members and cooperations) and the scan
 * button's scanner, which confirms a web login code it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /**
     * The home screen, logged in and switched to Mine before each test.
     */
    private HomeActivity home;

    @Before
    public void reset() throws IOException {
        Backend.reset();
        home = CompanySteps.loginAndChoose(CompanySteps.WEIMEI);
        CompanySteps.showMine(home);
    }

    @Test
    public void mineHeaderOpensTheCompanyWithItsMembersAndCooperations() {
        home.findViewById(R.id.btn_partner_info).performClick();
        CompanyInfoActivity info = Ui.followTo(CompanyInfoActivity.class);
        // Members and cooperations load after the page opens, so the test waits for both before
        // reading.
        Ui.waitFor(() -> Ui.texts(info).contains("王五") && Ui.texts(info).contains("坚果礼盒代工"));

        List<String> texts = Ui.texts(info);
        // The header, a member with a role, the add-member button and a cooperation's details are
        // all shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("企业信息", CompanySteps.WEIMEI,
                "伙伴编码：P000101", "伙伴类型：生产商", "廉洁类型：可履行完整廉洁程序",
                "张三", "财务", "+",
                "合作类型：代工生产", "合作开始时间：2023-03-01", "每日坚果供货")));
        assertFalse(texts.toString(), texts.contains("果干包装"));
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // ZXing encodes the text into a 300 by 300 matrix, the bitmap's size, so each matrix cell
        // maps to one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells become black pixels on white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The user allows the camera and storage at the scanner's system prompt (the first time). */
    private static void allowCamera(ZxingActivity scanner) {
        ShadowActivity.PermissionsRequest prompt = shadowOf(scanner).getLastRequestedPermission();
        // The request is null when no permission prompt was made, and then nothing is granted.
        if (prompt != null) {
            shadowOf(scanner.getApplication()).grantPermissions(prompt.requestedPermissions);
            int[] granted = new int[prompt.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
            // The scanner's callback is called directly, as the system would after the user
            // allowed.
            scanner.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, granted);
        }
        // The hint shows once the scanner is ready.
        Ui.waitFor(() -> Ui.texts(scanner).contains("将二维码放入框内，即可自动扫描"));
    }

    @Test
    public void scanButtonOpensTheScannerWhichConfirmsAWebLoginCode() throws Exception {
        home.findViewById(R.id.iv_scan).performClick();
        ZxingActivity scanner = Ui.followTo(ZxingActivity.class);
        allowCamera(scanner);
        assertTrue(Ui.texts(scanner).toString(), Ui.texts(scanner).containsAll(Arrays.asList("扫一扫", "相册", "打开手电筒")));

        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // The bitmap goes to analyzeFrame in place of a camera frame; the code is one the seeded
        // backend has waiting.
        camera.analyzeFrame(qrCode("spcloud://login?code=QL8F3A9C21"));

        Ui.waitFor(() -> CompanySteps.toasts().contains("云造授权登陆成功"));
        Store store = Backend.start().getStore();
        synchronized (store) {
            JsonObject code = store.first("qrLogins", "qrcode", "QL8F3A9C21");
            assertEquals("confirmed", code.get("status").getAsString());
            // The confirmation records account 1 on the code.
            assertEquals(1, code.get("accountId").getAsLong());
        }
        // A confirmed code closes the scanner.
        assertTrue(scanner.isFinishing());
    }

    /** Scans one code with a new scanner (started as Mine starts it) and closes. */
    private static void scan(boolean passedFirstTraining, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZxingActivity.class);
        // The extra is put only for the not-passed case; without it the scanner lets exams and
        // pages through, as the passed cases below show.
        if (!passedFirstTraining) {
            intent.putExtra("IsPassFirstTrain", false);
        }
        // setup runs the activity up to resumed, by which time the permission prompt has been
        // requested.
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, intent).setup().get();
        allowCamera(scanner);
        // Clears what was started before the scan, so the next started intent checked after it is
        // the scan's own.
        CompanySteps.drainStarted();
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.analyzeFrame(qrCode(text));
        // Every scanned code closes the scanner, whether it opens a page, toasts or confirms a
        // login.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedCodesOpenWebPagesAndNeedTheFirstTrainingOrAWaitingLoginCode() throws Exception {
        // An exam code without the first training is refused with a toast.
        scan(false, "spcloudlotusIcloud://exam?teacherId=7&teacherName=陈老师&teacherAddress=一号会议室");
        assertTrue(CompanySteps.toasts().toString(), CompanySteps.toasts().contains("您还未通过首轮廉政培训，不可以参加考试"));

        scan(true, "https://www.example.com/notice.html");
        // An https code opens the web page screen with the address under WebUrl.
        Intent web = Ui.nextStarted();
        assertEquals(TSWebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/notice.html", web.getStringExtra("WebUrl"));

        // Any other scheme is reported as a parse error.
        scan(true, "ftp://files.example.com/a.txt");
        assertTrue(CompanySteps.toasts().toString(), CompanySteps.toasts().contains("该二维码数据解析错误"));

        // A login code the backend does not know toasts that it has expired, and nothing is
        // started.
        scan(true, "spcloud://login?code=UNKNOWN");
        Ui.waitFor(() -> CompanySteps.toasts().contains("二维码已失效"));
        assertNull(Ui.nextStarted());
    }
}
