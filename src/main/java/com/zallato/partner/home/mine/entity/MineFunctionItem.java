/*
 * Holds one function entry: a key string, a display title, an icon resource id, a numeric badge
 * and an enabled flag. The public constants are key strings that callers can pass to the
 * constructor and compare against getKey. The class never checks that a key is one of them, and
 * every field can be changed after construction through its setter.
 */
package com.zallato.partner.home.mine.entity;

public class MineFunctionItem {

    public static final String FUNCTION_KEY_CPGL = "cpgl";
    public static final String FUNCTION_KEY_ZXKS = "zxks";
    public static final String FUNCTION_KEY_CFGL = "cfgl";
    public static final String FUNCTION_KEY_DDGL = "ddgl";
    public static final String FUNCTION_KEY_WWSH = "wwsh";
    public static final String FUNCTION_KEY_XHBZR = "xhbzr";

    public static final String FUNCTION_KEY_JSGL = "jsgl";
    public static final String FUNCTION_KEY_HTGL = "htgl";
    public static final String FUNCTION_KEY_XYSQ = "xysq";
    public static final String FUNCTION_KEY_YYDF = "yydf";
    public static final String FUNCTION_KEY_RLGL = "rlgl";
    public static final String FUNCTION_KEY_ZLGL = "zlgl";

    public static final String FUNCTION_KEY_LZPX = "lzpx";
    public static final String FUNCTION_KEY_KSJL = "ksjl";

    /**
     * Starts true, so an item is enabled unless setEnable(false) is called; the constructor does
     * not touch it.
     */
    private boolean enable = true;
    /**
     * Defaults to 0 and has no range check, so a negative value is stored as given.
     */
    private int badge;
    private String key;
    private String title;
    /**
     * An int resource id, stored without any check that it refers to a real drawable.
     */
    private int iconResource;

    public MineFunctionItem(String key, String title, int iconResource) {
        this.key = key;
        this.title = title;
        this.iconResource = iconResource;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

}
