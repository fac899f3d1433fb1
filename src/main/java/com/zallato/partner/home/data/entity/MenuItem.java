/*
 * Holds one entry of the product detail menu as a plain value: an int type that picks the analysis
 * page and the text shown for it.
 */
package com.zallato.partner.home.data.entity;

/**
 * One entry of the product detail menu: the type picks the analysis page, the name is its text.
 */
public class MenuItem {

    /**
     * The type that picks the page; the values are interpreted by the code that opens the page.
     */
    private int menuType;
    private String name;

    public MenuItem(int menuType, String name) {
        this.menuType = menuType;
        this.name = name;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
