package com.zallato.lotusCloud.module.common.entity;

/**
 * The user's state in the first (online) anti-corruption training, as a status code.
 */
public class FirstOnlineStatusRst {
    private String status;

    public String getStatus() {
        return status;
    }
}
