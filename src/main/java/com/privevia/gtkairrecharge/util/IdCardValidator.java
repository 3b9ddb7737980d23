/*
 * A pure string check in three steps: format first, then birth date, then, for 18 characters, the
 * weighted checksum; each failing step returns false.
 */
package com.privevia.gtkairrecharge.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident id number: 18 characters (17 digits and a check digit 0-9 or X computed
 * with the GB 11643 weights) or the old 15 digits, with a real birth date in either.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean validate(String id) {
        if (id == null) {
            return false;
        }
        String value = id.trim().toUpperCase(Locale.US);
        // Old 15-digit numbers hold a two-digit birth year at positions 6-11, read as 19xx, and
        // have no check digit.
        if (value.matches("\\d{15}")) {
            return isDate("19" + value.substring(6, 12));
        }
        if (!value.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isDate(value.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (value.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits, each times its weight, are summed; the sum modulo 11 indexes CHECK,
        // so a sum of 24 (remainder 2) requires 'X' last.
        return CHECK[sum % 11] == value.charAt(17);
    }

    public boolean isValid(String id) {
        return validate(id);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects days such as 19990230, and a birth date after now also
            // fails.
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
