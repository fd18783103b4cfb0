/*
 * Keeps the screen-capture grant for the whole process: the MediaProjectionManager plus the result
 * code and data Intent, which together are what MediaProjectionManager.getMediaProjection takes.
 * One part of the app can store them and another can read them later. The single instance is
 * created lazily with double-checked locking. The fields are plain and unsynchronized: resultCode
 * is 0 and the other two are null until set.
 */
package com.elvazo.captionstranslate.utils;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public final class CaptureManager {

    private static volatile CaptureManager captureManager;
    private static final Object lock = new Object();
    private MediaProjectionManager mediaProjectionManager;
    private int resultCode;
    private Intent resultIntent;

    public static CaptureManager get() {
        if (captureManager == null) {
            synchronized (lock) {
                if (captureManager == null) {
                    captureManager = new CaptureManager();
                }
            }
        }
        return captureManager;
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private CaptureManager(){}

    public MediaProjectionManager getMediaProjectionManager() {
        return mediaProjectionManager;
    }

    public void setMediaProjectionManager(MediaProjectionManager mediaProjectionManager) {
        this.mediaProjectionManager = mediaProjectionManager;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public void setResultIntent(Intent resultIntent) {
        this.resultIntent = resultIntent;
    }
}
