// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.utils;

/**
 * File name helpers.
 */
public final class FilenameUtils {

    private FilenameUtils() {
    }

    /**
     * The text after the last dot of the last path segment: "a/b.jpg" gives "jpg", "a.b/c" gives
     * "", and null gives null.
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int separator = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        int dot = filename.lastIndexOf('.');
        if (dot < separator || dot < 0) {
            return "";
        }
        return filename.substring(dot + 1);
    }
}
