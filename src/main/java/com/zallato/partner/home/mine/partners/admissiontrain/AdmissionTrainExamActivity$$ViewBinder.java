/*
 * ButterKnife binder that finds the exam pager and the previous and next buttons in the activity's
 * layout and assigns them to its fields, with findRequiredView failing if any of these ids is
 * missing. unbind clears the same three fields so the views are no longer held after teardown.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AdmissionTrainExamActivity$$ViewBinder<T extends AdmissionTrainExamActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_exam, "field 'mViewPager'"), R.id.vp_exam, "field 'mViewPager'");
		target.mPreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pre, "field 'mPreTv'"), R.id.tv_pre, "field 'mPreTv'");
		target.mNextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'mNextTv'"), R.id.tv_next, "field 'mNextTv'");
	}

	@Override
	public void unbind(T target) {
		target.mViewPager = null;
		target.mPreTv = null;
		target.mNextTv = null;
	}
}
