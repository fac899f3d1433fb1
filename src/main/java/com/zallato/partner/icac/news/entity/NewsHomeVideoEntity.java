/*
 * Adds no fields; it reuses everything from NewsRst and replaces the cover-based item type with a
 * fixed 3.
 */
package com.zallato.partner.icac.news.entity;

/**
 * A featured video of the news home list. Item type 3 puts two of them in a grid row; a tap opens
 * it as a news detail.
 */
public class NewsHomeVideoEntity extends NewsRst {

    @Override
    public int getItemType() {
        return 3;
    }
}
