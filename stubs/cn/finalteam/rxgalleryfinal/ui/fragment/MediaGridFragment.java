// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.ui.fragment;

import java.io.File;

/**
 * Where picked and cropped images are stored. The gallery grid itself is the system picker here.
 */
public class MediaGridFragment {

    /**
     * The library's MediaGridFragment is the fragment that shows the picking grid; here the class
     * only holds the two folder settings.
     */
    private static String imageStoreDir;
    private static String imageStoreCropDir;

    /**
     * The folder picked images are copied into (and camera shots saved to).
     */
    public static void setImageStoreDir(String dir) {
        imageStoreDir = dir;
    }

    public static void setImageStoreDir(File dir) {
        imageStoreDir = dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * The folder for cropped images.
     */
    public static void setImageStoreCropDir(String dir) {
        imageStoreCropDir = dir;
    }

    public static void setImageStoreCropDir(File dir) {
        imageStoreCropDir = dir == null ? null : dir.getAbsolutePath();
    }

    public static String getImageStoreDir() {
        return imageStoreDir;
    }

    public static String getImageStoreCropDir() {
        return imageStoreCropDir;
    }
}
