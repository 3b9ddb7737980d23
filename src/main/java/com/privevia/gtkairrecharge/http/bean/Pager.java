package com.privevia.gtkairrecharge.http.bean;

/** Paging of a message list. */
public class Pager {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
