package com.elvazo.captionstranslate.ui.translateWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Base of the overlay windows. Subclasses set gravity, size and flags on windowLayoutParams; show()
 * adds rootView once and hide() then only toggles its visibility.
 */
public class BaseWindowView extends View {
    public WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
    public View rootView;
    protected WindowManager windowManager;

    /**
     * Measured size of this view, read by views that draw themselves.
     */
    protected int viewWidth;
    protected int viewHeight;

    public BaseWindowView(Context context, View rootView, WindowManager windowManager) {
        super(context);
        this.rootView = rootView;
        this.windowManager = windowManager;
        windowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
    }

    /**
     * The view itself is the window's content.
     */
    public BaseWindowView(Context context, WindowManager windowManager) {
        this(context, null, windowManager);
        rootView = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void show() {
        windowManager.addView(rootView, windowLayoutParams);
    }

    /**
     * true hides the window, false shows it again.
     */
    public void hide(boolean hide) {
        rootView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void updateWindowManager() {
        windowManager.updateViewLayout(rootView, windowLayoutParams);
    }
}
