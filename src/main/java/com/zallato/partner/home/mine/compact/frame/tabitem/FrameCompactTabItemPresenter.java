/*
 * Presenter typed to FrameCompactTabItemView, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.compact.frame.tabitem;

import com.zallato.core.base.presenter.BasePresenter;

public class FrameCompactTabItemPresenter extends BasePresenter<FrameCompactTabItemView> {
}
