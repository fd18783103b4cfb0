// Stand-in for the maker's framework class ps.center.utils.ToastUtils: shows a short
// android.widget.Toast on the main thread.
package ps.center.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void show(String msg) {
        Runnable r = () -> Toast.makeText(Super.getContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
