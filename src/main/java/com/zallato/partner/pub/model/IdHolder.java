/*
 * Single public field set by the constructor; any int is accepted unchecked.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: id is the tab position OrderManagerActivity opens.
 */
public class IdHolder {

    public int id;

    public IdHolder(int id) {
        this.id = id;
    }
}
