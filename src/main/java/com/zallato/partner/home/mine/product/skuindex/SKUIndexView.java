/*
 * Contract for the product index screen, declaring nothing beyond LoadView.
 */
package com.zallato.partner.home.mine.product.skuindex;

import com.zallato.core.base.view.LoadView;

public interface SKUIndexView extends LoadView {

}
