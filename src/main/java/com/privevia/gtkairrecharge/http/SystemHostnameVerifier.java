/*
 * Checks that a TLS session matches the requested host name by passing every call to
 * HttpsURLConnection's default hostname verifier.
 */
package com.privevia.gtkairrecharge.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {
    final OkHttpManager manager;

    SystemHostnameVerifier(OkHttpManager manager) {
        this.manager = manager;
    }

    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
