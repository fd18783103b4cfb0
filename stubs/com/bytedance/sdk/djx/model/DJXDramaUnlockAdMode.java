// Stand-in for the drama SDK's unlock modes (MODE_COMMON: the app's unlock listener decides every unlock).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
