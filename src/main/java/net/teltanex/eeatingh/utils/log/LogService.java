/*
 * Static logging helpers: overloads of err, a log method, a short toast, and forceLog, which
 * writes one info-level line to logcat under a fixed tag.
 */
package net.teltanex.eeatingh.utils.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogService {

    public static boolean ENABLE_ACRA_ERR_LOG;
    public static final int LOG_LEVEL_FULL = 0;
    public static final int LOG_LEVEL_LITE = 1;

    public static void log(String tag, String msg) {

    }


    public static void err(String tag, String msg, Throwable t) {
        // Defaults to LOG_LEVEL_FULL; use the four-argument overload to pass LOG_LEVEL_LITE.
        err(tag, msg, t, LOG_LEVEL_FULL);
    }

    public static void err(String tag, String msg, Throwable t, int logLevel) {

    }

    public static void err(String tag, String msg) {

    }

    public static void toast(Context ctx, String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public static void forceLog(String message) {
        // Writes through android.util.Log at info level, whatever ENABLE_ACRA_ERR_LOG is set to.
        Log.i("-----LOG-----", message);
    }
}
