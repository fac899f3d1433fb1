/*
 * Hosts a zxing CaptureFragment for camera scanning and offers an album pick, whose picture is
 * decoded with CodeUtils.analyzeBitmap. Both paths end in the same AnalyzeCallback, which returns
 * the outcome through finishWith. Leaving by the back icon sets no result.
 */
package com.zallato.core.widget.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zallato.core.R;
import com.zallato.partner.pub.util.FileUtils;

/**
 * Scanner screen: reads a QR code from the camera, or from a picture picked from the album, and
 * returns it to the caller (RESULT_OK with "result_type" 1 and the text in "result_string", or
 * "result_type" 2 when no code could be read).
 */
public class ZxingActivity extends AppCompatActivity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private static final int REQUEST_PICK_IMAGE = 2;

    /**
     * Shared by the camera fragment and the album decode, so both report their outcome the same
     * way.
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            finishWith(RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failure still finishes, with an empty text rather than null.
            finishWith(RESULT_FAILED, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_zxing);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The scanner fragment replaces whatever is in fl_scan_container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_scan_container, captureFragment).commit();
        findViewById(R.id.iv_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, not RESULT_FAILED.
                finish();
            }
        });
        findViewById(R.id.tv_scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult under REQUEST_PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, is ignored, so the scanner stays open.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = FileUtils.getPathFromUri(this, uri);
            // A uri that FileUtils cannot turn into a file path is reported as an unreadable code.
            if (path == null) {
                finishWith(RESULT_FAILED, "");
            } else {
                CodeUtils.analyzeBitmap(path, analyzeCallback);
            }
        }
    }

    private void finishWith(int type, String text) {
        Intent result = new Intent();
        result.putExtra(RESULT_TYPE, type);
        result.putExtra(RESULT_STRING, text);
        // Always RESULT_OK, so callers must read RESULT_TYPE to tell success from failure.
        setResult(RESULT_OK, result);
        finish();
    }
}
