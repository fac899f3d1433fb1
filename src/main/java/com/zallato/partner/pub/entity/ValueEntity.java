/*
 * Read-only pair of an id and its text. The id is a primitive int, so an unfilled entry reads 0
 * rather than null.
 */
package com.zallato.partner.pub.entity;

/**
 * One entry of a dictionary list (ProductTypeEntity category/taste): its numeric id and the text
 * shown for it.
 */
public class ValueEntity {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
