/*
 * Turns a button into a floating shortcut that can be dragged inside its parent and that, on
 * release, either saves where it rests or opens a dialog. onTouchEvent compares raw screen
 * coordinates between events. A step of 15 pixels or more, or a press held at least 800 ms, counts
 * as a drag. After a drag, release snaps the button to the nearer side edge with a bounce and
 * writes its coordinates to the SHORTCUT preferences. A short press without a drag starts
 * ShortcutDialogActivity instead, and setLayout positions the button through margins.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calvilia.megaman.v2.room.ShortcutDialogActivity;
import com.calvilia.sdk30.utils.LogZS;

@SuppressLint("AppCompatCustomView")
public class AttachButton extends Button {
    private final String TAG = AttachButton.class.getSimpleName();
    /**
     * Raw screen coordinates of the last accepted event; each move is measured as the difference
     * from these.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Set once a step reaches 15 pixels and kept until the next down; while true the touch is
     * consumed here and the Button's own click handling is skipped.
     */
    private boolean isDrag = false;
    private boolean maxYBoolean;
    private LinearLayout room;
    private long startTime;
    /**
     * Last clamped Y set during a drag, in parent coordinates; it also caps the Y saved on
     * release.
     */
    private float endY;
    /**
     * Parent width read on down and on each move; it decides which edge the button snaps to.
     */
    private int mRootMeasuredWidth;


    public AttachButton(Context context) {
        super(context);

    }
    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setGroup(LinearLayout group) {
        room = group;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float Vx = event.getRawX();
        final float Vy = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                // The parent must be a ViewGroup; its width is cached now so that a long press
                // with no move can still snap.
                mRootMeasuredWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                isDrag = false;
                mLastRawX = Vx;
                mLastRawY = Vy;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    int[] pLocation = new int[2];
                    parent.getLocationInWindow(pLocation);
                    int pHeight = parent.getMeasuredHeight();
                    mRootMeasuredWidth = parent.getMeasuredWidth();
                    int pWidth = parent.getMeasuredWidth();
                    float pY = pLocation[1];

                    // Moves apply only while the finger is within the parent's width and vertical
                    // span on screen; outside it the last point is not updated, so the next
                    // in-range move jumps by the whole difference.
                    if (Vx >= 0f && Vx <= pWidth &&
                            Vy >= pY && Vy <= pY + pHeight) {
                        final float x = Vx - mLastRawX;
                        final float y = Vy - mLastRawY;
                        if (isDrag == false) {
                            // The threshold applies to one step from the last accepted point: a
                            // step of 9 by 12 has a distance of exactly 15 and starts a drag,
                            // while 9 by 11 (about 14.2) does not.
                            if (Math.sqrt(x * x + y * y) < 15d) {
                                isDrag = false;
                            } else {
                                isDrag = true;
                            }
                        }
                        final float o_X = getX();
                        final float o_Y = getY();
                        float tempX = x + o_X;
                        endY = y + o_Y;
                        final float maxWidth = pWidth - getWidth();
                        final float maxHeight = pHeight - getHeight();
                        // Keeps the whole button inside the parent: x stays between 0 and the
                        // parent width minus the button width, and y likewise with heights.
                        if (tempX < 0) {
                            tempX = 0f;
                        } else if (tempX > maxWidth) {
                            tempX = maxWidth;
                        }

                        if (endY < 0) {
                            endY = 0f;
                        } else if (endY > maxHeight) {
                            endY = maxHeight;
                        }
                        setX(tempX);
                        setY(endY);


                        mLastRawX = Vx;
                        mLastRawY = Vy;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A press held 800 ms or more counts like a drag even without movement, so it
                // saves a position and does not open the dialog.
                if (isDrag ||
                        (System.currentTimeMillis() - startTime) >= 800
                ) {
                    float endX;
                    // Compares against the integer half of the parent width: with a 1080-wide
                    // parent and a 120-wide button, a last X of 540 snaps to 40 and 541 snaps to
                    // 1080 - 120 - 40 = 920.
                    if (mLastRawX <= mRootMeasuredWidth / 2) {
                        endX = 40f;
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(endX).start();
                    } else {
                        endX = mRootMeasuredWidth - getWidth() - 40;
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - getWidth() - 40).start();

                    }

                    float winX = endX;
                    // The saved Y is the raw finger Y shifted up by 330 and capped at endY;
                    // maxYBoolean records whether the cap applied.
                    float winY = event.getRawY() - 330;
                    maxYBoolean = false;
                    if (winY > endY) {
                        winY = endY;
                        maxYBoolean = true;
                    }

                    LogZS.e("shortcut: x==", winX + "--y==" + winY);

                    SharedPreferences pref = getContext().getSharedPreferences("SHORTCUT",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("shortcut_x", (int) winX);
                    editor.putInt("shortcut_y", (int) winY);
                    editor.putBoolean("maxyboolean", maxYBoolean);

                    editor.apply();
                    //x位置，y位置,以及y轴是否可以继续移动
                } else {
                    // The context must be an Activity or this cast throws; the new-task flag and
                    // the zero transitions open the dialog without an animation.
                    Activity activ = (Activity) getContext();
                    Intent intent = new Intent(getContext(), ShortcutDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    activ.overridePendingTransition(0, 0);//取消动画
                }

                break;
        }
        // While dragging, the event is consumed here; otherwise the Button's default handling
        // runs, including its click on release.
        return isDrag ? isDrag : super.onTouchEvent(event);
    }

    /**
     * Builds margins from the current layout params (left x, top y, right width plus x, bottom
     * height plus y) and wraps them as RelativeLayout params, so the view must already have layout
     * params.
     */
    public void setLayout(int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                this.getLayoutParams());
        margin.setMargins(x, y, margin.width + x, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                margin);
        this.setLayoutParams(layoutParams);
    }


}
