/*
 * Gson deserializer that reads a value's text with Double.valueOf, so both numbers and numeric
 * strings work; for example, 1e3 gives 1000.0. The text null, or text that cannot be parsed, gives
 * null, and the error is only printed.
 */
package com.privevia.gtkairrecharge.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DoubleDeserializer implements JsonDeserializer {
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseDouble(json, type, context);
    }

    public Double parseDouble(JsonElement json, Type type, JsonDeserializationContext context) {
        Double parsedDouble = null;

        if (!json.getAsString().equals("null")) {
            try{
                parsedDouble = Double.valueOf(json.getAsString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return parsedDouble;
    }
}
