/*
 * Lists one SkuRequiredInfoGroup per SkuWarehouseRequiredOrderInfo taken from the "list" argument.
 * The list is read in initViews and again in setArguments, which redraws only when both bound
 * views exist, so new arguments can update a fragment already showing. No presenter or view
 * contract is created.
 */
package com.zallato.partner.home.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.widget.SkuRequiredInfoGroup;

import java.util.ArrayList;

public class SkuRequireListFragment extends IBaseFragment {

    ArrayList<SkuWarehouseRequiredOrderInfo> requiredOrderList;
    SkuItemInList selectedSkuItem;

    @Bind(R.id.ll_sku_required_info)
    LinearLayout llSkuRequiredInfoArea;
    @Bind(R.id.rl_content_root)
    RelativeLayout rlContentRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sku_required_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LoadView createViewContract() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (null!=bundle){
            requiredOrderList  = bundle.getParcelableArrayList("list");
            // selectedSkuItem is read only here, and setArguments does not refresh it.
            selectedSkuItem = (SkuItemInList)bundle.getSerializable("sku");
        }
        refreshRequiredInfoViews();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        // Cleared first so that arguments without a "list" entry empty the rows instead of keeping
        // the old ones.
        requiredOrderList = null;
        if (null!= args){
            requiredOrderList = args.getParcelableArrayList("list");
        }

        // Before binding, only the list is stored, and initViews draws it later.
        if (null != llSkuRequiredInfoArea && null != rlContentRoot) {
            refreshRequiredInfoViews();
        }
    }

    private void refreshRequiredInfoViews(){
        // Old rows are removed first so each refresh replaces the list instead of appending to it.
        // A null or empty list leaves the area blank.
        llSkuRequiredInfoArea.removeAllViews();
        if (null!=requiredOrderList && requiredOrderList.size()>0){
            for (SkuWarehouseRequiredOrderInfo item : requiredOrderList){
                SkuRequiredInfoGroup skuRequiredInfoGroup = new SkuRequiredInfoGroup(getActivity());
                skuRequiredInfoGroup.setRequiredInfo(item);
                llSkuRequiredInfoArea.addView(skuRequiredInfoGroup);
            }
        }
        rlContentRoot.requestLayout();
    }
}
