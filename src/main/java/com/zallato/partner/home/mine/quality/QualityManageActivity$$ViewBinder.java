/*
 * Wires the quality screen's views into QualityManageActivity. bind looks up each required view by
 * id, casts it to the field's type and stores it. It also gives the risk-level row a click
 * listener that calls onViewClicked. unbind clears the same five fields.
 */
package com.zallato.partner.home.mine.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class QualityManageActivity$$ViewBinder<T extends QualityManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvRiskEvaluate = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_risk_evaluate, "field 'tvRiskEvaluate'"), R.id.tv_risk_evaluate, "field 'tvRiskEvaluate'");
    target.tvTotalScore = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'"), R.id.tv_total_score, "field 'tvTotalScore'");
    target.tvRiskLevel = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_risk_level, "field 'tvRiskLevel'"), R.id.tv_risk_level, "field 'tvRiskLevel'");
    View view;
    // The row is looked up once and serves as both the field value and the click source.
    // findRequiredView fails with the quoted description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.ll_risk_level, "field 'llRiskLevel' and method 'onViewClicked'");
    target.llRiskLevel = finder.castView(view, R.id.ll_risk_level, "field 'llRiskLevel'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.grMenu = finder.castView(finder.<GRecyclerView>findRequiredView(source, R.id.gr_menu, "field 'grMenu'"), R.id.gr_menu, "field 'grMenu'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field lets the activity drop its view references after unbinding.
    target.tvRiskEvaluate = null;
    target.tvTotalScore = null;
    target.tvRiskLevel = null;
    target.llRiskLevel = null;
    target.grMenu = null;
  }
}
