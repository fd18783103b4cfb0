// Stand-in for the maker's framework class ps.center.views.fragment.BundleGet: wraps a
// fragment's arguments (handed to initData).
package ps.center.views.fragment;

import android.os.Bundle;

public class BundleGet {
    private final Bundle bundle;

    public BundleGet(Bundle bundle) {
        this.bundle = bundle;
    }
}
