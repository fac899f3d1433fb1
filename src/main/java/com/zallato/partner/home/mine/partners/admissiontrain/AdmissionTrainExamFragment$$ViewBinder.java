/*
 * ButterKnife binder for the question page: it assigns the exam title, question text and question
 * counter views from the fragment's layout, failing through findRequiredView if any id is absent.
 * unbind nulls all three so a destroyed view hierarchy is not kept reachable from the fragment.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class AdmissionTrainExamFragment$$ViewBinder<T extends AdmissionTrainExamFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		target.mExamTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_title, "field 'mExamTitleTv'"), R.id.tv_exam_title, "field 'mExamTitleTv'");
		target.mQuestionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_question, "field 'mQuestionTv'"), R.id.tv_question, "field 'mQuestionTv'");
		target.mNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mNumTv'"), R.id.tv_num, "field 'mNumTv'");
	}

	@Override
	public void unbind(T target) {
		target.mExamTitleTv = null;
		target.mQuestionTv = null;
		target.mNumTv = null;
	}
}
