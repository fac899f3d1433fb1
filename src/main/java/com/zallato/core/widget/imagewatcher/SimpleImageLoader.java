package com.zallato.core.widget.imagewatcher;

/**
 * Picture loader of the check-factory screens: Glide, as DefaultImageLoader.
 */
public class SimpleImageLoader extends DefaultImageLoader {
}
