/*
 * Binds the ll_splash view of the splash layout to SplashActivity.mLlSplash and releases that
 * reference in unbind.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.gtkairrecharge.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mLlSplash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'mLlSplash'",
                LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target before the field means a second unbind call fails fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlSplash = null;
    }
}
