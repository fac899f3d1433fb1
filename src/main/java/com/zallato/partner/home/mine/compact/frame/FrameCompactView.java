package com.zallato.partner.home.mine.compact.frame;

import com.zallato.core.base.view.LoadView;

/**
 * <p>
 * 框架合同view
 * </p>
 */
public interface FrameCompactView extends LoadView {
}
