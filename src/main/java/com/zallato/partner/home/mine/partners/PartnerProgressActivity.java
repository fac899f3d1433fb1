/*
 * Shows the admission progress of either a new partner (no productGuid in the launching intent) or
 * one product, as step rows that each have a status label, an indicator and an enabled state.
 * Every resume asks PartnersPresenter for the status. The status callback stores rzStatus and
 * chains a sku audit-info request, and onSkuSCInfo redraws all rows through refreshViews. Clicks
 * choose the next screen from the stored status, sometimes after another presenter round trip
 * whose callback opens it. rzStatus must be loaded before refreshViews or any status-reading click
 * branch runs.
 */
package com.zallato.partner.home.mine.partners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainActivity;
import com.zallato.partner.home.mine.partners.entity.AuditResultEntity;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.partners.feedback.SCFeedbackRejectActivity;
import com.zallato.partner.home.mine.product.scpay.CheckFactoryPayInfoActivity;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.home.mine.product.standard.StandardConfirmActivity;
import com.zallato.partner.home.mine.product.standard.StandardListActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGIssueDetailListActivity;
import com.zallato.partner.home.mine.quality.scgl.SCManageActivity;
import com.zallato.partner.home.mine.quality.scgl.pay.CheckFactoryUploadPayInfoActivity;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.entity.SkuSCInfoId;

/**
 * 准入进度页面
 *
 */
public class PartnerProgressActivity extends IBaseRefreshActivity implements PartnersView {


	@Bind(R.id.tv_lz_status)
	TextView tvLzStatus;

	@Bind(R.id.rl_lz_file)
	RelativeLayout rlLzFile;

	@Bind(R.id.tv_scfk_status)
	TextView tvScfkStatus;

	@Bind(R.id.rl_scfk)
	RelativeLayout rlScfk;

	@Bind(R.id.tv_sc_feedback_status)
	TextView tvScFeedbackStatus;

	@Bind(R.id.rl_sc_feedback)
	RelativeLayout rlScFeedback;

	@Bind(R.id.tv_rcpx_status)
	TextView tvRcpxStatus;

	@Bind(R.id.rl_rcpx)
	RelativeLayout rlRcpx;

	@Bind(R.id.tv_title_lz)
	TextView tvTitleLz;

	@Bind(R.id.tv_title_scfk)
	TextView tvTitleScfk;

	@Bind(R.id.tv_title_sc_feedback)
	TextView tvTitleScFeedback;

	@Bind(R.id.tv_title_rcpx)
	TextView tvTitleRcpx;


	/**
	 * Indicators are bound as plain View; only their enabled and selected states are changed here.
	 */
	@Bind(R.id.iv_status_lz)
	View ivStatusLz;

	@Bind(R.id.iv_status_scfk)
	View ivStatusScfk;

	@Bind(R.id.iv_status_sc_feedback)
	View ivStatusScFeedback;

	@Bind(R.id.iv_status_rcpx)
	View ivStatusRcpx;

	@Bind(R.id.tv_zs_result)
	TextView tvZsResult;

	@Bind(R.id.tv_zs_des_label)
	TextView tvZsDesLabel;

	@Bind(R.id.tv_zs_des)
	TextView tvZsDes;

	@Bind(R.id.ll_zs)
	LinearLayout llZs;

	@Bind(R.id.iv_status_bzqr)
	View ivStatusBzqr;

	@Bind(R.id.tv_title_bzqr)
	TextView tvTitleBzqr;

	@Bind(R.id.tv_bzqr_status)
	TextView tvBzqrStatus;

	@Bind(R.id.rl_bzqr)
	RelativeLayout rlBzqr;

	@Bind(R.id.tv_ns_tip)
	TextView tvNSTip;

	@Bind(R.id.ll_ns_tip_area)
	ViewGroup llNSTipArea;

	@Bind(R.id.tv_standard_tip)
	TextView tvStandardTip;




	/**
	 * The last status returned by the presenter. It is null until the first status callback
	 * succeeds and is replaced on each resume.
	 */
	private RZStatusEntity rzStatus;
	/**
	 * Keeps its last successful value, or null, when the sku info request fails, because
	 * onSkuSCInfo assigns it only on success.
	 */
	private SkuSCInfoId skuScInfo;
	private String productGuid;  // 为空时为新伙伴准备
	private String productName;
	/**
	 * Defaults to 0 when the extra is absent. onViewStateChanged maps it to an examine type, and
	 * it is also forwarded to the standard screens.
	 */
	private int productStatus;

	/**
	 * When true, the standard row opens the list screen instead of the confirm screen.
	 */
	private boolean hasNewStandard;

	/**
	 * Reads the launch extras. The title and every later choice between new-partner and product
	 * mode depend on whether productGuid is empty. Loading is started from onResume, not here.
	 */
	@Override
	protected void onReady() {
		if (getIntent() != null) {
			productGuid = getIntent().getStringExtra("productGuid");
			productName = getIntent().getStringExtra("productName");
			productStatus = getIntent().getIntExtra("productStatus", 0);
			hasNewStandard = getIntent().getBooleanExtra("hasNewStandard", false);
		}

		if (TextUtils.isEmpty(productGuid)) {
			setToolbarTitle("新伙伴准入");
		} else {
			setToolbarTitle("产品准入");
		}
	}

	/**
	 * Redraws everything from rzStatus, and from skuScInfo when present. Row visibility comes
	 * first, then each row's enabled state, then the per-row status text. Titles and indicators
	 * are enabled last by copying their row's state, so those copies must stay after the row
	 * setEnabled calls.
	 */
	private void refreshViews() {
		if (TextUtils.isEmpty(productGuid)) {
			rlRcpx.setVisibility(View.VISIBLE);
			rlLzFile.setVisibility(View.VISIBLE);
			rlBzqr.setVisibility(View.GONE);
			llNSTipArea.setVisibility(View.GONE);
		} else {
			rlRcpx.setVisibility(View.GONE);
			rlLzFile.setVisibility(View.GONE);
			rlBzqr.setVisibility(View.VISIBLE);
			// 先判断是否在审核中
			if (!rzStatus.isProductAccess()) {
				llNSTipArea.setVisibility(View.VISIBLE);
				// 有审核信息才显示
				if (skuScInfo != null) {
					String examineTypeName = getExamineTypeName(skuScInfo.getExamineType());
					tvNSTip.setText("该产品正在" + examineTypeName + "中，期间不影响正常接单合作！");
				}
			} else {
				llNSTipArea.setVisibility(View.GONE);
			}
			// Later in the same pass, updateStandardStatus can override this visibility: whenever
			// a standard status exists, it decides the tip from the standard-library confirm
			// status.
			if (hasNewStandard) {
				tvStandardTip.setVisibility(View.VISIBLE);
			} else {
				tvStandardTip.setVisibility(View.GONE);
			}
		}
		if (rzStatus.getAuditResult() != null) {
			llZs.setVisibility(View.VISIBLE);
			// Only an audit result of exactly 1 reads as passed; 0 or any other value shows the
			// failed text.
			tvZsResult.setText(rzStatus.getAuditResult().getAuditResult() == 1 ? "终审通过" : "终审不通过");
			tvZsDes.setText(rzStatus.getAuditResult().getAuditOpinion());
		} else {
			llZs.setVisibility(View.GONE);
		}
		// The integrity-file row needs a lotus status above 1. Status 1 leaves it disabled, and
		// updateLotusStatus also hides its label, while 2 to 5 enable it. The other rows only need
		// a non-null status.
		rlLzFile.setEnabled(rzStatus.getLotusStatus() != null && rzStatus.getLotusStatus() > 1);
		rlScfk.setEnabled(rzStatus.getExamineReceiptStatus() != null);
		rlScFeedback.setEnabled(rzStatus.getRectificationStatus() != null);
		rlRcpx.setEnabled(rzStatus.getTrainStatus() != null);
		rlBzqr.setEnabled(rzStatus.getStandardStatus() != null);

		updateLotusStatus();
		updateReceiptStatus();
		updateFeedbackStatus();
		updateRcpxStatus();
		updateStandardStatus();
		tvTitleLz.setEnabled(rlLzFile.isEnabled());
		tvTitleScfk.setEnabled(rlScfk.isEnabled());
		tvTitleScFeedback.setEnabled(rlScFeedback.isEnabled());
		tvTitleRcpx.setEnabled(rlRcpx.isEnabled());
		tvTitleBzqr.setEnabled(rlBzqr.isEnabled());
		ivStatusLz.setEnabled(rlLzFile.isEnabled());
		ivStatusScfk.setEnabled(rlScfk.isEnabled());
		ivStatusScFeedback.setEnabled(rlScFeedback.isEnabled());
		ivStatusRcpx.setEnabled(rlRcpx.isEnabled());
		ivStatusBzqr.setEnabled(rlBzqr.isEnabled());
	}

	/**
	 * Maps training codes 0, 1 and 2 to label text, and only the passed state is marked selected.
	 * A value outside 0 to 2 leaves the label visible with its previous text.
	 */
	private void updateRcpxStatus() {
		if (rzStatus.getTrainStatus() != null) {
			tvRcpxStatus.setEnabled(true);
			tvRcpxStatus.setVisibility(View.VISIBLE);
			switch (rzStatus.getTrainStatus()) {
				case 0: // 待培训
					tvRcpxStatus.setSelected(false);
					tvRcpxStatus.setText("待培训");
					break;
				case 1: // 审核中
					tvRcpxStatus.setSelected(false);
					tvRcpxStatus.setText("审核中");
					break;
				case 2: // 通过
					tvRcpxStatus.setSelected(true);
					tvRcpxStatus.setText("通过");
					break;
			}
		} else {
			tvRcpxStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Codes 0 and 1 both read as awaiting rectification. Code 4 is shown as a disabled label plus
	 * a selected indicator, the failure style shared with the receipt and lotus rows. The
	 * indicator is reset to unselected first, so a failure from an earlier draw does not linger.
	 */
	private void updateFeedbackStatus() {
		if (rzStatus.getRectificationStatus() != null) {
			tvScFeedbackStatus.setEnabled(true);
			tvScFeedbackStatus.setVisibility(View.VISIBLE);
			ivStatusScFeedback.setSelected(false);
			switch (rzStatus.getRectificationStatus()) {
				case 0:
				case 1:
					tvScFeedbackStatus.setSelected(false);
					tvScFeedbackStatus.setText("待整改");
					break;
				case 2:
					tvScFeedbackStatus.setSelected(false);
					tvScFeedbackStatus.setText("审核中");
					break;
				case 3:
					tvScFeedbackStatus.setSelected(true);
					tvScFeedbackStatus.setText("通过");
					break;
				case 4:
					tvScFeedbackStatus.setEnabled(false);
					tvScFeedbackStatus.setText("不通过");
					ivStatusScFeedback.setSelected(true);
					break;
			}
		} else {
			tvScFeedbackStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same pattern as the rectification row, with codes 0 to 3. Any other code keeps
	 * the label visible and enabled but with its earlier text.
	 */
	private void updateReceiptStatus() {
		if (rzStatus.getExamineReceiptStatus() != null) {
			tvScfkStatus.setEnabled(true);
			tvScfkStatus.setVisibility(View.VISIBLE);
			ivStatusScfk.setSelected(false);
			switch (rzStatus.getExamineReceiptStatus()) {
				case 0: // 待确认
					tvScfkStatus.setSelected(false);
					tvScfkStatus.setText("待确认");
					break;
				case 1: // 审核中
					tvScfkStatus.setSelected(false);
					tvScfkStatus.setText("审核中");
					break;
				case 2: // 通过
					tvScfkStatus.setSelected(true);
					tvScfkStatus.setText("通过");
					break;
				case 3: // 不通过
					tvScfkStatus.setEnabled(false);
					tvScfkStatus.setText("不通过");
					ivStatusScfk.setSelected(true);
					break;
				default:

					break;
			}
		} else {
			tvScfkStatus.setVisibility(View.GONE);
		}
	}

	/**
	 * Code 1 hides the label while refreshViews keeps the row disabled. Unlike the other update
	 * methods, a null status leaves the label's visibility as it was.
	 */
	private void updateLotusStatus() {
		if (rzStatus.getLotusStatus() != null) {
			tvLzStatus.setEnabled(true);
			tvLzStatus.setVisibility(View.VISIBLE);
			ivStatusLz.setSelected(false);
			switch (rzStatus.getLotusStatus()) {
				case 1: // 不显示状态
					tvLzStatus.setVisibility(View.GONE);
					break;
				case 2: // 待回传
					tvLzStatus.setSelected(false);
					tvLzStatus.setText("待回传廉政文件");
					break;
				case 3: // 审核中
					tvLzStatus.setSelected(false);
					tvLzStatus.setText("审核中");
					break;
				case 4: // 不通过
					tvLzStatus.setEnabled(false);
					tvLzStatus.setText("不通过");
					ivStatusLz.setSelected(true);
					break;
				case 5: // 通过
					tvLzStatus.setSelected(true);
					tvLzStatus.setText("通过");
					break;
				default:

					break;
			}
		}
	}

	/**
	 * The switch sets a first label, then a standard-library confirm status of 1 overrides it. For
	 * example, standard status 1 with confirm status 1 ends as the unselected pending text with a
	 * selected indicator and the tip shown. Any other confirm status hides the tip.
	 */
	private void updateStandardStatus() {
		if (rzStatus.getStandardStatus() != null) {
			tvBzqrStatus.setEnabled(true);
			tvBzqrStatus.setVisibility(View.VISIBLE);
			ivStatusBzqr.setSelected(false);
			// 0-待确认
			//1-已确认
			switch (rzStatus.getStandardStatus()) {
				case 0: // 待确认
					tvBzqrStatus.setSelected(false);
					tvBzqrStatus.setText("待确认");
					break;
				case 1: // 已确认
					tvBzqrStatus.setSelected(true);
					tvBzqrStatus.setText("已确认");
					break;
				default:

					break;
			}
			// 标准库待确认时显示提示
			if (rzStatus.getStandardLibraryConfirmStatus() == 1) {
				tvBzqrStatus.setSelected(false);
				tvBzqrStatus.setText("待确认");
				ivStatusBzqr.setSelected(true);
				tvStandardTip.setVisibility(View.VISIBLE);
			} else {
				tvStandardTip.setVisibility(View.GONE);
			}
		} else {
			tvBzqrStatus.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		onViewStateChanged();
	}

	@Override
	public PartnersPresenter createPresenter() {
		return new PartnersPresenter();
	}

	@Override
	protected String[] getRequiredPermissions() {
		return new String[0];
	}


	// =============================data =======================

	@Override
	public void onProductRZStatus(boolean isSuccess, RZStatusEntity entity, String msg) {
		// Both outcomes end the loading started in onViewStateChanged. Without a status nothing can
		// be drawn, so failure closes the page. On success the sku info follows for the audit tip.
		detachView();
		onRefreshFinish();
		if (isSuccess) {
			rzStatus = entity;
			refreshViews();
			((PartnersPresenter) presenter).loadSkuSCInfo(productGuid);
		} else {
			// 提示并且退出当前页面
			showToast(msg);
			finish();
		}
	}

	@Override
	public void onRZStatus(boolean isSuccess, RZStatusEntity entity, String msg) {
		// This is the new-partner path. On success nothing is redrawn here; drawing waits for
		// onSkuSCInfo, which ends the refresh and calls refreshViews.
		if (isSuccess) {
			rzStatus = entity;
			((PartnersPresenter) presenter).loadSkuSCInfo(productGuid);
		} else {
			// 提示并且退出当前页面
			detachView();
			onRefreshFinish();
			showToast(msg);
			finish();
		}
	}

	@Override
	public void onTrainingInfo(boolean isSuccess, AuditResultEntity bean, String msg) {
		// Handles the request started from the training row when training has not passed. On
		// success the training page always opens, with the tip extra added only when an audit
		// opinion is present; a null bean or an empty opinion opens it without a tip.
		detachView();
		if (isSuccess) {
			Intent intent = new Intent();
			if (bean != null && !TextUtils.isEmpty(bean.getAuditOpinion())) {
				intent.putExtra("tipMsg", "审核不通过，审核意见：" + bean.getAuditOpinion());
			}
			intent.setClass(this, AdmissionTrainActivity.class);
			startActivity(intent);
		} else {
			showToast(msg);
		}
	}

	@Override
	public void onCFFeedback(boolean isSuccess, CFFeedbackInfoBean bean, String msg) {
		// Handles loadCFFeedback, which is started only for a new partner whose rectification
		// status is 4. The reject page opens only when the returned audit result is 0. Anything
		// else, including a missing result, shows the mismatch toast.
		detachView();
		if (isSuccess) {
			if (bean != null && bean.getAuditResult() != null && bean.getAuditResult().getAuditResult() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, SCFeedbackRejectActivity.class);
				intent.putExtra("tipMsg", "审核不通过，审核意见：" + bean.getAuditResult().getAuditOpinion());
				startActivity(intent);
			} else {
				// 提示
				showToast("状态不一致");
			}
		} else {
			showToast(msg);
		}
	}

	@Override
	public void onSkuSCInfo(boolean isSuccess, String msg, SkuSCInfoId skuSCInfoId) {
		// Ends the request chained from either status callback. refreshViews runs even on failure,
		// so the rows still reflect rzStatus, just without a fresh audit tip.
		detachView();
		onRefreshFinish();
		if (isSuccess) {
			skuScInfo = skuSCInfoId;
		}
		refreshViews();
	}

	@OnClick({R.id.rl_lz_file, R.id.rl_scfk, R.id.rl_sc_feedback, R.id.rl_rcpx, R.id.ll_ns_tip_area})
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.rl_lz_file: // 廉政文件
				ARouter
						.getInstance()
						.build("/ICACFile/ICACFileActivity")
						.navigation(this);
				break;
			case R.id.rl_scfk: // 工厂审核
				// 已通过则不处理
				if (rzStatus.getExamineReceiptStatus() != null) {
					if (rzStatus.getExamineReceiptStatus() == 2) {
						break;
					}
				}
				intent.setClass(this, CheckFactoryPayInfoActivity.class);
				// True only when getPayParty() returns 1.
				intent.putExtra("isPayByZallato", rzStatus.getPayParty() == 1);
				if (!TextUtils.isEmpty(productGuid)) {
					intent.putExtra("productGuid", productGuid);
				}
				// Codes 1 to 3 open the screen read-only, and 0 or null opens it editable; for
				// example, 0 gives false and 3 gives true.
				intent.putExtra("isViewMode", rzStatus.getExamineReceiptStatus() != null
						&& rzStatus.getExamineReceiptStatus() > 0
						&& rzStatus.getExamineReceiptStatus() <= 3);
				intent.putExtra("status",rzStatus.getExamineReceiptStatus());
				startActivity(intent);
				break;
			case R.id.rl_sc_feedback: // 工厂反馈
				// Dispatch by rectification code: null or 3 does nothing, 4 depends on the mode, 0
				// opens the rectification form, and any other code such as 1 or 2 falls through to
				// the issue detail list.
				if (rzStatus.getRectificationStatus() != null) {
					// 通过了就跳过了
					if (rzStatus.getRectificationStatus() == 3) {
						break;
					}
					if (rzStatus.getRectificationStatus() == 4) { // 不通过,特殊处理
						// For a new partner, the feedback is fetched first and onCFFeedback opens
						// the reject page. For a product, the upload page opens directly with the
						// stored examine order id.
						if (TextUtils.isEmpty(productGuid)) {
							showLoading("");
							((PartnersPresenter) presenter).loadCFFeedback();
						} else {
							CheckFactoryUploadPayInfoActivity.start(this, true, rzStatus.getExamineOrderId(),true);
						}
						break;
					}
					if (rzStatus.getRectificationStatus() == 0) {
						FKZGActivity.start(this, rzStatus.getRectificationId());
						break;
					}
					FKZGIssueDetailListActivity.start(this, rzStatus.getRectificationId());
				}
				break;
			case R.id.rl_rcpx: // 入场培训
				// Passed training (code 2) opens the training page at once. Other codes fetch the
				// training info first, so that onTrainingInfo can attach the audit opinion.
				if (rzStatus.getTrainStatus() == 2) {
					intent.setClass(this, AdmissionTrainActivity.class);
					if (!TextUtils.isEmpty(productGuid)) {
						intent.putExtra("productGuid", productGuid);
					}
					startActivity(intent);
				} else {
					showLoading("");
					((PartnersPresenter) presenter).loadTrainingInfo();
				}
				break;
			case R.id.ll_ns_tip_area:
				startActivity(new Intent(PartnerProgressActivity.this, SCManageActivity.class));
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.rl_bzqr)
	public void onViewClicked() {
		Intent intent = new Intent();
		if (!hasNewStandard) {
			intent.putExtra("isViewMode", rzStatus.getStandardStatus() == 0 ? false : true);
			intent.putExtra("productStatus", productStatus);
			if (!TextUtils.isEmpty(productGuid)) {
				intent.putExtra("productGuid", productGuid);
			}
			intent.setClass(this, StandardConfirmActivity.class);
		} else {
			intent.putExtra("productGuid", productGuid);
			intent.putExtra("productName", productName);
			intent.putExtra("productStatus", productStatus);
			//0-待确认； 1-已确认
			intent.putExtra("isViewMode", rzStatus.getStandardStatus() == 0 ? false : true);
			intent.setClass(this, StandardListActivity.class);
		}
		startActivity(intent);
	}

	@Override
	public void onViewStateChanged() {
		// Shows the loading that one of the status callbacks ends. Product status maps to examine
		// type: 1 becomes 0, 2 becomes 1, and anything else (such as 0) becomes 2.
		showLoading("");
		if (TextUtils.isEmpty(productGuid)) {
			((PartnersPresenter) presenter).loadRZStatus();
		} else {
			int examineType = 2;
			if (productStatus == 1) {
				examineType = 0;
			} else if (productStatus == 2) {
				examineType = 1;
			}
			((PartnersPresenter) presenter).loadProductRZStatus(productGuid, examineType);
		}
	}


	/**
	 * Codes 0 to 4 have their own names; any other code, such as 5 or -1, gets the staged factory
	 * audit name.
	 */
	private String getExamineTypeName(int type) {
		String value;
		switch (type) {
			case 0:
				value = "新供应商/新产品审核";
				break;
			case 1:
				value = "年度审核";
				break;
			case 2:
				value = "复查审核";
				break;
			case 3:
				value = "调查审核";
				break;
			case 4:
				value = "非通知审核";
				break;
			default:
				value = "阶段性审厂";
				break;
		}
		return value;
	}

	@Override
	public PartnersView getPresenterView() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_partner_progress;
	}

	@Override
	protected int getPermissionRequestCode() {
		return 0;
	}

}
