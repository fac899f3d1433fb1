/*
 * Shows the protocol list for one status tab and opens a protocol's detail screen when a row is
 * tapped or when an event names its id. Statuses 0 and 1 use a grouped, expandable adapter filled
 * through the presenter, optionally filtered by a product picked in a bottom search dialog. Every
 * other status uses a paged adapter that this fragment fills itself through
 * OrderContractListRequest, with load-more. EventBus events trigger reloads or set a pending
 * protocol id, which is matched against the loaded data after each successful load. The page,
 * loading and searchKeyword fields are shared between the load paths and the event handlers.
 */
package com.zallato.partner.home.mine.compact.protocol.tabitem;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.request.OrderContractListRequest;
import com.zallato.partner.home.mine.compact.entity.DialogSkuItem;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;
import com.zallato.partner.home.mine.compact.entity.ProtocolItemNew;
import com.zallato.partner.home.mine.compact.entity.ProtocolProductItem;
import com.zallato.partner.home.mine.compact.protocol.ProductAdapter;
import com.zallato.partner.home.mine.compact.protocol.ProtocolAdapter;
import com.zallato.partner.home.mine.compact.protocol.protocoldetail.ProtocolDetailActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.partner.pub.model.TagCount;
import com.zallato.partner.pub.widget.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProtocolTabItemFragment extends IBaseRefreshFragment implements ProtocolAdapter.OnProtocolClickListener, ProductAdapter.OnProductClickListener, ProtocolTabItemView, AdapterBinder {

    @Bind(R.id.rv_list)
    RecyclerView rvList;

    @Bind(R.id.empty_view)
    View emptyV;

    @Bind(R.id.view_search)
    View searchV;
    @Bind(R.id.iv_clear)
    View clearV;

    @Bind(R.id.tv_search)
    TextView searchTv;

    private BottomListDialog skuSearchDialog;
    //SKU搜索结果
    private DialogSkuItem selectedSku = null;

    /**
     * Current page of the paged path; bindAdapter raises it and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * Set only by loadPage, so it guards overlapping requests only on the paged path.
     */
    private boolean loading;
    /**
     * Set only by newInstance. It chooses the adapter, the request and the approve status, and it
     * is compared with TagCount.count.
     */
    private int status;

    /**
     * Protocol id still waiting to be opened; it is cleared on the first match so the detail
     * screen opens once.
     */
    private String searchKeyword = "";

    /**
     * Grouped adapter used for statuses 0 and 1.
     */
    private BaseAdapter<ProtocolItemNew> protocolAdapter;
    /**
     * Flat, paged adapter used for all other statuses.
     */
    private ProtocolAdapter protocolListAdapter;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return createView();
    }

    public static ProtocolTabItemFragment newInstance(int status) {
        ProtocolTabItemFragment fragment = new ProtocolTabItemFragment();
        fragment.status = status;
        return fragment;
    }

    /**
     * Either tag reloads the current tab; any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusUpdate(String eventTag) {
        if ("EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS".equals(eventTag) ||
                "EVENT_E_SIGN_SUCCESSED".equals(eventTag)) {
            onLoadStart();
        }
    }

    /**
     * Sticky, so a TagCount posted before this fragment registers is still delivered; it is
     * removed once accepted so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectEvent(TagCount tagCount) {
        // Only the tab whose status equals tagCount.count takes the event, and only if it carries
        // a non-empty id.
        if (tagCount != null && tagCount.count == status && !TextUtils.isEmpty(tagCount.tag)) {
            EventBus.getDefault().removeStickyEvent(tagCount);
            searchKeyword = tagCount.tag;
            selectPendingItem();
        }
    }

    /**
     * Looks for the pending id in whichever adapter this status uses and opens its detail. If the
     * data is not loaded yet, the keyword is kept and the check runs again after the next
     * successful load.
     */
    private synchronized void selectPendingItem() {
        //选中对应协议

        switch (this.status) {
            case 0:
            case 1:
                if (this.protocolAdapter != null &&
                        this.protocolAdapter.getData() != null &&
                        this.protocolAdapter.getData().size() > 0) {
                    List<ProtocolItemNew> data = protocolAdapter.getData();
                    for (ProtocolItemNew groupItem : data) {
                        for (ProtocolItemNew.OrderContractMasterDTO item : groupItem.getOrderContractMasterDTOList()) {
                            if (!TextUtils.isEmpty(searchKeyword) &&
                                    searchKeyword.equals(item.getId())) {
                                searchKeyword = "";
                                onProtocolClick(item.getId());
                                // This break leaves only the inner loop; the later groups are
                                // still scanned, but the keyword is now empty, so none can match.
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                if (this.protocolListAdapter != null &&
                        this.protocolListAdapter.getItems() != null &&
                        this.protocolListAdapter.getItems().size() > 0) {
                    List<ProtocolItem> data = this.protocolListAdapter.getItems();
                    for (ProtocolItem item : data) {
                        if (!TextUtils.isEmpty(searchKeyword) &&
                                searchKeyword.equals(item.getId())) {
                            searchKeyword = "";
                            onProtocolClick(item.getId());
                            break;
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View root) {
        // A sticky TagCount can be delivered during this call, before the adapters exist;
        // selectPendingItem then finds nothing and the id waits for the first load.
        EventBus.getDefault().register(this);
        protocolListAdapter = new ProtocolAdapter(getActivity(), this.status, this);
        protocolListAdapter.setListener(this);

        // Each group row shows the product, its barcode, progress as surplus over total (3 and 10
        // give "3/10"), the contract count and a nested list of contracts.
        protocolAdapter = new BaseAdapter<ProtocolItemNew>(activity, R.layout.item_compact_protocol_new, new ArrayList<ProtocolItemNew>()) {
            @Override
            public void convert(ViewHolder holder, ProtocolItemNew item, int position) {
                holder.setText(R.id.txt_sku_name, item.getProductName());
                holder.setText(R.id.txt_sku_bill_no, item.getProductBarCode());
                holder.setText(R.id.tv_progress, item.getTotalSurplusNum() + "/" + item.getTotalNum());
                holder.setText(R.id.tv_num, item.getOrderContractNum());
                GRecyclerView recyclerView = holder.getView(R.id.grv_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // A new nested adapter is made on every bind, and tapping a nested contract opens
                // its detail by id.
                BaseAdapter<ProtocolItemNew.OrderContractMasterDTO> adapter = new BaseAdapter<ProtocolItemNew.OrderContractMasterDTO>(activity, R.layout.item_compact_protocol_new_item, new ArrayList<ProtocolItemNew.OrderContractMasterDTO>()) {
                    @Override
                    public void convert(ViewHolder holder, ProtocolItemNew.OrderContractMasterDTO item, int position) {
                        holder.setText(R.id.tv_number, item.getOrderContractBillNo());
                        holder.setText(R.id.tv_validity_time, item.getEffectBeginDate() + "~" + item.getEffectEndDate());
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View contentView, Object data, int position) {
                        ProtocolItemNew.OrderContractMasterDTO item = (ProtocolItemNew.OrderContractMasterDTO) data;
                        if (item != null) {
                            onProtocolClick(item.getId());
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                adapter.setData(item.getOrderContractMasterDTOList());
                // The expanded flag is stored on the item, so it survives rebinding; tapping the
                // arrow flips it and redraws the whole list.
                holder.setVisible(R.id.view_list, item.isShowIng());
                holder.setImageResource(R.id.iv_more, item.isShowIng() ? R.mipmap.ic_up_arrow_grey : R.mipmap.ic_down_arrow_grey);
                holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setShowIng(!item.isShowIng());
                        protocolAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // Reacts only to whole-list change notifications: the empty view is shown when the grouped
        // data is null or has no items.
        protocolAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (protocolAdapter.getData() != null && protocolAdapter.getData().size() > 0) {
                    emptyV.setVisibility(View.GONE);
                } else {
                    emptyV.setVisibility(View.VISIBLE);
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Statuses 0 and 1 get the grouped list and the product search bar; the others get the
        // paged list with no search bar.
        switch (this.status) {
            case 0:
            case 1:
                rvList.setAdapter(protocolAdapter);
                searchV.setVisibility(View.VISIBLE);
                break;
            default:
                rvList.setAdapter(protocolListAdapter);
                searchV.setVisibility(View.GONE);
                break;
        }
        // Clearing drops the product filter and reloads without it.
        clearV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTv.setText("");
                selectedSku = null;
                clearV.setVisibility(View.INVISIBLE);
                onLoadStart();
            }
        });

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // skuSearchDialog is assigned further down, but this runs only on a click, which
                // comes after initViews has finished.
                skuSearchDialog.selectItem(selectedSku);
                skuSearchDialog.show();
            }
        });

        // The dialog starts with no items. Typing asks the presenter for matches, which come back
        // in onSkuListResult; picking one sets the filter and reloads.
        skuSearchDialog = new BottomListDialog.BottomListBuilder<>(getActivity())
                .addItems(null)
                .setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(BottomListDialog.ListItem item) {
                        searchTv.setText(item.getShowTitle());
                        selectedSku = (DialogSkuItem) item;
                        clearV.setVisibility(View.VISIBLE);
                        onLoadStart();
                    }
                })
                .setOnSearchListener(new BottomListDialog.OnSearchListener() {
                    @Override
                    public void onTextChanged2(String key) {
                        ((ProtocolTabItemPresenter) presenter).searchProducts(key);
                    }
                })
                .setHint("请输入产品名称")
                .setSelected(this.selectedSku)
                .build();

        // Starts the first load once every view and adapter is ready.
        onLoadStart();
    }


    private void showEmpty() {
        emptyV.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    private void showList() {
        emptyV.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of this status for the paged adapter. On success it fills in product
     * names, then either appends or replaces the rows, sets load-more, toggles the empty view and
     * retries the pending selection.
     */
    private void loadPage(int page) {
        loading = true;
        new OrderContractListRequest(page, this.status).send(new ResponseCallback<List<ProtocolItem>>() {
            @Override
            public void onSuccess(List<ProtocolItem> data, String msg) {
                onRefreshFinish();

                loading = false;
                // A null response is treated as an empty page, so the code after this never sees
                // null.
                if (data == null) {
                    data = new ArrayList<>();
                }

                //填充SKU名称
                String productName;
                // Joins each item's distinct product names with newlines, keeping the order first
                // seen; names A, B, A become "A\nB".
                for (ProtocolItem item : data) {
                    productName = "";
                    List<String> productNames = new ArrayList<>();
                    for (ProtocolProductItem p : item.getPartnerDeliverDetailDTOList()) {
                        if (!productNames.contains(p.getProductName())) {
                            productNames.add(p.getProductName());
                        }
                    }
                    for (String p : productNames) {
                        productName += p + "\n";
                    }
                    if (productName.endsWith("\n")) {
                        productName = productName.substring(0, productName.length() - 1);
                    }
                    item.setProductNames(productName);
                }

                // Reads the field page. Pages after the first are appended; page 1 replaces the
                // list, as on refresh.
                if (ProtocolTabItemFragment.this.page > 1) {
                    protocolListAdapter.getItems().addAll(data);
                } else {
                    protocolListAdapter.setItems(data);
                }
                // Only a response of exactly 15 items keeps load-more on; 7 items, for example,
                // turn it off.
                if (data.size() == 15) {
                    protocolListAdapter.setLoadMoreEnabled(true);
                } else {
                    protocolListAdapter.setLoadMoreEnabled(false);
                }
                protocolListAdapter.notifyDataSetChanged();

                if (protocolListAdapter.getItems() == null || protocolListAdapter.getItems().size() == 0) {
                    showEmpty();
                } else {
                    showList();
                }

                selectPendingItem();
            }

            @Override
            public void onError(int errorCode, boolean fromNet, String msg) {
                onRefreshFinish();

                loading = false;
                // Rolls the page back so the next load-more asks again for the page that failed;
                // page 3 failing leaves 2, and the next call requests 3.
                if (ProtocolTabItemFragment.this.page > 1) {
                    ProtocolTabItemFragment.this.page--;
                }
                showToast(msg);

                // Rows already shown are kept on error; the empty view appears only if nothing has
                // loaded.
                if (protocolListAdapter.getItems() == null || protocolListAdapter.getItems().size() == 0) {
                    showEmpty();
                }
            }
        });
    }

    /**
     * Load-more callback: it is ignored while a paged request is in flight, otherwise it moves on
     * to the next page.
     */
    @Override
    public void bindAdapter(RecyclerView.Adapter adapter) {
        if (loading) {
            return;
        }
        page++;
        loadPage(page);
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_protocol_tab_item;
    }

    public ProtocolTabItemPresenter buildPresenter() {
        return new ProtocolTabItemPresenter();
    }

    public ProtocolTabItemView createView() {
        return this;
    }

    /**
     * The detail screen gets the protocol id and this tab's status as extras.
     */
    @Override
    public void onProtocolClick(String pid) {
        Intent intent = new Intent(getActivity(), ProtocolDetailActivity.class);
        intent.putExtra("id", pid);
        intent.putExtra("status", this.status);
        startActivity(intent);
    }

    /**
     * Refresh path: it resets to page 1, and the product filter applies only to statuses 0 and 1,
     * which map to approve status "3" and "4".
     */
    @Override
    public void onViewStateChanged() {
        if (loading) {
            return;
        }
        page = 1;

        String productGuid = selectedSku == null ? "" : selectedSku.getProductGuid();

        switch (this.status) {
            case 0:
                ((ProtocolTabItemPresenter) presenter).loadProtocols("3",productGuid);
                break;
            case 1:
                ((ProtocolTabItemPresenter) presenter).loadProtocols("4",productGuid);
                break;
            default:
                loadPage(page);
                break;
        }
    }

    @Override
    public void onProtocolListResult(boolean success, List<ProtocolItemNew> items, String msg) {
        onRefreshFinish();
        if (success) {
            // A null list becomes an empty one, so the data observer shows the empty view.
            if (items != null) {
                protocolAdapter.setData(items);
            } else {
                protocolAdapter.setData(new ArrayList<ProtocolItemNew>());
            }
            // A pending id from an earlier event can now be matched against the fresh groups.
            selectPendingItem();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSkuListResult(boolean success, List<DialogSkuItem> items, String msg) {
        if (success) {
            // Successful results are applied only while the dialog is open; a failure clears its
            // items in any case.
            if (skuSearchDialog != null && skuSearchDialog.isShowing()) {
                if (items != null) {
                    skuSearchDialog.setItems(items);
                } else {
                    skuSearchDialog.setItems(null);
                }
            }
        } else {
            skuSearchDialog.setItems(null);
        }
    }
}
