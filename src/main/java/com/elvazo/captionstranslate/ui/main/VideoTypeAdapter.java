/*
 * Lists type names as chips, drawing the chip at the stored selected index with the filled
 * background and white text and the rest with the alternate style.
 */
package com.elvazo.captionstranslate.ui.main;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;

public class VideoTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first chip is highlighted until setSelect is called.
     */
    private int select;

    public VideoTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        TextView typeName = baseViewHolder.getView(R.id.typeName);
        typeName.setText(s);
        // The row's position is looked up from the item value rather than taken from the holder.
        if (select == getItemPosition(s)) {
            typeName.setBackgroundResource(R.drawable.main_type_item_bg);
            typeName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            typeName.setBackgroundResource(R.drawable.main_type_item_bg2);
            typeName.setTextColor(Color.parseColor("#3D3D3D"));
        }
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinds every row so both the old and the new selection redraw.
        notifyDataSetChanged();
    }
}
