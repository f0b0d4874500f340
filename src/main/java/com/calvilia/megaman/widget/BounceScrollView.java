/*
 * ScrollView whose inflation constructor always enables over-scroll, so the edge effect shows when
 * dragging past either end.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滑到边缘时可回弹的ScrollView
 */
public class BounceScrollView extends ScrollView {

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
