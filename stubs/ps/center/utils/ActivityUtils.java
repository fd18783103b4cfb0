// Stand-in for the maker's framework class ps.center.utils.ActivityUtils: opens this app's page in
// the system settings.
package ps.center.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ActivityUtils {
    public static void goAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.e("goAppSettings: %s", e);
        }
    }
}
