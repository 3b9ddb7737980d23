/*
 * Nine plain constants: three numbered HANDSHAKE steps, then six others.
 */
package com.privevia.gtkairrecharge.constant;

public enum AttachType {
    HANDSHAKE1,
    HANDSHAKE2,
    HANDSHAKE3,
    Consumption,
    RechargeLimit,
    Transaction,
    ConfirmOrder,
    GetOrder,
    QueryPay
}
