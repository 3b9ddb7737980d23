/*
 * Checks AppManager.backToActivity for both cases. When the target screen is open, only the
 * screens opened after it are finished. When it is not open, the target is started from the
 * application and the open screens are finished.
 */
package com.privevia.gtkairrecharge.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.privevia.gtkairrecharge.activity.obu.ObuPhotoExampleActivity;
import com.privevia.gtkairrecharge.activity.obu.TempActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void backToAnOpenScreenClosesOnlyTheScreensAboveIt() {
        // init runs before any activity is built in each test, so the manager knows about both
        // screens.
        AppManager.getInstance().init(RuntimeEnvironment.getApplication());
        Activity first = Robolectric.buildActivity(ObuPhotoExampleActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(TempActivity.class).setup().get();

        // The target is the older of the two screens, so only the newer one should close.
        AppManager.getInstance().backToActivity(ObuPhotoExampleActivity.class);

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void backToAScreenThatIsNotOpenStartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().init(app);
        Activity only = Robolectric.buildActivity(TempActivity.class).setup().get();

        AppManager.getInstance().backToActivity(ObuPhotoExampleActivity.class);

        // The start is made through the application, so the intent is read from the application's
        // shadow rather than from an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ObuPhotoExampleActivity.class.getName(), started.getComponent().getClassName());
        // A screen that is not the target is finished even when nothing sat below it.
        assertTrue(only.isFinishing());
    }
}
