/*
 * Checks that Robolectric created the app's own Application from the manifest, and that its
 * onCreate finished. It does so by reading startup state that onCreate sets up: the static
 * context, the image loader and the default uncaught-exception handler.
 */
package com.privevia.gtkairrecharge.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevia.gtkairrecharge.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is the app's own, and its onCreate runs to the end. */
@RunWith(RobolectricTestRunner.class)
public class GTKAirrechargeAppTest {

    @Test
    public void applicationStartsWhole() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof GTKAirrechargeApp);
        // getContext must give back the very instance Robolectric created, not a copy or another
        // context.
        assertSame(app, GTKAirrechargeApp.getContext());
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
