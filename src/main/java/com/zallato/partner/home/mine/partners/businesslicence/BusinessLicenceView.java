/*
 * Marker view interface that declares nothing beyond LoadView.
 */
package com.zallato.partner.home.mine.partners.businesslicence;

import com.zallato.core.base.view.LoadView;

public interface BusinessLicenceView extends LoadView{
}
