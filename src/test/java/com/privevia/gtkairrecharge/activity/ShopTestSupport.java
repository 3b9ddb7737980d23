package com.privevia.gtkairrecharge.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
        // ButterKnife's click debounce is static and re-armed by a main-looper post; a post left
        // unrun at the end of an earlier test would swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        BackendServer server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        AtomicReference<String> step = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                step.set("sent");
            }
        });
        waitFor(() -> step.get() != null);
        step.set(null);
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), "cGFzcw==", new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                step.set("registered");
            }
        });
        waitFor(() -> step.get() != null);
        step.set(null);
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, "cGFzcw==", "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        // as LoginActivity keeps it
                        PreferenceUtil.putString("x5", response.getBody().getAccess_token());
                        step.set("token");
                    }
                });
        waitFor(() -> step.get() != null);
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
