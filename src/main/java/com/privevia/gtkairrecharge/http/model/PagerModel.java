/*
 * Paging block of a list answer: the total row count, and hasNext to tell whether another page can
 * be requested.
 */
package com.privevia.gtkairrecharge.http.model;

/** Paging of a list answer. */
public class PagerModel {
    private int totalCount;
    private boolean hasNext;

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
