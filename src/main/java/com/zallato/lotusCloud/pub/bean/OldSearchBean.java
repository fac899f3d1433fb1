/*
 * Keeps a most-recent-first list of distinct, trimmed search strings.
 */
package com.zallato.lotusCloud.pub.bean;

import java.util.LinkedList;

/**
 * 历史搜索内容的实体类
 */
public class OldSearchBean {
    private LinkedList<String> oldSearch = new LinkedList<>();

    public LinkedList<String> getOldSearch() {
        return oldSearch;
    }

    /**
     * Trims the input, drops any earlier equal entry, then puts it at the head; e.g. [b, a] plus "
     * a " gives [a, b]. A null argument throws on trim().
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
