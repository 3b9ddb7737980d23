/*
 * Public status holder: a data string, a response code and a message.
 */
package com.privevia.gtkairrecharge.bean;

public class OBURespData{
    public String data;
    public String responseCode;
    public String message;
}
