/*
 * Single-method interface through which an implementer reports whether it is ready.
 */
package com.zallato.lotusCloud.pub.callback;

public interface StateProvider {
    boolean isReady();
}
