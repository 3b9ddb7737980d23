/*
 * Parses JSON into the given class with Gson, using the package's Long, Date and Double
 * deserializers on a Gson built anew for each call.
 */
package com.privevia.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class GsonUtil {
	
	public static <T> T fromJson3(String json, Class<?> classOfT) {
		T t = null;
		try {
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(Long.class, new LongDeserializer())
					.registerTypeAdapter(Date.class, new DateDeserializer())
					.registerTypeAdapter(Double.class, new DoubleDeserializer()).create();
			t = (T) gson.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
