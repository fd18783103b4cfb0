/*
 * Starts the ad SDK with the app id taken from the manifest.
 */
package com.elvazo.captionstranslate.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ps.center.utils.ManifestUtils;

/**
 * Initialises the ad SDK; WelcomeActivity calls TTAdSdk.start right after.
 */
public class TTAdManagerHolder {

    /**
     * The app id comes from the CENTER_APP_ID meta-data entry, so it lives in the manifest rather
     * than in code.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(ManifestUtils.getMetaDataValue(context, "CENTER_APP_ID", ""))
                .build());
    }
}
