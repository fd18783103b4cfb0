// Stand-in for the maker's framework class ps.center.business.BusinessConstant: the app config
// last fetched from the business server, kept in Save (JSON) so it survives a restart; before any
// fetch it is a default AppConfig with nothing active.
package ps.center.business;

import com.google.gson.Gson;

import ps.center.business.bean.config.AppConfig;
import ps.center.utils.Save;

public class BusinessConstant {
    private static final String KEY = "center_app_config";
    private static final Gson GSON = new Gson();

    public static AppConfig getConfig() {
        String json = Save.instance.getString(KEY, "");
        if (!json.isEmpty()) {
            try {
                AppConfig config = GSON.fromJson(json, AppConfig.class);
                if (config != null && config.standard_conf != null) {
                    return config;
                }
            } catch (RuntimeException ignored) {
                // an unreadable copy counts as none
            }
        }
        return new AppConfig();
    }

    public static void setConfig(AppConfig config) {
        if (config != null) {
            Save.instance.put(KEY, GSON.toJson(config));
        }
    }
}
