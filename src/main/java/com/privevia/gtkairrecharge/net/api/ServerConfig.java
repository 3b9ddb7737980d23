package com.privevia.gtkairrecharge.net.api;

import org.apache.http.HttpHost;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.client.AbstractHttpClient;

import java.net.URI;

/**
 * The one place the app reads its server address from: the system property {@code gtk.server}
 * (for example http://127.0.0.1:18020), by default this machine. Every HTTP layer of the app
 * (ApiClient, the OkHttp and Apache HttpClient helpers) sends its requests there, whatever host
 * the calling code names.
 */
public final class ServerConfig {
    public static final String PROPERTY = "gtk.server";
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:18020";

    private ServerConfig() {
    }

    /** Scheme, host and port of the server, without a trailing slash. */
    public static String address() {
        String address = System.getProperty(PROPERTY, DEFAULT_ADDRESS).trim();
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    /** Base URL of the app interface, ending in a slash. */
    public static String apiBaseUrl() {
        return address() + "/arsapp-jx/app/";
    }

    /** The same URL with its scheme, host and port replaced by the server address. */
    public static String rewrite(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        return address() + (path < 0 ? "" : url.substring(path));
    }

    /** Sends every request of this Apache HttpClient to the server address, whatever host it names. */
    public static <C extends AbstractHttpClient> C toServer(C client) {
        client.setRoutePlanner((target, request, context) -> {
            URI server = URI.create(address());
            return new HttpRoute(new HttpHost(server.getHost(), server.getPort(), server.getScheme()));
        });
        return client;
    }
}
