// Stand-in for the drama SDK's unlock listener: the detail page runs unlockFlowStart when the next episode is
// locked; the callback's onConfirm decides (cancelled or not) and unlockFlowEnd reports the outcome.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extraParams);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus unlockErrorStatus, Map<String, ?> extraParams);

    /** Only for a custom-ad unlock method, which the stand-in never uses. */
    void showCustomAd(DJXDrama drama, CustomAdCallback customAdCallback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo unlockInfo);
    }

    interface CustomAdCallback {
    }

    enum UnlockErrorStatus {
        SUCCESS, CANCELLED
    }
}
