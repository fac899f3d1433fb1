/*
 * View contract for the fine list that adds nothing beyond LoadView.
 */
package com.zallato.partner.home.mine.punish.fragment;

import com.zallato.core.base.view.LoadView;

public interface PunishListView extends LoadView {
}
