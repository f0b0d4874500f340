/*
 * ViewPager that, when inflated from XML, stops clipping to its padding, so neighbouring pages are
 * drawn inside the side padding.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 卡片样式的ViewPager（两侧露出相邻页）
 */
public class CardViewPager extends ViewPager {

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }
}
