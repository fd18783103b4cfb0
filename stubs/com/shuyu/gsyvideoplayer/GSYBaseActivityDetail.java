// Stand-in for the video player library's detail-activity base: applies the option builder to the player,
// wires its fullscreen button, and pauses, resumes and releases the player with the activity.
package com.shuyu.gsyvideoplayer;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail extends AppCompatActivity {
    private GSYBaseVideoPlayer player;

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Told after the fullscreen button switched the player to fullscreen. */
    public abstract void clickForFullScreen();

    /** true: fullscreen also turns the screen to landscape. */
    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideoBuilderMode() {
        player = getGSYVideoPlayer();
        getGSYVideoOptionBuilder().build(player);
        if (player.getFullscreenButton() != null) {
            player.getFullscreenButton().setOnClickListener(v -> {
                if (getDetailOrientationRotateAuto()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                player.startWindowFullscreen(this, true, true);
                clickForFullScreen();
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
    }

    @Override
    public void onBackPressed() {
        if (player != null && player.backFromWindow()) {
            if (getDetailOrientationRotateAuto()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }
        super.onBackPressed();
    }
}
