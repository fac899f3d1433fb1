package com.zallato.partner.home.mine.quality.kszg;

import com.zallato.core.base.view.LoadView;

/**
 * Result of submitting a rectification from KSZGDetailEditActivity.
 */
public interface KSZGDetailEditView extends LoadView {
    /**
     * Called once per submit. On failure data carries the server message, which the screen shows.
     */
    void onCommitResult(boolean isSuccess, String data);
}
