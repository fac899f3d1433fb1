/*
 * Receives ProductPresenter results. showProductTypes carries the success flag, a message and the
 * types, and the types are null on failure.
 */
package com.zallato.partner.login.view;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.ProductTypeEntity;

public interface ProductView extends LoadView {
    void showSuccess();
    void showProductTypes(boolean success, String msg, ProductTypeEntity productTypeEntity);
    void showError(String msg);
}
