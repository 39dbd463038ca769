/*
 * Gates Android logging behind an on/off switch and a minimum priority, both copied from
 * PlayerSettings, and builds tags from the caller's stack frame. The priority-named methods
 * forward to android.util.Log only when logOn is set and their Log priority constant is at least
 * LOG_LEVEL. verbose and error check only logOn and take their tag from getTag, which reads a
 * freshly created stack trace.
 */
package com.net.utils;

import android.util.Log;

import com.StringDecoder;

public final class Logger {

    /**
     * Read once from PlayerSettings when the class initializes, so later changes there are not
     * seen; the field is public and can be reassigned directly.
     */
    public static boolean logOn = PlayerSettings.logOn;
    public static int LOG_LEVEL = PlayerSettings.logLevel;

    public static void d(String tag, String msg) {
        // Example: with LOG_LEVEL set to Log.INFO (4), Log.DEBUG (3) fails this test, so debug
        // lines are dropped while i, w and e still pass.
        if (logOn && Log.DEBUG >= LOG_LEVEL) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logOn && Log.INFO >= LOG_LEVEL) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Exception e) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, msg, e);
        }
    }

    public static void w(String tag, String msg) {
        if (logOn && Log.WARN >= LOG_LEVEL) {
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (logOn && Log.VERBOSE >= LOG_LEVEL) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (logOn && Log.ERROR >= LOG_LEVEL) {
            Log.e(tag, msg, e);
        }
    }

    /**
     * Builds a tag from the class, method and line of the caller's caller.
     */
    public static String getTag() {
        try {
            Exception e = new Exception();
            if (e.getStackTrace() != null && e.getStackTrace().length > 2) {
                // Index 0 is getTag itself and index 1 its direct caller, such as verbose or
                // error, so index 2 names the code that called that logging method.
                StackTraceElement stack = e.getStackTrace()[2];
                String result = stack.getClassName();
                int outerClass = result.lastIndexOf(StringDecoder.decode(new byte[]{}, ""));
                // The prefix is cut only when the decoded separator occurs after position 0;
                // otherwise the full class name is kept.
                if (outerClass > 0) {
                    result = result.substring(outerClass + 1);
                }
                return result + StringDecoder.decode(new byte[]{}, "") + stack.getMethodName() + StringDecoder.decode(new byte[]{}, "") + stack.getLineNumber();
            }
            return StringDecoder.decode(new byte[]{}, "");
        } catch (Throwable e2) {
            // A failure while reading the stack yields the decoded fallback tag instead of
            // propagating out of a logging call.
            e2.printStackTrace();
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static void verbose(String msg) {
        // Unlike v and the e overloads, verbose and error ignore LOG_LEVEL and check only logOn.
        if (logOn) {
            Log.v(getTag(), msg);
        }
    }

    public static void error(String msg, Throwable t) {
        if (logOn) {
            Log.e(getTag(), msg, t);
        }
    }
}
