/*
 * Passes every X509TrustManager call to the platform's default trust manager, so certificate
 * chains are checked against the system trust store. The constructor initialises a
 * TrustManagerFactory with the default algorithm and a null keystore, then keeps the first
 * X509TrustManager it yields. HttpClientFactory's TLS socket factory installs this manager in its
 * SSLContext.
 */
package com.privevia.gtkairrecharge.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final HttpClientFactory.TlsSocketFactory socketFactory;
    final HttpClientFactory owner;
    // Platform trust manager that performs the actual certificate validation
    private final X509TrustManager systemTrustManager;

    SystemTrustManager(HttpClientFactory.TlsSocketFactory tlsSocketFactory, HttpClientFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
        this.socketFactory = tlsSocketFactory;
        this.owner = owner;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null keystore selects the platform's default trusted certificates rather than an empty
        // store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                // Only the first X509 manager found is used; any later ones are ignored.
                break;
            }
        }
        if (found == null) {
            // Throwing here aborts TlsSocketFactory construction, and
            // HttpClientFactory.createClient then returns its fallback client.
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException for a chain the platform rejects, which makes the TLS
        // handshake fail.
        this.systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports the system's trusted issuers to the TLS layer.
        return this.systemTrustManager.getAcceptedIssuers();
    }
}
