/*
 * A RelativeLayout that can block touches to its children: with setChildClickable(false),
 * onInterceptTouchEvent returns true and the layout claims each gesture, while the default of true
 * returns false and passes events down to the children unchanged.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ChildClickableRelativeLayout extends RelativeLayout {
    private boolean childClickable=true;
    public ChildClickableRelativeLayout(Context context) {
        super(context);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
