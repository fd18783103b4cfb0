// Stand-in for the drama SDK's drama-home widget options; the stand-in's home is a plain drama list.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public final DJXDramaDetailConfig detailConfig;
    public IDJXDramaHomeListener listener;
    public int topOffset;
    public boolean showPageTitle = true;
    public long topDramaId;
    public boolean showBackBtn = true;
    public IDJXDramaDetailDelegate enterDelegate;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams(detailConfig);
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDramaHomeParams setTopOffset(int dp) {
        topOffset = dp;
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        showPageTitle = show;
        return this;
    }

    /** That drama (when the list holds it) goes first. */
    public DJXWidgetDramaHomeParams topDramaId(long id) {
        topDramaId = id;
        return this;
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        showBackBtn = show;
        return this;
    }

    public DJXWidgetDramaHomeParams setEnterDelegate(IDJXDramaDetailDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }
}
