// Stand-in for the drama SDK's widget: a fragment the app places in its own screens.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
