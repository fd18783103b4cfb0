/*
 * Turns an inflated layout into a full-width overlay window, as tall as its content, whose one
 * text view shows whatever string setText is given.
 */
package com.elvazo.captionstranslate.ui.translateWindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvazo.captionstranslate.R;

public class ZmView extends BaseWindowView {

    private TextView text;


    public ZmView(Context context, View rootView, WindowManager windowManager) {
        super(context,rootView,windowManager);
        // The caption window spans the full width and is as tall as its text.
        windowLayoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        // The window never takes focus, so key input stays with the app underneath, and the two
        // layout flags let it extend over the screen decorations.
        windowLayoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // The inflated layout must contain a view with id text; setText writes to it.
        text = rootView.findViewById(R.id.text);

    }

    public void setText(String str){
        text.setText(str);
    }

}
