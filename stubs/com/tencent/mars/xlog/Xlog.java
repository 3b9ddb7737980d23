// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog, not served; no native code): appenderOpen
// opens a plain-text day file "<prefix>_yyyyMMdd.xlog" in the log directory (the cache directory when there
// is none), and every line at or above the opened level is appended to it.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String LEVELS = "VDIWE";
    private static File logFile;
    private static int minLevel = LEVEL_INFO;
    private static boolean consoleLogOpen;

    /**
     * This stub ignores mode, cacheDays and pubKey, so lines are written one at a time as plain
     * text and old files are never deleted. Mars Xlog uses these arguments to choose async or sync
     * writing, to decide how long cached files are kept, and to encrypt with the public key, and
     * it writes compressed files that must be decoded before they can be read.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        File dir = new File(logDir != null ? logDir : cacheDir);
        dir.mkdirs();
        if (cacheDir != null) {
            new File(cacheDir).mkdirs();
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        logFile = new File(dir, namePrefix + "_" + day + ".xlog");
        minLevel = level;
    }

    public static synchronized void appenderClose() {
        logFile = null;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < minLevel) {
            return;
        }
        if (consoleLogOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, msg);
        }
        synchronized (Xlog.class) {
            if (logFile == null) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (Writer out = new FileWriter(logFile, true)) {
                out.write("[" + LEVELS.charAt(level) + "][" + time + "][" + tag + "] " + msg + "\n");
            } catch (IOException e) {
                android.util.Log.w("Xlog", "cannot write " + logFile, e);
            }
        }
    }
}
