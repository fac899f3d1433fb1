// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * A picking result delivered to the subscriber.
 */
public abstract class BaseResultEvent {
}
