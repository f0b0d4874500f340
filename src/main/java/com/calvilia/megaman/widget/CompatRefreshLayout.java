/*
 * Pull-to-refresh container that decides whether a refresh may start by asking one descendant,
 * given through the scrollableChildId attribute, whether it can still scroll up. canChildScrollUp
 * resolves that child lazily through ensureScrollableChild and uses a manual check on very old API
 * levels or ViewCompat otherwise.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvilia.megaman.R;

public class CompatRefreshLayout extends SwipeRefreshLayout {

    private View mScrollableChild;
    private int mScrollableChildId;

    public CompatRefreshLayout(Context context) {
        super(context);
    }

    public CompatRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompatRefreshLayout);
        mScrollableChildId = typedArray.getResourceId(R.styleable.CompatRefreshLayout_scrollableChildId, 0);
        // During inflation the children are added after the constructor runs, so this lookup can
        // come back null; ensureScrollableChild repeats it on first use. With the one-argument
        // constructor the id stays 0.
        mScrollableChild = findViewById(mScrollableChildId);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {

        return super.dispatchDragEvent(event);

    }

    @Override
    public boolean canChildScrollUp() {
        // Returning true means the child can still scroll toward its top, so the layout lets the
        // child scroll instead of starting a refresh.
        ensureScrollableChild();
        // 低于API 14的需要兼容模式
        if (Build.VERSION.SDK_INT < 14) {
            if (mScrollableChild instanceof AbsListView) {
                // 原生的ListView等
                final AbsListView absListView = (AbsListView) mScrollableChild;
                // A list counts as scrolled when its first visible item is past position 0 or the
                // first child's top sits above the top padding.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                // 兼容ScrollView等
                return mScrollableChild.getScrollY() > 0;
            }
        }
        // 高于API 14的直接提供API接口
        else {
            // A direction of -1 asks about scrolling up, toward the content's start.
            return ViewCompat.canScrollVertically(mScrollableChild, -1);
        }
    }

    private void ensureScrollableChild() {
        if (mScrollableChild == null) {
            mScrollableChild = findViewById(mScrollableChildId);
        }
    }
}
