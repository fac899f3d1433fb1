// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Told about the image of a single pick with cropping on.
 */
public interface IRadioImageCheckedListener {

    /**
     * Receives the picked image as a java.io.File.
     */
    void cropAfter(Object t);

    /**
     * Whether the gallery closes after the pick.
     */
    boolean isActivityFinish();
}
