/*
 * A vertical layout that lets the user drag its third child, a CardViewPager, up or down. Once a
 * vertical move passes the touch slop, the layout takes over the gesture. It then moves the pager
 * with the finger and shrinks and fades it in proportion to the distance, up to 600 px, reporting
 * the ratio to an optional listener. On release or cancel it reports the fraction reached and
 * springs the pager back to its place, size and opacity. The down position from interception feeds
 * the move handling, whose moveY and per values are then the start points of recoverView's
 * animation.
 */
package com.calvilia.megaman.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.calvilia.megaman.widget.effect.SpringInterpolator;

public class DragHelpLayout extends LinearLayout {


    /**
     * Offset of the finger from oldY at the latest move, and the start value of the spring-back
     * translation.
     */
    private float moveY = 0;

    /**
     * Y of the down event, truncated to a whole pixel, and the anchor for both the slop test and
     * moveY.
     */
    private float oldY;
    /**
     * Current scale and alpha, equal to 1 minus missSlop, and the start value of the restore
     * animation.
     */
    private float per;

    /**
     * Top-left corner of the pager as of the latest layout pass.
     */
    private Point point = new Point();
    private CardViewPager viewPager;
    private float touchSlop;
    /**
     * Fraction of 600 px dragged, from 0 to 1, passed to onRelease and then reset to 0.
     */
    private float missSlop = 0F;

    public void setOnViewPagerDragListener(OnViewPagerDragListener onViewPagerDragListener) {
        this.onViewPagerDragListener = onViewPagerDragListener;
    }

    private OnViewPagerDragListener onViewPagerDragListener;


    public DragHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Requires the third child to be a CardViewPager, or the cast throws. setCurrentItem and
        // the touch handling also need this to have run once.
        viewPager = (CardViewPager) getChildAt(2);
        point.x = viewPager.getLeft();
        point.y = viewPager.getTop();
    }




    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Repeated on every move so that no ancestor can take over the drag; it is
                // released again on up.
                getParent().requestDisallowInterceptTouchEvent(true);
                // For example, with a slop of 24, a down at 100 and a move to 130 give 30 > 24, so
                // the rest of the gesture goes to onTouchEvent. Only vertical distance is checked.
                if (Math.abs((int) ev.getY() - oldY) > touchSlop) {
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }


    public void setCurrentItem(int item){
        viewPager.setCurrentItem(item,true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gets the fraction at the last move before it is reset, e.g. 0.5 after a 300 px
                // drag.
                if(onViewPagerDragListener!=null){
                    onViewPagerDragListener.onRelease(missSlop);
                }
                recoverView();
                missSlop = 0F;

                break;
            case MotionEvent.ACTION_MOVE:


                float currentY = 0;

                int height = viewPager.getHeight()/2;

                // Measured from the down position, not the previous move, so the pager stays under
                // the finger.
                moveY = event.getY() - oldY;

                viewPager.setTranslationY(currentY + moveY);

                Log.e("MOVE",""+"event.getY():"+event.getY()+" -- getY:"+getY()+" -- getHeight:"+viewPager.getHeight() +"move:"+moveY);
                // Scaling and fading happen only when a listener is set; without one the pager
                // just translates.
                if(onViewPagerDragListener!=null){
                    // For example, moveY = -150 gives missSlop 0.25 and per 0.75, so the pager
                    // shows at 75% size and opacity. Past 600 px the listener gets 0, while per,
                    // missSlop and the pager keep their last values.
                    if(moveY<0F){
                        if(Math.abs(moveY)>600F){
                            onViewPagerDragListener.onDragUp(0F);
                        }else{
                            missSlop = 1F*Math.abs(moveY)/600F;
                            per = 1F-missSlop;
                            onViewPagerDragListener.onDragUp(per);
                            viewPager.setAlpha(per);
                            viewPager.setScaleX(per);
                            viewPager.setScaleY(per);
                            Log.e("TGAPER",""+per);
                        }
                    }
                    if(moveY>0F){
                        if(Math.abs(moveY)>600){
                            onViewPagerDragListener.onDragDown(0F);
                        }
                        else{
                            missSlop = 1F*Math.abs(moveY)/600F;
                            per = 1F-missSlop;
                            onViewPagerDragListener.onDragDown(per);
                            viewPager.setAlpha(per);
                            viewPager.setScaleX(per);
                            viewPager.setScaleY(per);
                            Log.e("TGAPER",""+per);
                        }
                    }

                }

                Log.e("TGA", " moveY: " + moveY + " currentY: " + currentY + " suff: " + (currentY + moveY) + " slide: ");

                break;
        }
        return super.onTouchEvent(event);
    }

    public void recoverView() {
        // Moves from the last offset, truncated to int, back to 0.
        ValueAnimator animator = ValueAnimator.ofInt((int) moveY, 0);
        animator.setDuration(500);
        animator.setInterpolator(new SpringInterpolator());
        animator.setTarget(viewPager);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int value = (int) animation.getAnimatedValue();
                viewPager.setTranslationY(value);

            }
        });

        // Restores alpha and scale from per to 1. It shares the translation's duration and
        // interpolator, and the set plays both together so they finish at the same time.
        ValueAnimator animator2 = ValueAnimator.ofFloat(per,1f);
        animator2.setDuration(500);
        animator2.setInterpolator(new SpringInterpolator());
        animator2.setTarget(viewPager);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();
                viewPager.setAlpha(value);
                viewPager.setScaleY(value);
                viewPager.setScaleX(value);

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator,animator2);
        animatorSet.start();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("TGA",""+getHeight());
    }



    /**
     * onDragUp and onDragDown receive 1 at the start of a drag, falling toward 0 as it nears 600
     * px, and 0 past that; onRelease receives the last fraction dragged.
     */
    public interface OnViewPagerDragListener{
        void onDragUp(float ratio);
        void onDragDown(float ratio);
        void onRelease(float ratio);
    }
}
