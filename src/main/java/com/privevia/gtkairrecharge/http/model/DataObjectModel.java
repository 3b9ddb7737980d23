/*
 * Wraps a single T value with BaseModel's fields; the field is named object but is read and
 * written through getModule and setModule.
 */
package com.privevia.gtkairrecharge.http.model;

public class DataObjectModel<T> extends BaseModel{

    private T object;

    public T getModule() {
        return object;
    }

    public void setModule(T module) {
        this.object = module;
    }
}
