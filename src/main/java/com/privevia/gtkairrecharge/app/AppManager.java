package com.privevia.gtkairrecharge.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities (through the Application's lifecycle callbacks), so that a
 * screen can go back to one further down and close everything above it.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Closes every screen above the newest open one of this class. When none is open, all
     * screens close and a new one of this class is started.
     */
    public void backToActivity(Class<? extends Activity> target) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == target) {
                index = i;
                break;
            }
        }
        List<Activity> above = new ArrayList<>(activities.subList(index + 1, activities.size()));
        if (index < 0 && application != null) {
            Intent intent = new Intent(application, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
        for (Activity activity : above) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void returnToActivity(Class<? extends Activity> target) {
        backToActivity(target);
    }
}
