// Stand-in for the maker's framework class ps.center.utils.Save: key/value storage on
// SharedPreferences; a Parcelable is kept as its JSON (Gson) and read back into the given class.
package ps.center.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.google.gson.Gson;

public class Save {
    public static final Save instance = new Save();

    private final Gson gson = new Gson();

    private SharedPreferences sp() {
        return Super.getContext().getSharedPreferences("ps_center_save", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void put(String key, Parcelable value) {
        put(key, gson.toJson(value));
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /** Null when nothing is stored under the key or the stored JSON does not fit the class. */
    public <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.e("Save.getParcelable %s: %s", key, e);
            return null;
        }
    }
}
