package com.elvazo.captionstranslate.ui.translateWindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvazo.captionstranslate.R;

/**
 * Caption overlay window whose only content is one text line, set through setText.
 */
public class ZmView extends BaseWindowView {

    private TextView text;


    public ZmView(Context context, View rootView, WindowManager windowManager) {
        super(context,rootView,windowManager);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the caption window spans the full width
        // and is as tall as its text.
        windowLayoutParams.height=-2;
        windowLayoutParams.width=-1;
        windowLayoutParams.flags=776;
        text = rootView.findViewById(R.id.text);

    }

    public void setText(String str){
        text.setText(str);
    }

}
