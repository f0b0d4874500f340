/*
 * Seek bar that keeps parent containers from intercepting its touches and posts a Boolean to the
 * default EventBus: true on each down and move, false on up and cancel. Subscribers to Boolean
 * events can use this to tell when the user is dragging the bar.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import org.greenrobot.eventbus.EventBus;

public class CompatSeekBar extends AppCompatSeekBar {

    public CompatSeekBar(Context context) {
        super(context);
    }

    public CompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 父容器不拦截事件进行处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the seek bar's own handling on every event, so a scrolling parent cannot
        // take over the drag partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("TGA", "Seekbar: onTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Each move posts again, so subscribers receive a stream of true events during a
                // drag, followed by a single false event.
                EventBus.getDefault().post(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                EventBus.getDefault().post(false);
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
