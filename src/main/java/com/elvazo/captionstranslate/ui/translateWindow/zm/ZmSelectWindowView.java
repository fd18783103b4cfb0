/*
 * Draws and drives a floating selection box for the area to translate, which can be dragged and
 * resized. A strip on top holds close and ok buttons, and the box below it has four corner
 * handles. updateRectData rebuilds the rects of every part from viewRect on measure and after each
 * resize; onDraw paints these rects and getSelectedControl hit-tests them. onTouchEvent picks a
 * control on press, then on move either resizes by the held corner or drags the whole window, and
 * on release calls the listener's ok or close. After each event it writes the screen area of the
 * box, without the strip, to PhotoRecord.
 */
package com.elvazo.captionstranslate.ui.translateWindow.zm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.ui.translateWindow.BaseWindowView;

import ps.center.utils.Super;

public class ZmSelectWindowView extends BaseWindowView {

    /**
     * Starts 0.85 of the screen width wide and 0.3 of it tall, centred: on a 1000 by 2000 px
     * screen that is 850 by 300 at x 75, y 850.
     */
    public ZmSelectWindowView(Context context, WindowManager windowManager) {
        super(context, windowManager);
        windowLayoutParams.gravity = Gravity.TOP | Gravity.START;
        windowLayoutParams.width = (int) (Super.getWidth() * 0.85f);
        windowLayoutParams.height = (int) (Super.getWidth() * 0.3f);
        windowLayoutParams.x = (int) ((Super.getWidth() * 0.15f) / 2f);
        windowLayoutParams.y = (int) (Super.getHeight() / 2f - (windowLayoutParams.height / 2f));
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        windowRect.right = windowLayoutParams.width;
        windowRect.bottom = windowLayoutParams.height;

        // The right and bottom slots carry width and height, not edge coordinates. Readers of this
        // rect must treat it as (x, y, width, height). Like onTouchEvent, it leaves out the button
        // strip (controlBtnSize + 10) above the scan box.
        PhotoRecord.getInstance().setWindowRect(new RectF(
                windowLayoutParams.x,
                windowLayoutParams.y + this.controlBtnSize + 10,
                windowLayoutParams.width,
                windowLayoutParams.height - this.controlBtnSize - 10
        ));

        initView();
    }

    public interface OnClickListener {
        void ok();

        void close();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private Paint paint;
    /**
     * The view's own bounds at origin 0,0; every other rect is derived from it.
     */
    private RectF viewRect = new RectF();
    private RectF windowRect = new RectF();

    private Bitmap okBtnBitmap;
    private Bitmap closeBtnBitmap;
    private OnClickListener onClickListener;
    private Bitmap leftTopBitmap;
    private Bitmap leftBottomBitmap;
    private Bitmap rightTopBitmap;
    private Bitmap rightBottomBitmap;

    /**
     * Bitmaps are decoded once here and only scaled into their rects when drawn; Align.CENTER lets
     * onDraw pass the box centre as the text x.
     */
    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Super.dp2px(16));

        okBtnBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.translate_ok);
        closeBtnBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.translate_close);
        leftTopBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.window_top_left);
        leftBottomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.window_bottom_left);
        rightTopBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.window_top_right);
        rightBottomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.window_bottom_right);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rebuilds every rect from the measured size on each measure pass.
        updateRectData(true);
    }

    private RectF scanRect = new RectF();
    private RectF okRect = new RectF();
    private RectF closeRect = new RectF();
    private RectF leftTop = new RectF();
    private RectF leftBottom = new RectF();
    private RectF rightTop = new RectF();
    private RectF rightBottom = new RectF();

    private int controlScaleSize = Super.dp2px(20);
    /**
     * Together with the 10 px gap below the buttons, this sets the height of the strip above the
     * box.
     */
    private int controlBtnSize = Super.dp2px(27);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the start window position and the raw screen touch point, so a drag adds
                // the finger's screen offset; view-local coordinates would shift as the window
                // moves under the finger.
                initialX = windowLayoutParams.x;
                initialY = windowLayoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                downTime = System.currentTimeMillis();

                // clickId lasts until the next press and decides what later moves do: 1 to 4 a
                // corner, -1 or -2 a button, 0 the body.
                clickId = getSelectedControl(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:

                // Re-tested at the release point, so a button fires when the finger lifts over it,
                // wherever the press began.
                clickId = getSelectedControl(event.getX(), event.getY());

                if (clickId == -1) {
                    onClickListener.ok();
                }

                if (clickId == -2) {
                    onClickListener.close();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that began on ok or close also goes to resize, which changes no edge for
                // those ids.
                if (clickId != 0) {
                    resize(clickId, event.getX(), event.getY());
                    break;
                }
                // Example: x 75, pressed at raw x 400 and now at raw x 460, gives x 135.
                windowLayoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                windowLayoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                break;
        }

        updateWindowManager();

        // Equals controlBtnSize + 10, since scanRect shares viewRect's bottom; taking it from the
        // rects keeps it matched to what is drawn.
        float stripHeight = viewRect.height() - scanRect.height();

        PhotoRecord.getInstance().setWindowRect(new RectF(
                windowLayoutParams.x,
                windowLayoutParams.y + stripHeight,
                windowLayoutParams.width,
                windowLayoutParams.height - stripHeight
        ));

        return true;
    }

    private long downTime;
    private float initialTouchX;
    private float initialTouchY;
    private int initialX;
    private int initialY;

    private int clickId;


    /**
     * Layering: the translucent dark fill goes first, then the buttons and handles over it, then
     * the white hint text at the box centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#3D000000"));
        canvas.drawRect(scanRect, paint);

        // A null source rect scales the whole bitmap into the destination rect.
        canvas.drawBitmap(okBtnBitmap, null, okRect, null);
        canvas.drawBitmap(closeBtnBitmap, null, closeRect, null);
        canvas.drawBitmap(leftTopBitmap, null, leftTop, null);
        canvas.drawBitmap(leftBottomBitmap, null, leftBottom, null);
        canvas.drawBitmap(rightTopBitmap, null, rightTop, null);
        canvas.drawBitmap(rightBottomBitmap, null, rightBottom, null);

        paint.setColor(Color.WHITE);
        canvas.drawText("拖动选择翻译区域", scanRect.centerX(), scanRect.centerY(), paint);
    }

    /**
     * Passing false keeps a viewRect the caller has set, as resize does. Example with viewRect 850
     * by 300, controlBtnSize 54 and controlScaleSize 40: scanRect is 0,64 to 850,300; ok is 796,0
     * to 850,54; close is 732,0 to 786,54; leftTop is 0,64 to 40,104.
     */
    private void updateRectData(boolean isNeedLoadViewRect) {
        if (isNeedLoadViewRect) {
            viewRect.left = 0;
            viewRect.top = 0;
            viewRect.right = viewWidth;
            viewRect.bottom = viewHeight;
        }

        // 计算扫描框的区域范围
        scanRect.left = viewRect.left;
        scanRect.top = viewRect.top + this.controlBtnSize + 10;
        scanRect.right = viewRect.right;
        scanRect.bottom = viewRect.bottom;

        okRect.left = scanRect.right - this.controlBtnSize;
        okRect.top = scanRect.top - this.controlBtnSize - 10;
        okRect.right = scanRect.right;
        okRect.bottom = scanRect.top - 10;

        closeRect.left = okRect.left - this.controlBtnSize - 10;
        closeRect.top = okRect.top;
        closeRect.right = okRect.left - 10;
        closeRect.bottom = okRect.bottom;

        // Each handle is a controlScaleSize square inside one corner of the box.
        leftTop.left = scanRect.left;
        leftTop.top = scanRect.top;
        leftTop.right = scanRect.left + this.controlScaleSize;
        leftTop.bottom = scanRect.top + this.controlScaleSize;

        leftBottom.left = scanRect.left;
        leftBottom.top = scanRect.bottom - this.controlScaleSize;
        leftBottom.right = scanRect.left + this.controlScaleSize;
        leftBottom.bottom = scanRect.bottom;

        rightTop.left = scanRect.right - this.controlScaleSize;
        rightTop.top = scanRect.top;
        rightTop.right = scanRect.right;
        rightTop.bottom = scanRect.top + this.controlScaleSize;

        rightBottom.left = scanRect.right - this.controlScaleSize;
        rightBottom.top = scanRect.bottom - this.controlScaleSize;
        rightBottom.right = scanRect.right;
        rightBottom.bottom = scanRect.bottom;
    }

    private void resize(int clickId, float x, float y) {
        // Moves the dragged corner's two edges to the finger (x, y are view-local; the top edge is
        // the scan box's, below the button strip), no closer to the opposite edges than the close
        // and ok buttons side by side, and the strip above two corner handles, need.
        int left = windowLayoutParams.x, top = windowLayoutParams.y;
        int right = left + windowLayoutParams.width, bottom = top + windowLayoutParams.height;
        // With controlBtnSize 54 and controlScaleSize 40, minWidth is 118 and minHeight is 144.
        int minWidth = 2 * this.controlBtnSize + 10, minHeight = this.controlBtnSize + 10 + 2 * this.controlScaleSize;
        // Example: left 75 and width 850 give right 925; dragging the top-left handle to x 900
        // gives left min(975, 807) = 807 and width 118.
        if (clickId == 1 || clickId == 4) left = Math.min(left + (int) x, right - minWidth);
        if (clickId == 2 || clickId == 3) right = Math.max(left + (int) x, left + minWidth);
        if (clickId == 1 || clickId == 2) top = Math.min(top + (int) y - this.controlBtnSize - 10, bottom - minHeight);
        if (clickId == 3 || clickId == 4) bottom = Math.max(top + (int) y, top + minHeight);
        windowLayoutParams.x = left;
        windowLayoutParams.y = top;
        windowLayoutParams.width = right - left;
        windowLayoutParams.height = bottom - top;
        // viewRect is set here and updateRectData is told not to reload it, so the handles and
        // buttons follow the new size at once.
        viewRect.right = windowLayoutParams.width;
        viewRect.bottom = windowLayoutParams.height;
        updateRectData(false);

        postInvalidate();
    }

    /**
     * Corners are tested first; handles lie in the box and buttons in the strip above, so they
     * stay apart while minWidth and minHeight hold. Codes: 1 top-left, 2 top-right, 3
     * bottom-right, 4 bottom-left, -1 ok, -2 close, 0 anywhere else.
     */
    private int getSelectedControl(float x, float y) {
        if (leftTop.contains(x, y))
            return 1;
        if (rightTop.contains(x, y))
            return 2;
        if (rightBottom.contains(x, y))
            return 3;
        if (leftBottom.contains(x, y))
            return 4;
        if (okRect.contains(x, y))
            return -1;
        if (closeRect.contains(x, y))
            return -2;
        return 0;
    }

}
