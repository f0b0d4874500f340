/*
 * Relative layout that turns a finished vertical swipe into a callback chosen by its current
 * state. In SCNEN, a downward swipe of more than 200 pixels calls onDown; in TYPE, an upward one
 * calls onUp; in CONTENT or with no state set, swipes are ignored. Only touches reaching this
 * layout's own onTouchEvent count, and it consumes the down event so that the up event arrives.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SlideableRelativeLayout extends RelativeLayout {
    private static final String TAG = "SlideableRelativeLayout";

    /**
     * Null until set, in which case every swipe is ignored. The field is public, so it can also be
     * written directly.
     */
    public State currentState;

    public enum State {
        SCNEN, CONTENT, TYPE
    }

    public void setCurrentState(State currentState) {
        this.currentState = currentState;
    }

    public SlideableRelativeLayout(Context context) {
        this(context, null);
    }


    public SlideableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Start point of the current gesture, overwritten on each down.
     */
    float lastDownX = 0;
    float lastDownY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // slide runs before the down check so that the start point is recorded even though the
        // method then returns early.
        slide(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    private OnSliderListener onSliderListener;

    public void setOnSliderListener(OnSliderListener onSliderListener) {
        this.onSliderListener = onSliderListener;
    }

    private void slide(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastDownX = event.getX();
                lastDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Measured only on release. For example, down at y 100 and up at y 320 gives 220
                // and fires onDown. The listener must be set, or a qualifying swipe throws.
                if (currentState == State.SCNEN) {
                    if ((event.getY() - lastDownY) > 200) {
                        onSliderListener.onDown();
                    }
                } else if (currentState == State.TYPE) {
                    // The subtraction is reversed for the upward case; for example, down at 400
                    // and up at 150 gives 250.
                    if ((lastDownY - event.getY()) > 200) {
                        onSliderListener.onUp();
                    }
                }

                break;
            }
            default:
                break;
        }


    }

   public interface OnSliderListener {
        void onDown();

        void onUp();
    }
}
