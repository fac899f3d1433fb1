// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// the view a BigImageView shows while its image loads.
package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

public interface ProgressIndicator {

    View getView(BigImageView parent);

    /**
     * Has no onProgress, unlike the library.
     */
    void onStart();

    void onFinish();
}
