// Stand-in for the drama SDK's drama-home listener: told when a drama in the home list is tapped.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    public void onItemClick(DJXDrama drama, Map<String, Object> extraMap) {
    }
}
