/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout), a library that no
 * registry serves. Written from its callers: an AppCompatActivity whose content follows a drag
 * that starts at the left edge and closes the activity when dragged past a third of its width
 * (or flung to the right); otherwise it slides back.
 */
package me.imid.swipebacklayout.lib.app;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The library also makes the window background transparent and clears the decor view's
        // background, so the activity underneath shows through while the content is dragged. This
        // stub changes neither background.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeBackLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(this);
        layout.addView(content);
        decor.addView(layout, 0);
    }

    private static class SwipeBackLayout extends FrameLayout {

        /**
         * The drag must pass a third of the width to finish the activity. The library's default
         * scroll threshold is 0.3 of the width.
         */
        private static final float FINISH_FRACTION = 1f / 3;

        private final ViewDragHelper dragHelper;
        private final float minFlingVelocity;
        private boolean finishing;

        SwipeBackLayout(Context context) {
            super(context);
            dragHelper = ViewDragHelper.create(this, new DragCallback());
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
            minFlingVelocity = 400 * getResources().getDisplayMetrics().density;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return !finishing && dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (finishing) {
                return false;
            }
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else if (finishing && getContext() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) getContext();
                if (!activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        private class DragCallback extends ViewDragHelper.Callback {

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.min(child.getWidth(), Math.max(0, left));
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                finishing = child.getLeft() > child.getWidth() * FINISH_FRACTION || xvel > minFlingVelocity;
                dragHelper.settleCapturedViewAt(finishing ? child.getWidth() : 0, 0);
                invalidate();
            }
        }
    }
}
