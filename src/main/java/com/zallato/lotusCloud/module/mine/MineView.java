/*
 * View contract for the mine screen; it adds a partner-info result callback to the inherited news
 * callbacks.
 */
package com.zallato.lotusCloud.module.mine;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.lotusCloud.module.common.view.NewsView;

interface MineView extends NewsView {

    void onPartnerInfoLoaded(boolean isSuccess, MyPartnerInfoEntity entity, String desMsg);

}
