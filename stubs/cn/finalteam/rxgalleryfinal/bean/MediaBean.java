// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * A picked media file.
 */
public class MediaBean {

    /**
     * Only the path is kept, unlike the library's bean.
     */
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * The absolute path of the picked file.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
