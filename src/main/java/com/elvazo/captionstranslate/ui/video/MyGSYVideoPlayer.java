/*
 * Customizes the standard GSY player with its own layout and its own play and pause icons. The
 * framework inflates the layout returned by getLayoutId in place of the default one, and it calls
 * updateStartImage when the state changes so the start button shows the current state. The other
 * overrides pass straight through to the standard player.
 */
package com.elvazo.captionstranslate.ui.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvazo.captionstranslate.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * All three constructors pass through to the standard player. The Boolean form marks a
     * full-screen instance, and the AttributeSet form is the one Android calls when the player is
     * declared in XML.
     */
    public MyGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_video;
    }

    /**
     * 适配不同状态的按钮图片
     */
    @Override
    protected void updateStartImage() {
        // The cast is guarded by the type check. Only the playing state shows the pause icon, and
        // every other state shows play.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.video_play);
            } else {
                imageView.setImageResource(R.mipmap.video_play);
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return super.showSmallVideo(size, actionBar, statusBar);
    }
}
