/*
 * Binds folder rows for the list screen: name, creation time, video count and a tick icon. One
 * flag shared by all rows decides whether the tick column shows, and each item's own checked flag
 * picks the ticked or unticked image.
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;

import ps.center.utils.TimeUtils;

public class PlayListAdapter extends BaseQuickAdapter<VideoDirsDao, BaseViewHolder> {

    private boolean isCheckedStatus;

    public PlayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDirsDao item) {
        ImageView checked = holder.getView(R.id.checked);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView videoNum = holder.getView(R.id.videoNum);

        name.setText(item.getName());
        // Creation time in milliseconds, shown with the pattern year-month-day hour:minute.
        time.setText(TimeUtils.timeToData("yyyy-MM-dd HH:mm", item.getCreateTime()));
        videoNum.setText(String.format("%s个项目", item.getVideoNum()));
        if (isCheckedStatus) {
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.GONE);
        }
        // The image is set even while hidden, so each row already shows the right state the moment
        // multi-select turns on.
        if (item.isChecked()) {
            checked.setImageResource(R.mipmap.video_checked);
        } else {
            checked.setImageResource(R.mipmap.video_checked_off);
        }
    }

    public void setCheckedStatus(boolean checkedStatus) {
        isCheckedStatus = checkedStatus;
        // Visibility depends on the shared flag, so every row is rebound, not just one.
        notifyDataSetChanged();
    }
}
