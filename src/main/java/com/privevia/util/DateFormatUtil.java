/*
 * Formats dates as text with a fixed China locale, building a new SimpleDateFormat on each call;
 * format3 applies a 24-hour timestamp pattern.
 */
package com.privevia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	public static String format2(Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
		return dateFormat.format(date);
	}
	
	public static String format3(Date date) {
		return format2(date, "yyyy-MM-dd HH:mm:ss");
	}
}
