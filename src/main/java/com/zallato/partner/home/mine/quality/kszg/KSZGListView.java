package com.zallato.partner.home.mine.quality.kszg;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.entity.KSZGSku;

import java.util.ArrayList;

/**
 * Results of the two customer-complaint lists. The list is null whenever success is false; page is
 * the page that was asked for.
 */
public interface KSZGListView extends LoadView {
    /**
     * 有客诉的商品列表查询结果
     */
    void onProductListLoaded(boolean success, String msg, int page, ArrayList<KSZGSku> list);

    /**
     * 某个商品的客诉列表查询结果，status 为查询的整改状态
     */
    void onIssueListLoaded(boolean success, String msg, int status, int page, ArrayList<KSZGInfo> list);
}
