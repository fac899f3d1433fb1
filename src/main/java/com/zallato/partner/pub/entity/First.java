/*
 * Declares an item with a name and a list of items of any Second subtype.
 */
package com.zallato.partner.pub.entity;

import java.util.ArrayList;

public interface First {
    String getName();
    ArrayList<? extends Second> getSecondList();
}
