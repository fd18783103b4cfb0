/*
 * Binds each VideoDetails entry to a list row with its name, its person field as the subtitle and
 * an optional image loaded by Glide.
 */
package com.elvazo.captionstranslate.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.model.VideoDetails;

import ps.center.utils.Super;

public class VideoDetailsAdapter extends BaseQuickAdapter<VideoDetails, BaseViewHolder> {
    public VideoDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoDetails videoDetails) {
        ImageFilterView images = holder.getView(R.id.images);
        TextView name = holder.getView(R.id.name);
        TextView desc = holder.getView(R.id.desc);

        // Null or empty image URLs hide the image view; the other branch resets it to VISIBLE
        // because a recycled row may arrive hidden from an earlier item.
        if (videoDetails.img == null || videoDetails.img.equals("")) {
            images.setVisibility(View.GONE);
        } else {
            images.setVisibility(View.VISIBLE);
            Glide.with(Super.getContext())
                    .load(videoDetails.img)
                    .into(images);
        }

        // The desc view shows the person field, not the description.
        name.setText(videoDetails.name);
        desc.setText(videoDetails.person);
    }
}
