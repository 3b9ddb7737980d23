/*
 * Gson deserializer that reads a JSON value's string form as a Double and returns null for the
 * text null or for unparsable input.
 */
package com.privevia.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DoubleDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		return parseDouble(element, type, context);
	}

	public Double parseDouble(JsonElement element, Type type, JsonDeserializationContext context) {
		Double doubleValue = null;
		if (!element.getAsString().equals("null")) {
			try {
				// Quoted numbers such as "2.5" parse as well, since only the string form is read.
				doubleValue = Double.valueOf(element.getAsString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return doubleValue;
	}

}
