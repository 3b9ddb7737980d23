package com.privevia.gtkairrecharge.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches the exceptions no thread handles: writes a crash log (time, device, thread, stack
 * trace) under the log path, then hands the crash to the listener, which decides how the app
 * goes on (restartApp). Without a listener the crash goes on to the system's handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    public interface CrashListener {
        void onCrash(String threadName, Throwable e);
    }

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logPath;
    private boolean restartOnCrash;
    private boolean enabled;
    private CrashListener crashListener;
    private Thread crashedThread;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** Installs this handler in front of the system's one. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setRestartOnCrash(boolean restartOnCrash) {
        this.restartOnCrash = restartOnCrash;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCrashListener(CrashListener crashListener) {
        this.crashListener = crashListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (!enabled) {
            passOn(thread, e);
            return;
        }
        crashedThread = thread;
        writeLog(thread, e);
        if (crashListener != null) {
            crashListener.onCrash(thread.getName(), e);
        } else {
            restartApp(e);
        }
    }

    /**
     * Ends the crashed app: with restart on crash, the launch screen is scheduled to open again
     * a moment later; the crash then goes on to the system's handler (or the process ends).
     */
    public void restartApp(Throwable e) {
        if (restartOnCrash && context != null) {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int flags = PendingIntent.FLAG_ONE_SHOT
                        | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                PendingIntent pending = PendingIntent.getActivity(context, 0, intent, flags);
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarm != null) {
                    alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pending);
                }
            }
        }
        Thread thread = crashedThread != null ? crashedThread : Thread.currentThread();
        passOn(thread, e);
    }

    private void passOn(Thread thread, Throwable e) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    /** Returns the written file, or null when there is no path or it cannot be written. */
    File writeLog(Thread thread, Throwable e) {
        if (logPath == null) {
            return null;
        }
        // A relative path (as the app's data dir is written) counts from the root, as on a device.
        File dir = new File(logPath).isAbsolute() ? new File(logPath) : new File("/", logPath);
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        File file = new File(dir, "crash-" + time + ".log");
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            FileWriter writer = new FileWriter(file);
            try {
                writer.write("time: " + time + "\n");
                writer.write("device: " + Build.MANUFACTURER + " " + Build.MODEL
                        + ", Android " + Build.VERSION.RELEASE + "\n");
                writer.write("thread: " + thread.getName() + "\n\n");
                writer.write(stack.toString());
            } finally {
                writer.close();
            }
            return file;
        } catch (Exception ex) {
            Log.e(TAG, "crash log not written: " + ex.getMessage());
            return null;
        }
    }
}
