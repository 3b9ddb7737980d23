/*
 * Validates server certificate chains by passing them to the platform's default X509 trust
 * manager, which is looked up again on every check. OkHttpManager installs this class into the SSL
 * context it gives the client.
 */
package com.privevia.gtkairrecharge.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final OkHttpManager manager;

    SystemTrustManager(OkHttpManager manager) {
        this.manager = manager;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // 取得系统默认的X509TrustManager来校验服务器证书
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509 manager the factory returns is used. If there is none, the exception
            // below is thrown.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup errors are wrapped so they fit checkServerTrusted's declared
            // CertificateException, and the chain is rejected.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
