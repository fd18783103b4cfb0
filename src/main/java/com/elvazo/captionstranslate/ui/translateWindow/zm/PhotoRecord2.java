/*
 * Sets up the same screen-capture session as PhotoRecord, as its own lazily created singleton.
 * Instead of reading frames, startRecord passes the projection to an audio stream. That stream
 * sends its data to a newly made translate socket. No image listener is set on the reader. release
 * and setRunning(false) tear down the display, the reader and the projection. The translate flag
 * and window rectangle are only stored and returned.
 */
package com.elvazo.captionstranslate.ui.translateWindow.zm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.elvazo.captionstranslate.socket.MyAudioStream;
import com.elvazo.captionstranslate.socket.TranslateSocket;

import java.nio.ByteBuffer;

import ps.center.utils.LogUtils;
import ps.center.utils.Super;

/**
 * 功能描述：录屏功能
 **/
public class PhotoRecord2 {
    private static PhotoRecord2 photoRecord;
    private static final Object lock=new Object();
    /**
     * The capture size is the screen width by the screen height plus the status bar. It is read
     * once, when the singleton is first built.
     */
    private final int mScreenWidth = Super.getWidth();
    private final int mScreenHeight = Super.getHeight()+getStatusBarHeight(Super.getContext());
    private final int mScreenDensity = getScreenDensityDpi(Super.getContext());
    private MediaProjectionManager mProjectionManager;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader imageReader;
    private MediaProjection mediaProjection;
    private boolean isRunning = true;
    private boolean isTranslate = false;
    private RectF windowRect;

    private PhotoRecord2(){}
    /**
     * The second null check inside the lock stops two racing callers from building two instances.
     */
    public static PhotoRecord2 getInstance(){
        if (photoRecord==null){
            synchronized (lock){
                if (photoRecord==null){
                    photoRecord=new PhotoRecord2();
                }
            }
        }
        return photoRecord;
    }

    /**
     * The context argument is only passed on to startVoice. The projection manager is taken from
     * Super's context.
     */
    public void startRecord(Context context, int resultCode, Intent data){
        // Any earlier session is released first, so a repeated call does not leave a second
        // virtual display running.
        release();
        mProjectionManager = (MediaProjectionManager) Super.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        imageReader = ImageReader.newInstance(mScreenWidth,mScreenHeight,PixelFormat.RGBA_8888,2);
        mVirtualDisplay = mediaProjection.createVirtualDisplay("capture_screen",
                mScreenWidth, mScreenHeight, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                imageReader.getSurface(), null, null);
        LogUtils.e("准备截屏");

        // Audio capture starts only after the virtual display exists, and it uses the same
        // projection.
        startVoice(context,mediaProjection);
    }

    private void startVoice(Context context,MediaProjection mediaProjection){
        // The socket is created and initialized before the stream wraps it. Both are local and are
        // not kept in any field.
        TranslateSocket translateSocket = new TranslateSocket();
        translateSocket.init("","",null);
        MyAudioStream myAudioStream = new MyAudioStream(translateSocket);
        myAudioStream.start(mediaProjection);
    }

    private int getScreenDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen","android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private Bitmap getBitmap(Image image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        final int pixelStride = planes[0].getPixelStride();
        final int rowStride = planes[0].getRowStride();
        final int rowPadding = rowStride - pixelStride * width;
        // The bitmap width includes the row padding, counted in pixels, so copying the buffer
        // lines up row by row. The final bitmap is then cropped to the real width.
        Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buffer);
        return Bitmap.createBitmap(bmp, 0, 0, width, height);
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Clearing the flag also stops the capture.
     */
    public void setRunning(boolean running) {
        isRunning = running;
        if (!running) release();
    }

    /**
     * The display is released, then the reader, then the projection is stopped. The fields are set
     * to null, so calling this again does nothing.
     */
    private void release() {
        if (mVirtualDisplay != null) mVirtualDisplay.release();
        if (imageReader != null) imageReader.close();
        if (mediaProjection != null) mediaProjection.stop();
        mVirtualDisplay = null;
        imageReader = null;
        mediaProjection = null;
    }

    public boolean isTranslate() {
        return isTranslate;
    }

    public void setTranslate(boolean translate) {
        isTranslate = translate;
    }

    public RectF getWindowRect() {
        return windowRect;
    }

    public void setWindowRect(RectF windowRect) {
        this.windowRect = windowRect;
    }

    private static String getLanguageDecode(String decode){
        return "";
    }
}
