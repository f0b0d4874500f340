/*
 * Draws a circular dial whose state is a single angle, mCurrentAngle, measured clockwise from the
 * top. Touches that start on a band around the ring move the angle to the finger. setProgress
 * either sets the angle directly or animates it from 0. Each onDraw turns the angle into an
 * integer progress between the min and max attributes, shows it with an s unit in the center,
 * draws the arc from the top and places the knob bitmap at the arc's end. The listener receives
 * the progress on each drag move and on release.
 */
package com.calvilia.megaman.widget.sensor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.ChartUtils;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.v3.utils.BitmapUtils;

/**
 * 自定义view-圆 带渐变颜色的弧 带活动按钮 带文本显示
 */

public class CentraliteProgressBottomControlView extends View {

    /** Context上下文 */
    private Context mContext;
    /** 用于画布绘制时抗锯齿宽度 画笔宽度,圆弧宽度 */
    private int mLineStrokeWidth;
    /** 当前进度 */
    private int mCurrentProgress;
    /** 最小进度 */
    private int mMinProgress;
    /** 最大进度 */
    private int mMaxProgress;
    /** 中心点X */
    private int mCenterX;
    /** 中心点Y */
    private int mCenterY;
    /** 半径 */
    private int mRadius;
    /** 文本画笔 */
    private Paint mTextPaint;
    /** 文本画笔 */
    private Paint mTextsPaint;

    /** 画笔 */
    private Paint mBitmapPaint;
    /** 按钮bitmap */
    private Bitmap mDragBitmap;
    /** 按钮bitmap圆角版 */
    private Bitmap mDragBitmapRound;
    /** 响应触摸的最小半径 */
    private int mMinValidateTouchArcRadius;
    /** 响应触摸的最大半径 */
    private int mMaxValidateTouchArcRadius;
    /** 渐变颜色数组 */
    private int[] mArcColors = {Color.parseColor("#076298"), Color.parseColor("#076298")};
    /** 按钮bitmap坐标 */
    private Rect mBitmapRect;
    /** 上一次移动到的角度 */
    private float lastAngle;
    /** 上一次移动到的象限 */
    private int lastQuadrant = 1;
    /**
     * Paints the progress arc as a 60 px round-capped stroke; its shader is set in onSizeChanged,
     * once the center is known.
     */
    private Paint progressPainter;

    /** 文本颜色 */
    private int mTextColor;
    /** 是否在圆弧上点击标识 */
    private boolean mIsTouchOnArc;
    /** 圆弧背景 */
    private int mCirqueBgColor;
    /** 当前进度百分比 */
    private float mCurrentProgressPercent;
    /** 最先显示的中心文字 */
    private String mText;
    /** 是否有动画 */
    private boolean mIsAnim;
    /** 当前角度 */
    private float mCurrentAngle = 0.0f;
    /** 当前的椭圆 */
    private RectF mOvalSmall;
    /** 完成的椭圆 */
    private RectF mOvalNormal;
    /**
     * Bounds passed to drawArc, set in onSizeChanged.
     */
    private RectF progressCircle;
    private Paint progressBgPaint;
    private int progressColor = Color.parseColor("#076298");
    private int progressStrokeWidth = 43;
    private int dashWith = 7;
    private int dashSpace = 36;
    private Bitmap mProgressCircle;

    public CentraliteProgressBottomControlView(Context context) {
        this(context, null);
    }

    public CentraliteProgressBottomControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CentraliteProgressBottomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws on a software layer; initPaint sets the same layer type again.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mContext = context;
        initParams();
        initPaint();

        // Read after initPaint, so no paint depends on these values. Defaults are min 0, max 12
        // and animation on, and max must exceed min for the angle-to-progress step.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirqueView, defStyleAttr, 0);
        mMinProgress = a.getInteger(R.styleable.CirqueView_cv_minProgress, 0);
        mMaxProgress = a.getInteger(R.styleable.CirqueView_cv_maxProgress, 12);
        mIsAnim = a.getBoolean(R.styleable.CirqueView_cv_isAnim, true);
        a.recycle();
    }

    private void initParams() {
        // 1dp in pixels, used only to trim the radius in onSizeChanged.
        mLineStrokeWidth = DensityUtil.dip2px(mContext, 1);
        mTextColor = Color.parseColor("#ffffff");
        mCirqueBgColor = Color.parseColor("#e6e6e6");
    }

    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 50));

        mTextsPaint = new Paint();
        mTextsPaint.setColor(mTextColor);
        mTextsPaint.setAntiAlias(true);
        mTextsPaint.setTextSize(DensityUtil.dip2px(mContext, 15));

        mBitmapPaint = new Paint();
        mBitmapPaint.setDither(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setAntiAlias(true);
        progressPainter = new Paint();
        progressPainter.setStrokeWidth(60);
        progressPainter.setStrokeCap(Paint.Cap.ROUND);
        progressPainter.setStyle(Paint.Style.STROKE);
        progressPainter.setColor(Color.parseColor("#384068"));
        progressPainter.setAntiAlias(true);

        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStrokeWidth(progressStrokeWidth);
        progressBgPaint.setColor(mCirqueBgColor);
        progressBgPaint.setStyle(Paint.Style.STROKE);//首先声明这个Paint的风格，这里设置的为空心
        progressBgPaint.setPathEffect(new DashPathEffect(new float[] { dashWith, dashSpace }, dashSpace));//使用DashPathEffect类来控制虚线效果：虚线长度、间隔，及起始偏移

        mDragBitmap = BitmapUtils.getBitmap(mContext, R.drawable.dotted_line);
        // Scaled to a 30dp square; its width sets the radius margin and the width of the touch
        // band.
        mDragBitmap = BitmapUtils.conversionBitmap(mDragBitmap, DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 30));
        mOvalSmall = new RectF();
        mOvalNormal = new RectF();
        progressCircle = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the knob is drawn last so it sits on top, and drawText must run before
        // drawTexts because it refreshes mText, which drawTexts measures.
        drawCirqueDottedLine(canvas);
        drawText(canvas);
        drawTexts(canvas);
        drawDragBitmap(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only within 1.5 half-knob widths of mRadius; the half width is
                // integer-divided first, so a 90 px knob and a 254 px radius give a band from 186
                // to 321.
                double touchDistance = Math.hypot(x - mCenterX, y - mCenterY);
                mIsTouchOnArc = touchDistance >= mMinValidateTouchArcRadius && touchDistance <= mMaxValidateTouchArcRadius;
                // A press on the ring jumps the knob to the finger at once.
                if (mIsTouchOnArc) {
                    updateCurrentAngle(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsTouchOnArc) {
                    updateCurrentAngle(x, y);
                    // The reported progress comes from mText, which updateCurrentAngle has just
                    // rewritten.
                    if (mOnCirqueProgressChangeListener != null) {
                        mOnCirqueProgressChangeListener.onChange(mMinProgress, mMaxProgress, Integer.parseInt(mText.replace("", "")));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears the flag and reports the end on every release, even when the gesture
                // started off the ring.
                mIsTouchOnArc = false;
                if (mOnCirqueProgressChangeListener != null) {
                    mOnCirqueProgressChangeListener.onChangeEnd(mMinProgress, mMaxProgress, Integer.parseInt(mText.replace("", "")));
                }
                break;
        }
        // Redraws on every event; returning true keeps the view receiving the moves and the
        // release of each gesture.
        invalidate();
        return true;
    }

    /** 按手指位置设置角度（从正上方顺时针）和对应的进度文字 */
    private void updateCurrentAngle(float x, float y) {
        // atan2 gives degrees from the positive x axis, running clockwise on screen since y grows
        // downward. Adding 450 (90 plus a full turn) moves zero to the top and keeps the sum
        // positive before the modulo. Right of center gives 0 + 450 = 90, above gives -90 + 450 =
        // 0, and left gives 180 + 450 = 270.
        mCurrentAngle = (float) ((Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)) + 450) % 360);
        // Each step spans 360/(max-min) degrees: with 0 and 12 a step is 30 degrees, so 100
        // degrees rounds 3.33 down to 3 and 350 degrees rounds 11.67 up to 12.
        mText = "" + (Math.round(mCurrentAngle / (360 / (float) (mMaxProgress - mMinProgress))) + mMinProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes regardless of mode, so wrap_content fills whatever space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        // The radius is half the smaller side less half the stroke and half the knob, so the knob
        // stays inside the view: 600x800 px with a 3 px stroke and a 90 px knob gives 300 - 1 - 45
        // = 254.
        int minCenter = Math.min(mCenterX, mCenterY);
        // 根据Bitmap按钮大小，修正半径
        mRadius = minCenter - mLineStrokeWidth / 2 - mDragBitmap.getWidth() / 2;
        // Inset by fixed pixel amounts that differ per side (50, 37, 59, 74) and are not scaled by
        // density.
        progressCircle.set(mCenterX - mRadius + 50, mCenterY - mRadius + 37, mCenterX + mRadius - 59, mCenterY + mRadius - 74);
        mOvalSmall.set(mCenterX - mRadius + 60, mCenterY - mRadius + 60, mCenterX + mRadius - 60, mCenterY + mRadius - 60);
        mOvalNormal.set(mCenterX - mRadius + 40, mCenterY - mRadius + 40, mCenterX + mRadius - 40, mCenterY + mRadius - 40);
        // 设置按钮bitmap最先显示的位置
        int solidCircleLeft = minCenter - mRadius - mDragBitmap.getWidth() / 2;
        int solidCircleTop = minCenter - mDragBitmap.getHeight() / 2;
        mBitmapRect = new Rect(solidCircleLeft, solidCircleTop, solidCircleLeft + mDragBitmap.getWidth(), solidCircleTop + mDragBitmap.getHeight());
        // 设置渐变颜色
        progressPainter.setShader(new SweepGradient(mCenterX, mCenterY, mArcColors, null));
        // 根据按钮bitmap的大小，调整响应触摸最小外圆半径
        mMinValidateTouchArcRadius = (int) (mRadius - mDragBitmap.getWidth() / 2 * 1.5f);
        // 根据按钮bitmap的大小，调整响应触摸最大外圆半径
        mMaxValidateTouchArcRadius = (int) (mRadius + mDragBitmap.getWidth() / 2 * 1.5f);
    }

    /**
     * 绘制文字
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // Recomputed from the angle every frame, using the same formula as updateCurrentAngle, so
        // the number follows both drags and setProgress animations.
        int countTotal = mMaxProgress - mMinProgress;
        // 根据值显示当前进度值
        mCurrentProgress = Math.round(mCurrentAngle / (360 / (float) countTotal)) + mMinProgress;
        mCurrentProgressPercent = mCurrentProgress / ((mMaxProgress - mMinProgress) * 1f);
        mText = "" + mCurrentProgress;
        // Centered horizontally by half the measured width, with the baseline 5dp above the
        // vertical center.
        canvas.drawText(mText,
                getWidth() / 2 - mTextPaint.measureText(mText) / 2,
                getHeight() / 2 - DensityUtil.dip2px(mContext, 5), mTextPaint);
    }
    /**
     * Places the unit 20dp beyond half of mText's width as measured with the 15dp paint, on the
     * same baseline as the number.
     */
    private void drawTexts(Canvas canvas) {
        // 在进度值右侧绘制单位
        canvas.drawText("s",
                getWidth()/ 2 + mTextsPaint.measureText(mText)  / 2 + DensityUtil.dip2px(mContext, 20),
                getHeight() / 2 - DensityUtil.dip2px(mContext, 5), mTextsPaint);
    }

    /** 绘制按钮 */
    private void drawDragBitmap(Canvas canvas) {
        // Passes the same 270 degree start that drawCirqueDottedLine gives drawArc; subtracting
        // half the bitmap size turns the point into the knob's top-left corner.
        PointF pointF = ChartUtils.calcArcEndPointXY(mCenterX, mCenterY, mRadius, mCurrentAngle, 270f);
        int bitmapCenterLeft = (int) pointF.x - mDragBitmap.getWidth() / 2;
        int bitmapCenterTop = (int) pointF.y - mDragBitmap.getHeight() / 2;
        canvas.drawBitmap(mDragBitmap, bitmapCenterLeft, bitmapCenterTop, mBitmapPaint);
    }

    /** 绘制进度圆弧 */
    private void drawCirqueDottedLine(Canvas canvas) {
        // Canvas angles run clockwise from three o'clock, so 270 starts the arc at the top;
        // useCenter false draws an open arc rather than a wedge.
        canvas.drawArc(progressCircle, 270f, mCurrentAngle, false, progressPainter);
    }

    /**
     * 设置圆弧进度 ，调用此方法即可改变进度
     * @param progress 当前的进度
     */
    public void setProgress(int progress) {
        // The range is inclusive: with min 0 and max 12, progress 3 gives 3/12*360 = 90 degrees,
        // and any value outside the range throws.
        if (progress >= mMinProgress && progress <= mMaxProgress) {
            float number = (float) (progress - mMinProgress);
            float total = (float) (mMaxProgress - mMinProgress);
            float sweep = number / total * 360;
            // Each call animates from 0, not from the current angle.
            if (mIsAnim) {
                startAnim(sweep);
            } else {
                mCurrentAngle = sweep;
                postInvalidate();
            }
        } else {
            throw new RuntimeException("set progress out of range");
        }
    }

    /** 当前动画 */
    private ValueAnimator mAnim;

    /** 设置动画 */
    private void startAnim(float endAngle) {
        // Cancels a running animation so two animators never write mCurrentAngle at the same time.
        if (mAnim != null) {
            mAnim.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0, endAngle);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the angle and requests a redraw; drawText then derives the
                // number shown.
                mCurrentAngle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mAnim = anim;
        anim.start();
    }

    private OnCirqueProgressChangeListener mOnCirqueProgressChangeListener;

    /**
     * Stores a single listener, replacing any earlier one; passing null turns reporting off.
     */
    public void setOnTextFinishListener(OnCirqueProgressChangeListener listener) {
        this.mOnCirqueProgressChangeListener = listener;
    }

    public interface OnCirqueProgressChangeListener {

        /**
         * 进度控件进度改变监听
         *
         * @param minProgress 最小进度
         * @param maxProgress 最大进度
         * @param currentProgress 当前进度
         */
        void onChange(int minProgress, int maxProgress, int currentProgress);

        /**
         * 进度控件进度改变结束监听
         *
         * @param minProgress 最小进度
         * @param maxProgress 最大进度
         * @param currentProgress 当前进度
         */
        void onChangeEnd(int minProgress, int maxProgress, int currentProgress);
    }
}
