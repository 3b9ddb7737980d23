package com.privevia.gtkairrecharge.manager;

import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import cn.com.infosec.mobile.android.InfosecAndroidSecurity;

/**
 * 证书管理(新版): the user's certificate on this phone, made through the Infosec SDK. createP10 and
 * importCert report their outcome through isSuccess(); the certificate is kept under the empty PIN.
 */
public class CertManager {
    private static final String OK = "00000000";
    private static CertManager instance;
    private InfosecAndroidSecurity security;

    private CertManager() {
    }

    public static synchronized CertManager getInstance() {
        if (instance == null) {
            instance = new CertManager();
        }
        return instance;
    }

    private InfosecAndroidSecurity security() {
        if (security == null) {
            security = new InfosecAndroidSecurity(PreferenceUtil.getContext());
        }
        return security;
    }

    /** 生成 p10 证书请求 */
    public String createP10(String dn) {
        return security().CreateP10(dn, "", "2048", "");
    }

    /** 导入证书 */
    public String importCert(String cert) {
        String result = security().ImportCert(cert, "");
        // the same flag AppPrefs keeps: a certificate is installed on this phone
        PreferenceUtil.putBoolean("has_cert", isSuccess());
        return result;
    }

    /** Whether the last createP10 / importCert succeeded. */
    public boolean isSuccess() {
        return OK.equals(security().getLastErrnum);
    }

    /** Whether a certificate is installed on this phone. */
    public boolean hasCert() {
        security().GetSignerCertInfo(0);
        return isSuccess();
    }

    public boolean isCertDownloaded() {
        return PreferenceUtil.getBoolean("has_cert", false);
    }

    /** Whether the user has a bound card (set by a binding or by the card list). */
    public boolean hasBoundCard() {
        return AppConstants.cardBound;
    }

    public boolean hasCertificate() {
        return isCertDownloaded();
    }
}
