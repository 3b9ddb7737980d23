package com.privevia.gtkairrecharge.manager;

import com.privevia.gtkairrecharge.util.PreferenceUtil;

/**
 * Whether this phone holds the user's signing certificate. The certificate download records its
 * outcome under "has_cert" (AppPrefs, the same settings file); recharge screens ask here before they load a card.
 */
public class CertManager {
    private static CertManager instance;

    private CertManager() {
    }

    public static synchronized CertManager getInstance() {
        if (instance == null) {
            instance = new CertManager();
        }
        return instance;
    }

    public boolean isCertDownloaded() {
        return PreferenceUtil.getBoolean("has_cert", false);
    }

    public boolean hasCertificate() {
        return PreferenceUtil.getBoolean("has_cert", false);
    }
}
