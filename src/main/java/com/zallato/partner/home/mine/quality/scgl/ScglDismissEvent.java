/*
 * Data-free event class; only its type carries meaning to subscribers.
 */
package com.zallato.partner.home.mine.quality.scgl;

public class ScglDismissEvent {
}
