/*
 * Linear layout that detects an upward drag of more than 200 pixels over itself or its children
 * and reports it once per gesture through onUp. Detection happens in dispatchTouchEvent before
 * children see the event, so it works whether a child or the layout handles the touch.
 * onTouchEvent claims the down event so the rest of the gesture keeps arriving.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SlideableLinearLayout extends LinearLayout {

    private OnSliderListener listener;

    public void setOnSliderListener(OnSliderListener listener) {
        this.listener = listener;
    }

    public SlideableLinearLayout(Context context) {
        this(context, null);
    }

    public SlideableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float lastDownX;
    float lastDownY;
    /**
     * Reset on each down, so every new gesture can fire once.
     */
    boolean upFired;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getX();
                lastDownY = event.getY();
                upFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the down point minus the current point; for example, down at y 500 and a
                // move to y 290 gives 210, which fires.
                if (!upFired && lastDownY - event.getY() > 200) {
                    upFired = true;
                    // The listener must be set before a qualifying drag, since it is called
                    // without a null check. onDown is never called from this class.
                    listener.onUp();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the down event even when no child does ensures the following move events still
        // pass through dispatchTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSliderListener {
        void onDown();

        void onUp();
    }
}
