/*
 * Process-wide singleton that requests runtime permissions from any context. requestPermissions
 * gives each call a new request code and reports success at once when every permission is already
 * held; otherwise it stores the callback under that code and starts PermissionActivity with only
 * the missing permissions. PermissionActivity later calls onResult, which takes the callback out
 * and reports success or the refused list. Both methods are synchronized on the shared instance,
 * which guards the pending map and the code counter.
 */
package com.privevia.permissionlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for runtime permissions from any context. Permissions already held answer at
 * once; the others are asked by PermissionActivity (a see-through screen), whose answer comes
 * back here: permissionSuccess when every one was granted, permissionFailure with the refused
 * ones otherwise.
 */
public class PermissionRequester {

    public interface PermissionCallback {
        void permissionSuccess(int requestCode);

        void permissionFailure(int requestCode, String[] permissions);
    }

    private static final PermissionRequester INSTANCE = new PermissionRequester();

    /**
     * Callbacks waiting for the system's answer, keyed by request code; an entry is removed by the
     * first answer for its code.
     */
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();
    /**
     * Grows by one per request, so overlapping requests get distinct codes; a request answered at
     * once still uses up a code.
     */
    private int nextRequestCode = 1;

    private PermissionRequester() {
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public static PermissionRequester instance() {
        return INSTANCE;
    }

    public void request(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, callback, permissions);
    }

    public synchronized void requestPermissions(Context context, PermissionCallback callback,
                                                String... permissions) {
        int requestCode = nextRequestCode++;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With no permissions passed, nothing is missing and success is reported at once.
        if (missing.isEmpty()) {
            callback.permissionSuccess(requestCode);
            return;
        }
        pending.put(requestCode, callback);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.putExtra(PermissionActivity.EXTRA_REQUEST_CODE, requestCode);
        // Required because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The system's answer, from PermissionActivity. */
    synchronized void onResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        // An empty result array, which the system gives when the request is interrupted, is
        // reported as a failure even though nothing was refused, so permissionFailure then
        // receives an empty array.
        if (refused.isEmpty() && grantResults.length > 0) {
            callback.permissionSuccess(requestCode);
        } else {
            callback.permissionFailure(requestCode, refused.toArray(new String[0]));
        }
    }
}
