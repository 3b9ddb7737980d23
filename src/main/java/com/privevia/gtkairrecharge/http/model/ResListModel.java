/*
 * Nests a DataListModel under data, so code and message appear at both the outer and the inner
 * level.
 */
package com.privevia.gtkairrecharge.http.model;

public class ResListModel<T> extends BaseModel{
    private DataListModel<T> data;

    public DataListModel getData() {
        return data;
    }

    public void setData(DataListModel data) {
        this.data = data;
    }
}
