// Stand-in for the drama SDK's toast kinds handed to IDJXToastController.
package com.bytedance.sdk.djx;

public enum DJXToastType {
    NORMAL
}
