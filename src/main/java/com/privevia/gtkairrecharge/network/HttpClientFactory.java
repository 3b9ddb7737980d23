/*
 * Builds Apache HttpClient instances using HTTP/1.1, UTF-8 content, the given timeouts and a 1 MB
 * socket buffer, with plain sockets on port 80 and a TLS socket factory on 443. The TLS factory's
 * SSLContext uses SystemTrustManager, which passes checks to the platform's default trust store,
 * and hostnames are checked by the browser-compatible verifier. Each client goes through
 * ServerConfig.toServer before it is returned. If setup throws, a plain DefaultHttpClient goes
 * through the same call instead.
 */
package com.privevia.gtkairrecharge.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import com.privevia.gtkairrecharge.net.api.ServerConfig;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {
    /**
     * Defaults for createDefaultClient, in milliseconds; the static block sets both to 40000.
     */
    private static int connectTimeout;
    private static int socketTimeout;

    /**
     * An inner class so that SystemTrustManager can receive the enclosing factory. Both
     * socket-creation methods use its own TLS context instead of the superclass's.
     */
    class TlsSocketFactory extends SSLSocketFactory {
        SSLContext sslContext;

        public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
            super(truststore);
            this.sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the platform default.
            this.sslContext.init(null, new TrustManager[]{new SystemTrustManager(this, HttpClientFactory.this)}, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            // Wraps an already connected socket in TLS for the given host and port.
            return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return this.sslContext.getSocketFactory().createSocket();
        }
    }

    static {
        connectTimeout = 40000;
        socketTimeout = 40000;
    }

    public HttpClient createClient(int connectionTimeout, int socketTimeout) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls gives an empty keystore; it only satisfies the superclass
            // constructor, because sockets come from sslContext.
            trustStore.load(null, null);
            SSLSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
            HttpConnectionParams.setSoTimeout(params, socketTimeout);
            // 1048576 bytes is a 1 MB buffer.
            HttpConnectionParams.setSocketBufferSize(params, 1048576);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            // ThreadSafeClientConnManager lets a single client serve requests from several threads
            // at once.
            return ServerConfig.toServer(new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params));
        } catch (Exception e) {
            // The fallback client uses library defaults, so the timeouts and TLS setup above do
            // not apply to it.
            return ServerConfig.toServer(new DefaultHttpClient());
        }
    }

    public HttpClient createDefaultClient() {
        return createClient(connectTimeout, socketTimeout);
    }
}
