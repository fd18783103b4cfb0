/*
 * Binds each video to a row showing its name, size in MB, date added, thumbnail, duration and a
 * check icon. Whether the icon shows follows one adapter-wide flag set by setCheckedStatus, while
 * its image follows each item's own checked flag. The duration comes from the nested
 * ReadVideoInfo, which is created fresh for every bind. Its getVideoInfoV2 reads the file's
 * metadata with MediaMetadataRetriever during binding and reports milliseconds to a callback, or 0
 * when the file is missing or unreadable.
 */
package com.elvazo.captionstranslate.ui.video.videoManager;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Locale;

import ps.center.utils.Super;
import ps.center.utils.TimeUtils;

public class VideoManageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * True in manage mode, where every row shows its check icon.
     */
    private boolean isCheckedStatus = false;
    public VideoManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LocalMedia localMedia) {
        // 初始化视图项
        ImageFilterView themeImage = baseViewHolder.getView(R.id.themeImage);
        ImageView checked = baseViewHolder.getView(R.id.checked);
        TextView name = baseViewHolder.getView(R.id.name);
        TextView size = baseViewHolder.getView(R.id.size);
        TextView time = baseViewHolder.getView(R.id.time);
        TextView duration = baseViewHolder.getView(R.id.duration);
        name.setText(localMedia.getFileName());
        // Converts bytes to megabytes with two decimals in the device locale, so 5,242,880 bytes
        // gives 5.00 MB, written 5,00 where the locale uses a decimal comma.
        size.setText(String.format(Locale.getDefault(),"%.2f MB", (float) localMedia.getSize() / 1024 / 1024));
        // The media store's date added is in seconds.
        time.setText(TimeUtils.timeToData("yyyy-MM-dd HH:mm",localMedia.getDateAddedTime() * 1000));
        Glide.with(Super.getContext()).load(localMedia.getRealPath()).into(themeImage);
        // 读取视频信息
        ReadVideoInfo readVideoInfo = new ReadVideoInfo(localMedia.getRealPath());
        readVideoInfo.getVideoInfoV2(new ReadVideoInfo.VideoInfoCallback() {
            @Override
            public void info(long durationMs) {
                // Passes whole seconds on, so 95,500 ms becomes 95; a missing or unreadable file
                // passes 0.
                duration.setText(TimeUtils.timeToMMSS(durationMs / 1000));
            }
        });
        if (isCheckedStatus){
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.GONE);
        }
        // Both the visibility and the image are set on every bind because rows are reused and must
        // not keep a previous item's state.
        if (localMedia.isChecked()){
            checked.setImageResource(R.mipmap.video_checked);
        } else {
            checked.setImageResource(R.mipmap.video_checked_off);
        }
    }

    public void setCheckedStatus(boolean checkedStatus){
        isCheckedStatus = checkedStatus;
        // Rebinds every row so each one applies the new icon visibility.
        notifyDataSetChanged();
    }

    /**
     * Holds one file path and reports that file's duration through a callback; in getVideoInfoV2
     * the read and the callback both run on the caller's thread.
     */
    private static class ReadVideoInfo {
        private final String videoFilePath;
        private MediaPlayer mediaPlayer;
        private MediaMetadataRetriever retriever;
        private VideoInfoCallback videoInfoCallback;

        public ReadVideoInfo(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public void getVideoInfo(VideoInfoCallback videoInfoCallback){
            this.videoInfoCallback = videoInfoCallback;

            // 检查文件路径是否为空或文件不存在
            if (videoFilePath == null || !new File(videoFilePath).isFile()) {
                this.videoInfoCallback.info(0L);
            }

            new Thread(){
                @Override
                public void run() {
                    try {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        } else {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        }
                        // 设置数据源为视频文件的路径
                        mediaPlayer.setDataSource(videoFilePath);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // 获取视频时长（毫秒）
                            videoInfoCallback.info(mediaPlayer.getDuration());
                            // 将mediaPlayer设为null
                            mediaPlayer = null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoInfoCallback.info(0L); // 出错时返回默认值
                    }
                }
            }.start();
        }

        /**
         * A missing file reports 0 once, without a read.
         */
        public void getVideoInfoV2(VideoInfoCallback videoInfoCallback) {
            this.videoInfoCallback = videoInfoCallback;
            // 检查文件路径是否为空或文件不存在
            if (videoFilePath == null || !new File(videoFilePath).isFile()) {
                this.videoInfoCallback.info(0L);
                return;
            }

            try {
                if (retriever == null) {
                    retriever = new MediaMetadataRetriever();
                } else {
                    retriever.release();
                }
                // 设置数据源为视频文件的路径
                retriever.setDataSource(videoFilePath);
                // The duration metadata is a string of milliseconds, or null when the file has
                // none; a non-numeric value throws in parseLong and ends in the catch, which
                // reports 0.
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (durationStr != null) {
                    long duration = Long.parseLong(durationStr);
                    // 视频时长（毫秒）
                    videoInfoCallback.info(duration);
                } else { videoInfoCallback.info(0L); }// 视频时长为空
                // 释放资源，避免内存泄漏，并将retriever设为null
                retriever.release();
                retriever = null;

            } catch (Exception e) {
                e.printStackTrace();
                videoInfoCallback.info(0L); // 出错时返回默认值
                // The release on failure is wrapped so that an error from it is ignored and cannot
                // escape after 0 has been reported.
                try { retriever.release(); } catch (Exception ignored) { }
            }
        }

        /**
         * Receives the duration in milliseconds, or 0 for a missing file or a failed read.
         */
        public interface VideoInfoCallback{
            void info(long duration);
        }
    }
}
