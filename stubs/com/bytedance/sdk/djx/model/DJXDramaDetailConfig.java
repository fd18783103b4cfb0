// Stand-in for the drama SDK's detail-page options: unlock mode and listener, episodes per row of the episode
// panel, which info blocks show, top offset (dp), and the listeners.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    public final int episodesPerRow;
    public final IDJXDramaUnlockListener unlockListener;
    public boolean hideTopInfo;
    public boolean hideBottomInfo;
    public int topOffset;
    public IDJXDramaListener listener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int episodesPerRow, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.episodesPerRow = Math.max(1, episodesPerRow);
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int episodesPerRow, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, episodesPerRow, unlockListener);
    }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) {
        hideTopInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        hideBottomInfo = hide;
        return this;
    }

    public DJXDramaDetailConfig setTopOffset(int dp) {
        topOffset = dp;
        return this;
    }

    /** The stand-in shows no ads, so the ad listener is never called. */
    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
