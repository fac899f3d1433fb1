/*
 * Both fields are public and non-final. The same sticky event object reaches later subscribers, so
 * one subscriber's change to it is seen by the ones after.
 */
package com.zallato.partner.pub.model;

/**
 * Sticky EventBus event posted by PushRouter: the bill code of an OEM order and, in count, the order type tab that should open it.
 */
public class CodeCount {

    public String code;
    public int count;

    public CodeCount(String code, int count) {
        this.code = code;
        this.count = count;
    }
}
