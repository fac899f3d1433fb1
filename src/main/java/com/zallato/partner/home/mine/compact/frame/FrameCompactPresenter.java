package com.zallato.partner.home.mine.compact.frame;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * <p>
 * 框架合同presenter
 * </p>
 */

public class FrameCompactPresenter extends BasePresenter<FrameCompactView> {
}
