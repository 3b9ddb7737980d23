/*
 * Checks that the web-page screen loads the page its Intent names at the local test server's
 * address, keeping only the path, and that the server really serves that path. setUp starts and
 * prepares a fresh server before each test, and tearDown stops it.
 */
package com.privevia.gtkairrecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.privevia.gtkairrecharge.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import backend.AccountTestServer;

/** Web pages (Q&A, agreement, bills, complaints, ...): the page the caller names, from the server setting. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server runs before the activity is built, so the activity can resolve the page
        // against its address.
        server = AccountTestServer.startServer();
        AccountTestServer.prepare();
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    @Test
    public void questionPageLoadsFromTheServerAndIsServed() throws Exception {
        // The Intent the "Q&A" row of the Mine tab builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The host in this extra is never contacted: the assertion below expects only its path,
        // joined to the server's address.
        bundle.putString("url", "https://portal.example:58032/arsapp/website/Faq.html");
        bundle.putString("title", "在线问答");
        intent.putExtras(bundle);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.wv_main);
        String page = server.address() + "/arsapp/website/Faq.html";
        // Robolectric's WebView shadow records the URL given to loadUrl without fetching it, so
        // the request below checks the server separately.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // A plain HTTP request outside the WebView proves the path exists: the server's address
        // plus /arsapp/website/Faq.html must answer 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The body only has to mention the file name; the rest of its content is not checked.
            assertTrue(out.toString(StandardCharsets.UTF_8.name()).contains("Faq.html"));
        }
    }
}
