package com.zallato.partner.home.mine.punish.punishdetail;

import com.zallato.core.base.view.LoadView;

/**
 * ================================================
 * <p/>
 * 功    能：处罚详情view接口
 * <p/>
 * ================================================
 */
public interface PunishDetailView extends LoadView {

}
