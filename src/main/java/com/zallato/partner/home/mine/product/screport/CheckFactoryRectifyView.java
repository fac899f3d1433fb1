/*
 * Callbacks the rectify presenter uses to drive its screen: opening the picker, showing one or
 * many images, and reporting loaded info and submit outcomes with a success flag.
 */
package com.zallato.partner.home.mine.product.screport;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSecInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;

import java.util.List;

public interface CheckFactoryRectifyView extends LoadView {

    /**
     * count caps how many images the picker may return.
     */
    void openImagePicker(int position, int count);

    void previewImage(String s);

    /** 显示大图接口 */
    void showImages(List<String> imgsList, int photoPosition);

    void showSecInfo(boolean success, String message, CFFeedbackSecInfoBean bean);

    void onSubmitResult(boolean success, String message, CFFeedbackSubmitBean bean);

}
