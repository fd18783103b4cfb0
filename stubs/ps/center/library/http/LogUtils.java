// Stand-in for the maker's framework class ps.center.library.http.LogUtils: the HTTP layer's own
// log switch; while DEBUG is on, HttpManager logs each request it sends.
package ps.center.library.http;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG = false;

    public static void e(String msg) {
        if (DEBUG) {
            Log.e("ps.center.http", msg);
        }
    }
}
