/*
 * Adds nothing to CompatSeekBar: each constructor forwards its arguments, so all touch handling,
 * including any interplay with scrolling parents, is inherited.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在可滑动的父容器（ViewPager、ScrollView）中的SeekBar，拖动时父容器不拦截事件
 */
public class ScrollableSeekBar extends CompatSeekBar {

    public ScrollableSeekBar(Context context) {
        super(context);
    }

    public ScrollableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
