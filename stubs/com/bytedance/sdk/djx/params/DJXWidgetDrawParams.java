// Stand-in for the drama SDK's draw (feed) widget options; the stand-in's feed is a plain drama list.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    public IDJXDramaDetailDelegate enterDelegate;
    public int titleTopMargin;
    public int bottomOffset;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public DJXDramaDetailConfig detailConfig;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }

    /** The stand-in takes each drama's free episodes from its data file. */
    public DJXWidgetDrawParams dramaFree(int count) {
        return this;
    }

    public DJXWidgetDrawParams titleTopMargin(int dp) {
        titleTopMargin = dp;
        return this;
    }

    public DJXWidgetDrawParams bottomOffset(int dp) {
        bottomOffset = dp;
        return this;
    }

    /** hide false shows a close button that runs listener (or goes back when it is null). */
    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }
}
