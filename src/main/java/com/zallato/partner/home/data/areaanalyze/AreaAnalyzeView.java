/*
 * View contract joining LoadView and LoadAction for the region analysis fragment.
 */
package com.zallato.partner.home.data.areaanalyze;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface AreaAnalyzeView extends LoadView, LoadAction {
}
