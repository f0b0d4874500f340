/*
 * A LinearLayout that can stop its children from receiving touches: after
 * setChildClickable(false), onInterceptTouchEvent returns true, so the layout takes every gesture
 * itself, while the default of true lets events reach the children.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ChildClickableLinearLayout extends LinearLayout {
    private boolean childClickable=true;
    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childClickable;
    }

    public void setChildClickable(boolean childClickable){
        this.childClickable = childClickable;
    }

}
