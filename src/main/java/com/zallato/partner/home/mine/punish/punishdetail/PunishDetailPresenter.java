package com.zallato.partner.home.mine.punish.punishdetail;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * ================================================
 * <p/>
 * 功    能：处罚详情presenter
 * <p/>
 * ================================================
 */

public class PunishDetailPresenter extends BasePresenter<PunishDetailView> {

}
