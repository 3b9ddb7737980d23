package com.privevia.gtkairrecharge.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Card numbers, plates and amounts as the screens show them, and request parameters as JSON.
 */
public class CardNoFormatter {

    private static final String[] PLATE_COLORS = {"蓝色", "黄色", "黑色", "白色", "渐变绿色", "黄绿双拼色", "蓝白渐变色"};

    /** Groups of four digits: 3601 2345 6789 0123 4567. */
    public static String format(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String plain = cardNo.replace(" ", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(plain.charAt(i));
        }
        return out.toString();
    }

    public static String formatCardNo(String cardNo) {
        return format(cardNo);
    }

    public static String format(Map<String, String> params) {
        return toJson(params);
    }

    public static String toJson(Map<String, String> params) {
        return new Gson().toJson(params);
    }

    /** Fen to yuan with two decimals: "12345" gives "123.45". Text that is no number stays. */
    public static String formatMoney(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "0.00";
        }
        try {
            return new BigDecimal(cents.trim()).movePointLeft(2)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return cents;
        }
    }

    /** A dot after the province and city letters: 赣A·12345. */
    public static String formatVehiclePlate(String plate) {
        if (plate == null || plate.length() <= 2 || plate.contains("·")) {
            return plate == null ? "" : plate;
        }
        return plate.substring(0, 2) + "·" + plate.substring(2);
    }

    /** Plate colour code (0 blue, 1 yellow, 2 black, 3 white, 4 green, ...) as its name. */
    public static String getVehicleColorName(int color) {
        return color >= 0 && color < PLATE_COLORS.length ? PLATE_COLORS[color] : "未知";
    }

    public static String getPlateColorName(int color) {
        return getVehicleColorName(color);
    }
}
