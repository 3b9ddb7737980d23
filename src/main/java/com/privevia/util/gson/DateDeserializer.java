/*
 * Gson deserializer that turns a JSON value into a Date. It tries the yyyyMMddHHmmss text pattern
 * first and falls back to reading the value as epoch milliseconds.
 */
package com.privevia.util.gson;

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

	private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
	
	@Override
	public Object deserialize(JsonElement element, Type type,
			JsonDeserializationContext jsonDeserializationContext) {
		return parseDate(element, type, jsonDeserializationContext);
	}

	public Date parseDate(JsonElement element, Type type, JsonDeserializationContext context) {
		Date date = null;
		// An element whose string form is the text null yields null without any parsing.
		if (!element.getAsString().equals("null")) {
			try {
				if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
					// JSON numbers skip the text pattern and go straight to the milliseconds path.
					throw new ParseException(element.getAsString(), 0);
				}
				date = dateFormat.parse(element.getAsString().replace("T", " "));
			} catch (ParseException e) {
				// not a formatted date: treat the value as epoch milliseconds
				try {
					// The "#.#" pattern drops a zero fraction, so 1000.0 becomes "1000" and gives
					// Date(1000). A value such as 12.5 keeps its fraction, fails Long.parseLong
					// and returns null.
					String numStr = decimalFormat.format(element.getAsJsonPrimitive().getAsDouble());
					long time = Long.parseLong(numStr);
					date = new Date(time);
				} catch (Exception e2) {
					e2.printStackTrace();
					date = null;
				}
			}
		}
		return date;
	}

}
