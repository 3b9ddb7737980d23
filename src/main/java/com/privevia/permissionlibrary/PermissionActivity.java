/*
 * Started by PermissionRequester, it reads the permissions and request code from its intent, asks
 * the system for them, and hands the system's answer to PermissionRequester.onResult before
 * finishing.
 */
package com.privevia.permissionlibrary;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Shows the system permission prompt for PermissionRequester and closes with the answer.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_REQUEST_CODE = "request_code";

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Skipped when the activity is recreated from saved state, so a recreation does not issue
        // a second request under the same code.
        if (savedInstanceState == null) {
            // A missing permissions extra becomes an empty array rather than null.
            ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions,
                    requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        PermissionRequester.getInstance().onResult(code, permissions, grantResults);
        finish();
    }
}
