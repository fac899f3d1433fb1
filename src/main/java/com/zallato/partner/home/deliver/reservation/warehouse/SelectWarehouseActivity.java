/*
 * Lets the user pick an arrival warehouse from a searchable list and hands the choice back to the
 * calling screen. onReady wires the keyword field, builds the list adapter and asks
 * WarehousePresenter to load warehouses, and the presenter answers through showWarehouses.
 * showWarehouses keeps the full list in warehouses and fills the adapter. Each text change or
 * search action runs applyFilter, which refills the adapter from that stored list, either whole or
 * through the presenter's filterWarehouses. Tapping a row returns the Warehouse under the extra
 * "warehouse" with RESULT_OK and closes the screen.
 */
package com.zallato.partner.home.deliver.reservation.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class SelectWarehouseActivity extends IBaseActivity implements WarehouseView {
    @Bind(R.id.et_keywords)
    EditText etKeywords;
    @Bind(R.id.gr_warehouse_list)
    GRecyclerView<Warehouse> grWarehouseList;
    BaseAdapter<Warehouse> warehouseAdapter;
    /**
     * Full list from the last successful load, null until then. applyFilter always refills from
     * it, so each new keyword filters the whole list rather than the rows already narrowed.
     */
    private ArrayList<Warehouse> warehouses;

    /**
     * Delegates to createPresenter, which builds a WarehousePresenter; onReady and applyFilter
     * cast the presenter field to that type, so the two must stay in step.
     */
    public BasePresenter providePresenter() {
        return this.createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return this.createView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_warehouse;
    }

    @Override
    protected void onReady() {
        this.setToolbarTitle("选择到货仓库");
        // Filtering runs after every edit, including deletions, so clearing the field brings back
        // the full list.
        this.etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelectWarehouseActivity.this.applyFilter();
            }
        });
        this.etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: it hides the keyboard and filters,
                // and returning true consumes it, while any other action returns false and keeps
                // its default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(SelectWarehouseActivity.this);
                    SelectWarehouseActivity.this.applyFilter();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The adapter starts with an empty list; rows appear only once showWarehouses or
        // applyFilter add items.
        this.warehouseAdapter = new BaseAdapter<Warehouse>(this, R.layout.item_warehouse, new ArrayList()) {
            @Override
            public void convert(ViewHolder holder, Warehouse item, int position) {
                // With a region name the row reads region, hyphen, warehouse name, e.g. region
                // "East" and warehouse "A1" give "East-A1"; with a null or empty region only the
                // warehouse name is shown.
                if(!TextUtils.isEmpty(item.getRegionWarehouseName())) {
                    holder.setText(R.id.tv_warehouse_name, item.getRegionWarehouseName() + "-" + item.getWarehouseName());
                } else {
                    holder.setText(R.id.tv_warehouse_name, item.getWarehouseName());
                }

            }
        };
        this.warehouseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<Warehouse>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Warehouse data, int position) {
                Intent intent = new Intent();
                intent.putExtra("warehouse", data);
                SelectWarehouseActivity.this.setResult(RESULT_OK, intent);
                SelectWarehouseActivity.this.finish();
            }
        });
        this.grWarehouseList.addItemDecoration((new DividerDecoration.Builder()).setDividerHeight(this.getResources().getDimensionPixelSize(R.dimen.dp_1)).setDividerColor(this.getResources().getColor(R.color.c_gray)).build());
        this.grWarehouseList.setAdapter(this.warehouseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.grWarehouseList.setLayoutManager(linearLayoutManager);
        // The loading indicator goes up before the request is sent, so it covers the wait for the
        // network reply.
        this.showLoading("");
        ((WarehousePresenter)this.presenter).loadWarehouses();
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Empty keyword text restores every loaded warehouse; any other text shows only the subset the
     * presenter matches against the stored full list.
     */
    private void applyFilter() {
        if(TextUtils.isEmpty(this.etKeywords.getText())) {
            this.warehouseAdapter.clear();
            this.warehouseAdapter.addAll(this.warehouses);
        } else {
            this.warehouseAdapter.clear();
            this.warehouseAdapter.addAll(((WarehousePresenter)this.presenter).filterWarehouses(this.etKeywords.getText().toString(), this.warehouses));
        }

    }

    @Override
    public void showWarehouses(boolean success, String msg, ArrayList<Warehouse> result) {
        // On success the list is kept for later filtering and replaces the adapter's rows; on
        // failure only the message is shown as a toast, and the rows already shown stay as they
        // are.
        this.detachView();
        if(success) {
            this.warehouses = result;
            this.warehouseAdapter.clear();
            this.warehouseAdapter.addAll(result);
        } else {
            this.showToast(msg);
        }

    }

    public WarehouseView createView() {
        return this;
    }

    public WarehousePresenter createPresenter() {
        return new WarehousePresenter();
    }


}
