package com.privevia.gtkairrecharge.alipay;

import com.privevia.gtkairrecharge.util.PreferenceUtil;

/**
 * The Alipay results already used for a recharge: a result counts once, so the same answer cannot
 * be handed in again for a second load.
 */
public class PayRecordStore {
    private static final String KEY = "alipay_results";
    private static final String SEPARATOR = "\n";

    /** True when the result is not empty and was not used before. */
    public static synchronized boolean check(String result) {
        if (result == null || result.isEmpty()) {
            return false;
        }
        for (String used : PreferenceUtil.getString(KEY, "").split(SEPARATOR)) {
            if (used.equals(result)) {
                return false;
            }
        }
        return true;
    }

    public static synchronized void save(String result) {
        String used = PreferenceUtil.getString(KEY, "");
        PreferenceUtil.putString(KEY, used.isEmpty() ? result : used + SEPARATOR + result);
    }

    public static boolean checkRecord(String result) {
        return check(result);
    }

    public static void saveRecord(String result) {
        save(result);
    }

    /**
     * A box order's payment result (OrderPayActivity): it must say success="true" and not have been
     * used before; it is then recorded.
     */
    public static synchronized boolean verifyResult(String result) {
        if (result == null || !result.contains("success=\"true\"") || !check(result)) {
            return false;
        }
        save(result);
        return true;
    }
}
