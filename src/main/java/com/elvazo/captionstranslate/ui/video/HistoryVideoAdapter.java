/*
 * Binds each stored video-history record to a grid cell, showing its cover image, name, length and
 * saved time.
 */
package com.elvazo.captionstranslate.ui.video;

import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.db.model.VideoHistoryDao;

import ps.center.utils.Super;
import ps.center.utils.TimeUtils;

public class HistoryVideoAdapter extends BaseQuickAdapter<VideoHistoryDao, BaseViewHolder> {
    public HistoryVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHistoryDao item) {
        TextView nameText = helper.getView(R.id.name);
        TextView durationText = helper.getView(R.id.duration);
        TextView timeText = helper.getView(R.id.time);
        ImageFilterView themeImage = helper.getView(R.id.themeImage);
        // Glide draws the cover straight from the record's file path, through the app-wide context
        // rather than the cell's.
        Glide.with(Super.getContext())
                .load(item.getFilePath())
                .into(themeImage);
        nameText.setText(item.getName());
        // The duration is stored in milliseconds, and integer division turns it into whole seconds
        // for MM:SS formatting. For example, 125999 becomes 125.
        durationText.setText(TimeUtils.timeToMMSS(item.getDuration() / 1000L));
        timeText.setText(TimeUtils.timeToData("yyyy-MM-dd HH:mm", item.getTime()));
    }
}
