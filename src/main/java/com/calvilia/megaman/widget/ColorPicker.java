/*
 * Shows a palette image stretched to the view's size and reports the color under the finger,
 * together with a color temperature derived from the horizontal position. init reads the palette
 * resource and prepares the ring paints, and onMeasure records the size. getBitmap lazily renders
 * the palette into a view-sized bitmap that both onDraw and getColor read. onTouchEvent moves the
 * ring indicator, throttles moves to one callback per 500 ms and passes pixel and temperature to
 * the OnColorChangeListener; detaching recycles both bitmaps, and getBitmap rebuilds them if the
 * view is drawn again.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v3.utils.BitmapUtils;
import com.calvilia.sdk30.utils.LogZS;

public class ColorPicker extends View {
    private static final String TAG = "ColorPicker";
    private int width;
    private int height;

    int colorX,colorY;

    int startColorTemp=153;//暖白光 开始值  153
    /**
     * 500 - 153 = 347 values above the start, so the first estimate in onTouchEvent spans 153 to
     * 500.
     */
    int colorTempRange=500-startColorTemp;//色温范围
    float colorTemperature=0f;//色温调试比例
    int temper=0;//调出来的色温结果
    int pixel=0;//调出来的颜色结果
    /**
     * Time of the last down or callback; it is static, so it is shared by all instances, as are
     * downX and downY.
     */
    private static long lastSend;

    float indicatorX=0f,indicatorY=0f;//指示器坐标

    private static float downX;
    private static float downY;

    private int src;
    Bitmap palette;
    private Paint paint;

    Paint paintCircle,paintCircleInner;
    public interface OnColorChangeListener{
        void onColorChange(int pixel,int temper);
    }

    public OnColorChangeListener onColorChangeListener;

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public ColorPicker(Context context) {
        super(context);
        init(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getTemper() {
        return temper;
    }

    public void setTemper(int temper) {
        this.temper = temper;
        invalidate();
    }

    public int getPixel() {
        return pixel;
    }

    public void setPixel(int pixel) {
        this.pixel = pixel;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPicker);
            src = a.getResourceId(R.styleable.ColorPicker_paletteSrc, R.drawable.img_palette);
            a.recycle();
            paint = new Paint();

            if (palette == null) {
                palette = BitmapUtils.compress(getResources(), src, 100, 100);
                Log.d("ZS->ColorPicker", "init: byte长度："+palette.getByteCount());
            }
            paintCircle = new Paint();
            paintCircle.setAntiAlias(true);
            paintCircle.setColor(Color.BLACK);
            paintCircle.setStyle(Paint.Style.STROKE);//空心
            paintCircle.setStrokeWidth(3f);

            paintCircleInner=new Paint();
            paintCircleInner.setAntiAlias(true);
            paintCircleInner.setColor(Color.WHITE);
            paintCircleInner.setStyle(Paint.Style.STROKE);//空心
            paintCircleInner.setStrokeWidth(5f);
        }catch (OutOfMemoryError e){e.printStackTrace();}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given regardless of mode; width and height size the
        // background bitmap and bound the touch coordinates.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.width=width;
        this.height=height;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(getBitmap(), 0, 0, paint);
        // A zero coordinate hides the ring, so it is absent before the first touch and also after
        // a touch exactly on the left or top edge.
        if (indicatorX!=0f&&indicatorY!=0f) {
            canvas.drawCircle(indicatorX, indicatorY, 30, paintCircle);
            canvas.drawCircle(indicatorX,indicatorY,26,paintCircleInner);
        }
    }

    Bitmap bgBitmap = null;
    public Bitmap getBitmap() {
        try {
            // Built once per bitmap lifetime: later size changes do not rebuild it until
            // onDetachedFromWindow clears it; the white fill shows wherever the stretched palette
            // leaves pixels uncovered.
            if (bgBitmap == null) {
                Paint paint = new Paint();
                paint.setStrokeWidth(1);

                bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                bgBitmap.eraseColor(0xFFFFFFFF);
                Canvas canvas = new Canvas(bgBitmap);

                if (palette == null) {
                    palette = BitmapUtils.compress(getResources(), src, 100, 100);
                }
                canvas.drawBitmap(palette, null, new Rect(0, 0, width, height), paint);
            }

        }catch (OutOfMemoryError e){e.printStackTrace();}

        // Null if allocation failed with OutOfMemoryError and no earlier bitmap exists.
        return bgBitmap;
    }

    private int getColor(float x, float y) {
        Bitmap bitmap = getBitmap();
        int pX = (int) x;
        int pY = (int) y;
        // Clamps to the last valid pixel, because x may equal width after the caller's clamp and
        // getPixel needs indices below the bitmap size.
        if (pX < 0) pX = 0;
        if (pY < 0) pY = 0;
        if (pX >= bitmap.getWidth()) pX = bitmap.getWidth() - 1;
        if (pY >= bitmap.getHeight()) pY = bitmap.getHeight() - 1;
        colorX=pX;
        colorY=pY;
        System.out.println("color Location : "+bitmap.getPixel(pX, pY));
        return bitmap.getPixel(pX, pY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        indicatorX = x;
        indicatorY = y;
        invalidate();
        //计算色温
        colorTemperature= x/getWidth();
        // First estimate, rising from 153 at the left edge to 500 at the right; it stays in effect
        // only when the method returns early below, and is otherwise replaced further down.
        temper = (int) (colorTemperature*colorTempRange + startColorTemp);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://点下时现在时间
                LogZS.d(TAG, "当前位置：" + "Down:" + x + "," + y);
                lastSend = System.currentTimeMillis();
                downX = x;
                downY = y;
                break;

            case MotionEvent.ACTION_UP://抬手回调记一下
                LogZS.d(TAG, "当前位置：" + "UP:" + x + "," + y);
                // A release at exactly the down point returns without another callback, since the
                // down event already reported this color.
                if (downX == x && downY == y) return true;

                break;

            case MotionEvent.ACTION_MOVE:
                LogZS.d(TAG, "当前位置  MOVE：" + x + "," + y);
                long current = System.currentTimeMillis();
                // Moves within 500 ms of the last down or callback are dropped before the color
                // lookup, which limits how often the listener fires during a drag.
                if (current - lastSend < 500) {
                    LogZS.d(TAG, "当前时间：" + current);
                    return false;
                }
                break;
        }
        x = x < 0 ? 0 : (x > width ? width : x);
        y = y < 0 ? 0 : (y > height - 0 ? height - 0 : y);
        pixel = getColor(x, y);//更改指定颜色
        // The final temperature falls from 510 at the left to 143 at the right and is clamped to
        // 153 to 500, using the unclamped indicatorX: with width 1000 and x 250 it is 510 - 0.25 *
        // 367 = 418.
        temper = (int) (510 - indicatorX / width * (510 - 143));
        temper = temper>500?500:(temper<153?153:temper);
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(pixel, temper);
            lastSend = System.currentTimeMillis();
        }
        // Keeps an enclosing scroll container from taking over the gesture once the picker has
        // handled it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Pixel coordinates of the last sampled color, after clamping to the bitmap.
     */
    public int getColorX() {
        return colorX;
    }

    public int getColorY() {
        return colorY;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bgBitmap != null) {
            if (!bgBitmap.isRecycled()) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
        }
        if (palette != null) {
            if (!palette.isRecycled()) {
                palette.recycle();
                palette = null;
            }
        }
        System.gc();

    }
}
