// Stand-in for the com.d.b logger: hands each message on to android.util.Log.
package com.d.b;

import android.util.Log;

public final class a_2 {

    private static final String TAG = "Logger";

    private a_2() {
    }

    /** Verbose: a message, filled in with args when there are any. */
    public static void a(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    /** Verbose, under the given tag. */
    public static void a(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    /** Debug: any object, as text. */
    public static void b(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    /** Debug, under the given tag. */
    public static void b(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Info, under the given tag. */
    public static void c(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** Debug, under the given tag. */
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Error. */
    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Error, under the given tag. */
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    private static String format(String message, Object[] args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        return String.format(message, args);
    }
}
