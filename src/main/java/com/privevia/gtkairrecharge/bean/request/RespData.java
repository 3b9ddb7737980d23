package com.privevia.gtkairrecharge.bean.request;

/**
 * Status block of a card-service answer, under the name the card-service models import: the same fields as
 * {@link com.privevia.gtkairrecharge.bean.ResponseData}.
 */
public class RespData extends com.privevia.gtkairrecharge.bean.ResponseData {
}
