/*
 * Plays one video through the GSY detail-player framework and serves as the shared base for video
 * screens. onCreate lays the window out behind the status bar and creates a loading dialog.
 * getGSYVideoOptionBuilder reads videoPath both as the play URL and as the Glide source for the
 * cover image, so a subclass has to set videoPath before the options are built. Auto-rotation,
 * full-screen animation and touch gestures are all turned off, so the video stays in the detail
 * layout's orientation.
 */
package com.elvazo.captionstranslate.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import ps.center.views.dialog.loading.LoadingDialog2;

abstract public class BaseVideoActivity extends GSYBaseActivityDetail implements View.OnClickListener {
    /**
     * Filled in by subclasses and read twice when options are built: once for the cover image and
     * once as the play URL.
     */
    public String videoPath;

    public LoadingDialog2 loadingDialog;

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass sets its content view, so the layout flags are already on the
        // decor view when that content is laid out.
        fullscreen();
        context = this;


        loadingDialog = new LoadingDialog2(this, 30000L, () -> {

        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new ImageView is made each time options are requested, and it becomes the thumbnail
        // shown until playback starts.
        ImageView imageView = new ImageView(this);
        loadCover(imageView, videoPath);
        // Caching is on while playing, and touch gestures, auto rotation, the full-screen lock and
        // the full-screen animation are off. A seek ratio of 1 leaves drag distance equal to seek
        // distance.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoPath)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setBottomProgressBarDrawable(null)
                .setSeekRatio(1)                                //拖动速率
                .setNeedShowWifiTip(false);
    }

    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Glide draws the cover from the same path or URL that is played. FIT_CENTER keeps the
        // whole frame visible at its own aspect ratio.
        Glide.with(context)
                .load(url)
                .into(imageView);

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning false keeps the detail screen from turning with the device, in line with
        // setRotateViewAuto(false) in the builder.
        return false;
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    //沉浸式状态栏
    public void fullscreen() {
        // LIGHT_STATUS_BAR draws dark status icons. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets
        // content extend under the status bar while insets stay steady as the bars show or hide.
        int uiOptions =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
