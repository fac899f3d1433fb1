/*
 * Drives the partner app from login through the Mine tab's new-partner admission screen to its
 * integrity-file screen, then checks both what that screen shows and what the backend store holds
 * afterwards. icacFiles is the shared path into the screen. photo writes a real BMP file, and pick
 * hands it to the screen through the gallery, so the upload runs on actual bytes. Each test starts
 * from a reset backend, and its screens are closed afterwards. The second test edits the store
 * before logging in, so the screen loads a refused file.
 */
package com.zallato.lotusCloud.file;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zallato.lotusCloud.LotusSteps;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.file.ICACFileActivity;
import com.zallato.lotusCloud.module.file.share.ICACFileShareActivity;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ICAC files of 李四's company (its admission's 廉政文件): the letters to read as PDFs, shared
 * from their screen, and the picture of the signed letter sent back for audit.
 */
@RunWith(RobolectricTestRunner.class)
public class IcacFileTest {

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

    /** From the start: 李四 logs in, opens 新伙伴准入 in Mine and, its status shown, taps 廉政文件. */
    private static ICACFileActivity icacFiles(String status) throws Exception {
        // Stored partner rows are deleted first, so no row left by an earlier test is present when
        // the progress screen loads.
        DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        Steps.show(LoadingActivity.class, new Intent());
        LoginActivity login = Steps.follow(LoginActivity.class);
        Ui.type(login, "请输入用户名/手机号", "lisi");
        Ui.type(login, "请输入密码", "Ls654321");
        Ui.tap(login, "登录");
        HomeActivity home = Steps.follow(HomeActivity.class);
        Ui.tap(home, "我的");
        Steps.waitForTexts(home, "新伙伴准入");
        // Drained right before the tap, so the screen followed next is the one this tap starts.
        Steps.drainStarted();
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        // The status text is waited for before tapping: the first test passes 待回传廉政文件 and the
        // second 不通过.
        Steps.waitForTexts(progress, status);
        Ui.tap(progress, "廉政文件");
        ICACFileActivity files = Steps.follow(ICACFileActivity.class);
        Steps.waitForTexts(files, "【需回传】公平交易及廉洁处罚细则确认函");
        return files;
    }

    /** An uncompressed picture (BMP) of the size asked for, in bytes about 3 * width * height. */
    private static File photo(String name, int width, int height) throws IOException {
        // Each BMP pixel row holds 3 bytes per pixel, padded up to a multiple of 4. Width 201
        // gives 603 bytes, and (603 + 3) / 4 * 4 = 604. The widths used here, 200 and 300, give
        // 600 and 900 and need no padding.
        int row = (width * 3 + 3) / 4 * 4;
        // The pixel rows follow a 54-byte header: the 14-byte file header plus the 40-byte info
        // header. A 200 x 200 picture gives 54 + 600 * 200 = 120054 bytes and a 300 x 240 one
        // gives 216054. These fall either side of 200 * 1024 = 204800, matching the refusal of the
        // first and the upload of the second in the test.
        byte[] bmp = new byte[54 + row * height];
        bmp[0] = 'B';
        bmp[1] = 'M';
        // Each pair is an offset and its value: file size, pixel data offset, info header size,
        // width, height and pixel data size. A positive height means the rows are stored
        // bottom-up.
        int[][] fields = {{2, bmp.length}, {10, 54}, {14, 40}, {18, width}, {22, height}, {34, row * height}};
        for (int[] field : fields) {
            for (int i = 0; i < 4; i++) {
                // Each value is written little-endian, lowest byte first, as BMP requires; 120054
                // becomes 0xF6, 0xD4, 0x01, 0x00.
                bmp[field[0] + i] = (byte) (field[1] >>> (8 * i));
            }
        }
        // Sets one colour plane and 24 bits per pixel; the header bytes left at zero include the
        // compression field, so the pixels are uncompressed.
        bmp[26] = 1;
        bmp[28] = 24;
        // The pixels get a repeating non-zero pattern.
        for (int i = 54; i < bmp.length; i++) {
            bmp[i] = (byte) (i % 3 == 0 ? 0xC0 : 0x40);
        }
        // Written to the app's own files directory, so the path delivered through the gallery
        // points at a file the app can read.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bmp);
        }
        return photo;
    }

    /** Taps the picture, which opens the gallery, and picks the photo there. */
    private static void pick(ICACFileActivity files, File photo) {
        Steps.drainStarted();
        files.findViewById(R.id.sdv_img_chooser).performClick();
        // The click must start a content picker. The path is then delivered through RxGalleryFinal
        // as if it had been chosen there, without a picker screen ever being shown.
        assertEquals(Intent.ACTION_GET_CONTENT, Steps.nextIntent().getAction());
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
    }

    @Test
    public void lettersOpenAsPdfsAndShareAndTheSignedPhotoGoesToAudit() throws Exception {
        ICACFileActivity files = icacFiles("待回传廉政文件");
        assertTrue(Ui.texts(files).toString(), Ui.texts(files).containsAll(Arrays.asList("【不用回传】公平交易承诺函",
                "【不用回传】关联交易限制令", "【不用回传】合作伙伴廉洁处罚细则", "待回传", "提交")));
        // Submitting before any picture is picked only shows the toast asking for a file.
        Ui.tap(files, "提交");
        Steps.waitForToast("请选择您想要上传的廉洁文件");

        // Opens one of the letters that need not be sent back; it shows as a three-page PDF, and
        // sharing it copies its link.
        Ui.tap(files, "【不用回传】合作伙伴廉洁处罚细则");
        ICACFileShareActivity letter = Steps.follow(ICACFileShareActivity.class);
        Steps.waitForTexts(letter, "PDF 3 / 3");
        letter.findViewById(R.id.common_ll_toolbar_right).performClick();
        LotusSteps.waitForDialog("复制链接");
        LotusSteps.tapInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) letter.getSystemService(Context.CLIPBOARD_SERVICE);
        Ui.waitFor(clipboard::hasPrimaryClip);
        // Only the link's path is checked, not its host.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/files/icac/penalty-rules.pdf"));

        // The first picture is refused with the size toast and the second is accepted. After that,
        // submitting shows the pending-review status and removes the submit button.
        pick(files, photo("small.bmp", 200, 200));
        Steps.waitForToast("图片大小不足200k，请重新上传");
        pick(files, photo("signed.bmp", 300, 240));
        Steps.waitForToast("上传成功");
        Ui.tap(files, "提交");
        Steps.waitForToast("廉洁文件提交成功");
        Steps.waitForTexts(files, "待审核");
        assertFalse(Ui.texts(files).toString(), Ui.texts(files).contains("提交"));

        // The store afterwards holds the partner's new status code, and a picture path ending in
        // the uploaded file's name.
        Store store = Backend.start().getStore();
        assertEquals("3", store.first("partners", "id", 103).get("lotusStatusCode").getAsString());
        assertTrue(store.first("icacFiles", "partnerId", 103).get("lotusFileImage").getAsString().endsWith("signed.bmp"));
    }

    @Test
    public void aRefusedFileShowsTheReasonAndIsSentAgain() throws Exception {
        Store store = Backend.start().getStore();
        // The partner's status, and the file's picture and refusal reason, are changed while
        // holding the store's lock. This happens before icacFiles logs in, so the screen loads the
        // refused file with its reason.
        synchronized (store) {
            store.first("partners", "id", 103).addProperty("lotusStatusCode", "4");
            JsonObject file = store.first("icacFiles", "partnerId", 103);
            file.addProperty("lotusFileImage", "/files/icac/signed-101.bmp");
            file.addProperty("lotusFileAuditReason", "公章不清晰，请重新拍照");
        }
        ICACFileActivity files = icacFiles("不通过");
        List<String> texts = Ui.texts(files);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("审核未通过", "公章不清晰，请重新拍照", "提交")));

        // Submitting again needs no new picture, because the file already has one in the store.
        // Once the status turns to pending review, the refusal reason is no longer shown.
        Ui.tap(files, "提交");
        Steps.waitForToast("廉洁文件提交成功");
        Steps.waitForTexts(files, "待审核");
        assertFalse(Ui.texts(files).toString(), Ui.texts(files).contains("公章不清晰，请重新拍照"));
    }
}
