/*
 * Multiplies and divides doubles through BigDecimal values built from their decimal strings, so
 * multiply2(0.1, 3) gives 0.3 rather than 0.30000000000000004.
 */
package com.privevia.gtkairrecharge.util;

import java.math.BigDecimal;

public class DecimalUtils
{

	public static double multiply2(double d1, double d2)
	{
		BigDecimal b1 = new BigDecimal(d1 + "");
		BigDecimal b2 = new BigDecimal(d2 + "");
		BigDecimal b3 = b1.multiply(b2);
		return b3.doubleValue();
	}

	public static double divide2(double d1, double d2, int scale)
	{
		BigDecimal b1 = new BigDecimal(d1 + "");
		BigDecimal b2 = new BigDecimal(d2 + "");
		// Rounds half up to scale places: divide2(10, 3, 2) gives 3.33, and a zero divisor throws
		// ArithmeticException.
		BigDecimal b3 = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
		return b3.doubleValue();
	}
}
