package devices;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test-run glue: a device's runtime always has a default uncaught-exception handler, which the app's
 * CrashHandler passes crashes on to. The test JVM has none, and CrashHandler would then end the whole run
 * with System.exit. This one prints the crash, as the device's log would.
 */
public class RuntimeDefaultHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }
}
