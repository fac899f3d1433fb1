// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * The image loader the gallery would use for its thumbnails.
 */
public enum ImageLoaderType {
    PICASSO, GLIDE, UNIVERSAL, FRESCO
}
