/*
 * Callback contract for a company-standard list, adding delete completion to ListView's list
 * handling.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.zallato.core.base.view.ListView;

public interface CompanyStandardListView<D> extends ListView<D> {
    /**
     * 删除企业标准完成回调
     */
    public void onStandardDeleted(boolean isSuccess, int adapterItemIndex, String message);
}
