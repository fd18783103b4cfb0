/*
 * Makes a centered overlay that grows with its content and shows recognized text inside a scroll
 * view. Each update scrolls the view to its end, so the newest lines stay in sight.
 */
package com.elvazo.captionstranslate.ui.translateWindow.voice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.ui.translateWindow.BaseWindowView;

public class VoiceTranslateView extends BaseWindowView {
    private TextView translateText;
    private ScrollView scrollView;

    public VoiceTranslateView(Context context, View rootView, WindowManager windowManager) {
        super(context, rootView, windowManager);

        // The window is centered on screen and sized to its content. It never takes focus, so
        // touches outside it and key input still reach the app below.
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        translateText = rootView.findViewById(R.id.translateText);
        scrollView = rootView.findViewById(R.id.scrollView);
    }

    /**
     * Replaces the whole displayed text rather than appending to it, so callers pass the full text
     * they want shown.
     */
    public void setText(String text) {
        translateText.setText(text);
        // A large scroll after the text is laid out pushes the view towards the end; ScrollView
        // clamps it to the content height.
        scrollView.post(() -> scrollView.scrollBy(0,1000));
    }
}
