/*
 * Shows a per-warehouse shipment summary list and reports the total waiting-delivery count to an
 * outside listener. initViews registers for EventBus events, wires the adapter and starts the
 * first load. loadIndexData fetches items for the current partner, sums their waiting counts for
 * summaryListener and hands the list to the adapter. Tapping a warehouse row opens
 * ShipmentTypeTabActivity for that warehouse.
 */
package com.zallato.partner.home.deliver.shipment.indexlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.deliver.listener.DeliverIndexListener;
import com.zallato.partner.home.deliver.adapter.ShipmentIndexAdapter;
import com.zallato.partner.home.deliver.shipment.request.ShipmentIndexRequest;
import com.zallato.partner.home.deliver.shipment.entity.ShipmentIndexItem;
import com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipmentIndexFragment extends IBaseRefreshFragment implements DeliverIndexFragment.TabRefreshListener, ShipmentIndexAdapter.OnShipmentWarehouseClickListener, ShipmentIndexView {

    @Bind(R.id.rv_main)
    RecyclerView recyclerView;

    /** 列表适配器 */
    private ShipmentIndexAdapter adapter;

    /**
     * Receives the summed waiting-delivery count after each successful load; it must be set before
     * the first response arrives, because onSuccess calls it without a null check.
     */
    private DeliverIndexListener summaryListener;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shipment_index;
	}

	@Override
	public BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	public LoadView createViewContract() {
		return buildView();
	}

	public void setSummaryListener(DeliverIndexListener summaryListener) {
		this.summaryListener = summaryListener;
	}

	/**
	 * Runs on the main thread for every String posted to the default EventBus; only the
	 * create-shipment success flag starts a reload, and other strings are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShipmentCreated(String eventFlag) {
		if ("EVENT_CREATE_SHIPMENT_SUCCESS".equals(eventFlag)) {
			onLoadStart();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register call in initViews; EventBus refuses to register the same
		// subscriber twice, so a recreated view would fail on its next initViews without this.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews(View rootView) {
		EventBus.getDefault().register(this);

		if (refreshLayout != null) {
			refreshLayout.setEnableLoadMore(false);
		}

		adapter = new ShipmentIndexAdapter(getActivity(), this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		onLoadStart();
		loadIndexData();
	}

	@Override
	public void reloadData() {
		// adapter is only set in initViews, so a reload requested before the views exist is
		// skipped.
		if (adapter != null) {
			onLoadStart();
		}
	}

	private void loadIndexData() {
		new ShipmentIndexRequest(PartnerApplication.instance().getCurPartnerId()).send(new ResponseCallback<List<ShipmentIndexItem>>() {
			@Override
			public void onSuccess(List<ShipmentIndexItem> items, String msg) {
				onRefreshFinish();

				// A null list is treated as empty, so the total becomes 0 and the adapter is
				// cleared; for two warehouses with 3 and 5 waiting orders the listener gets 8.
				items = items == null ? new ArrayList<ShipmentIndexItem>() : items;
				int totalNum = 0;
				for (ShipmentIndexItem item : items) {
					totalNum += item.getWaitDeliveryOrderNum();
				}
				summaryListener.onTabRefresh(totalNum);

				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int errCode, boolean isFailure, String errMsg) {
				// The refresh indicator is stopped on failure too, while the adapter keeps the
				// items it last showed.
				onRefreshFinish();
				showToast(errMsg);
			}
		});
	}

	@Override
	public void onWarehouseClick(String warehouseCode, String warehouseName) {
		Intent intent = new Intent(getActivity(), ShipmentTypeTabActivity.class);
		intent.putExtra("warehouseCode", warehouseCode);
		intent.putExtra("warehouseName", warehouseName);
		startActivity(intent);
	}

	@Override
	public void onViewStateChanged() {
		loadIndexData();
	}

	public ShipmentIndexPresenter buildPresenter() {
		return null;
	}

	public ShipmentIndexView buildView() {
		return null;
	}

	@Override
	protected int getRefreshLayoutId() {
		return R.id.swipe_refresh;
	}
}
