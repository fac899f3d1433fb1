/*
 * Product-management list screen filled with fifteen locally built items. onReady wires a vertical
 * RecyclerView to DevSKUAdapter, which reports row taps back through onDevSKUClick. It also wires
 * a button that opens the intention product list. Each tapped row is routed to a follow-up screen
 * chosen by the item's type.
 */
package com.zallato.partner.home.mine.product.skulist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.adapter.DevSKUAdapter;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.home.mine.product.intentionsku.IntentionSKUListActivity;
import com.zallato.partner.home.mine.product.scpay.CheckFactoryPayInfoActivity;
import com.zallato.partner.home.mine.product.screport.CheckFactoryFeedbackActivity;
import com.zallato.partner.home.mine.product.standard.StandardConfirmActivity;
import com.zallato.core.base.ui.IBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SKUListActivity extends IBaseActivity<SKUListView, SKUListPresenter>
        implements DevSKUAdapter.DevSKUClickListener, SKUListView{

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    @Bind(R.id.btn_intention_product)
    Button intentionBtn;

    private DevSKUAdapter adapter;


    @Override
    public SKUListPresenter createPresenter() {
        return null;
    }

    @Override
    public SKUListView getPresenterView() {
        return null;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skulist;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("产品管理");

        // The activity is both the adapter's context and its click listener, so row taps land in
        // onDevSKUClick.
        adapter = new DevSKUAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<SKUItem> data = new ArrayList<>();
        // Only the type is set on each item; i % 5 cycles through 0 to 4, so each type appears
        // three times (for example, i = 7 gives type 2).
        for(int i=0; i < 15; i++){
            SKUItem tmp = new SKUItem();
            tmp.setType(i%5);
            data.add(tmp);
        }

        // Items are handed to the adapter before it is attached to the list, so no separate change
        // notification is issued here.
        adapter.setItems(data);
        recyclerView.setAdapter(adapter);

        intentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SKUListActivity.this, IntentionSKUListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onDevSKUClick(SKUItem item){
        // Type 1 opens CheckFactoryPayInfoActivity, 2 opens CheckFactoryFeedbackActivity and 3
        // opens StandardConfirmActivity; types 0 and 4 match no case and do nothing.
        switch (item.getType()){
            case 1:
                startActivity(new Intent(this, CheckFactoryPayInfoActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CheckFactoryFeedbackActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, StandardConfirmActivity.class));
                break;
        }
    }
}
