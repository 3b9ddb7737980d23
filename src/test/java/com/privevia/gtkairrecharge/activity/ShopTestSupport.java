package com.privevia.gtkairrecharge.activity;

import static backend.AccountTestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.service.ApkDownloadService;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.AccountTestServer;
import backend.BackendServer;
import network.HttpResponse;

/** The shop/device/OBU screen tests' server: started on 127.0.0.1 with one registered, logged-in user. */
public final class ShopTestSupport {
    public static final String PHONE = "13800001111";

    private ShopTestSupport() {
    }

    public static BackendServer startServerWithUser() throws Exception {
        // What the Application does at start (SdkInitializer); the test manifest names no Application yet.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        AccountTestServer.rearmClicks();
        BackendServer server = AccountTestServer.startServer();
        AtomicReference<String> step = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, AccountTestServer.answer(step));
        await(step);
        step.set(null);
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), "cGFzcw==", AccountTestServer.answer(step));
        await(step);
        step.set(null);
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, "cGFzcw==", "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        // as LoginActivity keeps it
                        PreferenceUtil.putString("x5", response.getBody().getAccess_token());
                        // step is set only after the token is stored, so the token is in place
                        // when this method returns.
                        step.set("token");
                    }
                });
        await(step);
        return server;
    }

    /** The system's part of bindService: the main screen binds the download service. */
    public static void bindDownloadService() {
        // Creates the service, takes its onBind binder and registers it for the service's
        // component, so a bindService on that component connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ApkDownloadService.class),
                Robolectric.buildService(ApkDownloadService.class).create().get().onBind(null));
    }
}
