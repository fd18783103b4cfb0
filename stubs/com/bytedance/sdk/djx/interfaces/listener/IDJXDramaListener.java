// Stand-in for the drama SDK's detail-page listener: told when the unlock flow opens and when an episode is done.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onUnlockDialogAction(String showId, Map<String, Object> extraData) {
    }

    public void onDJXVideoCompletion(Map<String, Object> extraData) {
    }
}
