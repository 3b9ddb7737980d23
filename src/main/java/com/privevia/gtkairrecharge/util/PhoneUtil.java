/*
 * Checks text against one precompiled pattern; null gives false rather than throwing.
 */
package com.privevia.gtkairrecharge.util;

import java.util.regex.Pattern;

public class PhoneUtil {

    /** Mainland mobile numbers: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        // matches() needs the whole text to fit, so spaces or a leading +86 fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
