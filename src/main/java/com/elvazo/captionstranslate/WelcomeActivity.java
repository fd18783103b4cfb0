/*
 * Splash screen that hands over to MainActivity when preparation ends. preInitAndGoNextPager
 * fetches the ability config and saves it under "ability" for MainActivity.showDJ. It then makes
 * sure the ad SDK is started before it starts the drama SDK, and only after that lets the welcome
 * flow move on.
 */
package com.elvazo.captionstranslate;

import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvazo.captionstranslate.manager.TTAdManagerHolder;
import com.elvazo.captionstranslate.model.Ability;

import ps.center.application.welcome.BaseWelcomeActivity;
import ps.center.application.welcome.NextAction;
import ps.center.business.http.base.BusHttp;
import ps.center.library.http.base.Result;
import ps.center.utils.Save;
import ps.center.views.activity.BaseActivityVB;

public class WelcomeActivity extends BaseWelcomeActivity {
    @Override
    protected Class<? extends BaseActivityVB<? extends ViewBinding>> setMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected void preInitAndGoNextPager(NextAction nextAction) {
        BusHttp.config().getAbilityConfig(Ability.class, new Result<Ability>() {
            @Override
            public void success(Ability bean) {
                // Saved before any SDK start, so MainActivity can read it whatever the SDK
                // outcome.
                Save.instance.put("ability", bean);

                // Every path calls nextAction.go() exactly once. When the ad SDK fails to
                // start, DJXSdk.start is skipped.
                if (TTAdSdk.isSdkReady()) {
                    DJXSdk.start((b, s) -> nextAction.go());
                } else {
                    TTAdManagerHolder.init(WelcomeActivity.this);
                    TTAdSdk.start(new TTAdSdk.Callback() {
                        @Override
                        public void success() {
                            DJXSdk.start((b, s) -> nextAction.go());
                        }

                        @Override
                        public void fail(int code, String msg) {
                            nextAction.go();
                        }
                    });
                }
            }

            @Override
            public void err(int code, String msg) {
                // On a request error nothing is saved and the flow still continues;
                // MainActivity.showDJ then gets whatever "ability" value is already stored, or
                // null.
                super.err(code, msg);
                nextAction.go();
            }
        });
    }
}
