package com.zallato.partner.pub.widget.chooseview.listener;

/**
 * Receives the entry chosen in a ChooseAlertView.
 */
public interface ChooseItemListener {

    /**
     * @param sender the ChooseAlertView
     * @param index  position of the chosen entry in the data array
     */
    void onItemChosen(Object sender, int index);
}
