/*
 * View contract combining LoadView and LoadAction, with no methods of its own.
 */
package com.zallato.partner.home.mine.compact.frame.tabitem;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface FrameCompactTabItemView extends LoadView, LoadAction {
}
