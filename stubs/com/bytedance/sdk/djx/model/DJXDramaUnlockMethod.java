// Stand-in for the drama SDK's unlock methods (METHOD_AD: by an ad, which the stand-in counts as watched).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
