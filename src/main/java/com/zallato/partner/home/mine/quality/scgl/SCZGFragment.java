/*
 * Shows rectification orders in a list split into five status tabs. The presenter delivers one
 * full list to showSczgList, which sorts it into listsByStatus by app status and writes each tab's
 * count into its title. After that, tab switches only reread that cache through showTabItems. A
 * tapped item, or a sticky TextCount event carrying an item id, opens a screen chosen by the
 * item's status. initViews registers two EventBus subscribers and onDestroyView removes them. A
 * ScglRefreshEvent or an OK activity result restarts loading.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.zallato.partner.pub.model.TextCount;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SCZGFragment extends IBaseRefreshFragment implements SczgListView {
	/**
	 * Index is the tab position and the value is the status filter, kept parallel to tabTitles; -1
	 * means no filter. For example, tab position 2 filters on status 3.
	 */
	private static final int[] tabStatusCodes = new int[] { -1, 0, 3, 2, 1 };
	private static final String[] tabTitles = new String[] { "全部", "待整改", "整改中",
			"整改终止", "整改完成" };
	@Bind(R.id.tab_status)
	TabLayout tabStatus;
	@Bind(R.id.gr_scfk_list)
	GRecyclerView grSczgList;
	@Bind(R.id.empty_view)
	LinearLayout emptyView;
	private BaseAdapter<SCZGInfo> adapter;
	private int pageIndex;
	private boolean loading;
	/**
	 * Cache of the last successful load, keyed by status code, with -1 holding the unfiltered
	 * list; each successful showSczgList rebuilds every entry.
	 */
	Map<Integer, ArrayList<SCZGInfo>> listsByStatus = new HashMap<>();
	/**
	 * Item id and tab position taken from a sticky TextCount event, held until the loaded list
	 * contains that id and set to empty once it is opened.
	 */
	private String pendingItemId;
	private int pendingPosition;
	/**
	 * Kept separate from the fragment so it can unregister itself after one sticky event while the
	 * fragment stays registered for refresh events.
	 */
	private StickyItemSubscriber stickyHandler;

	@Override
	public BasePresenter createPresenter() {
		return createListPresenter();
	}

	@Override
	public LoadView createViewContract() {
		return asListView();
	}

	@Override
	protected void initViews(View rootView) {
		EventBus.getDefault().register(this);

		adapter = new BaseAdapter<SCZGInfo>(getActivity(),
				R.layout.item_sczg_new, new ArrayList<SCZGInfo>()) {
			@Override
			public void convert(ViewHolder holder, SCZGInfo bean, int position) {
				holder.setText(R.id.tv_review_type,
						SCFKInfo.getTypeString(bean.getExamineType()));
				TextView tvStatus = (TextView) holder
						.getView(R.id.tv_review_status);

				// Each status has its own colour, label and timestamp getter. A status outside
				// 0..3 writes nothing to the status and time views.
				switch (bean.getAppStatus()) {
				case 0:
					tvStatus.setTextColor(Color.parseColor("#FFAB2E"));
					tvStatus.setBackgroundResource(R.drawable.bg_status_yellow);
					holder.setText(R.id.tv_review_status, "待整改");
					holder.setText(R.id.tv_review_create_time_label, "发起时间：");
					holder.setText(R.id.tv_review_create_time, bean.getGmtCreate());
					break;
				case 1:
					tvStatus.setTextColor(Color.parseColor("#49B865"));
					tvStatus.setBackgroundResource(R.drawable.bg_status_green);
					holder.setText(R.id.tv_review_status, "整改完成");
					holder.setText(R.id.tv_review_create_time_label, "完成时间：");
					holder.setText(R.id.tv_review_create_time,
							bean.getAppFinishTime());
					break;
				case 2:
					tvStatus.setTextColor(Color.parseColor("#F85D5D"));
					tvStatus.setBackgroundResource(R.drawable.bg_status_red);
					holder.setText(R.id.tv_review_status, "整改终止");
					holder.setText(R.id.tv_review_create_time_label, "终止时间：");
					holder.setText(R.id.tv_review_create_time,
							bean.getAppStopTime());
					break;
				case 3:
					tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
					tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
					holder.setText(R.id.tv_review_status, "整改中");
					holder.setText(R.id.tv_review_create_time_label, "提交时间：");
					holder.setText(R.id.tv_review_create_time,
							bean.getFirstReceiptTime());
					break;
				default:
					break;
				}
			}

			@Override
			public boolean loadMore() {
				// While a load is flagged as running no page is requested; otherwise the presenter
				// is asked for the page after pageIndex.
				if (loading) {
					return false;
				}

				showLoading("");
				((ScglListPresenter) presenter).loadSczgList(pageIndex + 1);
				return true;
			}
		};

		adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SCZGInfo>() {
			@Override
			public void onItemClick(ViewGroup parent, View itemView,
					SCZGInfo bean, int position) {
				// Status 0 opens FKZGActivity, 3 and 1 open the issue detail list, and 2 opens the
				// stopped-item screen; any other status does nothing.
				if (bean.getAppStatus() == 0) {
					FKZGActivity.start(getActivity(), bean.getId());
				} else if (bean.getAppStatus() == 3) {
					FKZGIssueDetailListActivity.start(getActivity(),
							bean.getId());
				} else if (bean.getAppStatus() == 1) {
					FKZGIssueDetailListActivity.start(getActivity(),
							bean.getId());
				} else if (bean.getAppStatus() == 2) {
					FKZGBeenStoppedItemActivity.start(getActivity(),
							bean.getId());
				}
			}
		});

		grSczgList.setEmptyView(emptyView);
		grSczgList.addItemDecoration(new DividerDecoration.Builder()
				.setDividerHeight(
						getResources().getDimensionPixelOffset(R.dimen.dp_1))
				.setDividerColor(
						Color.parseColor("#CFCFCF"))
				.setLastItemHeight(
						getResources().getDimensionPixelSize(
								R.dimen.list_bottom_space))
				.setLastDividerColor(Color.WHITE)
				.build());
		grSczgList.setAdapter(adapter);
		LinearLayoutManager mgr = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false);
		grSczgList.setLayoutManager(mgr);
		onLoadStart();

		// Registered only after the adapter exists, because EventBus hands a pending sticky
		// TextCount over during register and onStickyItem then calls openPendingItem, which reads
		// the adapter.
		stickyHandler = new StickyItemSubscriber(this);
		EventBus.getDefault().register(stickyHandler);

		tabStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Only re-slices the cached lists; changing tabs sends no request.
				showTabItems();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	// Opens the item whose id was delivered by the sticky event, once the list contains it
	private synchronized void openPendingItem() {
		// There is nothing to match before data arrives. pendingItemId stays set so that
		// showSczgList can try again after filling the adapter.
		if (adapter == null || adapter.getData() == null
				|| adapter.getData().size() <= 0) {
			return;
		}

		// The adapter holds only the list of the currently selected tab, as set by showTabItems,
		// so an id outside that tab is not found.
		List<SCZGInfo> todoItems = adapter.getData();
		for (SCZGInfo bean : todoItems) {
			if (TextUtils.isEmpty(pendingItemId)
					|| !pendingItemId.equals("" + bean.getId())) {
				continue;
			}

			// Cleared before navigating, so later reloads, which call this method again, do not
			// reopen the same item.
			pendingItemId = "";
			if (bean.getAppStatus() == 0) {
				FKZGActivity.start(getActivity(), bean.getId());
			} else if (bean.getAppStatus() == 3) {
				// Unlike a tap, statuses 3 and 1 pass pendingPosition, which is the event's count,
				// to startWithTab.
				FKZGIssueDetailListActivity.startWithTab(getActivity(),
						bean.getId(), pendingPosition);
			} else if (bean.getAppStatus() == 1) {
				FKZGIssueDetailListActivity.startWithTab(getActivity(),
						bean.getId(), pendingPosition);
			} else if (bean.getAppStatus() == 2) {
				FKZGBeenStoppedItemActivity.start(getActivity(),
						bean.getId());
			}

			break;
		}
	}

	public ScglListPresenter createListPresenter() {
		return new ScglListPresenter();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every OK result reloads the list, whatever the request code.
		if (resultCode == Activity.RESULT_OK) {
			onLoadStart();
		}
	}

	public SczgListView asListView() {
		return this;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(ScglRefreshEvent event) {
		onLoadStart();
	}

	@Override
	public void onViewStateChanged() {
		// Paging restarts at page 1 before the first page is requested.
		pageIndex = 1;
		((ScglListPresenter) presenter).loadSczgList(pageIndex);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		// stickyHandler may already have unregistered itself after consuming its event, so
		// registration is checked first.
		if (stickyHandler != null
				&& EventBus.getDefault().isRegistered(stickyHandler)) {
			EventBus.getDefault().unregister(stickyHandler);
			stickyHandler = null;
		}
	}

	private void showTabItems() {
		// The selected position indexes tabStatusCodes, so the tabs must appear in that array's
		// order.
		int position = tabStatus.getSelectedTabPosition();
		int status = tabStatusCodes[position];
		// Before the first successful load there is no entry for the status, so an empty list is
		// shown rather than null.
		ArrayList<SCZGInfo> list = listsByStatus.get(status) == null ? new ArrayList<SCZGInfo>()
				: listsByStatus.get(status);
		adapter.setData(list);
	}

	@Override
	public void showSczgList(boolean success, String message,
			ArrayList<SCZGInfo> list, int total) {
		detachView();
		onRefreshFinish();
		// On failure the cache and tab titles keep their previous values and only a toast is
		// shown.
		if (success) {
			for (int i = 0; i < tabStatusCodes.length; i++) {
				int status = tabStatusCodes[i];
				TabLayout.Tab tab = tabStatus.getTabAt(i);
				// The status -1 tab stores the received list itself and its title has no count.
				// Every other tab gets a new filtered list and a title with its count in brackets,
				// so three status-0 items make the second title end in "(3)".
				if (status == -1) {
					listsByStatus.put(status, list);
					if (tab != null) {
						tab.setText(tabTitles[i]);
					}
				} else {
					ArrayList<SCZGInfo> filteredList = new ArrayList<SCZGInfo>();
					for (SCZGInfo info : list) {
						if (status == info.getAppStatus()) {
							filteredList.add(info);
						}
					}

					listsByStatus.put(status, filteredList);

					if (tab != null) {
						tab.setText(tabTitles[i] + "("
								+ filteredList.size() + ")");
					}
				}
			}

			// The visible tab is refreshed first so that openPendingItem searches the new data.
			showTabItems();
			openPendingItem();
		} else {
			showToast(message);
		}
	}

	@Override
	public void showScfkList(boolean success, String message,
			ArrayList<SCFKInfo> list, int total) {

	}

	@Override
	protected int getRefreshLayoutId() {
		return R.id.common_layout_swipe_refresh;
	}

	/**
	 * Keeps a reference to the fragment until it unregisters itself or onDestroyView unregisters
	 * it.
	 */
	public static class StickyItemSubscriber {
		private SCZGFragment fragment;

		public StickyItemSubscriber(SCZGFragment fragment) {
			this.fragment = fragment;
		}

		@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
		public void onStickyItem(TextCount event) {
			// An event without text is ignored, and the handler stays registered for a later one.
			if (fragment == null || event == null
					|| TextUtils.isEmpty(event.text)) {
				return;
			}

			fragment.pendingItemId = event.text;
			fragment.pendingPosition = event.count;
			// Removing the sticky event and unregistering make each id take effect only once;
			// otherwise a later register would receive it again.
			EventBus.getDefault().removeStickyEvent(event);
			EventBus.getDefault().unregister(this);
			// Opens nothing if the list has not loaded yet; the stored id then waits for
			// showSczgList.
			fragment.openPendingItem();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_scfk;
	}
}
