package com.privevia.gtkairrecharge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import network.HttpResponse;

/**
 * The back-end stand-in on 127.0.0.1 with one registered user logged in through ApiClient, as the
 * account screens find it after log in.
 */
public final class AccountTestServer {
    public static final String PHONE = "13912345678";
    public static final String PASSWORD = "Secret123";

    public final BackendServer server;

    private AccountTestServer(BackendServer server) {
        this.server = server;
    }

    public static AccountTestServer startLoggedIn() throws Exception {
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        BackendServer server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        AccountTestServer test = new AccountTestServer(server);
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("sent");
            }
        });
        await(() -> done.get() != null);
        done.set(null);
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), PASSWORD, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("registered");
            }
        });
        await(() -> done.get() != null);
        done.set(null);
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, PASSWORD, "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        done.set(response.getBody().getAccess_token());
                    }
                });
        await(() -> done.get() != null);
        PreferenceUtil.putString("x9", PHONE);
        return test;
    }

    /** Binds a card the server issues to the user; the server records a message for it. */
    public void bindCard(String cardNo) {
        server.issueCard(cardNo, "赣A12345", 0, 10000, PHONE);
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendSmsCode(PHONE, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                done.set("sent");
            }
        });
        await(() -> done.get() != null);
        done.set(null);
        ApiClient.getInstance().bindCard(cardNo, PHONE, server.smsCode(PHONE), new HttpCallback<BindCardResult>() {
            @Override
            public void onSuccess(HttpResponse<BindCardResult> response) {
                done.set("bound");
            }
        });
        await(() -> done.get() != null);
    }

    public void stop() {
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
