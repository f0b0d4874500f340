/*
 * Vertical seek bar that re-exposes VerticalSeekBar's callbacks with itself as the source and can
 * ignore touches. init, run from every constructor, installs one forwarding listener on the
 * superclass; setOnSeekBarChangeListener here only swaps the target it forwards to, so that
 * forwarding listener stays in place. setOnTouchEnable gates onTouchEvent.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calvilia.megaman.widget.sensor.VerticalSeekBar;

/**
 * 窗帘开合百分比的竖直SeekBar，可关闭触摸（窗帘运行中）
 */
public class VerticalSeekBarWindowCover extends VerticalSeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBarWindowCover seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBarWindowCover seekBar);

        void onStopTrackingTouch(VerticalSeekBarWindowCover seekBar);
    }

    private OnSeekBarChangeListener mListener;
    /**
     * Touches are accepted by default.
     */
    private boolean mTouchEnable = true;

    public VerticalSeekBarWindowCover(Context context) {
        super(context);
        init();
    }

    public VerticalSeekBarWindowCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBarWindowCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The super call reaches VerticalSeekBar's setter, since this class's own overload takes a
        // different listener type.
        super.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
                // With no target set, events are dropped; a listener set later only sees events
                // from then on.
                if (mListener != null) {
                    mListener.onProgressChanged(VerticalSeekBarWindowCover.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(VerticalSeekBarWindowCover.this);
                }
            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(VerticalSeekBarWindowCover.this);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setOnTouchEnable(boolean enable) {
        mTouchEnable = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit: when disabled, super never sees the event and false is returned, so no
        // drag starts and the touch passes on.
        return mTouchEnable && super.onTouchEvent(event);
    }
}
