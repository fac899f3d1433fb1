/*
 * Contract the commit presenter uses to hand a submission's outcome back to its screen.
 */
package com.zallato.partner.home.mine.quality.scgl.issue;

import com.zallato.core.base.view.LoadView;

public interface SCZGIssueDetailView extends LoadView {
    void showResult(boolean success, String m);
}
