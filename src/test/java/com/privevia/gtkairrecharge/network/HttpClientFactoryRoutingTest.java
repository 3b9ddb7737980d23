package com.privevia.gtkairrecharge.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.AccountTestServer;
import backend.BackendServer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Apache HttpClient of the older screens reaches the server setting, not the address it names. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryRoutingTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    @Test
    public void namedHttpsAddressIsAnsweredByTheConfiguredServer() throws Exception {
        HttpResponse response = new HttpClientFactory().createDefaultClient()
                .execute(new HttpGet("https://203.0.113.10:8446/arsapp-jx/app/update/latest"));
        assertEquals(200, response.getStatusLine().getStatusCode());
        assertTrue(EntityUtils.toString(response.getEntity(), "UTF-8").contains("\"CLIENT_ID\":\"android-client\""));
    }
}
