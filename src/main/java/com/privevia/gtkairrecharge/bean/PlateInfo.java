package com.privevia.gtkairrecharge.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

/** Answer of the plate check of an OBU; the screen reads only its code and message. */
public class PlateInfo extends BaseModel {
}
