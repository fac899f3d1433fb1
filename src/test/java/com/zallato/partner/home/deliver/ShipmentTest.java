/*
 * Tests the shipment half of the partner app's delivery tab against the seeded test backend, on a
 * tall screen so every list row is laid out. warehouse goes from the tab's to-ship page to a
 * warehouse's shipment tabs. Those tabs have three pages: to ship, in quality check and done. Most
 * tests then work from a reservation or delivery row found with row. Shipments are made through
 * the create screen, whose plate number is typed by typePlate, one key at a time on the screen's
 * own keyboard, and whose pieces come from numberFields. Results are checked in the backend's
 * records and in the lists that reload after each action.
 */
package com.zallato.partner.home.deliver;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.HomeSteps;
import com.zallato.partner.home.deliver.reservation.ReservationListActivity;
import com.zallato.partner.home.deliver.shipment.createshipment.CreateShipmentActivity;
import com.zallato.partner.home.deliver.shipment.createsuccess.ShipmentCreateSuccessActivity;
import com.zallato.partner.home.deliver.shipment.indexlist.ShipmentIndexFragment;
import com.zallato.partner.home.deliver.shipment.qualityreport.QualityReportActivity;
import com.zallato.partner.home.deliver.shipment.securitycode.SecurityCodeActivity;
import com.zallato.partner.home.deliver.shipment.shipmentbill.ShipmentBillActivity;
import com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.partner.pub.util.PushRouter;
import com.zallato.partner.testing.Backend;
import com.zallato.partner.testing.Steps;
import com.zallato.partner.testing.Ui;

import com.github.barteksc.pdfviewer.PDFView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shipment side of the 发货 tab, from the app's start: a warehouse's reservations to ship and
 * its deliveries by status, a delivery made of one reservation or of several (the plate-number
 * keyboard, driver, numbers), a reservation returned, its security QR code, a delivery's bill
 * with its print link, the quality reports of a finished delivery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShipmentTest {

    /**
     * Starts the shared backend once for the class.
     */
    @BeforeClass
    public static void backend() throws IOException {
        Backend.start();
    }

    /**
     * Reseeds the backend before each test, since tests ship, merge and return reservations.
     */
    @Before
    public void reset() throws IOException {
        Backend.reset();
    }

    @After
    public void close() {
        // Closes the activities the test opened.
        HomeSteps.closeAll();
        // EventBus hands sticky events to every later subscriber when it registers, so they are
        // removed here; otherwise an event one test posted could reach the screens of the next
        // test.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /** From the 发货 tab's 待发货 page, the warehouse's shipment tabs, the first showing. */
    private static ShipmentTypeTabActivity warehouse(HomeActivity home, String name) {
        Ui.tap(home, "待发货");
        // The to-ship page is a child fragment of the delivery tab's fragment, so its view is
        // found through the fragment managers rather than by id.
        View index = shipmentIndex(home);
        Steps.waitForTexts(index, "待发货单数");
        DeliverSteps.tapIn(index, name);
        ShipmentTypeTabActivity tabs = HomeSteps.follow(ShipmentTypeTabActivity.class);
        // Waits for a 发货 button on the first page, so the caller gets tabs that already show their
        // rows.
        Steps.waitForTexts(DeliverSteps.page(tabs, 0), "发货");
        return tabs;
    }

    private static View shipmentIndex(HomeActivity home) {
        // Looks through the home screen's fragments for the delivery fragment, then through that
        // fragment's child fragments for the shipment index, and returns the first one found. If
        // none is found, the AssertionError below ends the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeliverIndexFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof ShipmentIndexFragment) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no shipment page");
    }

    /** The row of the list page that shows the text. */
    private static View row(View page, String text) {
        View row = Ui.find(page, text);
        // Climbs from the text's view until it reaches the view whose parent is a RecyclerView,
        // which is the list item that holds the text.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void shipmentsByStatus() {
        HomeActivity home = DeliverSteps.deliverTab();
        Ui.tap(home, "待发货");
        View index = shipmentIndex(home);
        Steps.waitForTexts(index, "待发货单数");
        // 上海仓: YY202612050006 (40) and YY202612060008 (24) ready to ship
        assertEquals("[上海仓, 中转, 2, 待发货单数, 64, 待发货总件数]", Ui.texts(index).toString());
        // The to-ship tab's badge counts the same 2 reservations.
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.txt_dfh_tab_num)).getText().toString());

        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        List<String> ready = Ui.texts(DeliverSteps.page(tabs, 0));
        assertTrue(ready.toString(), ready.containsAll(Arrays.asList("YY202612050006", "香辣牛肉干", "40", "YY202612060008", "盐焗腰果", "24",
                "2026-12-15  上午", "返还预约", "防伪码", "发货")));
        assertTrue(Ui.texts(tabs).contains("合车发货"));
        Ui.tap(tabs, "待质检");
        Steps.waitForTexts(DeliverSteps.page(tabs, 1), "FH202612130002");
        // The quality-check page lists the delivery in progress, not the finished one, which
        // appears only on the done page.
        assertFalse(Ui.texts(DeliverSteps.page(tabs, 1)).contains("FH202611180001"));
        // The merge button belongs to the first page only.
        assertFalse(Ui.texts(tabs).contains("合车发货"));
        Ui.tap(tabs, "已完成");
        Steps.waitForTexts(DeliverSteps.page(tabs, 2), "FH202611180001");
        assertTrue(Ui.texts(DeliverSteps.page(tabs, 2)).contains("已完成"));
    }

    @Test
    public void pushOfADeliveryOpensItsBillInItsWarehouseTabs() throws Exception {
        HomeActivity home = DeliverSteps.deliverTab();
        // Sends the push payload of message type 29 straight to the router. The payload names the
        // warehouse and the delivery bill.
        PushRouter.dispatchMsg(home, new JSONObject(
                "{\"msgType\":\"29\",\"warehouseCode\":\"WH01\",\"warehouseName\":\"上海仓\",\"deliveryBillCode\":\"FH202612130002\"}"));
        ShipmentTypeTabActivity tabs = HomeSteps.follow(ShipmentTypeTabActivity.class);
        // The tabs screen opens first, titled with the warehouse's name, and the bill screen is
        // started on top of it.
        assertTrue(Ui.texts(tabs).contains("发货-上海仓"));
        ShipmentBillActivity bill = HomeSteps.follow(ShipmentBillActivity.class);
        Steps.waitForTexts(bill.getWindow().getDecorView(), "周师傅");
        assertTrue(Ui.texts(bill).contains("FH202612130002"));
        // The print link arrives after the bill's other fields, so it is waited for separately.
        Ui.waitFor(() -> Ui.texts(bill).toString().contains("发货单：http"));
    }

    /** Types the plate number with the screen's plate keyboard, as a finger on its keys. */
    private static void typePlate(CreateShipmentActivity create, String plate) {
        EditText field = create.findViewById(R.id.edit_plate_number);
        long now = SystemClock.uptimeMillis();
        // Sends a press and release to the field, the way a finger tap would, so that the screen
        // shows its own plate keyboard.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Puts the cursor at the end, so each key appends to what the field already holds.
        field.setSelection(field.length());
        KeyboardView keyboard = create.findViewById(R.id.keyboardView);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // The keyboard's action listener is fetched by reflection because KeyboardView does not
        // make its getter public. Keys are then fed to the listener directly.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (char c : plate.toCharArray()) {
            // Finds the key whose label is the character. If the layout showing has none, the
            // shift code switches the layout and the search is run again. Worked example: for
            // 沪AC88 the letters and digits are found after a switch from the layout that holds 沪.
            Keyboard.Key key = key(keyboard, String.valueOf(c));
            if (key == null) {
                keys.onKey(Keyboard.KEYCODE_SHIFT, null);
                key = key(keyboard, String.valueOf(c));
            }
            // Sends the key's first code along with all of its codes, as the keyboard view itself
            // would.
            keys.onKey(key.codes[0], key.codes);
        }
        // Ends the typing with the cancel key code, as the keyboard's own close key sends.
        keys.onKey(Keyboard.KEYCODE_CANCEL, null);
    }

    private static Keyboard.Key key(KeyboardView keyboard, String label) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // key.label is a CharSequence, so contentEquals compares it by its characters. The
            // first key with a matching label wins, and null means the layout showing has no such
            // key.
            if (key.label != null && label.contentEquals(key.label)) {
                return key;
            }
        }
        return null;
    }

    /** The number fields of the create screen's products, in their order. */
    private static List<EditText> numberFields(CreateShipmentActivity create) {
        List<EditText> fields = new java.util.ArrayList<>();
        android.view.ViewGroup list = create.findViewById(R.id.rv_list);
        // Takes one field from each row laid out in the product list. Every row is expected to
        // hold the field.
        for (int i = 0; i < list.getChildCount(); i++) {
            fields.add((EditText) list.getChildAt(i).findViewById(R.id.txt_shipment_total));
        }
        return fields;
    }

    @Test
    public void oneReservationShippedAndListed() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        DeliverSteps.tapIn(row(DeliverSteps.page(tabs, 0), "YY202612050006"), "发货");
        CreateShipmentActivity create = HomeSteps.follow(CreateShipmentActivity.class);
        Ui.waitFor(() -> Ui.texts(create).contains("YY202612050006"));
        assertTrue(Ui.texts(create).toString(), Ui.texts(create).containsAll(Arrays.asList("上海仓", "2026-12-15  上午", "香辣牛肉干")));

        typePlate(create, "沪AC88");
        ((EditText) create.findViewById(R.id.edit_driver_name)).setText("赵师傅");
        ((EditText) create.findViewById(R.id.edit_driver_contact)).setText("13912345678");
        // Plate, driver and phone are filled in, but no number is, so the screen refuses the
        // submit.
        Ui.tap(create, "提交");
        HomeSteps.waitForToast("发货信息填写不完整");
        numberFields(create).get(0).setText("30");
        // a plate number short of its digits: the backend refuses it
        Ui.tap(create, "提交");
        Ui.waitFor(() -> HomeSteps.dialogTexts().contains("请输入正确的车牌号"));
        // Appends 66 to the plate already typed, which gives 沪AC8866 because the cursor is put at
        // the end.
        typePlate(create, "66");
        assertEquals("沪AC8866", ((EditText) create.findViewById(R.id.edit_plate_number)).getText().toString());
        Ui.tap(create, "提交");
        HomeSteps.follow(ShipmentCreateSuccessActivity.class);

        JsonObject delivery = DeliverSteps.records("deliveries", "deliveryPlateNumber", "沪AC8866").get(0);
        // The new delivery has status 2 and 30 pieces, with the driver entered above, and it
        // belongs to warehouse WH01.
        assertEquals("2 30 赵师傅 13912345678 WH01", delivery.get("deliveryBillStatus").getAsString() + " " + delivery.get("deliverTotalNum").getAsString()
                + " " + delivery.get("deliveryDriverName").getAsString() + " " + delivery.get("deliveryDriverMobile").getAsString()
                + " " + delivery.get("warehouseCode").getAsString());
        JsonObject reservation = DeliverSteps.records("promissories", "id", 6).get(0);
        // The shipped reservation moves to status 9 with 40 - 30 = 10 pieces still to ship.
        assertEquals("9 10", reservation.get("promissoryStatus").getAsString() + " " + reservation.get("promissorySurplusNum").getAsString());
        String code = delivery.get("deliveryBillCode").getAsString();
        Ui.tap(tabs, "待质检");
        Steps.waitForTexts(DeliverSteps.page(tabs, 1), code);
        // The new delivery's row on the quality-check page shows its plate and its 30 pieces.
        assertTrue(Ui.texts(row(DeliverSteps.page(tabs, 1), code)).containsAll(Arrays.asList("沪AC8866", "30")));
    }

    @Test
    public void mergedShipmentOfTwoReservations() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        Ui.tap(tabs, "合车发货");
        View ready = DeliverSteps.page(tabs, 0);
        DeliverSteps.tapIn(ready, "YY202612050006");
        DeliverSteps.tapIn(ready, "YY202612060008");
        // The two picked rows are shipped as one delivery.
        Ui.tap(tabs, "确认合车发货");
        // the cashews are a raw material: their security code must be printed first
        Ui.waitFor(() -> HomeSteps.dialogTexts().contains("请确认已打印防伪码"));
        HomeSteps.tapInDialog("确定");
        CreateShipmentActivity create = HomeSteps.follow(CreateShipmentActivity.class);
        Ui.waitFor(() -> Ui.texts(create).contains("YY202612060008"));
        typePlate(create, "苏E12345");
        ((EditText) create.findViewById(R.id.edit_driver_name)).setText("钱师傅");
        ((EditText) create.findViewById(R.id.edit_driver_contact)).setText("13800001111");
        // Fields follow the create screen's row order: 40 for the first reservation and 24 for the
        // second.
        numberFields(create).get(0).setText("40");
        numberFields(create).get(1).setText("24");
        Ui.tap(create, "提交");
        HomeSteps.follow(ShipmentCreateSuccessActivity.class);

        JsonObject delivery = DeliverSteps.records("deliveries", "deliveryPlateNumber", "苏E12345").get(0);
        // Worked example: the merged delivery holds 40 + 24 = 64 pieces in 2 detail entries.
        assertEquals("64 2", delivery.get("deliverTotalNum").getAsString() + " " + delivery.getAsJsonArray("partnerDeliverDetailDTOList").size());
        // Both reservations are shipped in full, so each moves to status 10 and leaves the to-ship
        // page.
        assertEquals("10", DeliverSteps.records("promissories", "id", 6).get(0).get("promissoryStatus").getAsString());
        assertEquals("10", DeliverSteps.records("promissories", "id", 8).get(0).get("promissoryStatus").getAsString());
        // nothing is left to ship
        Ui.waitFor(() -> !Ui.texts(DeliverSteps.page(tabs, 0)).contains("YY202612050006"));
        assertFalse(Ui.texts(DeliverSteps.page(tabs, 0)).contains("YY202612060008"));
    }

    @Test
    public void returnedReservationLeavesTheListAndFreesItsOrder() throws IOException {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        DeliverSteps.tapIn(row(DeliverSteps.page(tabs, 0), "YY202612060008"), "返还预约");
        // Returning a reservation must be confirmed in a dialog that warns it cannot be undone.
        Ui.waitFor(() -> HomeSteps.dialogTexts().contains("是否确认返还预约，此操作将不可逆转！"));
        HomeSteps.tapInDialog("确定");
        HomeSteps.waitForToast("预约返还成功");
        Ui.waitFor(() -> !Ui.texts(DeliverSteps.page(tabs, 0)).contains("YY202612060008"));
        JsonObject returned = DeliverSteps.records("promissories", "id", 8).get(0);
        // The returned reservation moves to status 10 with its reserved and remaining pieces both
        // set to 0.
        assertEquals("10 0 0", returned.get("promissoryStatus").getAsString() + " " + returned.get("promissoryNum").getAsString()
                + " " + returned.get("promissorySurplusNum").getAsString());
        // its 24 pieces can be reserved again: the cashews order has 52 + 24 left
        Ui.tap(home, "待预约");
        Ui.tap(home, "上海仓");
        ReservationListActivity list = HomeSteps.follow(ReservationListActivity.class);
        // The cashews order can be reserved for 52 + 24 = 76 pieces once the returned
        // reservation's pieces are freed.
        Steps.waitForTexts(DeliverSteps.page(list, 0), "76");
    }

    @Test
    public void securityCodeIsAQrCodeWithItsPrintTip() throws Exception {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        DeliverSteps.tapIn(row(DeliverSteps.page(tabs, 0), "YY202612060008"), "防伪码");
        SecurityCodeActivity security = HomeSteps.follow(SecurityCodeActivity.class);
        ImageView qr = security.findViewById(R.id.iv_qrcode);
        // Waits until the view holds a bitmap wider than 100 pixels, which shows the code has been
        // drawn into it.
        Ui.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 100);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap's pixels into an int array row by row. ZXing reads that array as
        // luminance, binarizes it, and decodes the QR code from it.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code carries the reservation's code inside an app link.
        assertEquals("sscloud://securityCode?code=YY202612060008", read);

        Ui.tap(security, "分享打印");
        HomeSteps.tapInDialog("复制链接");
        HomeSteps.waitForToast("链接已复制");
        // The copied share link ends with & and then the same app link that the QR code carries.
        assertTrue(clipboard().endsWith("&sscloud://securityCode?code=YY202612060008"));
    }

    private static String clipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Reads back the text the screen put on the clipboard.
        return clipboard.getText().toString();
    }

    @Test
    public void billShowsTheDeliveryAndAPrintLinkThatResolves() throws Exception {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        Ui.tap(tabs, "待质检");
        Steps.waitForTexts(DeliverSteps.page(tabs, 1), "FH202612130002");
        DeliverSteps.tapIn(DeliverSteps.page(tabs, 1), "FH202612130002");
        ShipmentBillActivity bill = HomeSteps.follow(ShipmentBillActivity.class);
        Steps.waitForTexts(bill.getWindow().getDecorView(), "周师傅");
        List<String> shown = Ui.texts(bill);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("FH202612130002", "上海味美食品有限公司", "2026-12-15  下午", "上海仓",
                "上海市嘉定区物流园1号", "沪B67890", "13500000002", "陈采购/13600000001", "王收货/13700000001", "香辣牛肉干")));
        Ui.waitFor(() -> Ui.texts(bill).toString().contains("发货单：http"));
        String link = "";
        for (String text : Ui.texts(bill)) {
            // Keeps the last text that starts with the 4-character 发货单： label and cuts the label
            // off. Worked example: 发货单：http… becomes http…
            link = text.startsWith("发货单：") ? text.substring(4) : link;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the test can check the redirect itself.
        connection.setInstanceFollowRedirects(false);
        // The link answers with 302, sending the reader to the print page for delivery id 2.
        assertEquals(302, connection.getResponseCode());
        assertEquals("https://h5.shop.example/deliveryPrint/deliveryPrint.html?id=2", connection.getHeaderField("Location"));
        Ui.tap(bill, "分享打印");
        HomeSteps.tapInDialog("复制链接");
        // The share dialog's copy puts the same print link on the clipboard.
        assertEquals(link, clipboard());
        // a product row opens the delivery's quality reports
        DeliverSteps.tapIn(bill.findViewById(R.id.rv_list), "香辣牛肉干");
        QualityReportActivity report = HomeSteps.follow(QualityReportActivity.class);
        Ui.waitFor(() -> Ui.texts(report).contains("周师傅"));
    }

    @Test
    public void qualityReportOpensThePdfTheStandInServes() {
        HomeActivity home = DeliverSteps.deliverTab();
        ShipmentTypeTabActivity tabs = warehouse(home, "上海仓");
        Ui.tap(tabs, "已完成");
        Steps.waitForTexts(DeliverSteps.page(tabs, 2), "FH202611180001");
        DeliverSteps.tapIn(DeliverSteps.page(tabs, 2), "FH202611180001");
        QualityReportActivity report = HomeSteps.follow(QualityReportActivity.class);
        // The report screen opens on a finished delivery and shows its driver, product, plate and
        // date with its slot.
        Ui.waitFor(() -> Ui.texts(report).contains("李师傅"));
        assertTrue(Ui.texts(report).toString(), Ui.texts(report).containsAll(Arrays.asList("香辣牛肉干", "沪A12345", "2026-11-20  上午")));
        Ui.waitFor(() -> Ui.texts(report).toString().contains("发货单：http"));
        // Taps the sensory report picture of the first product row, which opens the PDF screen.
        report.findViewById(R.id.rv_list).findViewById(R.id.iv_sensory_report).performClick();
        PdfActivity pdf = HomeSteps.follow(PdfActivity.class);
        PDFView pages = pdf.findViewById(R.id.view_pdf);
        // The PDF is parsed asynchronously, so the wait lasts until pages exist before their
        // number is checked as 2.
        Ui.waitFor(() -> pages.getPageCount() > 0);
        assertEquals(2, pages.getPageCount());
        assertTrue(Ui.texts(pdf).contains("质检报告"));
    }
}
