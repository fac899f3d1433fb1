package com.zallato.lotusCloud;

import android.content.ClipboardManager;
import android.content.Context;

import com.zallato.lotusCloud.module.HomeActivity;
import com.zallato.lotusCloud.module.file.ICACFileActivity;
import com.zallato.lotusCloud.module.file.share.ICACFileShareActivity;
import com.zallato.partner.testing.Backend;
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
import java.util.Collections;
import java.util.Random;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The anti-corruption letters from the lotus Mine once the first training is done
 * (L/findLotusFile): a letter opened and its link shared; the signed letter's photo (200k at
 * least) uploaded and sent back (L/partnerLotusFile), then waiting for its audit.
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
        LotusSteps.closeAll();
    }

    private static File photo(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        byte[] bytes = new byte[size];
        new Random(7).nextBytes(bytes);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void lettersOpenShareAndTheSignedOneIsSentBack() throws Exception {
        Store store = Backend.start().getStore();
        synchronized (store) {
            store.first("partners", "id", 104).addProperty("lotusStatus", 1);
        }
        HomeActivity home = LotusSteps.loginToLotusHome();
        Ui.tap(home, "我的");
        Ui.waitFor(() -> home.findViewById(R.id.layout_icac_file).isShown());
        LotusSteps.drainStarted();
        home.findViewById(R.id.layout_icac_file).performClick();
        ICACFileActivity files = LotusSteps.follow(ICACFileActivity.class);
        LotusSteps.waitForText(files, "待回传");

        Ui.tap(files, "【需回传】公平交易及廉洁处罚细则确认函");
        ICACFileShareActivity letter = LotusSteps.follow(ICACFileShareActivity.class);
        com.github.barteksc.pdfviewer.PDFView pdf = (com.github.barteksc.pdfviewer.PDFView) letter.findViewById(R.id.pdfView);
        Ui.waitFor(() -> pdf.getPageCount() == 2);
        letter.findViewById(R.id.common_ll_toolbar_right).performClick();
        LotusSteps.tapInDialog("复制链接");
        ClipboardManager clipboard = (ClipboardManager) letter.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Backend.start().getHost() + "/files/app/zlxys.pdf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Ui.tap(files, "提交");
        LotusSteps.waitForToast("请选择您想要上传的廉洁文件");
        files.findViewById(R.id.sdv_img_chooser).performClick();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo("small.jpg", 50 * 1024).getAbsolutePath()));
        LotusSteps.waitForToast("图片大小不足200k，请重新上传");
        files.findViewById(R.id.sdv_img_chooser).performClick();
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo("signed.jpg", 260 * 1024).getAbsolutePath()));
        LotusSteps.waitForToast("上传成功");
        Ui.tap(files, "提交");
        LotusSteps.waitForToast("廉洁文件提交成功");
        LotusSteps.waitForText(files, "待审核");
        synchronized (store) {
            assertTrue(store.first("lotusFiles", "partnerId", 104).get("lotusFileImage").getAsString().startsWith("http"));
        }
    }
}
