/*
 * Lets the user drag an indicator icon over the view's circular color image and reports the image
 * color under the icon. onMeasure sizes the view as a square and grabs the drawable's bitmap,
 * which getImagePixel then samples. onTouchEvent moves the icon through proofLeft, which keeps it
 * inside a circle inset by the icon radius. It samples the pixel under the icon and passes live
 * RGB to onMoveColor during a drag. At most once per 400 ms, and only when something changed, it
 * reports the pixel, a temperature taken from the horizontal position and the normalized position
 * through onColorChanged. onDraw paints the icon at iconPoint over the image.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calvilia.megaman.R;
import com.calvilia.sdk30.utils.LogZS;

/**
 * Picks a color from the drawable's bitmap under a draggable indicator icon.
 */
@SuppressLint("AppCompatCustomView")
public class ColorPickerView extends ImageView {
    /**
     * Static, so the 400 ms send throttle is shared by every ColorPickerView instance.
     */
    private static long lastSend = 0;
    float iconRadius;
    private static final String TAG = "ColorPickerView";
    public interface OnColorChangedListener {
        void onColorChanged(int pixel, int temper, String[] xy);

        void onMoveColor(int realRed, int realGreen, int realBlue);
    }

    private OnColorChangedListener mChangedListener;
    Context context;
    private int src;
    private int width;
    private int height;
    Canvas canvas;
    int colorX;
    int colorY;
    float iconCenterX;
    float iconCenterY;
    Bitmap bgBitmap = null;

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        iconBitMap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.pickup);
        // Half the icon width, computed in integer pixels; it keeps the icon's edge, not just its
        // center, inside the image circle.
        iconRadius = iconBitMap.getWidth() / 2;
        mBitmapPaint = new Paint();
        iconPoint = new PointF();

    }

    int startColorTemp = 153;
    /**
     * Evaluates to 347, so the first temper formula in onTouchEvent maps the full width onto
     * 153..500.
     */
    int colorTempRange = 500 - startColorTemp;
    float colorTemperature = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        LogZS.e(TAG, "mWidth->" + widthSize);
        LogZS.e(TAG, "mHeight->" + heightSize);
        // The icon is decoded again, and the drawable's bitmap is cached for getImagePixel, so a
        // drawable must be set and it must be a BitmapDrawable, or the cast fails, before the
        // first measure.
        iconBitMap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.pickup);
        //获取到图片对象
        imageBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        //获取到图片的宽高
        width = imageBitmap.getWidth();
        height = imageBitmap.getHeight();

        // The side is the smaller spec size; for example, specs of 1080 by 0 give 0, which falls
        // back to the bitmap width, and any result above 1200 is capped at 1200.
        int length = Math.min(widthSize, heightSize);
        LogZS.e(TAG, "width->" + width);
        if (length == 0) {
            length = width;

        }
        if (length > 1200) {
            length = 1200;


        }

        // The icon starts at the center of the square.
        radius = length / 2;
        iconPoint.x = radius;
        iconPoint.y = radius;
        setMeasuredDimension(length, length);
    }

    int temper = 0;
    int pixel = 0;
    float indicatorX = 0;
    float indicatorY = 0;

    Paint mBitmapPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        viewRadius = getWidth() / 2;

        // Drawn offset by iconRadius so that iconPoint marks the icon's center, on top of the
        // image that super.onDraw paints.
        canvas.drawBitmap(iconBitMap, iconPoint.x - iconRadius, iconPoint.y - iconRadius, mBitmapPaint);//绘制帽子


    }

    float viewRadius;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        indicatorX = event.getX();
        float touchY = event.getY();
        // Horizontal position as a fraction of the width; a touch at the middle gives 0.5 and
        // temper 326 from this formula, which the tail recomputes anyway.
        colorTemperature = indicatorX / getWidth();
        temper = (int) (colorTemperature * colorTempRange + startColorTemp);


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event moves the icon and redraws right away; if the last send was under
                // 400 ms ago it consumes the event without notifying, otherwise it stamps the time
                // and falls to the common tail below.
                proofLeft(indicatorX, touchY);

                int pixel = getImagePixel(iconPoint.x, iconPoint.y);

                int realRed = Color.red(pixel);
                int realGreen = Color.green(pixel);
                int realBlue = Color.blue(pixel);
                invalidate();
                if ((System.currentTimeMillis() - lastSend) < 400) {
                    return true;
                }
                lastSend = System.currentTimeMillis();

                break;
            case MotionEvent.ACTION_MOVE:

                // Every move notifies onMoveColor with the raw RGB under the icon, with no
                // throttle on that callback.
                proofLeft(indicatorX, touchY);

                int pixel1 = getImagePixel(iconPoint.x, iconPoint.y);


                int realRed1 = Color.red(pixel1);
                int realGreen1 = Color.green(pixel1);
                int realBlue1 = Color.blue(pixel1);
                if (mChangedListener != null) {
                    mChangedListener.onMoveColor(realRed1, realGreen1, realBlue1);
                }
                invalidate();
                // Within 400 ms of the last send it returns false and skips onColorChanged; past
                // that window the case has no break and flows into the tail, as up and other
                // actions always do.
                if ((System.currentTimeMillis() - lastSend) < 400) {
                    return false;
                }

        }

        int pixel2 = getImagePixel(iconPoint.x, iconPoint.y);
        // Left edge gives 510 and right edge 143, and the clamp below turns these into 500 and
        // 153; the middle gives 510 - 183.5, so 326.
        temper = (int) (510 - (indicatorX / getWidth()) * 367);

        String[] strings = ChangeLocationTo01(iconPoint.x, iconPoint.y);


        LogZS.e(TAG, "temper->" + temper);
        if (temper > 500) {
            temper = 500;
        } else if (temper < 153) {
            temper = 153;
        }

        if (mChangedListener != null) {
            // Sends only when the pixel or temper differs from the last values stored, so repeated
            // events at the same spot stay silent, though the timestamp and stored values update
            // either way.
            if (pixel2 != lastPixel || temper != lastTemper) {
                mChangedListener.onColorChanged(pixel2, temper, strings);
            }
            lastSend = System.currentTimeMillis();
            lastPixel = pixel2;
            lastTemper = temper;
        }


        //事件请求不被拦截
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    int lastPixel, lastTemper;

    Bitmap imageBitmap;

    /**
     * 获取触摸位置色值
     */
    public int getImagePixel(float coordinteX, float coordinteY) {
        int pixel = 0;
        Bitmap bmp = imageBitmap;
        // View coordinates become offsets from the bitmap center scaled to bitmap size; with a 600
        // px view and a 300 px bitmap, a touch at (600, 300) gives tempX 150 and tempY 0.
        int bmpC = bmp.getWidth() / 2, bmpC2 = bmp.getHeight() / 2;
        int radius = bmp.getHeight() / 2;
        float tempX = (coordinteX - getWidth() / 2f) * bmp.getWidth() / getWidth();
        float tempY = (coordinteY - getHeight() / 2f) * bmp.getHeight() / getHeight();
        LogZS.e(TAG, "radius->" + radius);

        //触摸位置与图片圆心位置的直线距离
        double twoPointDistance = Math.sqrt(tempX * tempX + tempY * tempY);
        // Offsets are pulled back onto a circle two pixels inside half the bitmap height; the 150
        // above scales to 148, giving the bitmap pixel (298, 150).
        if (twoPointDistance > radius - 2) {
            double bl = (radius - 2) / twoPointDistance;
            tempX *= bl;
            tempY *= bl;
        }

        int pointX = (int) tempX + bmpC;
        int pointY = (int) tempY + bmpC2;

        // If getPixel rejects the coordinates, the method returns 0.
        try {
            pixel = bmp.getPixel(pointX, pointY);//获取到当前触摸位置的色值
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        LogZS.e(TAG, "pixel->" + pixel);
        return pixel;
    }

    private String[] ChangeLocationTo01(float x, float y) {
        // Left padding is used as the inset on all four sides; with no padding and a 600 px width,
        // x = 150 becomes "0.25". The array holds the horizontal fraction first and the vertical
        // fraction second.
        int centre = getPaddingLeft();
        float centreX = centre;
        float centreY = centre;
        float width = getWidth() - 2 * centre;
        float height = getHeight() - 2 * centre;
        float locationRate_H = (y - centreY) / height;
        float locationRate_W = (x - centreX) / width;

        String locationRate_H_string = String.valueOf(locationRate_H);
        String locationRate_W_string = String.valueOf(locationRate_W);
        String[] strings = new String[2];
        strings[0] = locationRate_W_string;
        strings[1] = locationRate_H_string;
        return strings;
    }

    /**
     * Reverses ChangeLocationTo01, turning fractions back into view coordinates with the same
     * left-padding inset; 0.25 on a 600 px view with no padding gives 150.
     */
    private float[] ChangeLocationFrom01(float x, float y) {
        int centre = getPaddingLeft();
        float centreX = centre;
        float centreY = centre;
        float width = getWidth() - 2 * centre;
        float height = getHeight() - 2 * centre;
        float locationX = x * width + centreX;
        float locationY = y * height + centreY;
        float[] floats = new float[2];
        floats[0] = locationX;
        floats[1] = locationY;
        return floats;
    }

    PointF iconPoint;
    private Bitmap iconBitMap;

    float radius;


    private void proofLeft(float mTouchX, float mTouchY) {

        // The icon's center is limited to half the width minus the icon radius, so the whole icon
        // stays on the image.
        int circleRaius = getWidth() / 2 - (int) iconRadius;
        int ORIGINAL_CIRCLE_X = getWidth() / 2;
        int ORIGINAL_CIRCLE_Y = getHeight() / 2;
        // The four compass points on that circle serve as reference points for measuring the angle
        // of touches outside it.
        PointF pointN = new PointF(ORIGINAL_CIRCLE_X, ORIGINAL_CIRCLE_Y - circleRaius);
        PointF pointS = new PointF(ORIGINAL_CIRCLE_X, ORIGINAL_CIRCLE_Y + circleRaius);
        PointF pointW = new PointF(ORIGINAL_CIRCLE_X - circleRaius, ORIGINAL_CIRCLE_Y);
        PointF pointE = new PointF(ORIGINAL_CIRCLE_X + circleRaius, ORIGINAL_CIRCLE_Y);
        int distance = twoSpotGetLine(ORIGINAL_CIRCLE_X, ORIGINAL_CIRCLE_Y, mTouchX, mTouchY);
        // A touch inside the circle puts the icon exactly under the finger.
        if (distance < circleRaius) {

            iconPoint.x = mTouchX;
            iconPoint.y = mTouchY;
        } else {
            int a;
            int c = circleRaius;
            double angle = 0.0;
            int x = 0;
            int y = 0;
            if (mTouchX > ORIGINAL_CIRCLE_X) {//东

                if (mTouchY > ORIGINAL_CIRCLE_Y) {//南

                    a = twoSpotGetLine(pointS.x, pointS.y, mTouchX, mTouchY);//

                    // Law of cosines on the triangle formed by the center, the touch and a
                    // reference point gives the angle between them at the center; angles then use
                    // screen orientation, where 0 degrees points right and 90 degrees points down.
                    angle = Math.acos((Math.pow(distance, 2) + Math.pow(c, 2) - Math.pow(a, 2)) / (2 * distance * c));
                    // Example: view width 600 and icon radius 30 give center (300, 300) and c =
                    // 270; a touch at (600, 600) gives distance 424 and a = 301, an inner angle of
                    // about 44.9 degrees, so angle is about 45.1.
                    angle = 90 - angle * (180 / Math.PI);//东南
                    Log.e("getLeftColor", "角度东南ES a: " + distance + ",b: " + a + ",c: " + c + ",angle:" + angle);
                    // Exact multiples of 90 place the icon on the matching compass point directly,
                    // without going through cos and sin.
                    if (angle % 90 == 0) {
                        x = ORIGINAL_CIRCLE_X;
                        y = ORIGINAL_CIRCLE_Y + circleRaius;
                    }
                } else if (mTouchY < ORIGINAL_CIRCLE_Y) {//北
                    a = twoSpotGetLine(pointE.x, pointE.y, mTouchX, mTouchY);
                    angle = Math.acos((Math.pow(distance, 2) + Math.pow(c, 2) - Math.pow(a, 2)) / (2 * distance * c));
                    angle = 360 - angle * (180 / Math.PI);//东北
                    Log.e("getLeftColor", "角度北东EN a: " + distance + ",b: " + a + ",c: " + c + ",angle:" + angle);
                    if (angle % 90 == 0) {
                        x = ORIGINAL_CIRCLE_X + circleRaius;
                        y = ORIGINAL_CIRCLE_Y;
                    }

                }
            } else {//西

                if (mTouchY > ORIGINAL_CIRCLE_Y) {
                    a = twoSpotGetLine(pointW.x, pointW.y, mTouchX, mTouchY);
                    angle = Math.acos((Math.pow(distance, 2) + Math.pow(c, 2) - Math.pow(a, 2)) / (2 * distance * c));

                    angle = 180 - angle * ((180 / Math.PI));//西北
                    Log.e("getLeftColor", "角度西北WN a: " + distance + ",b: " + a + ",c: " + c + ",angle:" + angle);
                    if (angle % 90 == 0) {
                        x = ORIGINAL_CIRCLE_X - circleRaius;
                        y = ORIGINAL_CIRCLE_Y;
                    }
                } else if (mTouchY < ORIGINAL_CIRCLE_Y) {
                    a = twoSpotGetLine(pointN.x, pointN.y, mTouchX, mTouchY);
                    angle = Math.acos((Math.pow(distance, 2) + Math.pow(c, 2) - Math.pow(a, 2)) / (2 * distance * c));
                    angle = 270 - angle * (180 / Math.PI);//西南
                    Log.e("getLeftColor", "角度南西SW a: " + distance + ",b: " + a + ",c: " + c + ",angle:" + angle);
                    if (angle % 90 == 0) {
                        x = ORIGINAL_CIRCLE_X;
                        y = ORIGINAL_CIRCLE_Y - circleRaius;
                    }

                }
            }
            // Converts the angle back to a point on the circle; the 45.1-degree example lands the
            // icon at about (490, 491).
            if (angle % 90 != 0) {
                x = (int) (ORIGINAL_CIRCLE_X + c * Math.cos(angle * Math.PI / 180));
                y = (int) (ORIGINAL_CIRCLE_Y + c * Math.sin(angle * Math.PI / 180));
            }
            Log.e("getLeftColor", "新坐标 x: " + x + ",y: " + y);
            iconPoint.x = x;
            iconPoint.y = y;

        }

    }

    /**
     * 求坐标轴上两个点之间的直线距离
     */
    private int twoSpotGetLine(float startX, float startY, float endX, float endY) {

        // Euclidean distance truncated to an int; proofLeft compares and feeds these integer
        // lengths into its angle calculation.
        double line = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));

        return (int) Math.abs(line);
    }

    /**
     * Replaces any earlier listener; each callback site checks for null first.
     */
    public void setOnColorChangedListenner(OnColorChangedListener l) {
        mChangedListener = l;
    }
}
