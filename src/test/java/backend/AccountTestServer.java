package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.bean.User;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.sdk.core.init.SdkInitializer;
import com.privevia.gtkairrecharge.util.CryptoUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import network.HttpResponse;

/**
 * The back-end stand-in on 127.0.0.1 with one registered user logged in through ApiClient, as the
 * account screens find it after log in; and the test glue around it (cards bound, answers awaited,
 * the main looper run).
 */
public final class AccountTestServer {
    public static final String PHONE = "13912345678";
    public static final String PASSWORD = "Secret123";
    /** What the register and log-in screens send for PASSWORD. */
    public static final String SENT_PASSWORD = CryptoUtil.encrypt(PASSWORD);
    /** The phone the cards of bindCard(server, ...) are issued to (their SMS codes go there). */
    public static final String HOLDER = "13800000000";

    public final BackendServer server;

    private AccountTestServer(BackendServer server) {
        this.server = server;
    }

    public static AccountTestServer startLoggedIn() throws Exception {
        BackendServer server = startServer();
        login(server);
        return new AccountTestServer(server);
    }

    /** The back-end stand-in on 127.0.0.1, the app's server setting pointed at it. */
    public static BackendServer startServer() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.address());
        return server;
    }

    /** Registers PHONE on the server and logs in through the app's client, keeping what LoginActivity keeps. */
    public static void login(BackendServer server) {
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendVerifyCode(PHONE, answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().register(PHONE, server.smsCode(PHONE), SENT_PASSWORD, answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, SENT_PASSWORD, "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        // LoginActivity keeps the token under "x5", where the client reads it.
                        PreferenceUtil.put("x5", response.getBody().getAccess_token());
                        PreferenceUtil.put("x6", response.getBody().getRefresh_token());
                        done.set(response.getBody().getAccess_token());
                    }
                });
        await(done);
        PreferenceUtil.put("x9", PHONE);
    }

    /** A registered user with a login token put straight into the server, as after the login job. */
    public static String loggedIn(BackendServer server, String phone) {
        synchronized (server) {
            BackendServer.User user = new BackendServer.User();
            user.phone = phone;
            user.password = "x";
            user.name = phone;
            server.users.put(phone, user);
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, phone);
            return token;
        }
    }

    /** The phone as a log in leaves it for a user put straight into the server: the token under "x5", the NFC reader chosen (x4 false). */
    public static void loggedInOnPhone(BackendServer server, String phone) {
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.put("x5", loggedIn(server, phone));
        PreferenceUtil.putBoolean("x4", false);
    }

    /** Binds a card the server issues to the user; the server records a message for it. */
    public void bindCard(String cardNo) {
        server.issueCard(cardNo, "赣A12345", 0, 10000, PHONE);
        bind(server, cardNo, PHONE);
    }

    /** Issues a card to HOLDER and binds it to the logged-in user with the SMS code sent to HOLDER. */
    public static void bindCard(BackendServer server, String cardNo, String plate, int plateColor) {
        server.issueCard(cardNo, plate, plateColor, 0, HOLDER);
        bind(server, cardNo, HOLDER);
    }

    /**
     * A recharge order (payType 1 Alipay, 6 UnionPay; type 2 with the card at hand, 1 without) paid:
     * the payment network's notice to the server.
     */
    public static void pay(BackendServer server, String cardNo, int money, int payType, int type) {
        AtomicReference<String> tradeNo = new AtomicReference<>();
        ApiClient.getInstance().createRechargeOrder(cardNo, 0, "赣A12345", money, payType, type, new HttpCallback<JsonObject>() {
            @Override
            public void onSuccess(retrofit2.Response<JsonObject> response) {
                tradeNo.set(response.body().get("tradeNo").getAsString());
            }
        });
        assertTrue(server.markPaid(await(tradeNo)));
    }

    /** A recharge paid without the card at hand, as the no-card recharge makes it: a load order waits for the card. Returns its number. */
    public static String paidWithoutCard(BackendServer server, String cardNo, int money) {
        pay(server, cardNo, money, 1, 1);
        List<JsonObject> orders = server.loadOrders(cardNo);
        return orders.get(orders.size() - 1).get("loadOrderNo").getAsString();
    }

    private static void bind(BackendServer server, String cardNo, String holder) {
        AtomicReference<String> done = new AtomicReference<>();
        ApiClient.getInstance().sendSmsCode(holder, answer(done));
        await(done);
        done.set(null);
        ApiClient.getInstance().bindCard(cardNo, holder, server.smsCode(holder), new HttpCallback<BindCardResult>() {
            @Override
            public void onSuccess(HttpResponse<BindCardResult> response) {
                done.set("bound");
            }
        });
        await(done);
    }

    /** A callback that sets done when the server answers with success. */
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
        rearmClicks();
    }

    /** ButterKnife's click debounce re-armed (a main-looper post an earlier test left unrun would swallow the first click). */
    public static void rearmClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The feedback the server has stored, oldest first. */
    public List<JsonObject> feedback() {
        synchronized (server) {
            return new ArrayList<>(server.feedback);
        }
    }

    /** Ends the log-in session on the server side (as another device's log out would). */
    public void endSession() {
        synchronized (server) {
            server.tokens.clear();
        }
    }

    /** The user's profile as the server answers it to the app, or null with the server's code. */
    public User userInfo() {
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> code = new AtomicReference<>();
        ApiClient.getInstance().getUserInfo(new HttpCallback<User>() {
            @Override
            public void onSuccess(HttpResponse<User> response) {
                user.set(response.getBody());
                code.set("00");
            }

            @Override
            public void onError(HttpResponse<User> response, String respCode, String msg) {
                code.set(respCode);
            }
        });
        await(() -> code.get() != null);
        return user.get();
    }

    /** The server's answer to a log-in with this password as the app sends it: a token or the error. */
    public String login(String sentPassword) {
        AtomicReference<String> answer = new AtomicReference<>();
        ApiClient.getInstance().login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "read", PHONE, sentPassword, "",
                new HttpCallback<Login>() {
                    @Override
                    public void onError(HttpResponse<Login> response, String code, String msg) {
                        String token = response.getBody().getAccess_token();
                        answer.set(token != null ? "token" : msg);
                    }
                });
        await(() -> answer.get() != null);
        return answer.get();
    }

    public void stop() {
        stop(server);
    }

    /** Stops the server and clears the app's server setting. */
    public static void stop(BackendServer server) {
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** The first shown view in this tree whose text is the given text (a button in a dialog, ...). */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the latest toast says this: a plain toast's text or the text in a custom toast's view. */
    public static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return false;
        }
        return text.equals(ShadowToast.getTextOfLatestToast()) || (toast.getView() != null && hasText(toast.getView(), text));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks a view and lets the main looper run: the bound click listeners take one click at a
     * time until the main looper runs again.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the screen's view with this id and lets the main looper run. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Runs the main looper until the condition holds (at most 15 s; the server answers on its own threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Runs the main looper until the callback has set the value; returns it. */
    public static <T> T await(AtomicReference<T> value) {
        return awaitValue(value::get);
    }

    /** Runs the main looper until the value is there (not null); returns it. */
    public static <T> T awaitValue(Supplier<T> value) {
        await(() -> value.get() != null);
        return value.get();
    }

    /** Runs the main looper until the view shows the text. */
    public static void awaitText(TextView view, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(text, view.getText().toString());
    }

    /**
     * Runs the main looper with its clock going on 20 ms a step (delayed posts fire) until the condition
     * holds or 1000 steps are done; checks nothing itself (the caller's asserts do).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper once and gives the server's threads a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
