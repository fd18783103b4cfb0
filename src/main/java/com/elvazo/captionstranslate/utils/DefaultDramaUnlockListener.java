/*
 * Implements the drama SDK's unlock listener so that each unlock request is confirmed at once as
 * ad-based unlocking with the lockSet given to the constructor. An optional UnLockListener is then
 * told that unlocking has started. The end of the flow is only logged, and showCustomAd does
 * nothing.
 */
package com.elvazo.captionstranslate.utils;

import android.util.Log;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;

import java.util.Map;

/**
 * 已有的剧集解锁结果监听默认实现类
 */
public class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {

    /**
     * Passed unchanged into every DJXDramaUnlockInfo this listener confirms.
     */
    private int lockSet;
    private UnLockListener unLockListener;

    public DefaultDramaUnlockListener(int lockSet, UnLockListener unLockListener) {
        this.lockSet = lockSet;
        this.unLockListener = unLockListener;
    }

    /**
     * With this constructor the UnLockListener stays null, so unlockFlowStart only confirms.
     */
    public DefaultDramaUnlockListener(int lockSet) {
        this.lockSet = lockSet;
    }

    /**
     * 解锁过程开始回调
     *
     * @param drama    剧集信息
     * @param callback 解锁过程回调
     */
    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extraParams) {
        Log.d("unlockFlowStart", "drama: " + drama);
        // Confirmed before unlockStart is called, so the SDK already has the unlock info when the
        // app's listener hears about it.
        callback.onConfirm(new DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false));
        if (unLockListener != null) {
            unLockListener.unlockStart();
        }
    }

    /**
     * 解锁过程结束回调
     *
     * @param drama            剧集信息
     * @param unlockErrorSatus 解锁最终结果状态
     */
    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus unlockErrorSatus, Map<String, ?> extraParams) {
        Log.d("unlockFlowEnd", "drama: " + drama);
    }

    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback customAdCallback) {

    }

    public interface UnLockListener {

        void unlockStart();

        /**
         * Has a default no-op body, so implementers only need to provide unlockStart.
         */
        default void unLock() {}

    }

}
