package com.privevia.gtkairrecharge.util;

import java.math.BigDecimal;

public class MathUtil {

    /** Exact product as text (no binary rounding): mul(1.1, 1000) gives "1100.0". */
    public static String mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).toPlainString();
    }
}
