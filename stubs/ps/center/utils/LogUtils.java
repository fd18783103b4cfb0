// Stand-in for the maker's framework class ps.center.utils.LogUtils: printf-style error logging
// to android.util.Log, written only while DEBUG is on.
package ps.center.utils;

import android.util.Log;

import java.util.IllegalFormatException;

public class LogUtils {
    public static boolean DEBUG = false;
    private static final String TAG = "ps.center";

    public static void e(String format, Object... args) {
        if (DEBUG) {
            Log.e(TAG, format(format, args));
        }
    }

    public static void ee(String msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object a : args) {
                sb.append(' ').append(a);
            }
            return sb.toString();
        }
    }
}
