/*
 * Lists the rectify-detail rows of one SCZGDetailInfo for one of three tabs. setTabIndex and
 * setDetail must be called before the view is built, because initViews reads detail directly. It
 * loads getWaitRectifyDetails for tab 0, getWaitAuditDetails for tab 1 and getFinishDetails for
 * any other index. Each row shows item number, finding, measure and finish time. A tapped row
 * opens SCZGIssueDetailInfoActivity with flags derived from the tab and the row. No presenter or
 * view contract is used.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.content.Intent;
import android.graphics.Color;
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
import com.zallato.partner.home.mine.quality.scgl.issue.SCZGIssueDetailInfoActivity;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class SCZGIssueListFragment extends IBaseFragment {
	@Bind(R.id.gr_sczg_list)
	GRecyclerView grSczgIssueList;
	@Bind(R.id.empty_view)
	LinearLayout emptyView;
	private BaseAdapter<SCZGDetailInfo.RectifyDetailsBean> adapter;
	/**
	 * Expected to be 0, 1 or another value; it selects both the row list shown and the flags
	 * passed on click.
	 */
	private int tabIndex;
	private SCZGDetailInfo detail;

	public void setDetail(SCZGDetailInfo detail) {
		this.detail = detail;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sczg_issue_list;
	}

	@Override
	protected void initViews(View rootView) {
		adapter = new BaseAdapter<SCZGDetailInfo.RectifyDetailsBean>(
				getActivity(), R.layout.item_sczg_issue_item,
				new ArrayList<SCZGDetailInfo.RectifyDetailsBean>()) {
			@Override
			public void convert(ViewHolder holder, SCZGDetailInfo.RectifyDetailsBean bean,
					int position) {
				holder.setText(
						R.id.tv_issue_content,
						bean.getItemNo()
								+ " "
								+ CommonUtils.nullToEmpty(bean.getExamineFound()));
				holder.setText(R.id.tv_resolve_time, bean.getFinishTime());
				holder.setText(R.id.tv_zgcs, bean.getMeasure());
				TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
				// Only an explicit false closeFlag shows the gray label, while null and true both
				// hide it. The null check also keeps a null Boolean from being unboxed.
				if (bean.getCloseFlag() != null && !bean.getCloseFlag()) {
					tvStatus.setVisibility(View.VISIBLE);
					tvStatus.setText("审核不过");
					tvStatus.setTextColor(Color.parseColor("#AEAEAE"));
					tvStatus.setBackgroundResource(R.drawable.bg_status_gray);
				} else {
					tvStatus.setVisibility(View.GONE);
				}
			}
		};

		adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SCZGDetailInfo.RectifyDetailsBean>() {
			@Override
			public void onItemClick(ViewGroup parent, View itemView,
					SCZGDetailInfo.RectifyDetailsBean bean,
					int position) {
				// Tab 0 passes true, plus whether the row has an apply-receipt time. Other tabs
				// pass false, plus false when closeFlag is null and true otherwise. For example, a
				// tab 2 row with closeFlag true passes false, true.
				if (tabIndex == 0) {
					SCZGIssueDetailInfoActivity.start(getActivity(), bean, true,
							!TextUtils.isEmpty(bean.getApplyReceiptTime()), detail.getExamineResult());
				} else if (bean.getCloseFlag() == null) {
					SCZGIssueDetailInfoActivity.start(getActivity(), bean, false,
							false, detail.getExamineResult());
				} else {
					SCZGIssueDetailInfoActivity.start(getActivity(), bean, false,
							true, detail.getExamineResult());
				}
			}
		});

		grSczgIssueList.setEmptyView(emptyView);
		grSczgIssueList.addItemDecoration(new DividerDecoration.Builder()
				.setDividerHeight(
						getResources().getDimensionPixelOffset(R.dimen.dp_1))
				.setDividerColor(
						Color.parseColor("#CFCFCF"))
				.setLastItemHeight(10).setLastDividerColor(Color.WHITE)
				.build());

		grSczgIssueList.setAdapter(adapter);
		LinearLayoutManager mgr = new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false);
		grSczgIssueList.setLayoutManager(mgr);
		// The rows are added once, here. A null list leaves the adapter empty, so the empty view
		// shows.
		if (tabIndex == 0) {
			if (detail.getWaitRectifyDetails() != null) {
				adapter.addAll(detail.getWaitRectifyDetails());
			}
		} else if (tabIndex == 1) {
			if (detail.getWaitAuditDetails() != null) {
				adapter.addAll(detail.getWaitAuditDetails());
			}
		} else {
			if (detail.getFinishDetails() != null) {
				adapter.addAll(detail.getFinishDetails());
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
