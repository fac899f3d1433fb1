/*
 * View contract for the stock list; combines LoadView and LoadAction, adding nothing.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface RepertoryEnterListView extends LoadView, LoadAction{

}
