/*
 * Holds past search strings, newest first. addNewSearch trims its input and moves a repeated
 * search to the front instead of storing it twice.
 */
package com.zallato.lotusCloud.module.news.entity;

import java.io.Serializable;
import java.util.LinkedList;

public class OldSearchEntity implements Serializable {
    private LinkedList<String> oldSearch = new LinkedList<>();
    public LinkedList<String> getOldSearch() {
        return oldSearch;
    }

    /**
     * Example: with [b, a], adding " a " removes "a" and gives [a, b].
     */
    public void addNewSearch(String newSearch){
        if (oldSearch.contains(newSearch.trim())){
            oldSearch.remove(newSearch.trim());
        }
        oldSearch.addFirst(newSearch.trim());
    }

    public void setOldSearch(LinkedList<String> oldSearch) {
        this.oldSearch = oldSearch;
    }
}
