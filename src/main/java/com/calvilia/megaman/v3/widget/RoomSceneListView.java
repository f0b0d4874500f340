/*
 * List view that watches for a downward drag when its scene adapter reports no entries and only
 * one child is laid out. It fires a slide callback at most once per gesture; all events still pass
 * on to normal list handling.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.calvilia.megaman.v2.room.SceneAdapter;

public class RoomSceneListView extends ListView {
    private static final String TAG = "RoomSceneListView";
    private EmptySlideListener listener;

    public RoomSceneListView(Context context) {
        this(context, null);
    }

    public RoomSceneListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSceneListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float downX;
    float downY;
    boolean slid;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The adapter must be a SceneAdapter, or this cast throws on the first touch.
        if (getChildCount() == 1 && ((SceneAdapter) getAdapter()).getListCount() == 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    slid = false;
                    // Consuming the down event in this empty state keeps later move events coming
                    // to this view.
                    return true;
                }
                case MotionEvent.ACTION_MOVE:
                    // Fires once the finger is more than 200 pixels below the down point; for
                    // example, down at y 50 and a move to y 260 gives 210. slid blocks repeats
                    // until the next down.
                    if (!slid && ev.getY() - downY > 200) {
                        slid = true;
                        if (listener != null) {
                            listener.onSlide();
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface EmptySlideListener {
        void onSlide();
    }

    public void setEmptySlideListener(EmptySlideListener listener) {
        this.listener = listener;
    }
}
