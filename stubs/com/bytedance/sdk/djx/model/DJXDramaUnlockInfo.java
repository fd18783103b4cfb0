// Stand-in for the drama SDK's unlock decision handed to UnlockCallback.onConfirm: unlock episodeCount episodes
// from the locked one (none when cancelled); message replaces the page's own note; silent shows no toast.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int episodeCount;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelled;
    public final String message;
    public final boolean silent;

    public DJXDramaUnlockInfo(long dramaId, int episodeCount, DJXDramaUnlockMethod method, boolean cancelled,
                              String message, boolean silent) {
        this.dramaId = dramaId;
        this.episodeCount = episodeCount;
        this.method = method;
        this.cancelled = cancelled;
        this.message = message;
        this.silent = silent;
    }
}
