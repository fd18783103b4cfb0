/*
 * Makes a floating button window, pinned to the end edge, that the user can drag around the screen
 * and tap. One touch listener on the root layout handles both. A down event records the window's
 * and the finger's start positions. Move events shift the window by the finger's travel. An up
 * event that comes soon enough and close enough to the start counts as a tap and is sent to the
 * listener stored by setOnClickListener. After every event the window manager gets the new
 * position.
 */
package com.elvazo.captionstranslate.ui.translateWindow.voice;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.ui.translateWindow.BaseWindowView;

public class VoiceBtnWindowView extends BaseWindowView {
    private RelativeLayout rootLayout;
    private ImageView btn;
    private View.OnClickListener onClickListener;
    private float downRawX = 0;
    private float downRawY = 0;

    public VoiceBtnWindowView(Context context, View rootView, WindowManager windowManager) {
        super(context, rootView, windowManager);

        // With end gravity, x is measured from the right edge inward, which is why the drag code
        // subtracts the horizontal movement instead of adding it.
        windowLayoutParams.gravity = Gravity.END;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        initView();
    }

    private void initView() {
        rootLayout = rootView.findViewById(R.id.rootLayout);
        btn = rootView.findViewById(R.id.btn);
        // The touch listener keeps the down-time snapshot in its own fields, so each gesture is
        // measured from its own starting point, not from the last move event.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private long downTime;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下时的坐标和时间
                        initialX = windowLayoutParams.x;
                        initialY = windowLayoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 判断是否为点击事件：未超过长按时间，且手指移动未超过触摸阈值
                        if (System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()
                                && Math.hypot(event.getRawX() - initialTouchX, event.getRawY() - initialTouchY)
                                < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            // The click goes out with a null view, so the listener must not use
                            // its argument.
                            onClickListener.onClick(null);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 更新 WindowManager.LayoutParams 的坐标
                        windowLayoutParams.x = initialX - (int) (event.getRawX() - initialTouchX);
                        windowLayoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        break;
                }

                // 通知 WindowManager 更新视图位置
                updateWindowManager();
                // Returning true for the down event is what makes the later move and up events
                // arrive at this listener.
                return true;
            }
        });
    }

    /**
     * The listener is not attached to a view. It is only stored here, and the touch handler calls
     * it when it detects a tap.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Lets the owner swap the button icon to show the current state.
     */
    public ImageView getBtn() {
        return btn;
    }
}
