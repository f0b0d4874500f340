/*
 * ViewPager whose finger swiping can be switched off with setSlide; both touch paths check the
 * same flag.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否左右滑动的ViewPager
 */
public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, the pager never intercepts, so child views receive every touch.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, returns false without calling super, so no drag or page change starts from
        // touch; setCurrentItem still switches pages.
        return isSlide && super.onTouchEvent(ev);
    }
}
