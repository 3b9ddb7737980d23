/*
 * Generic list payload: a list of T elements in object plus a PagerModel in pager, alongside
 * BaseModel's code and message.
 */
package com.privevia.gtkairrecharge.http.model;

import java.util.List;

public class DataListModel<T> extends BaseModel{
    private List<T> object;
    private PagerModel pager;

    public List<T> getObject() {
        return object;
    }

    public PagerModel getPager() {
        return pager;
    }

    public void setObject(List<T> object) {
        this.object = object;
    }

    public void setPager(PagerModel pager) {
        this.pager = pager;
    }
}
