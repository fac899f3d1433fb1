/*
 * View contract that combines the load view and load action interfaces and adds nothing.
 */
package com.zallato.partner.home.data.badanalyze;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface BadAnalyzeView extends LoadView, LoadAction {
}
