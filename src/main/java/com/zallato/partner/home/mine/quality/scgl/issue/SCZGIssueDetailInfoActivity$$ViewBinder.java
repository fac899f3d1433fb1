/*
 * Wires the views of an SCZGIssueDetailInfoActivity to its fields and click handlers, and clears
 * them again. bind looks up each required id in the given source, casts it to the field's type and
 * stores it on the target. Four of the views also get debounced click listeners that call back
 * into the activity. unbind nulls the same fields so the activity holds no views after teardown.
 */
package com.zallato.partner.home.mine.quality.scgl.issue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class SCZGIssueDetailInfoActivity$$ViewBinder<T extends SCZGIssueDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails the whole bind if the id is missing from the inflated layout; the
		// quoted text names the field in that error.
		view = finder.findRequiredView(source, R.id.gl_v4, "field 'glV4'");
		target.glV4 = finder.castView(view, R.id.gl_v4, "field 'glV4'");
		view = finder.findRequiredView(source, R.id.tv_issue_content, "field 'tvIssueContent'");
		target.tvIssueContent = finder.castView(view, R.id.tv_issue_content, "field 'tvIssueContent'");
		view = finder.findRequiredView(source, R.id.et_zgcs, "field 'etZgcs'");
		target.etZgcs = finder.castView(view, R.id.et_zgcs, "field 'etZgcs'");
		view = finder.findRequiredView(source, R.id.tv_zg_finish_time_label, "field 'tvZgFinishTimeLabel'");
		target.tvZgFinishTimeLabel = finder.castView(view, R.id.tv_zg_finish_time_label, "field 'tvZgFinishTimeLabel'");
		// The resolve-time, minus and plus views all route to the one-argument onViewClicked,
		// which switches on the clicked view's id.
		view = finder.findRequiredView(source, R.id.tv_resolve_time, "field 'tvResolveTime' and method 'onViewClicked'");
		target.tvResolveTime = finder.castView(view, R.id.tv_resolve_time, "field 'tvResolveTime'");
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.gl_value, "field 'glValue'");
		target.glValue = finder.castView(view, R.id.gl_value, "field 'glValue'");
		view = finder.findRequiredView(source, R.id.tv_audit_rst_label, "field 'tvAuditRstLabel'");
		target.tvAuditRstLabel = finder.castView(view, R.id.tv_audit_rst_label, "field 'tvAuditRstLabel'");
		view = finder.findRequiredView(source, R.id.tv_audit_rst, "field 'tvAuditRst'");
		target.tvAuditRst = finder.castView(view, R.id.tv_audit_rst, "field 'tvAuditRst'");
		view = finder.findRequiredView(source, R.id.tv_audit_date_label, "field 'tvAuditDateLabel'");
		target.tvAuditDateLabel = finder.castView(view, R.id.tv_audit_date_label, "field 'tvAuditDateLabel'");
		view = finder.findRequiredView(source, R.id.tv_audit_date, "field 'tvAuditDate'");
		target.tvAuditDate = finder.castView(view, R.id.tv_audit_date, "field 'tvAuditDate'");
		view = finder.findRequiredView(source, R.id.tv_audit_remark_label, "field 'tvAuditRemarkLabel'");
		target.tvAuditRemarkLabel = finder.castView(view, R.id.tv_audit_remark_label, "field 'tvAuditRemarkLabel'");
		view = finder.findRequiredView(source, R.id.tv_audit_remark, "field 'tvAuditRemark'");
		target.tvAuditRemark = finder.castView(view, R.id.tv_audit_remark, "field 'tvAuditRemark'");
		view = finder.findRequiredView(source, R.id.cl_audit_info, "field 'clAuditInfo'");
		target.clAuditInfo = finder.castView(view, R.id.cl_audit_info, "field 'clAuditInfo'");
		view = finder.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime'");
		target.tvCommitTime = finder.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'");
		view = finder.findRequiredView(source, R.id.fl_commit_time_area, "field 'llCommitTimeArea'");
		// The fl_commit_time_area id is stored in the field named llCommitTimeArea, cast to that
		// field's declared type.
		target.llCommitTimeArea = finder.castView(view, R.id.fl_commit_time_area, "field 'llCommitTimeArea'");
		view = finder.findRequiredView(source, R.id.upa_pic_after_zg, "field 'upaPicAfterZg'");
		target.upaPicAfterZg = finder.castView(view, R.id.upa_pic_after_zg, "field 'upaPicAfterZg'");
		view = finder.findRequiredView(source, R.id.tv_issue_content_label, "field 'tvIssueContentLabel'");
		target.tvIssueContentLabel = finder.castView(view, R.id.tv_issue_content_label, "field 'tvIssueContentLabel'");
		view = finder.findRequiredView(source, R.id.cs_top_zg_info, "field 'csTopZGInfo'");
		target.csTopZGInfo = finder.castView(view, R.id.cs_top_zg_info, "field 'csTopZGInfo'");
		// Only the OK button calls the no-argument onViewClicked, which checks the form and then
		// submits it.
		view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
		target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
		target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
		target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.glV4 = null;
		target.tvIssueContent = null;
		target.etZgcs = null;
		target.tvZgFinishTimeLabel = null;
		target.tvResolveTime = null;
		target.glValue = null;
		target.tvAuditRstLabel = null;
		target.tvAuditRst = null;
		target.tvAuditDateLabel = null;
		target.tvAuditDate = null;
		target.tvAuditRemarkLabel = null;
		target.tvAuditRemark = null;
		target.clAuditInfo = null;
		target.tvCommitTime = null;
		target.llCommitTimeArea = null;
		target.upaPicAfterZg = null;
		target.tvIssueContentLabel = null;
		target.csTopZGInfo = null;
		target.btnOk = null;
		target.ivMinus = null;
		target.ivPlus = null;
	}
}
