// Stand-in for the maker's framework class ps.center.utils.Permission: asks the platform whether
// a runtime permission is granted.
package ps.center.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Permission {
    private final Context context;

    private Permission(Context context) {
        this.context = context;
    }

    public static Permission newInstance(Activity activity) {
        return new Permission(activity != null ? activity : Super.getContext());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
