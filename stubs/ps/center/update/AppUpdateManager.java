// Stand-in for the maker's update prompt ps.center.update.AppUpdateManager: a plain dialog with the
// update's name and text; "更新" opens the link, and only a not-forced update can be dismissed.
package ps.center.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import ps.center.utils.ToastUtils;

public class AppUpdateManager {
    public static void show(Activity activity, boolean forced, String link, String name, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(name)
                .setMessage(content)
                .setCancelable(!forced)
                .setPositiveButton("更新", (d, w) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (RuntimeException e) {
                        ToastUtils.show("无法打开更新地址");
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
