/*
 * Holds two lists of ValueEntity and flattens each one into a String array of the entries'
 * getValue() results, keeping list order.
 */
package com.zallato.partner.pub.entity;

import java.util.List;

public class ProductTypeEntity {
    private List<ValueEntity> taste;
    private List<ValueEntity> category;

    public List<ValueEntity> getTaste() {
        return taste;
    }

    public List<ValueEntity> getCategory() {
        return category;
    }

    public void setCategory(List<ValueEntity> category) {
        this.category = category;
    }

    public void setTaste(List<ValueEntity> taste) {
        this.taste = taste;
    }

    public String[] getTasteArray(){
        // The array is sized from the list itself, so an empty list gives an empty array. Calling
        // either array method before its list is set throws NullPointerException.
        String[] result = new String[taste.size()];
        for (int i=0;i<taste.size();i++){
            result[i] = taste.get(i).getValue();
        }
        return result;
    }

    public String[] getCateArray(){
        String[] result = new String[category.size()];
        for (int i=0;i<category.size();i++){
            result[i] = category.get(i).getValue();
        }
        return result;
    }
}
