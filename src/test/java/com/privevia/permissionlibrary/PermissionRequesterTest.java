/*
 * Covers both paths of the permission requester. When every requested permission is held, the
 * callback succeeds inside the request call and no prompt starts. Otherwise a PermissionActivity
 * is started with a request code in its intent. Its onRequestPermissionsResult turns the system's
 * answer into success or failure, reports only the refused permissions, and finishes the activity.
 * The tests reach the requester both through getInstance().requestPermissions and through
 * instance().request.
 */
package com.privevia.permissionlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * Each callback appends a tag, so an empty string means none fired and a repeated tag would
     * show a second call.
     */
    private final StringBuilder answers = new StringBuilder();
    /**
     * Holds the permissions array from the most recent failure callback.
     */
    private String[] refused;

    private final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
        @Override
        public void permissionSuccess(int requestCode) {
            answers.append("granted;");
        }

        @Override
        public void permissionFailure(int requestCode, String[] permissions) {
            answers.append("refused;");
            refused = permissions;
        }
    };

    @Test
    public void heldPermissionsAnswerAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionRequester.getInstance().requestPermissions(app, callback, Manifest.permission.ACCESS_FINE_LOCATION);
        // Held permissions need no prompt, so the answer is already there when the request
        // returns.
        assertEquals("granted;", answers.toString());
    }

    @Test
    public void systemPromptAnswerReachesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        PermissionRequester.instance().request(app, callback,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // While permissions are denied, nothing is answered until the prompt's result comes back.
        assertEquals("", answers.toString());

        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertNotNull(prompt);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, prompt).setup().get();
        // The request code is read from the intent extra so that the result matches the pending
        // request; -1 is only the default if the extra is absent.
        int code = prompt.getIntExtra(PermissionActivity.EXTRA_REQUEST_CODE, -1);
        activity.onRequestPermissionsResult(code,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("refused;", answers.toString());
        // Location was granted and camera denied, so the failure lists only CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, refused);
        // The prompt activity finishes itself after passing the answer on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interruptedPromptIsNoGrant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionRequester.instance().request(app, callback, Manifest.permission.ACCESS_FINE_LOCATION);

        Intent prompt = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, prompt).setup().get();
        // The system's answer when the user's interaction with the prompt was interrupted.
        activity.onRequestPermissionsResult(prompt.getIntExtra(PermissionActivity.EXTRA_REQUEST_CODE, -1),
                new String[0], new int[0]);

        // Empty permission and result arrays must count as a refusal, not as a grant.
        assertEquals("refused;", answers.toString());
    }
}
