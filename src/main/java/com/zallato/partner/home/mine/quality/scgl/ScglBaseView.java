/*
 * Marker interface extending LoadView and adding no methods.
 */
package com.zallato.partner.home.mine.quality.scgl;

import com.zallato.core.base.view.LoadView;

public interface ScglBaseView extends LoadView {
}
