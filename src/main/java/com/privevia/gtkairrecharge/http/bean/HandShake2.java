/*
 * Declares no members; instances carry only what BaseModel provides.
 */
package com.privevia.gtkairrecharge.http.bean;

import com.privevia.gtkairrecharge.http.model.BaseModel;

public class HandShake2 extends BaseModel {

}
