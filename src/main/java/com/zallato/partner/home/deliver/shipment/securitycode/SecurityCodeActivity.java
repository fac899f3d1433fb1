/*
 * Shows a QR code for a security code passed in the launching intent and offers a printable link
 * through a share dialog. onReady builds the QR text and hands it to QrCodeTask, which renders it
 * off the main thread through createQrBitmap and puts the result into the image view. onReady then
 * builds the print URL, which the share button passes to a dialog that is created once and reused.
 */
package com.zallato.partner.home.deliver.shipment.securitycode;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DensityUtil;
import com.zallato.partner.pub.widget.PrintTipDialog;

import java.util.HashMap;
import java.util.Map;

public class SecurityCodeActivity extends IBaseActivity implements
        SecurityCodeView {

    @Bind(R.id.btn_share_print)
    Button sharePrintBtn;
    @Bind(R.id.iv_qrcode)
    ImageView qrcodeIV;

    private PrintTipDialog shareDialog;
    private String printUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_code;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("防伪码");

        // qrcode
        String qrcode = "sscloud://securityCode?code=" + getIntent().getStringExtra("code");
        // Rendering runs in the background, so the image view stays empty until onPostExecute
        // delivers a bitmap.
        new QrCodeTask(qrcode).execute();

        // The timestamp gives each launch of the screen a distinct URL, and the full QR text is
        // appended after it as a further query part.
        printUrl = getServerUrl() + "/static/printPage/qrCode.html?timestamp=" + System.currentTimeMillis() + "&" + qrcode;

        sharePrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(printUrl);
            }
        });
    }

    private void showShareDialog(String url) {
        // One dialog is created lazily and reused, and its share info is reset on every click.
        if (shareDialog == null) {
            shareDialog = new PrintTipDialog(this);
        }

        shareDialog.setShareInfo(url, "发货单防伪码", "请在浏览器中打开后打印");
        shareDialog.show();
    }

    class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;

        public QrCodeTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Any encoding failure is printed and turned into a null result, which showQrCode
                // skips, so the image stays unset.
                return createQrBitmap(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }

        protected void showQrCode(Bitmap bitmap) {
            if (bitmap != null) {
                qrcodeIV.setImageBitmap(bitmap);
            }
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Encodes the text as a square QR matrix 250 dp on each side, using UTF-8 and the highest
     * ZXing error-correction level, then copies it into an ARGB bitmap. If dpToPx returns 500,
     * pixels holds 250,000 entries and the module at x=3, y=2 lands at index 2*500+3 = 1003.
     */
    private Bitmap createQrBitmap(String url) throws Exception {
        int width = DensityUtil.dpToPx(250.0F);
        int height = DensityUtil.dpToPx(250.0F);

        Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and all others opaque white.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because pixels is laid out row after row with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public SecurityCodeView getView() {
        return null;
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    public SecurityCodePresenter getPresenter() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public String getServerUrl(){
        return "https://cloud.shop.example";
    }
}
