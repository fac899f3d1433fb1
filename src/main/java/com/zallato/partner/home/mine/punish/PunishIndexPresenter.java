package com.zallato.partner.home.mine.punish;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 说明：处罚管理主页
 */
public class PunishIndexPresenter extends BasePresenter<PunishView> {
}
