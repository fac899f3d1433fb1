/*
 * Stores and reads a FirstOnlineStatusRst through PreferenceUtil under a key suffixed with the
 * current account id, so each account keeps its own value. load only returns what save stored
 * while the same account id was current.
 */
package com.zallato.lotusCloud.pub.status;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;

public class FirstOnlineStatus {

    public static void save(FirstOnlineStatusRst rst){
        PreferenceUtil.getInstance().saveObject("pk_first_online_status" + PreferenceUtil.getInstance().getAccountId(), rst);
    }

    public static FirstOnlineStatusRst load(){
        return PreferenceUtil.getInstance().getObject("pk_first_online_status" + PreferenceUtil.getInstance().getAccountId(), FirstOnlineStatusRst.class);
    }
}
