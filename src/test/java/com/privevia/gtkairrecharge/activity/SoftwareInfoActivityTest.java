/*
 * Tests the about screen: the shown version, the agreement link and the hotline call. confirmCall
 * clicks the number and then the dialog's confirm button. The call starts only after the
 * PermissionActivity prompt reports the permission granted. With no SIM card a toast appears, and
 * no activity is started.
 */
package com.privevia.gtkairrecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.permissionlibrary.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountTestServer;

/** Mine tab -> about the app: version, agreement page, hotline call. */
@RunWith(RobolectricTestRunner.class)
public class SoftwareInfoActivityTest {

    private SoftwareInfoActivity open() {
        return Robolectric.buildActivity(SoftwareInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SoftwareInfoActivity.class)).setup().get();
    }

    private static void confirmCall(SoftwareInfoActivity activity) {
        AccountTestServer.click(activity.findViewById(R.id.tv_phone));
        // The confirm button is found by its text among the shown views of the latest dialog.
        AccountTestServer.click(AccountTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
    }

    @Test
    public void showsVersionOpensAgreementAndDialsHotline() {
        Context app = RuntimeEnvironment.getApplication();
        // A ready SIM sends the call down the permission path; the second test sets the SIM absent
        // instead.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // The phone's dialer answers ACTION_CALL.
        ComponentName dialer = new ComponentName("com.android.server.telecom", "CallActivity");
        // Registers an activity with a filter for ACTION_CALL, the default category and the tel
        // scheme, so the call intent resolves in Robolectric's package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CALL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);

        SoftwareInfoActivity activity = open();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_current_version)).getText().toString());

        AccountTestServer.click(activity.findViewById(R.id.ll_user_protocol));
        // getNextStartedActivity takes the intent off the queue, so the next read sees the
        // permission prompt that the call started.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(activity.getString(R.string.title_user_protocol), agreement.getStringExtra("title"));

        confirmCall(activity);
        // The call waits for the phone permission; granted at the prompt, it goes.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), prompt.getComponent().getClassName());
        // The permission is granted before the result is delivered, so a check made on that result
        // finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Answers the prompt with the request_code extra it was started with (0 if absent) and a
        // grant for CALL_PHONE.
        Robolectric.buildActivity(PermissionActivity.class, prompt).setup().get().onRequestPermissionsResult(
                prompt.getIntExtra("request_code", 0), new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.software_hotline), call.getDataString());
    }

    @Test
    public void withoutSimCardNoCallIsMade() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        SoftwareInfoActivity activity = open();
        confirmCall(activity);
        AccountTestServer.await(() -> AccountTestServer.toastShows("没有SIM卡"));
        // No activity was started: neither the permission prompt nor a call.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
