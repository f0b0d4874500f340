/*
 * Lays out its children on an even grid inside its own bounds. setChildPosition sets the grid size
 * and requests a new layout, onMeasure measures every child, and onLayout splits the view into
 * equal cells and centres each child in one. A WaterView goes to the cell its getPosition number
 * names; any other child goes to the cell matching its child index.
 */
package com.calvilia.megaman.widget.sensor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 水滴网格：行数、列数由 setChildPosition 给出，每个 WaterView 放在它自己的格子里
 */
public class WaterContainer extends ViewGroup {

    private int lines = 1;
    private int rows = 1;

    public WaterContainer(Context context) {
        super(context);
    }

    public WaterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildPosition(int line, int row) {
        // Both counts are clamped to at least 1, so the divisions in onLayout never divide by
        // zero.
        lines = Math.max(1, line);
        rows = Math.max(1, row);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that getMeasuredWidth and getMeasuredHeight hold real
        // sizes when onLayout centres them.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cellWidth = (float) (r - l) / rows;
        float cellHeight = (float) (b - t) / lines;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = child instanceof WaterView ? ((WaterView) child).getPosition() - 1 : i;
            int cellLeft = (int) (cellWidth * (index % rows) + (cellWidth - child.getMeasuredWidth()) / 2);
            int cellTop = (int) (cellHeight * (index / rows) + (cellHeight - child.getMeasuredHeight()) / 2);
            child.layout(cellLeft, cellTop, cellLeft + child.getMeasuredWidth(), cellTop + child.getMeasuredHeight());
        }
    }
}
