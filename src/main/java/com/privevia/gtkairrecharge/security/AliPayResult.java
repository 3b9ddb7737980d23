package com.privevia.gtkairrecharge.security;

/**
 * The Alipay answer string, under the name the card-recharge and OBU-purchase screens import: the same
 * parsing as {@link com.privevia.gtkairrecharge.alipay.AliPayResult}.
 */
public class AliPayResult extends com.privevia.gtkairrecharge.alipay.AliPayResult {

    public AliPayResult(String rawResult) {
        super(rawResult);
    }
}
