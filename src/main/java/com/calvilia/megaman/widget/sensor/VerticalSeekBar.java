/*
 * Turns the platform SeekBar into a bottom-to-top vertical slider. It swaps width and height for
 * measuring and layout and rotates the canvas before the base class draws. It also turns touch
 * heights into progress itself. Touches go from onTouchEvent to trackTouchEvent, which calls the
 * base setProgress; during a drag onProgressRefresh then moves the thumb and reports to this
 * class's own listener interface, which the start and stop helpers also notify.
 */
package com.calvilia.megaman.widget.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.v3.utils.BitmapUtils;

/**
 *
 *  竖直方向的SeekBar
 */

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {
    /**
     * Set only through the setThumb override; while it is null, onProgressRefresh skips thumb
     * positioning and redraw.
     */
    private Drawable mThumb;                        //seekbar的滑块
    private OnSeekBarChangeListener mOnSeekBarChangeListener;


    private Bitmap mProgressLine;//进度点
    private Context mContext;
    private Bitmap mProgressCircle;
    private Paint mBitmapProgressPaint;//默认进度
    private Paint mTextPaint;// 文字的画笔
    private float moveY;

    public VerticalSeekBar(Context context) {
        super(context);
        mContext = context;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 设置滑块图片
     * @param thumb
     */
    @Override
    public void setThumb(Drawable thumb){
        mThumb = thumb;
        super.setThumb(thumb);
    }
    /**
     * 固定高度宽度互换
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays out its horizontal track with the dimensions swapped, which matches
        // the rotated canvas in onDraw.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    /**
     * 设置监听事件
     * @param onSeekBarChangeListener
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        // Inside this class the name refers to the nested interface, so this method overloads
        // rather than overrides the platform setter and leaves a platform listener untouched.
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }
    void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    /**
     * 当进度刷新时调用
     * @param progress  进度值
     */
    void onProgressRefresh(float progress) {
        // The argument is a fraction from 0 to 1. The thumb travels along the view height, which
        // is the track length in the rotated drawing space, and the listener receives the integer
        // progress with the pressed state as fromUser.
        Drawable thumb = mThumb;
        if(thumb != null) {
            setThumbPos(getHeight(), thumb, progress, Integer.MIN_VALUE);
            invalidate();
        }

        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), isPressed());
        }
    }

    /**
     * 改变竖直方向seekbar内部进度的函数、我们在改变SeekBar的进度时，会根据的当前的进度调用该函数改变滑块的位置
     * @param vw
     * @param thumb
     * @param scale
     * @param gap
     */
    private void setThumbPos(int vw, Drawable thumb, float scale, int gap) {
        // This is the track length left for the thumb: height 500, paddings of 20 and 20, a 40 px
        // thumb and zero offset give 420, so scale 0.5 puts the thumb's left edge at 210.
        int available = vw - this.getPaddingLeft() - this.getPaddingRight();
        int thumbWidth = thumb.getIntrinsicWidth();
        int thumbHeight = thumb.getIntrinsicHeight();
        available-=thumbWidth;
        // The extra space for the thumb to move on the track
        available+=getThumbOffset() *2;
        int thumbPos = (int) (scale*available);
        int topBound, bottomBound;
        // Integer.MIN_VALUE keeps the thumb's current vertical bounds; any other gap becomes the
        // new top edge.
        if (gap == Integer.MIN_VALUE){
            Rect oldBounds = thumb.getBounds();
            topBound = oldBounds.top;
            bottomBound = oldBounds.bottom;
        }else {
            topBound = gap;
            bottomBound = gap+thumbHeight;
        }
        thumb.setBounds(thumbPos, topBound, thumbPos+thumbWidth, bottomBound);
    }

    /**
     * 测量控件的大小
     * 因为seekbar旋转后，高宽互换了。所以我们在测量的时候应该给测量时的宽高进行互换；
     * 由于MeasureSpec.EXACTLY与MeasureSpec.AT_MOST对应的就是实际的大小也就是外层调用时所给出的确切值，
     * 所以测量时相当于进行了高宽互换；
     */
    @Override
    protected  synchronized  void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures with swapped specs, so a view that ends up 100 wide and 500 tall
        // gets a 500-long track.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        //当我们宽高互换之后，将旋转后的高设置为旋转前的宽，将旋转前的高设置为旋转后的宽
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * 画出seekbar
     * 在对VerticalSeekBar的进行绘制的时候，我们需要先将控件的内容旋转-90度，此时默认的seekbar就会从右向左填充，但是这并不是我们想要的从下而上的填充，
     * 所以我们通过translate()函数进行平移，将控件在物理位置上调到原先的最左下角，这样既实现了我们所要的效果。
     */
    @Override
    protected void onDraw(Canvas c) {

        mProgressLine = BitmapUtils.getBitmap(mContext, R.drawable.line_centralite_heat);
        mProgressLine = BitmapUtils.conversionBitmap(mProgressLine, mProgressLine.getWidth(),mProgressLine.getHeight());
        mBitmapProgressPaint = new Paint();
        mBitmapProgressPaint.setStrokeCap(Paint.Cap.SQUARE);
        mBitmapProgressPaint.setStyle(Paint.Style.STROKE);
        mBitmapProgressPaint.setDither(true);
        mBitmapProgressPaint.setFilterBitmap(true);
        mBitmapProgressPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#4DFFA030"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext,12));
        // Together these map a drawing point (x, y) to the screen point (y, H - x), where H is the
        // view height, so the start of the track lands at the bottom edge and the fill grows
        // upward.
        c.rotate(-90);
        c.translate(-getHeight(),0);

        super.onDraw(c);
        c.rotate(90,this.getPaddingRight(),this.getPaddingRight() + 0);

    }

    /**
     * 处理竖直方向的触摸事件，根据触摸位置更新进度并回调监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and lets the event pass on; an enabled one consumes every
        // event.
        if (!isEnabled()) {
            return false;
        }
        moveY =this.getHeight() - event.getY();//在XML中，y坐标系是往下不断增大，而当前为旋转后的坐标，得到的值需要重新进行计算

        switch (event.getAction()) {
            // DOWN and UP both track the position, but only MOVE refreshes the thumb and calls
            // onProgressChanged; CANCEL ends tracking without changing progress.
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                onProgressRefresh((float) getProgress() / getMax());
                // Keeps a scrolling parent from taking over the vertical drag.
                attemptClaimDrag();
                break;

        }
        return true;
    }

    /**
     * 计算进度，在重写了onTouchEvent()方法后，我们需要在拖动或点击seekbar时获得当前的进度，并且将该进度设置给滑块，以此实现我们想要的效果；
     * 前面的判断是为了判断拖动时是否超出了seekbar的范围，继而来确定进度的值。
     * 最后通过setProgress()函数来改变进度，
     * 而setProgress()函数传进去的值是进度条的progress，
     * 所以在进行了高宽互换后我们需要计算出最终的进度，才能将滑块的位置与我们滑动的位置相对应。
     * @param event
     */
    private void trackTouchEvent(MotionEvent event) {
        final int height = getHeight();
        final int available = height - getPaddingBottom() - getPaddingTop();
        int y = (int) event.getY();
        float scale;
        float progress = 0;
        // Touch y is in the unrotated view frame and is measured up from the bottom padding. With
        // height 500, paddings of 20 and max 100, y = 250 gives (500 - 20 - 250) / 460 = 0.5,
        // which is progress 50. Points outside the padded area clamp to 0 or to max.
        if (y > height - getPaddingBottom()) {
            scale = 0.0f;
        } else if (y < getPaddingTop()) {
            scale = 1.0f;
        } else {
            scale = (float)(height - getPaddingBottom() - y)
                    / (float)available;
        }
        final int max = getMax();
        progress += scale * max;
        // The cast truncates, so a scale of 0.999 with max 100 gives 99.
        setProgress((int) progress);
    }

    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public interface OnSeekBarChangeListener{
        /**
         * 当进度改变时的回调函数
         * @param VerticalSeekBar seekBar
         * @param progress  新的进度值
         * @param fromUser  进度条是否由用户改变
         */
        void onProgressChanged(VerticalSeekBar VerticalSeekBar, int progress, boolean fromUser);
        /**
         * 当进度开始拖动时的回调函数
         * @param VerticalSeekBar seekBar
         */
        void onStartTrackingTouch(VerticalSeekBar VerticalSeekBar);

        /**
         * 当控件停止拖动时的回调函数
         * @param VerticalSeekBar seekBar
         */
        void onStopTrackingTouch(VerticalSeekBar VerticalSeekBar);
    }

}
