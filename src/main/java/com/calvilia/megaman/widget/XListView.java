/*
 * Pull-to-refresh and load-more list built on padding rather than a header view. A downward drag
 * at the top grows the top padding by mPullHeight, dispatchDraw paints an arc in that gap, and a
 * release past mHeaderHeight holds the gap open, sets mPullRefreshing and calls onRefresh; the gap
 * stays until stopRefresh. Load-more is checked in onScrollStateChanged, which the view registers
 * on itself.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。
 * 下拉时列表顶部让出空间并画出进度圆弧（不加头部View，子View序号与数据序号一致）
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A 90px finger move grows the gap by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f; // 手指移动距离与下拉高度之比

    private IXListViewListener mListViewListener;
    private int mHeaderHeight;                     // 松手即刷新的高度
    private int mPullHeight;                       // 当前下拉让出的高度
    /**
     * Top padding from XML, captured once; pull heights are added to it.
     */
    private int mBasePaddingTop;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    /**
     * -1 means no previous Y is known.
     */
    private float mLastY = -1;
    private float mStartAngle = 0;
    private Paint mArcPaint;
    private RectF mArcRect = new RectF();

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mBasePaddingTop = getPaddingTop();
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setColor(Color.GRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        // A later setOnScrollListener call on this view would replace this registration and stop
        // load-more checks.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setPullHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setPullHeight(0);
        }
    }

    private void setPullHeight(int height) {
        // Clamps at zero when the user pushes back up past the closed position.
        mPullHeight = Math.max(height, 0);
        setPadding(getPaddingLeft(), mBasePaddingTop + mPullHeight, getPaddingRight(), getPaddingBottom());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only at the top of the list and when already pulled or moving down: pulled 30px
                // then moving up 18px gives 30 - 10 = 20; returning true keeps the list from
                // scrolling meanwhile.
                if (mEnablePullRefresh && !mPullRefreshing && !canScrollVertically(-1)
                        && (mPullHeight > 0 || deltaY > 0)) {
                    setPullHeight(mPullHeight + (int) (deltaY / OFFSET_RADIO));
                    return true;
                }
                break;
            // Any other action, UP and CANCEL included, counts as a release.
            default:
                mLastY = -1;
                if (!mPullRefreshing && mPullHeight > 0) {
                    // With a 120px threshold, releasing at 130 snaps to 120 and refreshes;
                    // releasing at 100 collapses to 0.
                    if (mEnablePullRefresh && mPullHeight >= mHeaderHeight) {
                        mPullRefreshing = true;
                        setPullHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setPullHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPullHeight > 0) {
            // Radius is a quarter of the pull, capped at the threshold: threshold 120 and pull 80
            // give 20; past 120 it stays 30.
            float r = Math.min(mPullHeight, mHeaderHeight) / 4f;
            float cx = getWidth() / 2f;
            float cy = mBasePaddingTop + mPullHeight / 2f;
            mArcRect.set(cx - r, cy - r, cx + r, cy + r);
            // A pull of 60 out of 120 draws 180 degrees; while refreshing a fixed 270-degree arc
            // spins instead.
            float sweep = mPullRefreshing ? 270 : 360f * Math.min(1f, mPullHeight / (float) mHeaderHeight);
            canvas.drawArc(mArcRect, mStartAngle, sweep, false, mArcPaint);
            if (mPullRefreshing) {
                mStartAngle = (mStartAngle + 10) % 360;
                // Loops frame by frame until stopRefresh zeroes the height and this branch is
                // skipped.
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires each time scrolling settles with the last row visible, so it may repeat before new
        // rows arrive.
        if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad && mListViewListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
