// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;

/**
 * The result of a single pick.
 */
public class ImageRadioResultEvent extends BaseResultEvent {

    private final ImageCropBean result;

    public ImageRadioResultEvent(ImageCropBean result) {
        this.result = result;
    }

    public ImageCropBean getResult() {
        return result;
    }
}
