/*
 * Callback that receives a picked or cropped picture's path together with the request code it was
 * asked for.
 */
package com.zallato.partner.pub.widget.chooseview.listener;

/**
 * Receives the path of a picture that was picked (or cropped) for the given request code.
 */
public interface ImageSelectListener {

    void onImageSelected(int requestCode, String imagePath);
}
