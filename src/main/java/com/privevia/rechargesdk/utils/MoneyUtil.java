package com.privevia.rechargesdk.utils;

import java.math.BigDecimal;

/**
 * Money amounts as the card and the server keep them (fen) shown in yuan.
 */
public class MoneyUtil {

    private MoneyUtil() {
    }

    /** Fen to yuan with two decimals: "1550" gives "15.50"; empty or non-numeric text gives "0.00". */
    public static String formatMoney(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
