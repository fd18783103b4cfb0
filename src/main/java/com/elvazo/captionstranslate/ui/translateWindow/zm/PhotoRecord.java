/*
 * Captures the screen through a MediaProjection into an ImageReader, as a lazily created
 * singleton. Capture size and density are fixed when the instance is built. startRecord releases
 * any earlier session, then builds the projection, the reader and a virtual display that draws
 * into the reader's surface, in that order. A listener on the main looper then takes at most one
 * frame per second while the translate flag is set. It turns that frame into a Bitmap, crops it by
 * the rectangle from setWindowRect and closes every image it acquired. setRunning(false) tears the
 * session down.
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
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import ps.center.utils.LogUtils;
import ps.center.utils.Super;

/**
 * 功能描述：录屏功能
 **/
public class PhotoRecord {
    private static PhotoRecord photoRecord;
    private static final Object lock=new Object();
    /**
     * Width, height and density are read once when the instance is built and are never updated
     * afterwards.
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

    private PhotoRecord(){}
    /**
     * The null check is repeated inside the lock, so two callers that both pass the first check
     * still create only one instance.
     */
    public static PhotoRecord getInstance(){
        if (photoRecord==null){
            synchronized (lock){
                if (photoRecord==null){
                    photoRecord=new PhotoRecord();
                }
            }
        }
        return photoRecord;
    }

    public void startRecord(int resultCode,Intent data){
        // Releasing first means calling start again replaces the old display, reader and
        // projection instead of leaving them running.
        release();
        mProjectionManager = (MediaProjectionManager) Super.getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The result code and data must come from the screen-capture consent activity result.
        mediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        // The reader holds two buffers, which acquireLatestImage needs so it can drop older frames
        // and keep the newest.
        imageReader = ImageReader.newInstance(mScreenWidth,mScreenHeight,PixelFormat.RGBA_8888,2);
        mVirtualDisplay = mediaProjection.createVirtualDisplay("capture_screen",
                mScreenWidth, mScreenHeight, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                imageReader.getSurface(), null, null);
        LogUtils.e("准备截屏");
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            long lastFrameTime = 0;
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                try {
                    // Example: the last frame was taken at 1000 ms and a new one arrives at 1500
                    // ms, so it is skipped. A frame at 2100 ms passes. Because lastFrameTime
                    // starts at 0, the first frame after the translate flag is set always passes.
                    if (System.currentTimeMillis()-lastFrameTime>1000&&isTranslate){
                        if (image!=null){
                            Bitmap bitmap = getBitmap(image);
                            bitmap=Bitmap.createBitmap(bitmap,(int)getWindowRect().left,(int)getWindowRect().top,(int)getWindowRect().right,(int)getWindowRect().bottom);


                        }
                        lastFrameTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Every acquired image is closed, even when it is skipped or an exception is
                    // thrown. Otherwise both buffers stay held and no new frames arrive.
                    if (image!=null){
                        image.close();
                    }
                }
            }
        },new Handler(Looper.getMainLooper()));


    }

    private int getScreenDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * If the status-bar dimension cannot be found, the id is 0 and getDimensionPixelSize throws.
     */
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
        // Rows in the plane can carry padding, so the bitmap is made wide enough to match the
        // stride. Example: width 1080, pixelStride 4 and rowStride 4352 give a padding of 32
        // bytes. That makes the bitmap 1088 pixels wide, and it is then cropped back to 1080.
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
     * The display is released before the reader whose surface it draws into, and the projection is
     * stopped last. Setting the fields to null makes a second call do nothing.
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
}
