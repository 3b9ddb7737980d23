/*
 * Calls the login job's ApiClient methods directly against a local server, checking each through
 * its callback. setUp registers the phone: it sends a verify code, reads that code back from the
 * server and registers with it. The first test logs in and takes the token from onError, stores
 * it, then expects fetchUserInfo and checkLogin to succeed. The second test logs in with another
 * password and expects the server's error code and message, with no token.
 */
package com.privevia.gtkairrecharge.net.api;

import static backend.AccountTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import backend.AccountTestServer;
import backend.BackendServer;
import network.HttpResponse;
import retrofit2.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The login job's calls, made the way LoginActivity and SplashActivity make them, against the
 * back-end stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientLoginTest {
    private static final String PHONE = "13912345678";
    /**
     * Passed unchanged to both register and login; the wrong-password test logs in with a
     * different string.
     */
    private static final String PASSWORD = "c2VjcmV0LTE=";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestServer.startServer();
        // What the app's start (SdkInitializer) does before any screen runs.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        // One reference serves both setUp calls, so it is cleared before the second call, or
        // await(done) would hand back "sent" at once.
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("sent");
            }
        });
        await(done);
        done.set(null);
        // The code comes from the server for this phone, so registration can only follow a
        // completed send.
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), PASSWORD, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("registered");
            }
        });
        assertEquals("registered", await(done));
    }

    @After
    public void tearDown() {
        AccountTestServer.stop(server);
    }

    @Test
    public void loginTokenReachesTheCallbackAndTheDeviceStaysLoggedIn() {
        AtomicReference<String> token = new AtomicReference<>();
        // LoginActivity reads the token from the body handed to onError: the token answer has no respCode.
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, PASSWORD, "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        token.set(response.getBody().getAccess_token());
                        // The token is stored under x5 before the next calls; fetchUserInfo and
                        // checkLogin start only after await(token) returns.
                        PreferenceUtil.put("x5", response.getBody().getAccess_token());
                    }
                });
        assertFalse(await(token).isEmpty());

        AtomicReference<String> bound = new AtomicReference<>();
        ApiClient.getInstance().fetchUserInfo("device-1", new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                // "00" is the response code counted as success here.
                bound.set(response.body().getRespCode());
            }
        });
        assertEquals("00", await(bound));

        AtomicReference<String> checked = new AtomicReference<>();
        ApiClient.getInstance().checkLogin("device-1", new HttpCallback<BaseModel>() {
            // checkLogin's callback overrides the variants taking a retrofit Response; which one
            // fires decides "main" or "login".
            @Override
            public void onSuccess(Response<BaseModel> response) {
                checked.set("main");
            }

            @Override
            public void onError(Response<BaseModel> response, String errorCode, String errorInfo) {
                checked.set("login");
            }
        });
        assertEquals("main", await(checked));
    }

    @Test
    public void wrongPasswordGetsTheServersErrorThroughOnError() {
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Login> body = new AtomicReference<>();
        // Only the password differs from the successful login.
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, "d3Jvbmc=", "",
                new HttpCallback<Login>() {
                    @Override
                    public void onSuccess(HttpResponse<Login> response) {
                        error.set("success");
                    }

                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        body.set(response.getBody());
                        error.set(code + ":" + msg);
                    }
                });
        assertEquals("01:用户名或密码错误", await(error));
        // A body is still parsed on the error path, but without an access token.
        assertNull(body.get().getAccess_token());
    }
}
