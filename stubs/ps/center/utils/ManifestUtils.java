// Stand-in for the maker's framework class ps.center.utils.ManifestUtils: reads an
// <application> meta-data value from the manifest as a string.
package ps.center.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {
    public static String getMetaDataValue(Context context, String key) {
        return getMetaDataValue(context, key, "");
    }

    public static String getMetaDataValue(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? def : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }
}
