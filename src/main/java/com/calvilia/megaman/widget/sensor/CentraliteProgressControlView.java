/*
 * Draws a ring-shaped temperature dial: a faint full ring, a thick arc whose sweep follows
 * mCurrentAngle, a thin track with an overlay arc, two bitmaps and a temperature label. Callers
 * pass a value to setProgress or setProgressNoAnim, which map it from the attribute range onto 0
 * to 360 degrees and then either set mCurrentAngle directly or animate it there. Each redraw
 * derives mCurrentProgress back from that angle in drawText, and drawCirqueNormalCheck reads it
 * later in the same pass. onSizeChanged fixes the geometry and the gradient shader, and these
 * depend on the drag bitmap the constructor loads.
 */
package com.calvilia.megaman.widget.sensor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.utils.ChartUtils;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.v3.utils.BitmapUtils;

/**
 * 温度环形进度控件
 */
public class CentraliteProgressControlView extends View {

    private int mCenterX;// 中心点X
    private int mCenterY;// 中心点y
    //画笔
    private  Paint mCircleBgPaint;// 圆环的画笔
    private  Paint mTextPaint;// 文字的画笔
    private  Paint mBitmapPaint;// 默认进度条Bitmap的画笔
    private  Paint mBitmapRoundPaint;// 默认进度条Bitmap的画笔
    private  Paint mBitmapProgressPaint;//默认进度

    private  Paint mCirqueSmallPaint;//默认浅色

    private  Paint mCirqueSmallCheckPaint;//选中的深色

    private Bitmap mDragBitmap;// 默认进度条选中以后的bitmap
    private Bitmap mDragBitmapRound;// 默认进度条选中以后的最下方的小圆点bitmap
    private Bitmap mDragBitmapSmallRound;// 默认进度条选中以后的最下方的小圆点bitmap
    private Bitmap mProgressCircle;//中心大进度点

    private  Context mContext;
    private   int mLineStrokeWidth;// 线宽
    private   int mRadius ;// 实际半径(去除画笔宽度的一半)
    private   int mTextColor ;// 圆环字体颜色
    private   int mCirqueBgColor ;// 圆环背景 默认的颜色
    private OnCirqueProgressChangeListener mOnCirqueProgressChangeListener;
    private boolean mIsTouchOnArc;// 触摸是否处于圆环上
    private boolean mIsAnim;// 是否需要动画

    private Rect mBitmapRect;// 默认进度条bitmap的矩形范围
    private RectF mOvalSmall;//默认的grey颜色和checked颜色的范围

    private RectF unCheckprogressCircle;//默认的 grey颜色范围

    private RectF progressCircle;//选中的范围

    private int mMinValidateTouchArcRadius;// 可触摸的弧半径范围中的最小值
    private int mMaxValidateTouchArcRadius;// 可触摸的弧半径范围中的最大值
    private Paint progressPainter;// 选中进度画笔
    private Paint unCheckprogressPainter;//未选中进度画笔
    private Paint smallRoundPainter;//白色填充画笔


    /**
     * Together with mMaxProgress this fixes how many degrees one unit spans, 360 / 128 = 2.8125
     * with the defaults.
     */
    private float mMinProgress;//最小进度默认-63
    private float mMaxProgress;//最大进度默认65


    private float mCurrentProgressPercent;//移动时进度的百分比
    /**
     * Recomputed from mCurrentAngle in every drawText call and read afterwards by
     * drawCirqueNormalCheck.
     */
    private float mCurrentProgress;//移动时设定画的进度
    /**
     * Holds the value last passed to a setter; inside the normal band this value, not the angle,
     * is the number printed.
     */
    private float mCurrentProgressText = 7;//接口进度
    private String mText;//移动时画的进度文字
    /**
     * Drives both arcs and the derived progress; it starts at 40, so a dial that has never been
     * set still shows a partial arc.
     */
    private float mCurrentAngle = 40;//移动时角度
    private float lastAngle;//移动时角度

    /**
     * Only the value 1 selects Celsius; every other value, including this initial 8, prints
     * Fahrenheit.
     */
    private int isSheShiDu = 8;// 默认华氏


    /**
     * Both entries are equal, so the SweepGradient built from them in onSizeChanged paints a
     * single color.
     */
    private int[] mArcColors = new int[]{
            Color.parseColor("#FFA030"),
            Color.parseColor("#FFA030")
              };//渐变色

    private int lastQuadrant=1;//记录上次移动是在哪个象限（1~4）


    public CentraliteProgressControlView(Context context) {
        this(context, null);
    }

    public CentraliteProgressControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CentraliteProgressControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mContext = context;
        // initParams runs first because initPaint reads mTextColor for the text paint, and both
        // need mContext for dp conversion.
        initParams();
        initPaint();
        // Attributes that are missing fall back to these defaults and to animated updates; the
        // TypedArray is recycled once the three values are read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirqueView, defStyleAttr, 0);
        mMinProgress = typedArray.getInteger(R.styleable.CirqueView_cv_minProgress, -63);
        mMaxProgress = typedArray.getInteger(R.styleable.CirqueView_cv_maxProgress, 65);
        mIsAnim = typedArray.getBoolean(R.styleable.CirqueView_cv_isAnim,true);
        typedArray.recycle();
    }

    private void initParams() {

        mLineStrokeWidth = DensityUtil.dip2px(mContext,1);
        mTextColor = Color.parseColor("#ffffff");
        mCirqueBgColor = Color.parseColor("#e6e6e6");

    }
    private void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mCirqueSmallPaint = new Paint();
        mCirqueSmallPaint.setStrokeWidth(2);
        mCirqueSmallPaint.setStrokeCap(Paint.Cap.ROUND);
        mCirqueSmallPaint.setStyle(Paint.Style.STROKE);
        mCirqueSmallPaint.setColor(Color.parseColor("#4DFFA030"));
        mCirqueSmallPaint.setAntiAlias(true);

        smallRoundPainter = new Paint();
        smallRoundPainter.setStrokeWidth(1);
        smallRoundPainter.setStrokeCap(Paint.Cap.ROUND);
        smallRoundPainter.setStyle(Paint.Style.FILL);
        smallRoundPainter.setColor(Color.parseColor("#ffffff"));
        smallRoundPainter.setAntiAlias(true);


        mCirqueSmallCheckPaint = new Paint();
        mCirqueSmallCheckPaint.setStrokeWidth(2);
        mCirqueSmallCheckPaint.setStrokeCap(Paint.Cap.ROUND);
        mCirqueSmallCheckPaint.setStyle(Paint.Style.STROKE);
        mCirqueSmallCheckPaint.setColor(Color.parseColor("#FFA030"));
        mCirqueSmallCheckPaint.setAntiAlias(true);


        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext,30));

        mBitmapPaint = new Paint();
        mBitmapPaint.setDither(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setAntiAlias(true);
        mBitmapRoundPaint = new Paint();
        mBitmapRoundPaint.setDither(true);
        mBitmapRoundPaint.setFilterBitmap(true);
        mBitmapRoundPaint.setAntiAlias(true);
        mBitmapProgressPaint = new Paint();
        mBitmapProgressPaint.setDither(true);
        mBitmapProgressPaint.setFilterBitmap(true);
        mBitmapProgressPaint.setAntiAlias(true);



        progressPainter=new Paint();
        // 60 is a raw pixel width, so the thick rings do not scale with screen density the way the
        // dp-based sizes do.
        progressPainter.setStrokeWidth(60);
        progressPainter.setStrokeCap(Paint.Cap.SQUARE);
        progressPainter.setStyle(Paint.Style.STROKE);
        progressPainter.setAntiAlias(true);

        unCheckprogressPainter=new Paint();
        unCheckprogressPainter.setStrokeWidth(60);
        unCheckprogressPainter.setStrokeCap(Paint.Cap.ROUND);
        unCheckprogressPainter.setStyle(Paint.Style.STROKE);
        unCheckprogressPainter.setAntiAlias(true);


        mDragBitmap = BitmapUtils.getBitmap(mContext, R.drawable.dotted_point);
        // The width of the resulting bitmap sets the radius inset in onSizeChanged, so it must
        // exist before the first layout.
        mDragBitmap = BitmapUtils.conversionBitmap(mDragBitmap, DensityUtil.dip2px(mContext,30),DensityUtil.dip2px(mContext,30));

        mDragBitmapRound = BitmapUtils.getBitmap(mContext, R.drawable.dotted_centralite_round);
        mDragBitmapRound = BitmapUtils.conversionBitmap(mDragBitmapRound, mDragBitmapRound.getWidth(),mDragBitmapRound.getHeight());

        mDragBitmapSmallRound = BitmapUtils.getBitmap(mContext, R.drawable.dotted_point);
        mDragBitmapSmallRound = BitmapUtils.conversionBitmap(mDragBitmapSmallRound, mDragBitmapSmallRound.getWidth(),mDragBitmapSmallRound.getHeight());

        // A static flag picks one of two color schemes and the matching center bitmap; both
        // branches set the same three values.
        if(AduroSmart.isAduroSmart){
            progressPainter.setColor(Color.parseColor("#FFA030"));
            unCheckprogressPainter.setColor(Color.parseColor("#4DFFA030"));
            mProgressCircle = BitmapUtils.getBitmap(mContext, R.drawable.dotted_centralite_progress_round);
            mProgressCircle = BitmapUtils.conversionBitmap(mProgressCircle, mProgressCircle.getWidth(),mProgressCircle.getHeight());
        }else{
            progressPainter.setColor(Color.parseColor("#06699E"));
            unCheckprogressPainter.setColor(Color.parseColor("#0306699E"));
            mProgressCircle = BitmapUtils.getBitmap(mContext, R.drawable.dotted_centralite_progress_round_heat);
            mProgressCircle = BitmapUtils.conversionBitmap(mProgressCircle, mProgressCircle.getWidth(),mProgressCircle.getHeight());
        }


        // These are only filled by set() in onSizeChanged, so they stay empty until the first
        // layout.
        mOvalSmall = new RectF();
        progressCircle = new RectF();
        unCheckprogressCircle = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers go back to front, so later ones cover earlier ones. drawText must stay before
        // drawCirqueNormalCheck, because it recomputes mCurrentProgress; in the other order the
        // overlay would use the previous frame's value.
        super.onDraw(canvas);
        drawUnchckDotted(canvas);
        drawCirqueDottedLine(canvas);
        drawDragBitmapPregress(canvas);
        drawDragBitmapRound(canvas);
        drawCirqueNormal(canvas);
        drawText(canvas);
        drawCirqueNormalCheck(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are taken whatever their mode, so the view adopts whatever size the
        // parent passes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;
        int minCenter = Math.min(mCenterX, mCenterY);
        // Example: a 600x800 view with a 2 px stroke and a 60 px drag bitmap gives a center of
        // (300, 400) and a radius of 300 - 1 - 30 = 269.
        mRadius = minCenter - mLineStrokeWidth / 2-mDragBitmap.getWidth()/2;
        // Both thick-arc rectangles are inset 40 px at the sides, 30 at the top and 50 at the
        // bottom. They are therefore as wide as they are tall but centered 10 px above the view
        // center. The thin track below is inset further and sits inside the thick ring.
        progressCircle.set(mCenterX - mRadius + 40, mCenterY - mRadius+30, mCenterX + mRadius-40, mCenterY + mRadius-50);
        unCheckprogressCircle.set(mCenterX - mRadius + 40, mCenterY - mRadius+30, mCenterX + mRadius-40, mCenterY + mRadius-50);
        mOvalSmall.set(mCenterX - mRadius+85, mCenterY - mRadius+75, mCenterX + mRadius-85, mCenterY + mRadius -85);

        int rectLeft = minCenter - mRadius -mDragBitmap.getWidth()/2;
        int rectTop = minCenter - mDragBitmap.getHeight()/2;
        mBitmapRect = new Rect(rectLeft, rectTop, rectLeft + mDragBitmap.getWidth(), rectTop + mDragBitmap.getHeight());
        // The shader needs the center, so it is built here rather than with the paint.
        progressPainter.setShader(new SweepGradient(mCenterX, mCenterY, mArcColors, null));//渐变色
        // getWidth() / 2 is integer division before the 1.5 factor; a 60 px bitmap and radius 269
        // give a band from 224 to 314 px.
        mMinValidateTouchArcRadius = (int) (mRadius - mDragBitmap.getWidth() / 2 * 1.5f);
        mMaxValidateTouchArcRadius = (int) (mRadius + mDragBitmap.getWidth() / 2 * 1.5f);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        float progressRange=(mMaxProgress - mMinProgress);
        // The angle is mapped back to a value: with the defaults, the initial angle 40 gives
        // round(40 / 2.8125) - 63 = round(14.22) - 63 = -49.
        mCurrentProgress = Math.round(mCurrentAngle / (360f/progressRange)) + mMinProgress;//移动时画的进度
        mCurrentProgressPercent = mCurrentProgress / ((mMaxProgress - mMinProgress) * 1.0f);//移动时进度百分比
        String text;

        // The derived value only selects a branch. Strictly between -62 and 66 the label shows the
        // stored setter value; above 65 it shows a fixed upper label, and otherwise a fixed lower
        // one.
        if(mCurrentProgress>-62 && mCurrentProgress<66){
            mText = mCurrentProgress + "℃";

            if (isSheShiDu ==1){//摄氏度
                text = mCurrentProgressText + "℃";
            }else{
                // At 7 or less the label is a fixed Fahrenheit string; above that the value is
                // converted and rounded to one decimal, so 22.5 gives 72.5 and 20 gives 68.0.
                if (mCurrentProgressText <= 7) {
                    text = "44.0" + "℉";
                } else {
                    double fahrenheit = mCurrentProgressText * 1.8 + 32;//华式度
                    text = Math.round(fahrenheit * 10) / 10f + "℉";
                }
            }
        }else if(mCurrentProgress>65){
            mText = 30.0 + "℃";
            if (isSheShiDu ==1){//摄氏度
                text = 30.0 + "℃";
            }else{
                text = 86.0 + "℉";
            }

        }else{
            mText = 7.0 + "℃";
            if (isSheShiDu ==1){//摄氏度
                text = 7.0 + "℃";
            }else{
                text = 44.0 + "℉";
            }
        }
        // The label starts 40 dp left of center with its baseline 10 dp below center; its text
        // width is not measured.
        canvas.drawText(text, getWidth() / 2 - DensityUtil.dip2px(mContext, 40), getHeight() / 2 + DensityUtil.dip2px(mContext, 10), mTextPaint);
    }

    /**
     * 绘制浅色圆环
     *
     * @param canvas
     */
    private void drawCirqueNormal(Canvas canvas) {
        // Angles run clockwise from three o'clock, so this 280-degree track ends at 50 degrees and
        // leaves an 80-degree gap centered on the bottom.
        canvas.drawArc(mOvalSmall, 130, 280, false, mCirqueSmallPaint);
    }
    /**
     * 绘制深色
     *
     * @param canvas
     */
    private void drawCirqueNormalCheck(Canvas canvas) {
        // Below 55 the sweep is the angle minus 36, so angle 180 (value 1 with the defaults)
        // sweeps 144 degrees. From 55 up the whole track is covered. At angle 0 with a lower value
        // nothing is drawn.
        if (mCurrentAngle!=0&&mCurrentProgress<55){
            canvas.drawArc(mOvalSmall, 130, mCurrentAngle -36, false, mCirqueSmallCheckPaint);
        }else if (mCurrentProgress>=55){
            canvas.drawArc(mOvalSmall, 130, 280, false, mCirqueSmallCheckPaint);
        }

    }

    /**
     * 绘制拖动条上的bitmap
     *
     * @param canvas
     */
    private void drawDragBitmap(Canvas canvas) {
        if (mCurrentAngle!=0){
            PointF point = ChartUtils.calcArcEndPointXY(mCenterX, mCenterY , mRadius,  mCurrentAngle-35,   130);
            int left  =((int) point.x - mDragBitmapSmallRound.getWidth() / 2)-50;
            int top = (int) point.y - mDragBitmapSmallRound.getHeight() / 2+0;

            canvas.drawBitmap(mDragBitmapSmallRound, left, top, mBitmapPaint);

        }
    }
    /**
     * 绘制拖动条上的bitmap
     *
     * @param canvas
     */
    private void drawDragBitmapRound(Canvas canvas) {

        // The bitmap is centered horizontally on the point that ChartUtils returns for these fixed
        // arguments, with its top one drag-bitmap height below that point, whatever the current
        // angle.
        PointF point = ChartUtils.calcArcEndPointXY(mCenterX, mCenterY , mRadius, 360, 270);
        int left = (int) point.x - mDragBitmapRound.getWidth() / 2;
        int top = (int) point.y + mDragBitmap.getHeight();
        canvas.drawBitmap(mDragBitmapRound, left, top, mBitmapRoundPaint);

    }
    /**
     * 绘制拖动条上的bitmap
     *
     * @param canvas
     */
    private void drawDragBitmapPregress(Canvas canvas) {
        // This bitmap sits at a fixed offset, 10 px left of and 40 px above the corner of the
        // radius square, and does not move with the value.
        canvas.drawBitmap(mProgressCircle, mCenterX-mRadius-10, mCenterY-mRadius-40, mBitmapProgressPaint);
    }
    /**
     * 绘制点点
     *
     * @param canvas
     */
    private void drawCirqueDottedLine(Canvas canvas) {
        // The arc starts at the bottom and sweeps five degrees less than mCurrentAngle, so it
        // grows clockwise through the left side as the value rises.
        canvas.drawArc(progressCircle, 90, mCurrentAngle -5, false, progressPainter);

    }
    /**
     * 绘制灰色点点
     *
     * @param canvas
     */
    private void drawUnchckDotted( Canvas canvas) {
        // A full circle from the top forms the faint ring behind the progress arc.
        canvas.drawArc(unCheckprogressCircle, 270, 360, false, unCheckprogressPainter);
    }
    /**
     * 根据手指触摸的坐标计算画的点点的角度
     *
     * @param eventX
     * @param eventY
     */
    private void updateCurrentAngle(float eventX, float eventY) {

        float xLenght = eventX - mCenterX;
        float yLenght = eventY - mCenterY;

        if (xLenght >= 0 && yLenght<=0&&lastQuadrant!=3&&lastAngle>=0) {//第一象限
            lastQuadrant=1;
            mCurrentAngle = (int) Math.toDegrees(Math.atan(xLenght / (-1f * yLenght)));
            mCurrentAngle =mCurrentAngle +180;
        }
        if (xLenght<= 0 && yLenght <= 0) {//第二象限

            lastQuadrant=2;
            mCurrentAngle = (int) Math.toDegrees(Math.atan(-1f * yLenght / ((-1f * xLenght))));
            mCurrentAngle = mCurrentAngle + 90;
        }
        if (xLenght <= 0 && yLenght >= 0) {//第三象限
            lastQuadrant=3;
            mCurrentAngle = (int) Math.toDegrees(Math.atan((-1f * xLenght) / yLenght));
        }

        if (xLenght >= 0 && yLenght >= 0&&lastQuadrant!=2&& lastAngle<359) {//第四象限
            lastQuadrant=4;

            mCurrentAngle = (int) Math.toDegrees(Math.atan(yLenght / xLenght));

            mCurrentAngle =mCurrentAngle +270;

        }
        lastAngle =mCurrentAngle;
    }

    private boolean isTouchArc(float eventX, float eventY) {
        double touchRadius = getTouchRadius(eventX, eventY);
        return touchRadius >= mMinValidateTouchArcRadius && touchRadius <= mMaxValidateTouchArcRadius;

    }

    /**
     * 外部设置进度
     *
     * @param currentProgress 当前需要设置的进度
     */
    public void setProgress(float currentProgress,int sheshidu) {
        Log.d("centralitestr===", "setProgress: "+currentProgress);
        // The unit and the display value are stored before the range check. An out-of-range value
        // therefore still changes the label on the next redraw while the angle keeps its old
        // value.
        this.isSheShiDu = sheshidu;
        this.mCurrentProgressText  =currentProgress;
        if (currentProgress < mMinProgress || currentProgress > mMaxProgress) {
            return;
        }
        // The mapping is linear onto 0 to 360 degrees: with the defaults, 1 gives (1 + 63) / 128 *
        // 360 = 180 and 20 gives 233.4375.
        float angle = (currentProgress - mMinProgress) / ((mMaxProgress - mMinProgress)) * 360f;
        if (mIsAnim) {
            startAnim(angle);
        } else {
            mCurrentAngle = angle;
            // postInvalidate lets this path run off the UI thread.
            postInvalidate();
        }

    }
    public void setProgressNoAnim(float currentProgress,int sheshidu) {
        Log.d("centralitestr===", "setProgressNoAnim: "+currentProgress);
        this.isSheShiDu = sheshidu;
        this.mCurrentProgressText  =currentProgress;
        if (currentProgress < mMinProgress || currentProgress > mMaxProgress) {
            return;
        }

           // This is the same mapping as in setProgress but always applied at once; the invalidate
           // here must run on the UI thread.
           mCurrentAngle = (currentProgress - mMinProgress) / ((mMaxProgress - mMinProgress)) * 360f;
            invalidate();


    }

    private ValueAnimator progressAnim;

    private void startAnim(float targetAngle) {
        // Cancelling first stops two animators from writing mCurrentAngle at once. The new one
        // starts from the current angle, so an interrupted animation carries on toward the new
        // target.
        if (progressAnim != null) {
            progressAnim.cancel();
        }
        progressAnim = ValueAnimator.ofFloat(mCurrentAngle, targetAngle);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.setDuration(1500);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the angle and redraws, and onDraw derives the value and the
                // label from it.
                mCurrentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnim.start();
    }

    private double getTouchRadius(float eventX, float eventY) {
        return Math.hypot(eventX - getWidth() / 2, eventY - getHeight() / 2);
    }

    public void setOnTextFinishListener(OnCirqueProgressChangeListener onTextFinishListener) {
        // Only one listener is held; a later call replaces the earlier one.
        mOnCirqueProgressChangeListener = onTextFinishListener;
    }

    public interface OnCirqueProgressChangeListener {
        void onChange(int progress, int maxProgress, int minProgress);
        void onChangeEnd(int progress, int maxProgress, int minProgress);
    }
}
