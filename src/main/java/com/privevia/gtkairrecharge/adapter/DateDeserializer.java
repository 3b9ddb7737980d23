/*
 * Gson deserializer that turns a JSON value into a Date. Strings are parsed with the 14-digit
 * yyyyMMddHHmmss pattern, while numbers, and strings that fail that pattern, are read as a
 * millisecond timestamp. The literal text null, and values that fit neither form, give null.
 */
package com.privevia.gtkairrecharge.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer {

    private final DateFormat dateFormat;
    private final DecimalFormat decimalFormat;

    public DateDeserializer() {
        // Expects 14 digits with no separators. "HH" is the 24-hour field.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        decimalFormat = new DecimalFormat("#.#");
    }

    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseDate(json, type, context);
    }

    public Date parseDate(JsonElement json, Type type, JsonDeserializationContext context) {
        Date date = null;

        if (!json.getAsString().equals("null")) {
            try {
                // Throwing here sends JSON numbers straight to the timestamp branch instead of
                // trying the date pattern on them.
                if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                    throw new ParseException(json.getAsString(), 0);
                }
                date = dateFormat.parse(json.getAsString().replace("T", " "));
            } catch (ParseException e) {
                // 非日期字符串时按毫秒时间戳解析
                try {
                    // The #.# pattern drops a zero fraction, so 1.5E12 formats as 1500000000000
                    // and parses. A value with a real fraction, such as 12.5, keeps its dot, so
                    // Long.parseLong fails and the date stays null.
                    long milliseconds = Long.parseLong(decimalFormat.format(json.getAsJsonPrimitive().getAsDouble()));
                    date = new Date(milliseconds);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return date;
    }
}
