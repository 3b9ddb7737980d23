package com.privevia.gtkairrecharge.http.model;

import java.util.List;

/** An answer whose payload is a plain list. */
public class DataList<T> extends BaseModel {
    private List<T> object;

    public List<T> getObject() {
        return object;
    }
}
