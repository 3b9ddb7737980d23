/*
 * Gson deserializer that reads a JSON value's string form as a Long and returns null for the text
 * null or for unparsable input.
 */
package com.privevia.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class LongDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		return parseLong(element, type, context);
	}

	public Long parseLong(JsonElement element, Type type, JsonDeserializationContext context) {
		Long longValue = null;
		if (!element.getAsString().equals("null")) {
			try {
				// Text with a fraction, such as 3.0, fails Long.valueOf and gives null after the
				// stack trace is printed.
				longValue = Long.valueOf(element.getAsString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return longValue;
	}

}
