package com.privevia.gtkairrecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privevia.gtkairrecharge.activity.ShopTestSupport;
import com.privevia.gtkairrecharge.activity.login.LoginActivity;
import com.privevia.gtkairrecharge.activity.login.RegisterActivity;
import com.privevia.gtkairrecharge.activity.login.SplashActivity;

import backend.AccountTestServer;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README "Start"): the back-end stand-in and the app from SplashActivity, on
 * Robolectric. Prints each screen reached and its visible texts. With -Dphone and -Dpassword, a
 * new user registers with them (the SMS code the stand-in sent) and logs in.
 * Run: mvn -B -o test -Dtest=StartApp [-Dphone=13912345678 -Dpassword=Secret123]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AccountTestServer.startServer();
        System.out.println("back-end stand-in on " + server.address());
        // Gives Robolectric the binder to hand back when a screen binds the download service.
        ShopTestSupport.bindDownloadService();
        // These three are held by the Robolectric application from the start, so checks for them
        // find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        boolean registered = false;

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            print(screen);
            // The registered flag lets this branch fire once; the LoginActivity reached after
            // registration falls through to the log-in branch instead.
            if (phone != null && password != null && screen instanceof LoginActivity && !registered) {
                screen.findViewById(R.id.tv_register).performClick();
            } else if (phone != null && screen instanceof RegisterActivity) {
                text(screen, R.id.et_input_num, phone);
                screen.findViewById(R.id.bt_get_num).performClick();
                for (int i = 0; i < 100 && server.smsCode(phone) == null; i++) {
                    idle();
                }
                text(screen, R.id.et_verify_num, server.smsCode(phone));
                text(screen, R.id.et_new_pwd, password);
                text(screen, R.id.et_confirm_pwd, password);
                ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
                idle();
                screen.findViewById(R.id.btn_register).performClick();
                registered = true;
            } else if (phone != null && password != null && screen instanceof LoginActivity) {
                text(screen, R.id.et_username, phone);
                text(screen, R.id.et_password, password);
                screen.findViewById(R.id.btn_login).performClick();
                // Clearing phone turns off both form branches, so later screens are only printed.
                phone = null;
            }
            screen = next(screen);
        }
        server.stop();
    }

    /** The activity the screen starts next, started with its intent, or null when it stays. */
    private static Activity next(Activity screen) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity below takes it, so each started
        // screen is followed only once.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            idle();
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // An intent with no component, an implicit one, ends the walk just as no intent does.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    private static void print(Activity screen) {
        // Runs pending posts first, so texts set after setup are in the views when they are read.
        idle();
        System.out.println("== screen: " + screen.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false for a view with any hidden ancestor, so returning here skips the whole
        // hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void idle() {
        // idleFor moves the looper's clock on by 100 ms, so delayed posts due within that time run
        // too; the sleep gives the server's threads real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
