// Stand-in for the maker's framework class ps.center.business.utils.free.FreeManager (billing
// stand-in): a paid feature is let through only for a VIP account, otherwise notFree(); the header
// getters report the account's state ("1"/"0"). Nothing here makes an account VIP.
package ps.center.business.utils.free;

import android.app.Activity;

import ps.center.adsdk.adm.rule.Scenes;
import ps.center.centerinterface.bean.User;
import ps.center.centerinterface.constant.CenterConstant;

public class FreeManager {
    private static final FreeManager INSTANCE = new FreeManager();
    private String[] dialogColors = new String[0];

    public interface UsFreeListener<T> {
        void success(T t);

        void notFree();
    }

    public static FreeManager get() {
        return INSTANCE;
    }

    public <T> void adUs(Activity activity, Scenes scene, UsFreeListener<T> listener) {
        if (isVip()) {
            listener.success(null);
        } else {
            listener.notFree();
        }
    }

    public void setDialogColors(String... colors) {
        dialogColors = colors.clone();
    }

    public String getHttpHeaderToMoney() {
        return isVip() ? "1" : "0";
    }

    /** The stand-in has no trial period. */
    public String getHttpHeaderToIsTrial() {
        return "0";
    }

    private static boolean isVip() {
        User user = CenterConstant.getUser();
        return user != null && user.isVip;
    }
}
