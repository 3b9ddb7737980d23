/*
 * One shared wrapper over a private SharedPreferences file that writes strings and integers and
 * reads strings. The one-argument getString supplies a fixed default.
 */
package com.dratetia.obuhelper.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
	private static PreferenceStore instance = null;
	private SharedPreferences preferences;

	/**
	 * Backed by the private preferences file "dratetia".
	 */
	private PreferenceStore(Context ctx) {
		preferences = ctx.getSharedPreferences("dratetia",
				Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance(Context ctx) {
		if (null == instance) {
			if (null == instance) {
				// Only the first Context passed is used; later arguments are ignored.
				instance = new PreferenceStore(ctx);
			}
		}
		return instance;
	}

	public final PreferenceStore putValue(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();

		// Only String and Integer values are written; any other type, or null, still commits an
		// unchanged edit.
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		}
		// commit writes synchronously, and its result is dropped; returning this lets puts be
		// chained.
		editor.commit();
		return this;
	}

	public final String getString(String key) {
		return getString(key, "");
	}

	public final String getString(String key, String def) {
		return preferences.getString(key, def);
	}
}
