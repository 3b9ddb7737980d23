/*
 * Gson deserializer that reads a value's text with Long.valueOf. The text null gives null, and so
 * does any text Long rejects, such as 12.0 or a number beyond the long range; the error is only
 * printed.
 */
package com.privevia.gtkairrecharge.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class LongDeserializer implements JsonDeserializer {
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseLong(json, type, context);
    }

    public Long parseLong(JsonElement json, Type type, JsonDeserializationContext context) {
        Long parsedLong = null;

        if (!json.getAsString().equals("null")) {
            try {
                parsedLong = Long.valueOf(json.getAsString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parsedLong;
    }
}
