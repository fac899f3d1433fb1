package com.zallato.partner.home.mine.partners.ai;

import com.zallato.core.base.view.LoadView;

/**
 * @desc ai稿件
 */

public interface AIFileView extends LoadView {

}
