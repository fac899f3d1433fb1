// Stand-in for the lib_zxing scanner library (not served by any registry): there is no camera here;
// codes are decoded for real with zxing core, and the capture screen is fed frames or decoded text.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The capture screen. It shows the layout set with CodeUtils.setFragmentArgs. With no camera here,
 * frames are handed in through {@link #analyzeFrame(Bitmap)}, or an already decoded text through
 * {@link #handleDecode(Bitmap, String)}; the outcome goes to the analyze callback.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? -1 : args.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        // With no layout set, this stub shows an empty FrameLayout, unlike lib_zxing, which
        // inflates its own capture layout.
        return new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    /**
     * Decodes one camera frame; a frame without a code is skipped, as a scanner keeps looking.
     */
    public void analyzeFrame(Bitmap frame) {
        String text = CodeUtils.decode(frame);
        if (text != null) {
            handleDecode(frame, text);
        }
    }

    /**
     * Delivers a decoded text: an empty text counts as a failed decode.
     */
    public void handleDecode(Bitmap barcode, String result) {
        if (analyzeCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result);
        }
    }
}
