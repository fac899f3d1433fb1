/*
 * View contract for the product detail screen that adds nothing to LoadView.
 */
package com.zallato.partner.home.data.productdetail;

import com.zallato.core.base.view.LoadView;

public interface ProductDetailView extends LoadView {
}
