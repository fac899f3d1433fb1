/*
 * Callback for tab selection and tab refresh events, each given an int.
 */
package com.zallato.partner.home.deliver.listener;

public interface DeliverIndexListener {

    void onTabSelected(int lastPosition);

    void onTabRefresh(int time);

}
