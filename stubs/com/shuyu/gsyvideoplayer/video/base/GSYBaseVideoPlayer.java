// Stand-in for the video player library's base player view: inflates the subclass's getLayoutId() (views looked up
// by the library's id names: surface_container, start, progress, current, total, thumb, loading, bottom_progressbar,
// fullscreen, back, small_close), plays the URL with android.media.MediaPlayer on a TextureView placed in
// surface_container; the start button toggles start/pause, the seek bar, bottom progress and time labels follow
// the player. A source that can't be opened or prepared puts the player in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected View mFullscreenButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(this, 300);
        }
    };
    private String url;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean dragging;
    private boolean pausedByLifecycle;
    private Surface surface;
    private ViewGroup.LayoutParams windowedParams;

    /**
     * fullFlag is ignored in this stub; in the library this constructor marks the player as the
     * fullscreen copy it creates.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mTextureViewContainer = find("surface_container");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mThumbImageViewLayout = find("thumb");
        mLoadingProgressBar = find("loading");
        mFullscreenButton = find("fullscreen");
        View back = find("back");
        View smallClose = find("small_close");

        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStart());
        if (back != null) back.setOnClickListener(v -> backFromWindow());
        if (smallClose != null) smallClose.setOnClickListener(v -> backFromWindow());
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    dragging = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    dragging = false;
                    if (prepared) {
                        mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * seekBar.getProgress() / 100));
                        updateProgress();
                    }
                }
            });
        }
        if (mBottomProgressBar != null) mBottomProgressBar.setMax(100);
        if (mTextureViewContainer != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture st, int width, int height) {
                    surface = new Surface(st);
                    if (mediaPlayer != null) mediaPlayer.setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture st, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture st) {
                    if (mediaPlayer != null) mediaPlayer.setSurface(null);
                    if (surface != null) surface.release();
                    surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture st) {
                }
            });
            mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (mBottomProgressBar != null) mBottomProgressBar.setProgressDrawable(drawable);
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Opens and prepares the URL, then plays it. */
    public void startPlayLogic() {
        releasePlayer();
        if (url == null || url.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPARING);
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            prepared = true;
            p.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer) return;
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            updateProgress();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) fail();
            return true;
        });
        try {
            if (url.startsWith("content:") || url.startsWith("android.resource:") || url.startsWith("file:")) {
                mp.setDataSource(getContext(), Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private void fail() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                mediaPlayer.pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                mediaPlayer.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (prepared) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    setStateAndUi(CURRENT_STATE_PLAYING);
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                startPlayLogic();
                break;
            default:
                break;
        }
    }

    /** Pauses for the host's lifecycle; onVideoResume plays on only what this paused. */
    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mediaPlayer.pause();
        pausedByLifecycle = true;
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (!pausedByLifecycle) return;
        pausedByLifecycle = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            mp.release();
        }
        prepared = false;
        pausedByLifecycle = false;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTicker);
        switch (state) {
            case CURRENT_STATE_PREPARING:
                show(mLoadingProgressBar, true);
                show(mThumbImageViewLayout, true);
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                handler.post(progressTicker);
                break;
            case CURRENT_STATE_PAUSE:
                show(mLoadingProgressBar, false);
                break;
            default: // normal, complete, error: the cover shows again
                show(mLoadingProgressBar, false);
                show(mThumbImageViewLayout, true);
                if (state == CURRENT_STATE_NORMAL) setProgressAndTime(0, 0);
                break;
        }
        updateStartImage();
    }

    protected void changeUiToPlayingShow() {
        show(mLoadingProgressBar, false);
        show(mThumbImageViewLayout, false);
        show(mStartButton, true);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? VISIBLE : GONE);
    }

    private void updateProgress() {
        if (!prepared) return;
        int duration = mediaPlayer.getDuration();
        int position = mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? duration : mediaPlayer.getCurrentPosition();
        setProgressAndTime(position, duration);
    }

    private void setProgressAndTime(int position, int duration) {
        int percent = duration > 0 ? (int) ((long) Math.min(position, duration) * 100 / duration) : 0;
        if (mProgressBar != null && !dragging) mProgressBar.setProgress(percent);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(percent);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
    }

    private static String time(int millis) {
        int s = Math.max(millis, 0) / 1000;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    /** Lets the player fill its parent with the status bar and action bar hidden; back restores it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (context instanceof Activity) {
            if (statusBar) ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (actionBar && context instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) context).getSupportActionBar();
                if (bar != null) bar.hide();
            }
        }
        resizeWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    /** Shrinks the player to size (pixels); its small_close button restores it. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        resizeWindow(size.x, size.y);
        return this;
    }

    private void resizeWindow(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        if (windowedParams == null) windowedParams = new ViewGroup.LayoutParams(lp.width, lp.height);
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    /** Back from fullscreen or the small window; false when the player was in neither. */
    public boolean backFromWindow() {
        if (windowedParams == null) return false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = windowedParams.width;
        lp.height = windowedParams.height;
        setLayoutParams(lp);
        windowedParams = null;
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).getSupportActionBar() != null) {
                ((AppCompatActivity) context).getSupportActionBar().show();
            }
        }
        return true;
    }
}
