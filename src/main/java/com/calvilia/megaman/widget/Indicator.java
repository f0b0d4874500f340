/*
 * Contract for a page indicator that supplies its own view and RelativeLayout placement, is set up
 * with a page count and spacing, and follows the pager's page callbacks.
 */
package com.calvilia.megaman.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Px;

public interface Indicator {
    View getView();
    RelativeLayout.LayoutParams getParams();
    void initIndicatorCount(int count, int padding);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
