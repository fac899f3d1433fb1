/*
 * View contract for the contract detail screen, with only LoadView's methods.
 */
package com.zallato.partner.home.mine.compact.frame.compactdetail;

import com.zallato.core.base.view.LoadView;

public interface CompactDetailView extends LoadView {
}
