package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of the server whose screen reads only its code and message. */
public class BindCardResult extends BaseModel {
}
