/*
 * Drives the factory audit's payment screen through the test backend. It opens from the Mine
 * grid's new partner admission progress, at the 审厂付款 step. The first test submits with pictures
 * missing and checks which one each toast names. It then adds generated pictures and checks record
 * 501 and the progress status afterwards. The second test edits record 501 in the store before
 * opening the screens: payParty 1 changes what is asked, and receiptStatus 3 makes the screen
 * view-only with a link that copies. The backend starts once for the class and its store is taken
 * again after each reset.
 */
package com.zallato.partner.home.mine.partners;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.CompanySteps;
import com.zallato.partner.home.mine.product.scpay.CheckFactoryPayInfoActivity;
import com.zallato.partner.home.mine.product.scpay.SCUploadExampleActivity;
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
import java.time.Duration;
import java.util.Collections;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The factory audit's payment: the receipt, payment and invoice pictures (each one required),
 * uploaded and sent; the audit then goes to review.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryAuditPayTest {

    /**
     * The store of the backend as last reset; the tests write and read it only inside synchronized
     * blocks on it.
     */
    private Store store;

    @BeforeClass
    public static void backend() throws IOException {
        // Started once for the class; each test afterwards only resets it.
        Backend.start();
    }

    @Before
    public void reset() throws IOException {
        // Taken from the reset backend before every test, so edits made through it belong to the
        // current run alone.
        store = Backend.reset().getStore();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void picturesOfThePaymentAreUploadedAndGoToReview() throws IOException {
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        // The pay step shows 待确认 while it awaits the partner's pictures; the screen opens from it
        // in edit mode.
        Steps.waitForTexts(progress, "待确认");
        Ui.tap(progress, "审厂付款");
        CheckFactoryPayInfoActivity pay = Steps.follow(CheckFactoryPayInfoActivity.class);
        AdmissionSteps.allow(pay);
        Steps.waitForTexts(pay, "完成上传");
        // All three picture slots must show for an audit paid the default way; compare payParty 1
        // in the second test.
        assertTrue(Ui.texts(pay).containsAll(java.util.Arrays.asList("回执单", "付款单", "发票")));
        Ui.tap(pay, "查看示例 >");
        // The example link starts a screen rather than showing one inline; only its intent is
        // checked.
        assertEquals(SCUploadExampleActivity.class.getName(), Steps.nextIntent().getComponent().getClassName());

        // Order of the checks: with nothing chosen, a general message; with the receipt alone, the
        // payment slip is named; with all three, the submit succeeds.
        submit(pay);
        Steps.waitForCustomToast("图片信息未选择，请确认！");
        pick(pay, R.id.ivTakePhotoReceipt, Color.BLUE);
        submit(pay);
        Steps.waitForCustomToast("付款单未选择，请确认！");
        pick(pay, R.id.ivTakePhotoPayment, Color.GREEN);
        pick(pay, R.id.ivTakePhotoInvoice, Color.RED);
        submit(pay);
        Steps.waitForCustomToast("提交成功");
        assertTrue(pay.isFinishing());
        // Record 501 is the audit being paid; receiptStatus 1 and an upload path in invoiceImage
        // show the pictures were uploaded before being sent.
        synchronized (store) {
            JsonObject order = store.first("admissionExamines", "id", 501);
            assertEquals(1, order.get("receiptStatus").getAsInt());
            assertTrue(order.get("invoiceImage").getAsString().contains("/files/upload/"));
        }
        // Resuming the progress screen reloads it, so the step now reads 审核中.
        Steps.resume(progress);
        Steps.waitForTexts(progress, "审核中");
    }

    @Test
    public void receiptOnlyAuditNeedsItsDatesAndARefusedOneOnlyShows() {
        synchronized (store) {
            // payParty 1 is set before any screen opens, so the pay screen loads without the
            // payment slip and asks for dates instead of pictures.
            store.first("admissionExamines", "id", 501).addProperty("payParty", 1);
        }
        HomeActivity home = AdmissionSteps.mineOf(CompanySteps.TIANXIN);
        Ui.tap(home, "新伙伴准入");
        PartnerProgressActivity progress = Steps.follow(PartnerProgressActivity.class);
        Steps.waitForTexts(progress, "待确认");
        Ui.tap(progress, "审厂付款");
        CheckFactoryPayInfoActivity pay = Steps.follow(CheckFactoryPayInfoActivity.class);
        AdmissionSteps.allow(pay);
        Steps.waitForTexts(pay, "完成上传");
        assertFalse(Ui.texts(pay).contains("付款单"));
        submit(pay);
        Steps.waitForCustomToast("未选择不方便审厂时间，请选择！");
        // Closed by hand, since this submit never succeeds and the screen would stay open.
        pay.finish();

        synchronized (store) {
            // receiptStatus 3 turns the step into 不通过; opened then, the screen only shows the
            // audit's PDF link, with no submit button.
            store.first("admissionExamines", "id", 501).addProperty("receiptStatus", 3);
        }
        Steps.resume(progress);
        Steps.waitForTexts(progress, "不通过");
        Ui.tap(progress, "审厂付款");
        CheckFactoryPayInfoActivity refused = Steps.follow(CheckFactoryPayInfoActivity.class);
        AdmissionSteps.allow(refused);
        Ui.waitFor(() -> AdmissionSteps.text(refused, R.id.tvPaymentLinked).endsWith("/files/quality/examine-501.pdf"));
        assertFalse(Ui.texts(refused).contains("完成上传"));
        refused.findViewById(R.id.tvPaymentLinked).performClick();
        Steps.waitForCustomToast("链接已复制");
        ClipboardManager clipboard = (ClipboardManager) refused.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the link's full text, not just the end the wait above checked.
        assertEquals(AdmissionSteps.text(refused, R.id.tvPaymentLinked), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the button, a moment after the last tap (a double tap counts once). */
    private static void submit(CheckFactoryPayInfoActivity pay) {
        Ui.advance(Duration.ofSeconds(1));
        Ui.tap(pay, "完成上传");
    }

    /** Taps the picture, chooses the album and picks a picture of that colour. */
    private static void pick(CheckFactoryPayInfoActivity pay, int picture, int color) throws IOException {
        // The view id serves both to open the chooser and in the file name, so each slot gets its
        // own picture file.
        pay.findViewById(picture).performClick();
        Steps.tapInDialog("从手机相册选择");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo-" + picture + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Hands the path to the gallery library as if chosen in the album, which fills the slot
        // that opened the chooser.
        RxGalleryFinal.deliverPickedFiles(Collections.singletonList(photo.getAbsolutePath()));
        Ui.waitFor(() -> true);
    }
}
