/*
 * Contract implemented by both the list activity and the list fragment; it adds nothing to
 * LoadView.
 */
package com.zallato.partner.home.mine.product.skulist;

import com.zallato.core.base.view.LoadView;

public interface SKUListView extends LoadView {}
