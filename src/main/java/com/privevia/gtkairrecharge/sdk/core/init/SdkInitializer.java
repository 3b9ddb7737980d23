package com.privevia.gtkairrecharge.sdk.core.init;

import android.app.Application;

import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.PreferenceUtil;

/**
 * Sets up the app's own SDK pieces once, after the crash handler and services exist: the
 * preference store the screens read and the OkHttp client the older screens post through.
 */
public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private Application application;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        PreferenceUtil.init(application);
        OkHttpManager.getInstance().init(application);
    }
}
