/*
 * Presenter for AreaAnalyzeView that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.data.areaanalyze;

import com.zallato.core.base.presenter.BasePresenter;

public class AreaAnalyzeAdapter extends BasePresenter<AreaAnalyzeView> {
}
