/*
 * Binds stored video rows into a list, showing name, size in MB, time, an image loaded by Glide
 * from the file path, and a duration read from the file during each bind. A single adapter-wide
 * flag, set through setCheckedStatus, controls whether every row shows its check icon, while each
 * item's own selected flag picks which icon it shows. The nested ReadVideoInfo reads a file's
 * duration in milliseconds and hands it to a callback, giving 0 for a missing file, absent
 * metadata or any error.
 */
package com.elvazo.captionstranslate.ui.video.videoList;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.db.model.VideoDao;

import java.io.File;
import java.util.Locale;

import ps.center.utils.Super;
import ps.center.utils.TimeUtils;

// 管理页面列表适配器
public class VideoListAdapter extends BaseQuickAdapter<VideoDao, BaseViewHolder> {
    /**
     * Selection mode shared by all rows; false hides every check icon.
     */
    private boolean isCheckedStatus = false;

    public VideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDao item) {
        ImageFilterView themeImage = holder.getView(R.id.themeImage);
        ImageView checked = holder.getView(R.id.checked);
        TextView name = holder.getView(R.id.name);
        TextView size = holder.getView(R.id.size);
        TextView time = holder.getView(R.id.time);
        TextView duration = holder.getView(R.id.duration);

        name.setText(item.getName());
        // Size is stored in bytes and shown in mebibytes with two decimals, for example 5242880
        // bytes becomes 5.00 MB in an English locale.
        size.setText(String.format(Locale.getDefault(), "%.2f MB", item.getSize() / 1024f / 1024f));
        time.setText(TimeUtils.timeToData("yyyy-MM-dd HH:mm", item.getTime()));
        Glide.with(Super.getContext())
                .load(item.getFilePath())
                .into(themeImage);

        // A fresh reader is made per bind and getVideoInfoV2 runs its callback synchronously on
        // the calling thread, so the duration text is set before convert returns; milliseconds are
        // divided by 1000, so 125000 ms is formatted as 125 seconds.
        new ReadVideoInfo(item.getFilePath()).getVideoInfoV2(new ReadVideoInfo.VideoInfoCallback() {
            @Override
            public void info(long durationMs) {
                duration.setText(TimeUtils.timeToMMSS(durationMs / 1000));
            }
        });

        if (isCheckedStatus) {
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.GONE);
        }

        // The icon image is chosen even while the icon is hidden, so it is already right when
        // selection mode is switched on.
        if (item.getSelected()) {
            checked.setImageResource(R.mipmap.video_checked);
        } else {
            checked.setImageResource(R.mipmap.video_checked_off);
        }
    }

    public void setCheckedStatus(boolean checkedStatus) {
        isCheckedStatus = checkedStatus;
        // Every row is rebound so each check icon shows or hides with the new mode.
        notifyDataSetChanged();
    }

    private static class ReadVideoInfo {
        private final String videoFilePath;
        private MediaPlayer mediaPlayer;
        private VideoInfoCallback videoInfoCallback;
        private MediaMetadataRetriever retriever;

        public ReadVideoInfo(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }


        public void getVideoInfo(VideoInfoCallback videoInfoCallback) {
            this.videoInfoCallback = videoInfoCallback;
            if (videoFilePath == null || !new File(videoFilePath).isFile()) {
                this.videoInfoCallback.info(0);
            }

            new Thread() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        } else {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        }
                        mediaPlayer.setDataSource(videoFilePath);

                        new Handler(Looper.getMainLooper()).post(() -> {
                            videoInfoCallback.info(mediaPlayer.getDuration());
                            mediaPlayer = null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoInfoCallback.info(0);
                    }
                }
            }.start();
        }

        public void getVideoInfoV2(VideoInfoCallback videoInfoCallback) {
            this.videoInfoCallback = videoInfoCallback;
            // A null path or one that is not a regular file reports 0 and returns before any
            // retriever is made.
            if (videoFilePath == null || !new File(videoFilePath).isFile()) {
                this.videoInfoCallback.info(0);
                return;
            }

            try {
                if (retriever == null) {
                    retriever = new MediaMetadataRetriever();
                } else {
                    retriever.release();
                }

                retriever.setDataSource(videoFilePath);
                // The duration metadata is a decimal string of milliseconds, or null when the file
                // has none, which is reported as 0.
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                if (duration != null) {
                    long durationTime = Long.parseLong(duration);
                    this.videoInfoCallback.info(durationTime);
                } else {
                    this.videoInfoCallback.info(0);
                }
                retriever.release();
                retriever = null;
            } catch (Exception e) {
                e.printStackTrace();
                this.videoInfoCallback.info(0);
                try { retriever.release(); } catch (Exception ignored) { }
            }
        }

        /**
         * Receives the duration in milliseconds, or 0 when none could be read.
         */
        public interface VideoInfoCallback {
            void info(long duration);
        }
    }
}
