// Stand-in for the maker's ad manager ps.center.adsdk.adm.RuleManager (ads stand-in): shows no ad;
// every rule reports done at once, no banner is offered and keys are left to the screen.
package ps.center.adsdk.adm;

import android.app.Activity;
import android.view.ViewGroup;

import ps.center.adsdk.adm.rule.RulePlayListener;
import ps.center.adsdk.adm.rule.Scenes;

public class RuleManager {
    private static final RuleManager INSTANCE = new RuleManager();

    public static RuleManager get() {
        return INSTANCE;
    }

    public void executeRule(Activity activity, Scenes scene, RulePlayListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void executeRule(Activity activity, ViewGroup adLayout, Scenes scene, RulePlayListener listener) {
        executeRule(activity, scene, listener);
    }

    public boolean isShowBannerAd() {
        return false;
    }

    public boolean onKeyDown(Activity activity, int keyCode, long interval) {
        return false;
    }
}
