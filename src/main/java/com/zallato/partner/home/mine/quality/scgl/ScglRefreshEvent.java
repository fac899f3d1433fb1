/*
 * Data-free event; SCZGFragment restarts its list load when one is posted.
 */
package com.zallato.partner.home.mine.quality.scgl;

public class ScglRefreshEvent {
}
