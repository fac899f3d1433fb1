/*
 * Connects views in the mine fragment's layout to the fragment's fields, and routes clicks on two
 * level-area views to onViewClick. bind must run before the fields are used, and unbind clears the
 * references again.
 */
package com.zallato.partner.home.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.custom.AppRadarChart;
import com.zallato.partner.R;
import com.zallato.partner.pub.widget.LevelProgressBar;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * every listed view must exist. Typed fields go through castView, while plain View fields take
   * the found view directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lp_partner_level, "field 'partnerLevel'");
    target.partnerLevel = finder.castView(view, R.id.lp_partner_level, "field 'partnerLevel'");
    view = finder.findRequiredView(source, R.id.v_level_1, "field 'vLevel1'");
    target.vLevel1 = view;
    view = finder.findRequiredView(source, R.id.v_level_line_1, "field 'vLevelLine1'");
    target.vLevelLine1 = view;
    view = finder.findRequiredView(source, R.id.v_level_2, "field 'vLevel2'");
    target.vLevel2 = view;
    view = finder.findRequiredView(source, R.id.v_level_line_2, "field 'vLevelLine2'");
    target.vLevelLine2 = view;
    view = finder.findRequiredView(source, R.id.v_level_3, "field 'vLevel3'");
    target.vLevel3 = view;
    view = finder.findRequiredView(source, R.id.btn_partner_info, "field 'btnPartnerInfo'");
    target.btnPartnerInfo = view;
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'btnSetting'");
    target.btnSetting = view;
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'btnScan'");
    target.btnScan = view;
    view = finder.findRequiredView(source, R.id.rl_msg_area, "field 'btnMsg'");
    target.btnMsg = view;
    view = finder.findRequiredView(source, R.id.radar_chart, "field 'appRadarChart'");
    target.appRadarChart = finder.castView(view, R.id.radar_chart, "field 'appRadarChart'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mine_partner_name, "field 'minePartnerName'");
    target.minePartnerName = finder.castView(view, R.id.mine_partner_name, "field 'minePartnerName'");
    view = finder.findRequiredView(source, R.id.mine_partner_level, "field 'minePartnerLevel'");
    target.minePartnerLevel = finder.castView(view, R.id.mine_partner_level, "field 'minePartnerLevel'");
    view = finder.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum'");
    target.tvMsgNum = finder.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'");
    // Two ids share one handler, and onViewClick tells them apart by id. Both listeners debounce,
    // so a rapid double tap does not open the level tip twice.
    view = finder.findRequiredView(source, R.id.ll_partner_level_area, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_partner_level, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views. This is why callers such as
   * onTabVisible check for null before touching a bound field.
   */
  @Override public void unbind(T target) {
    target.partnerLevel = null;
    target.vLevel1 = null;
    target.vLevelLine1 = null;
    target.vLevel2 = null;
    target.vLevelLine2 = null;
    target.vLevel3 = null;
    target.btnPartnerInfo = null;
    target.btnSetting = null;
    target.btnScan = null;
    target.btnMsg = null;
    target.appRadarChart = null;
    target.recyclerView = null;
    target.minePartnerName = null;
    target.minePartnerLevel = null;
    target.tvMsgNum = null;
  }
}
