/*
 * Standard SeekBar drawn upright: measure specs and sizes are swapped and the canvas rotated, so
 * the superclass lays out a horizontal bar that appears vertical. onTouchEvent maps the finger's
 * height to progress itself and reports through OnSeekBarCoolChangeListener, set by an overload
 * taking that type.
 */
package com.calvilia.megaman.widget.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 制冷温度的竖直SeekBar（与 VerticalSeekBar 相同，监听为 OnSeekBarCoolChangeListener）
 */
@SuppressLint("AppCompatCustomView")
public class VerticalSeekBarCool extends SeekBar {

    public interface OnSeekBarCoolChangeListener {
        void onProgressCoolChanged(VerticalSeekBarCool verticalSeekBarCool, int progress, boolean fromUser);

        void onStartTrackingCoolTouch(VerticalSeekBarCool verticalSeekBarCool);

        void onStopTrackingCoolTouch(VerticalSeekBarCool verticalSeekBarCool);
    }

    private OnSeekBarCoolChangeListener mListener;

    public VerticalSeekBarCool(Context context) {
        super(context);
    }

    public VerticalSeekBarCool(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBarCool(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSeekBarChangeListener(OnSeekBarCoolChangeListener listener) {
        mListener = listener;
    }

    /**
     * 旋转后宽高互换
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal, then swaps: a 40 by 300 slot is measured as 300 by 40 and
        // reported as 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * 旋转-90度后平移，进度从下往上填充
     */
    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 moves the drawing above the view; shifting by -height on the rotated x
        // axis brings it back, with the bar's start at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingCoolTouch(this);
                }
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                if (mListener != null) {
                    // Progress is reported only on MOVE; DOWN and UP change progress without this
                    // callback.
                    mListener.onProgressCoolChanged(this, getProgress(), true);
                }
                if (getParent() != null) {
                    // After the first move, scrolling parents stop intercepting the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                if (mListener != null) {
                    mListener.onStopTrackingCoolTouch(this);
                }
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel does not track the position, so progress stays at the last event's value.
                if (mListener != null) {
                    mListener.onStopTrackingCoolTouch(this);
                }
                setPressed(false);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 按触摸的高度计算进度
     */
    private void trackTouchEvent(MotionEvent event) {
        final int height = getHeight();
        final int available = height - getPaddingBottom() - getPaddingTop();
        // Y is in unrotated view coordinates, running top to bottom, since only the canvas is
        // rotated.
        int y = (int) event.getY();
        float scale;
        // Outside the padding clamps to 0 below or to max above; height 300 with padding 10 on
        // each side gives 280 available, and y = 150 gives 140 / 280 = 0.5, so 50 of max 100.
        if (y > height - getPaddingBottom()) {
            scale = 0.0f;
        } else if (y < getPaddingTop()) {
            scale = 1.0f;
        } else {
            scale = (float) (height - getPaddingBottom() - y) / (float) available;
        }
        setProgress((int) (scale * getMax()));
    }
}
