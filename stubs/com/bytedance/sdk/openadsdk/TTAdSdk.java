// Stand-in for the ByteDance ad SDK's entry point: no ad service is reached and no ad is shown. init keeps the
// config; start succeeds (and the SDK is ready) when init was given an app id, and fails otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Returns whether the config is usable (it names an app id). */
    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return adConfig != null && !TextUtils.isEmpty(adConfig.appId);
    }

    public static void start(Callback callback) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, config == null ? "TTAdSdk.init was not called" : "TTAdConfig has no appId");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
