/*
 * Pairs a page of MessageInfo records with a Pager, both stored by reference as given.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

import java.util.List;

public class MessagePage extends BaseModel {

    private Pager pager;
    private List<MessageInfo> record;

    public Pager getPager() {
        return pager;
    }

    public List<MessageInfo> getRecord() {
        return record;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setRecord(List<MessageInfo> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        // Concatenating record calls the list's own toString, which for JDK lists prints each
        // MessageInfo through its toString. A null list or pager prints as null.
        return "MessagePage{" +
                "record=" + record +
                ", pager=" + pager +
                '}';
    }
}
