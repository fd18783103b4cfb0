// Stand-in for the drama SDK's toast hook: true means the app took the toast, false lets the SDK show it.
package com.bytedance.sdk.djx;

import android.content.Context;

public interface IDJXToastController {
    boolean onToast(Context context, String text, DJXToastType type);
}
