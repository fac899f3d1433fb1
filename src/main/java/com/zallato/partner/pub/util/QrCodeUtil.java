/*
 * Renders text as QR-code bitmaps with ZXing, using UTF-8 and the highest error-correction level,
 * and can place a logo in the centre. Both generators encode to a BitMatrix at the requested size
 * and copy each module into an opaque pixel array, black for set bits and white for the rest.
 * overlayLogo then draws the logo scaled to one fifth of the code's width. saveQrCodeToFile writes
 * the result to a path as JPEG, while createQrCode and createQrCodeWithMargin return the bitmap.
 */
package com.zallato.partner.pub.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QrCodeUtil {

    /**
     * 生成二维码图片并保存到文件
     */
    public static boolean saveQrCodeToFile(String content, int width, int height, Bitmap logoBitmap, String filepath) {
        BitMatrix bitMatrix;
        try {
            if (content != null && !"".equals(content)) {
                // 配置参数
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

                // 容错级别，这里选择最高H级别
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                QRCodeWriter writer = new QRCodeWriter();

                // 生成二维码矩阵信息
                bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

                // Row-major layout: with width 200, the module at x=3, y=1 goes to index 1*200+3 =
                // 203.
                int[] pixels = new int[width * height];
                // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xff000000）白（0xffffffff）两色
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                if (null != logoBitmap) {
                    bitmap = overlayLogo(bitmap, logoBitmap);
                }
                if (bitmap != null) {
                    // Quality 100 is the highest JPEG setting; compress itself returns false when
                    // writing fails.
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(filepath));
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 默认的生成二维码方法，是允许修改边距的
    public static Bitmap createQrCodeWithMargin(String content, int width, int height, Bitmap logoBitmap, int margin) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }

            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 容错级别，这里选择最高H级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // A negative margin leaves the hint out so ZXing keeps its default quiet zone;
            // createQrCode relies on this by passing -1.
            if (margin >= 0) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter writer = new QRCodeWriter();

            // 生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            int[] pixels = new int[width * height];
            // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xff000000）白（0xffffffff）两色
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // RGB_565 stores no alpha, which is enough because every pixel written is fully
            // opaque; overlayLogo draws onto a separate ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                return overlayLogo(bitmap, logoBitmap);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logoBitmap) {
        return createQrCodeWithMargin(content, width, height, logoBitmap, -1);
    }

    /**
     * 添加logo到二维码中
     *
     * @param src   原图
     * @param logo  二维码logo
     * @return 添加了logo的二维码图
     */
    private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {

        // A null or zero-size code gives null, while a null or zero-size logo returns the code
        // unchanged.
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        //logo大小为二维码整体大小的 1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;

        Bitmap srgWithLogo = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(srgWithLogo);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling around the centre of the code, then drawing the logo at offsets that centre
            // it in unscaled coordinates, keeps the shrunken logo centred.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null, which saveQrCodeToFile's null check turns into a
            // false result.
            srgWithLogo = null;
            e.getStackTrace();
        }
        return srgWithLogo;
    }
}
