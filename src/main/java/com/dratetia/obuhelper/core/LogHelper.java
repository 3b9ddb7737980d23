/*
 * Static debug, info, warning and error entry points taking a message plus a tag, class name or
 * context. When the debug flag is set, each one prepends "========" to its local copy of the
 * message; none returns a value.
 */
package com.dratetia.obuhelper.core;

import android.content.Context;

public class LogHelper {
    /**
     * A compile-time constant, so the compiler can drop the guarded branches when it is false.
     */
    private final static boolean debug = true;

    public static void LogD(Context context, String string) {
        context.getClass().getName();

        if (debug)
            string = "========" + string;
    }

    public static void LogD(String tag, String string) {

        if (debug)
            string = "========" + string;
    }


    public static void LogE(String className, String string, RuntimeException e) {

        if (debug)
            string = "========" + string;

    }

    public static void LogI(Context context, String string) {

        context.getClass().getName();

        if (debug)
            string = "========" + string;

    }

    public static void LogW(String string, String className, RuntimeException e) {

        if (debug)
            string = "========" + className;

    }

}
