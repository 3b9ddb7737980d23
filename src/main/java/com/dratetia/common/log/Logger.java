package com.dratetia.common.log;

/**
 * The older name of the tagged logger; writes through {@link Logger2}.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
