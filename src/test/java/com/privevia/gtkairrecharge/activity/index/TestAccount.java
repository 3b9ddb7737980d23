package com.privevia.gtkairrecharge.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.sdk.core.init.SdkInitializer;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import network.HttpResponse;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** A user registered and logged in on the server stand-in through the app's own client. */
public final class TestAccount {
    static final String PHONE = "13912345678";
    static final String HOLDER = "13800000000";

    private TestAccount() {
    }

    public static void login(BackendServer server) {
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), "c2VjcmV0LTE=", answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE,
                "c2VjcmV0LTE=", "", new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        // LoginActivity keeps the token under "x5", where the client reads it.
                        PreferenceUtil.save("x5", response.getBody().getAccess_token());
                        done.set("logged in");
                    }
                });
        await(done);
    }

    /** Issues a card to the holder and binds it to the logged-in user with the SMS code. */
    public static void bindCard(BackendServer server, String cardNo, String plate, int plateColor) {
        server.issueCard(cardNo, plate, plateColor, 0, HOLDER);
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendSmsCode(HOLDER, answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().bindCard(cardNo, HOLDER, server.smsCode(HOLDER), new HttpCallback<BindCardResult>() {
            @Override
            public void onSuccess(HttpResponse<BindCardResult> response) {
                done.set("bound");
            }
        });
        await(done);
    }

    public static <T extends BaseModel> HttpCallback<T> answer(AtomicReference<String> done) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(HttpResponse<T> response) {
                done.set("ok");
            }
        };
    }

    /**
     * Prepares a screen test: the app's start-up initialisation, and ButterKnife's click debounce
     * re-armed (it re-enables clicks from a message on the main looper, so a test that ends right
     * after a click leaves clicks off for the next test).
     */
    public static void prepare() {
        SdkInitializer.getInstance().init(RuntimeEnvironment.getApplication()); // as the app's start does
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the view shows the text (server answers come on other threads). */
    public static void awaitText(TextView view, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(text, view.getText().toString());
    }

    /** Runs the main looper until the callback has set the value. */
    public static void await(AtomicReference<String> value) {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue("no answer reached the callback", value.get() != null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
