/*
 * Draws a saturation/value tracker and reports an HSV color, built from the shared fields mHue,
 * mSat and mVal, to a registered listener. onDraw maps mSat and mVal to a point with satValToPoint
 * and draws two concentric rings there. Each draw also builds a hue-wheel bitmap at view size. A
 * touch down stores a start point, and while it is set moveTrackersIfNeeded returns true, so the
 * handler notifies the listener and redraws. Trackball moves adjust saturation and value, or hue,
 * and then take the same notify-and-redraw path.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Displays an HSV color wheel with a saturation/value tracker.
 */
@SuppressLint("AppCompatCustomView")
public class ColorPickerHSV extends ImageView {

    private static long lastSend = 0;
    /**
     * The radius in pixels of the saturation/value tracker circle.
     */
    private float mSVTrackerRadius = 5f;
    /**
     * Divides trackball movement when adjusting saturation and value.
     */
    private static final float TRACKBALL_SCALE_FACTOR = 50f;
    /**
     * The color panels a touch can adjust.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PANEL {
        int SAT_VAL = 0;
        int HUE = 1;
    }

    float iconCenterX;
    float iconCenterY;
    int colorX;
    int colorY;
    int lastPixel;
    int lastTemper;
    float radius;
    int startColorTemp = 153;
    /**
     * Evaluates to 347, the span from 153 up to 500.
     */
    int colorTempRange = 500 - startColorTemp;
    float colorTemperature = 0f;
    int temper = 0;
    int pixel = 0;
    float indicatorX = 0f;
    float indicatorY = 0f;
    Bitmap bgBitmap = null;

    public interface OnColorChangedListener {
        void onColorChanged(int color, int temper);

        void onMoveColor(int red, int green, int blue);
    }

    Paint mBitmapPaint;
    private OnColorChangedListener mChangedListener;
    Context context;
    PointF iconPoint;
    private int src;
    private int width;
    private int height;

    public ColorPickerHSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public ColorPickerHSV(Context context) {
        this(context, null);
    }

    public ColorPickerHSV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initialize the color picker's dimensions and paint objects.
     */
    private void init() {
        // Runs from the three-argument constructor, which the other two delegate to, so every
        // instance gets its paints and point here.
        mDensity = getContext().getResources().getDisplayMetrics().density;

        // Turns the base radius into pixels; on a display with density 2 the 5f radius becomes 10
        // px, and the ring stroke below becomes 4 px.
        mSVTrackerRadius *= mDensity;
        mBitmapPaint = new Paint();
        iconPoint = new PointF();
        mSatValTrackerPaint = new Paint();
        colorWheelPaint = new Paint();
        mSatValTrackerPaint.setStyle(Paint.Style.STROKE);
        mSatValTrackerPaint.setStrokeWidth(2f * mDensity);
        mSatValTrackerPaint.setAntiAlias(true);
        // onMeasure has not run yet, so width is still 0 here and radius and iconPoint start at 0.
        radius = width / 2;
        iconPoint.x = radius;
        iconPoint.y = radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec sets the size: height is copied from width, so the view is always
        // square and heightSize plays no part.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        width = widthSize;
        height = width;
        setMeasuredDimension(width, height);
    }

    private float mDensity = 1.0f;
    private float mHue = 360f;
    private float mSat = 0f;
    private float mVal = 0f;

    private Paint mSatValTrackerPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // viewRadius is refreshed on every draw, and satValToPoint and createColorWheelBitmap read
        // it, so it stays 0 until the first draw.
        viewRadius = getWidth() / 2;

        // Draw the saturation/value tracker on the sat/val panel.
        Point p = satValToPoint(mSat, mVal);

        // The dark ring is drawn one density unit inside the light one, so the tracker stays
        // visible on both light and dark colors.
        mSatValTrackerPaint.setColor(0xff000000);
        canvas.drawCircle(p.x, p.y, mSVTrackerRadius - 1f * mDensity,
                mSatValTrackerPaint);


        mSatValTrackerPaint.setColor(0xffdddddd);
        canvas.drawCircle(p.x, p.y, mSVTrackerRadius, mSatValTrackerPaint);

        // Rebuilds a wheel bitmap matching the current view size on each draw.
        createColorWheelBitmap(getWidth(), getHeight());
    }

    float viewRadius;
    private int mLastTouchedPanel = PANEL.SAT_VAL;
    /**
     * Scales sat across the full width and val inverted down the full height; with viewRadius 100,
     * sat 0.5 and val 0.25 give the point (100, 150), so val 1 sits at the top.
     */
    private Point satValToPoint(float sat, float val) {
        float A = viewRadius * 2;
        float B = viewRadius * 2;
        Point point = new Point();
        point.x = (int) (sat*B);
        point.y = (int) ((1-val)*A);
        return point;
    }



    Canvas canvas;


    private Paint colorWheelPaint;

    private Bitmap createColorWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Thirteen stops at 30-degree steps: hues run 360, 330, 300 and so on down to 30, and the
        // last slot is overwritten with the first, so the sweep ends on the color it starts with.
        int colorCount = 13;
        int colorAngleStep = 360 / 12;
        int colors[] = new int[colorCount];
        float hsv[] = {0f, 1f, 1f};
        for (int i = 0; i < colors.length; i++) {
            hsv[0] = 360 - (i * colorAngleStep) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        colors[colors.length - 1] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // White at the center fading to transparent at viewRadius, laid over the sweep with
        // SRC_OVER, so colors wash toward white near the middle and reach full saturation at the
        // rim.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, viewRadius,
                0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        colorWheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, viewRadius, colorWheelPaint);
        return bitmap;
    }









    private Point mStartTouchPoint = null;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean update = false;
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The stored start point is the only thing moveTrackersIfNeeded tests; while it is
                // non-null, each move counts as an update.
                mStartTouchPoint = new Point((int) event.getX(), (int) event.getY());
                update = moveTrackersIfNeeded(event);
                break;

            case MotionEvent.ACTION_MOVE:
                update = moveTrackersIfNeeded(event);
                break;

            case MotionEvent.ACTION_UP:
                // Cleared before the call, so an up event returns false and is passed to the
                // superclass instead of sending another color.
                mStartTouchPoint = null;
                update = moveTrackersIfNeeded(event);
                break;
        }

        if (update) {
            if (mChangedListener != null) {
                // Builds the color from the current hue, saturation and value; this class always
                // passes 0 as the temper argument.
                mChangedListener.onColorChanged(Color.HSVToColor(new float[]{mHue, mSat, mVal}), 0);
            }


            invalidate();


            return true;
        }


        return super.onTouchEvent(event);
    }

    /**
     * Marks the saturation/value panel as touched while a touch is in progress.
     *
     * @param event The motion event being handled.
     * @return whether a touch is in progress
     */
    private boolean moveTrackersIfNeeded(MotionEvent event) {
        // Returns false only when no touch down has been stored; otherwise it records SAT_VAL as
        // the last touched panel and returns true.
        if (mStartTouchPoint == null) {
            return false;
        }
        int startX = mStartTouchPoint.x;
        int startY = mStartTouchPoint.y;
        mLastTouchedPanel = PANEL.SAT_VAL;
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        boolean update = false;

        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            switch (mLastTouchedPanel) {
                case PANEL.SAT_VAL:
                    float sat, val;

                    // Trackball coordinates are relative moves, scaled down by 50: a move of x = 5
                    // raises saturation by 0.1, and an upward move (negative y) raises value.
                    sat = mSat + x / TRACKBALL_SCALE_FACTOR;
                    val = mVal - y / TRACKBALL_SCALE_FACTOR;

                    // Both values are clamped to 0..1, since Color.HSVToColor expects saturation
                    // and value in that range.
                    if (sat < 0) {
                        sat = 0;
                    } else if (sat > 1) {
                        sat = 1;
                    }

                    if (val < 0) {
                        val = 0;
                    } else if (val > 1) {
                        val = 1;
                    }

                    mSat = sat;
                    mVal = val;

                    update = true;
                    break;

                case PANEL.HUE:
                    // Hue changes 10 degrees per unit of vertical trackball movement and is
                    // clamped to 0..360.
                    float hue = mHue - y * 10;

                    if (hue < 0) {
                        hue = 0;
                    } else if (hue > 360) {
                        hue = 360;
                    }

                    mHue = hue;

                    update = true;
                    break;
            }
        }

        if (update) {
            if (mChangedListener != null) {
                mChangedListener.onColorChanged(Color.HSVToColor(new float[]{mHue, mSat, mVal}), 0);
            }


            invalidate();

            return true;

        }
        return super.onTrackballEvent(event);
    }

    /**
     * 求坐标轴上两个点之间的直线距离
     */
    private int twoSpotGetLine(float startX, float startY, float endX, float endY) {

        // Euclidean distance truncated to an int; the points (0,0) and (3,4) give 5.
        double line = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
        return (int) Math.abs(line);
    }

    /**
     * Replaces any earlier listener; both event handlers check for null before calling it, so
     * passing null stops the callbacks.
     */
    public void setOnColorChangedListenner(OnColorChangedListener l) {
        mChangedListener = l;
    }
}
