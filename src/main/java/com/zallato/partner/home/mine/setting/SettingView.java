package com.zallato.partner.home.mine.setting;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.entity.IVersionCheckRst;

import java.util.List;

/**
 * In onVersionChecked, hasNewVersion counts only when checkSuccess is true. On failure,
 * versionInfo is null and errMsg holds the reason.
 */
public interface SettingView extends LoadView {

    void showMessage(String msg);

    /**
     * partners may be null or hold only one entry.
     */
    void showPartnerList(List<MyPartnerEntity> partners);

    void gotoAccountManage();
    /**
     * @param partnerInfo 企业信息
     */
    void showPartnerInfo(MyPartnerInfoEntity partnerInfo);

    /**
     * 显示版本检查结果
     *
     * @param checkSuccess 检查成功
     * @param hasNewVersion 存在新版本
     * @param versionInfo 版本信息
     * @param errMsg 错误信息
     */
    void onVersionChecked(boolean checkSuccess, boolean hasNewVersion, IVersionCheckRst versionInfo, String errMsg);
}
