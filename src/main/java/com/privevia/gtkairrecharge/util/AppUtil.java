/*
 * Small static helpers for the screens. JSON is read and written through one shared Gson.
 * Character filters are added to an EditText's existing filters. A one-second tap debounce keeps
 * its timestamp in a static field. Also here: version and foreground checks, and a countdown that
 * disables a button and restores its label when done.
 */
package com.privevia.gtkairrecharge.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers (Gson), input filters and small app checks.
 */
public class AppUtil {

    private static final Gson GSON = new Gson();
    private static final long FAST_CLICK_MS = 1000;
    /**
     * Elapsed time of the last tap that was let through. Every caller of isFastClick shares it, so
     * a tap on one button also blocks a tap on another within the second.
     */
    private static long lastClickTime;

    public static <T> T fromJson2(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, TypeToken<T> token) {
        return GSON.fromJson(json, token.getType());
    }

    public static <T> List<T> fromJsonList(String json, Type listType) {
        return GSON.fromJson(json, listType);
    }

    public static Map<String, Object> parseJsonToMap(String json) {
        // The anonymous TypeToken subclass keeps the Map<String, Object> generic type available at
        // runtime for Gson.
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static String toJson(Map<String, String> map) {
        return GSON.toJson(map);
    }

    /** Card and id numbers: letters and digits only. */
    public static void limitInputChars(EditText editText) {
        setFilter(editText, "[0-9A-Za-z]");
    }

    /** Keeps only the typed characters that match the pattern, and sets the keyboard action. */
    public static void setInputRegexFilter(EditText editText, String regex, int imeOptions) {
        setFilter(editText, regex);
        editText.setImeOptions(imeOptions);
    }

    private static void setFilter(EditText editText, final String regex) {
        // Each character of the inserted range is tested alone against the regex, so the pattern
        // must describe a single character, as "[0-9A-Za-z]" does.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(regex)) {
                    kept.append(c);
                }
            }
            // Null lets Android accept the input unchanged; otherwise only the kept characters are
            // inserted, so pasting "a-1" with [0-9A-Za-z] inserts "a1".
            return kept.length() == end - start ? null : kept.toString();
        };
        // The filter goes after the existing ones, such as a length limit, instead of replacing
        // them; calling this twice on one field stacks two filters.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /** True for a tap less than a second after the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // With the last tap at 5000 ms, a tap at 5600 is fast and leaves the timestamp alone, so a
        // tap at 6100 passes (1100 ms since 5000).
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only this app's own process is checked; any other importance, such as visible,
            // counts as not foreground.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Locks the "get code" button and counts the seconds down on it. */
    public static class CountDownButtonTimer extends CountDownTimer {
        private final Button button;
        private final CharSequence text;

        public CountDownButtonTimer(int millisInFuture, int countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            // The label is captured at construction so that onFinish can put it back.
            this.text = button.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            // Whole seconds left, rounded down: 59500 ms shows "59S".
            button.setText((millisUntilFinished / 1000) + "S");
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setText(text);
        }
    }
}
