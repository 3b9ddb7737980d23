package com.privevia.gtkairrecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.login.LoginActivity;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.AccountTestServer;

/** Mine tab avatar -> the profile: the user from the server, a new avatar, log out. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    /**
     * Holds the picked image file; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AccountTestServer test;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, registered user and stored token; tearDown stops the
        // server and clears the server setting.
        test = AccountTestServer.startLoggedIn();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** As MineFragment opens it before its profile call has answered: the number, no photo. */
    private UserDetailActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", AccountTestServer.PHONE);
        bundle.putString("userPhoto", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtras(bundle);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_user_name);
        // Waits up to 15 s, running the main looper, until the name view shows the phone number.
        AccountTestServer.await(() -> AccountTestServer.PHONE.equals(name.getText().toString()));
        return activity;
    }

    /** The gallery's answer for a picked picture file. */
    private static Intent picked(File file) {
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void newAvatarFromTheGalleryIsUploadedToTheServer() throws Exception {
        UserDetailActivity activity = open();
        AccountTestServer.click(activity.findViewById(R.id.iv_user));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 400×300 PNG, a real image file for the screen to read and upload.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the screen the gallery's OK answer for the pick intent it started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(photo));
        // Each check asks the server for the profile again through userInfo, so the wait ends once
        // the stored photo is no longer empty.
        AccountTestServer.await(() -> !test.userInfo().getObject().getPhoto().isEmpty());
    }

    @Test
    public void logoutRefusedByTheServerKeepsTheUserHere() {
        UserDetailActivity activity = open();
        // Clearing every token on the server makes it refuse the app's log-out call, while x5
        // still holds the token.
        test.endSession();
        AccountTestServer.click(activity.findViewById(R.id.rl_exit));
        AccountTestServer.click(AccountTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        AccountTestServer.await(() -> AccountTestServer.toastShows("登录已失效，请重新登录"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The refused log out leaves the stored token in place.
        assertFalse(PreferenceUtil.getString("x5", "").isEmpty());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        UserDetailActivity activity = open();
        AccountTestServer.click(activity.findViewById(R.id.rl_exit));
        AccountTestServer.click(AccountTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        AccountTestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exact equality: the intent carries only these two flags, which clear the task behind
        // LoginActivity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // Both tokens are left as empty strings rather than removed; a removed key would return
        // the null default.
        assertEquals("", PreferenceUtil.getString("x5", null));
        assertEquals("", PreferenceUtil.getString("x6", null));
        // The server no longer knows the session.
        assertEquals(null, test.userInfo());
    }
}
