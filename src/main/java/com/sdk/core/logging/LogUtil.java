/*
 * Wraps android.util.Log so that every call first checks the shared config flag. The verbose and
 * error variants take no tag and build one from the caller's stack frame through getTag.
 */
package com.sdk.core.logging;

import android.util.Log;

import com.StringDecoder;

public final class LogUtil {
    /**
     * Process-wide switch: setting it false silences all six logging methods at once.
     */
    public static boolean config = true;

    public static void i(String tag, String msg) {
        if (config) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (config) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (config) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (config) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String msg) {
        if (config) {
            Log.v(getTag(), msg);
        }
    }

    public static void error(String msg, Throwable tr) {
        if (config) {
            Log.e(getTag(), msg, tr);
        }
    }

    // Builds a tag from the calling class, method and line number.
    public static String getTag() {
        // Frame 0 is getTag and frame 1 is verbose or error, so frame 2 is the code that logged;
        // calling getTag directly names the caller's caller instead.
        try {
            StackTraceElement caller = null;
            Exception exception = new Exception();
            // With fewer than three frames there is no caller to name, so a fixed fallback tag is
            // returned.
            if (exception.getStackTrace() != null && exception.getStackTrace().length > 2) {
                caller = exception.getStackTrace()[2];
                String clsName = caller.getClassName();
                int x = clsName.lastIndexOf(StringDecoder.decode(new byte[]{}, ""));
                // Only a separator found past index 0 trims the class name; when lastIndexOf
                // returns -1 or 0 the full name is kept.
                if (x > 0) {
                    clsName = clsName.substring(x + 1);
                }
                return clsName + StringDecoder.decode(new byte[]{}, "") + caller.getMethodName()
                        + StringDecoder.decode(new byte[]{}, "") + caller.getLineNumber();
            } else {
                return StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Throwable e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }
}
