/*
 * Pairs an order number and amount with its OBURespData status.
 */
package com.privevia.gtkairrecharge.bean;

public class OBURespRechargeOrder {
    public int money;
    public String orderNo;
    public OBURespData respData;
}
