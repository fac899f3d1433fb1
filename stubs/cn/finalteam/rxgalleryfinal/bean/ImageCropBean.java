// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * The image picked in single-pick mode.
 */
public class ImageCropBean extends MediaBean {

    /**
     * Unlike the library's bean, this one holds no crop path.
     */
    public ImageCropBean(String originalPath) {
        super(originalPath);
    }
}
