package com.elvazo.captionstranslate.ui.translateWindow.zm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.ui.translateWindow.BaseWindowView;

import ps.center.utils.Super;
import ps.center.views.DataChanger.DataChangeCallBack;
import ps.center.views.DataChanger.DataChangeManager;

/**
 * Overlay showing the translated text. FLAG_NOT_TOUCHABLE lets touches pass through to whatever is
 * underneath.
 */
public class ZmShowWindowView extends BaseWindowView implements DataChangeCallBack {

    public ZmShowWindowView(Context context, View rootView, WindowManager windowManager) {
        super(context, rootView, windowManager);
        windowLayoutParams.gravity = Gravity.TOP | Gravity.START;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT is -2, so height / 2f is -1. On a 2400 px tall screen y is 1200 + 1 + 200 =
        // 1401.
        windowLayoutParams.y = (int) (Super.getHeight() / 2f -
                (windowLayoutParams.height / 2f)) + 200;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        initView();

        DataChangeManager.get().registerChangCallBack(this);
    }

    private TextView scanText;
    private ScrollView scrollView;

    private void initView() {
        scanText = rootView.findViewById(R.id.scanText);
        scrollView = rootView.findViewById(R.id.scrollView);
    }

    /**
     * Collects every appended piece of text. Text still being translated is shown but never
     * stored, so the next update replaces that line.
     */
    private String content = "";

    @Override
    public void change(int what, Object data) {
        // playTranslateText: a finished translation, appended; playTranslateText2: text still being
        // translated, shown after it
        if (what == ZmConstant.playTranslateText) {
            // data must be a String, or the cast throws.
            String text = (String) data;
            if (scanText != null) {
                content += text;
                scanText.setText(content);
                // Posted until the new text is laid out; ScrollView clamps the offset, so this
                // scrolls to the bottom.
                scrollView.post(() -> scrollView.smoothScrollBy(0, 99999999));
            }
        } else if (what == ZmConstant.playTranslateText2) {
            String text = (String) data;
            if (scanText != null) {
                scanText.setText(content + "\n" + text);
                scrollView.post(() -> scrollView.smoothScrollBy(0, 99999999));
            }
        }
    }

    /**
     * Forgets the collected text, so a new session starts empty.
     */
    public void clearContent() {
        content = "";
    }

    public TextView getScanText() {
        return scanText;
    }

    public void setTopOffset(float y) {
        windowLayoutParams.y = (int) y;
        updateWindowManager();
    }
}
