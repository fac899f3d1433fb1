package com.zallato.partner.home.mine.punish;

import com.zallato.core.base.view.LoadView;

/**
 * 说明：处罚管理 view
 */
public interface PunishView extends LoadView {

}
