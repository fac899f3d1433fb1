package com.zallato.core.widget.imagewatcher;

/**
 * Picture loader of the library's file screen: Glide, as DefaultImageLoader.
 */
public class ImageWatcherLoader extends DefaultImageLoader {
}
