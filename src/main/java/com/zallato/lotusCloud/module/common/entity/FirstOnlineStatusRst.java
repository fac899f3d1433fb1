/*
 * Holds the status as a string. AppointmentActivity compares it with "1" using equals, so null
 * counts as not done.
 */
package com.zallato.lotusCloud.module.common.entity;

/**
 * The user's state in the first (online) anti-corruption training, as a status code: "0" training
 * not done, "1" done, "2" other.
 */
public class FirstOnlineStatusRst {
    private String status;

    public String getStatus() {
        return status;
    }
}
