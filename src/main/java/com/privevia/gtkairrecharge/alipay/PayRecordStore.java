package com.privevia.gtkairrecharge.alipay;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the Alipay results the app has already acted on. A result counts once: it must say
 * success="true", and the same result string handed in again (a replayed answer) is refused.
 */
public class PayRecordStore {
    private static final Set<String> records = new HashSet<>();

    private PayRecordStore() {
    }

    /** True for a successful result not seen before; the result is then recorded. */
    public static synchronized boolean verifyResult(String result) {
        if (TextUtils.isEmpty(result) || !result.contains("success=\"true\"")) {
            return false;
        }
        return records.add(result);
    }
}
