/*
 * Callback an image page uses to ask its host screen to close.
 */
package com.calvitia.lib.snt_image_browser;

public interface BackRequestListener {
    void onBackRequested();
}
