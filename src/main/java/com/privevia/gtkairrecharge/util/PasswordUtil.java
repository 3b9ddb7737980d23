package com.privevia.gtkairrecharge.util;

public class PasswordUtil {

    /** True when the text has at least one letter and one digit and nothing else. */
    public static boolean isLetterDigitMix(String text) {
        return text != null && text.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
    }
}
