/*
 * Checks that the crash handler installs itself as the default uncaught-exception handler when
 * initialized. It must write exactly one log file per crash under the configured path and pass
 * "thread:message" to the listener. The previous default handler is saved, and a finally block
 * restores it and clears the listener, so the singleton's installation does not carry into other
 * tests.
 */
package com.privevia.gtkairrecharge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void crashIsLoggedUnderThePathAndHandedToTheListener() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(RuntimeEnvironment.getApplication());
        try {
            check(handler);
        } finally {
            handler.setCrashListener(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private void check(CrashHandler handler) throws Exception {
        // TemporaryFolder deletes its root after the test, so the directory starts empty and the
        // expected file count of 1 holds.
        File dir = new File(folder.getRoot(), "logs/crash/");
        handler.setLogPath(dir.getPath());
        handler.setEnabled(true);
        // A one-element array lets the lambda store a result, since captured locals must be
        // effectively final.
        String[] seen = new String[1];
        handler.setCrashListener((threadName, e) -> seen[0] = threadName + ":" + e.getMessage());

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == handler);
        Thread worker = new Thread("reader");
        // uncaughtException is called directly on a thread that was never started, so no real
        // crash occurs.
        handler.uncaughtException(worker, new IllegalStateException("card gone"));

        assertEquals("reader:card gone", seen[0]);
        File[] logs = dir.listFiles();
        assertNotNull(logs);
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The log must name the thread and hold the exception's toString form, class name then
        // message.
        assertTrue(text.contains("thread: reader"));
        assertTrue(text.contains("java.lang.IllegalStateException: card gone"));
    }
}
