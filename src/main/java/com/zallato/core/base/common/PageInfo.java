/*
 * Describes a paged list's title, page size, empty and error texts, and last-page state.
 */
package com.zallato.core.base.common;

public interface PageInfo {
    String getTitle();

    int getPageSize();

    String getEmptyText();

    String getErrorText();

    boolean isLastPage();
}
