package com.privevia.gtkairrecharge.constant;

import android.os.Environment;

/**
 * Flags and ids the screens share while the app runs (push state, the pay order in progress,
 * refresh requests), and a few fixed values.
 */
public class AppConstants {

    /** Where downloaded installers are saved. */
    public static final String DEFAULT_SAVE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/gtkairrecharge/download/";

    /** Unlock a card with its PIN (the other way is by the server). */
    public static final String UNLOCK_WAY_PIN = "pin";

    /** The WeChat app id of the payment and entry screens; the pay answer brings the real one. */
    public static String WX_APP_ID = "";
    /** The WeChat app id for opening the online application mini program. */
    public static String appId = "";
    /** The WeChat app id returned with the last card-recharge order. */
    public static String APP_ID;
    /** The WeChat app id returned with the last no-card recharge order. */
    public static String weChatAppId;

    // ---- push
    public static boolean PUSH_ENABLED = true;
    public static boolean aliasEnabled = true;
    public static boolean pushReady;
    public static boolean registered;
    public static int pushState;
    public static int registerRetryCount;
    public static boolean PUSH_ALIAS_BOUND;
    public static boolean aliasBound;
    public static int pushMessageCount;
    public static boolean PERMISSION_GRANTED;

    // ---- cards
    public static boolean cardBound;
    public static boolean needRefreshCards;
    public static boolean needRefreshCardInfo;
    public static String cardNo;
    public static String cardPlate;
    public static String accountBalance;

    // ---- the payment in progress
    public static String unionPayOrderNo;
    public static String tnBase64;
    public static String wartNove;
    public static String weiMoney;
    public static String weChatOrderNo;
    public static String weChatRechargeMoney;
    public static String weChatCardNo;
    public static String weChatPlate;
    public static String weChatAccountMoney;

    // ---- photo picker
    // 1 = no photo choice pending (ObuActivateActivity reopens its photo popup on resume otherwise)
    public static int pendingPhotoSelect = 1;
    public static int pictureCloseAction;
}
