/*
 * Holds one entry of the quality menu: a title, a drawable resource id and a Type that decides
 * which activity a tap opens.
 */
package com.zallato.partner.home.mine.quality;

public class QualityMenu {
    private String title;
    private int iconRes;
    private Type type;

    public QualityMenu(String title, int iconRes, Type type) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * The declaration order here does not set the menu order, because QualityManageActivity adds
     * the entries in its own order.
     */
    public enum Type{
        ZZZZ,
        CCJC,
        JCBG,
        SCGL,
        KSZG,
        ZLBZ
    }
}
