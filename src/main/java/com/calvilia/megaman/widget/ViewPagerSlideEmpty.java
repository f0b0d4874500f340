/*
 * ViewPagerSlide that starts with swiping off; the one-argument constructor delegates to the
 * two-argument one, so both disable it.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 默认不可左右滑动的ViewPager，页面（色盘等）自己处理触摸，切换页面用 setCurrentItem
 */
public class ViewPagerSlideEmpty extends ViewPagerSlide {

    public ViewPagerSlideEmpty(Context context) {
        this(context, null);
    }

    public ViewPagerSlideEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlide(false);
    }
}
