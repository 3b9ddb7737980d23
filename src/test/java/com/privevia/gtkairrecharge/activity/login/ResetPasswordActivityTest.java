/*
 * Tests the change-password screen against AccountTestServer, started already logged in. Each test
 * fills the three password fields through submit and taps confirm. It waits for the resulting
 * toast, then asks the server directly which password now logs in. The server is stopped after
 * every test, so each test starts from the fixture's original password.
 */
package com.privevia.gtkairrecharge.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.app.AppManager;
import com.privevia.gtkairrecharge.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestServer;

/** Profile -> change password: the server checks the old password and keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    /**
     * Server fixture for one test; its login answers show which password it currently accepts.
     */
    private AccountTestServer test;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A session already exists, so the screen can send the change request without a log-in
        // step first.
        test = AccountTestServer.startLoggedIn();
        app = RuntimeEnvironment.getApplication();
        // The app manager is set up on the test application before any activity is built.
        AppManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test starts a fresh one.
        test.stop();
    }

    /** As UserDetailActivity opens it (navigateTo, no extras). */
    private ResetPasswordActivity submit(String oldPassword, String newPassword, String confirm) {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(app, ResetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_oldpwd)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        // The click only starts the request; callers wait on the toast to see the outcome.
        AccountTestServer.click(activity.findViewById(R.id.btn_confirm));
        return activity;
    }

    @Test
    public void newPasswordReplacesTheOldOneOnTheServer() {
        ResetPasswordActivity activity = submit(AccountTestServer.PASSWORD, "Newpass456", "Newpass456");
        // The success toast signals that the server answered and the screen reacted.
        AccountTestServer.await(() -> AccountTestServer.toastShows("修改成功"));

        // Back to the log-in screen, this one closed.
        Intent login = shadowOf(app).getNextStartedActivity();
        // After a successful change the screen starts the log-in screen and closes itself.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // login takes the password in the form the app sends it, hence encrypt; it returns "token"
        // on success and the error text otherwise.
        assertEquals("token", test.login(CryptoUtil.encrypt("Newpass456")));
        // The original password, in its sent form, is now refused with the wrong-credentials
        // message.
        assertEquals("用户名或密码错误", test.login(AccountTestServer.SENT_PASSWORD));
    }

    @Test
    public void wrongOldPasswordAndMismatchedRepeatAreRefused() {
        // The repeat differs from the new password, so the mismatch toast is expected.
        submit(AccountTestServer.PASSWORD, "Newpass456", "Newpass789");
        AccountTestServer.await(() -> AccountTestServer.toastShows("确认密码与新密码不一致，请重新输入!"));

        // A wrong old password is refused with its own toast.
        submit("Wrongpass1", "Newpass456", "Newpass456");
        AccountTestServer.await(() -> AccountTestServer.toastShows("原密码错误"));

        // Neither refused attempt changed anything: the original password still logs in.
        assertEquals("token", test.login(AccountTestServer.SENT_PASSWORD));
    }
}
