/*
 * Draws a round dial whose filled sweep and label follow a value, and turns a touch position into
 * an angle on that dial. A caller passes a value and a unit flag to setProgress or
 * setProgressNoAnim. The value is mapped linearly from the min..max range onto 0-360 degrees of
 * mCurrentAngle, either at once or through a ValueAnimator that redraws on each frame.
 * onSizeChanged must run before drawing, because it sets the center, radius, arc rectangles and
 * gradient shader that the draw helpers read. Each onDraw pass layers bitmaps and arcs, then
 * drawText converts the angle back into mCurrentProgress, which the last arc drawn in the same
 * pass reads.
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
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.utils.ChartUtils;
import com.calvilia.megaman.utils.DensityUtil;
import com.calvilia.megaman.v3.utils.BitmapUtils;

public class CentraliteProgressControlCoolView extends View {
    /**
     * 进度条的线宽
     */
    private int mLineStrokeWidth;
    /**
     * 当前进度条对应的角度
     */
    private float mCurrentAngle = 40;
    /**
     * Raw value passed to setProgress or setProgressNoAnim, stored even when the range check then
     * rejects it; drawText prints it as the label only while the computed progress lies inside
     * (-62, 66).
     */
    private float mCurrentProgressText = 7;

    // 1 表示摄氏度，其他值表示华氏度
    private int isSheShiDu = 8;
    /**
     * 圆弧的圆心坐标X
     */
    private int mCenterX;
    /**
     * 圆弧的圆心坐标Y
     */
    private int mCenterY;
    /**
     * 进度条数字颜色
     */
    private int mTextColor;
    /**
     * 小球中心的圆圈背景颜色
     */
    private int mCirqueBgColor;
    /**
     * 小球
     */
    private Bitmap mDragBitmapRound;
    /**
     * 小球
     */
    private Bitmap mDragBitmapSmallRound;
    /**
     * 大球
     */
    private Bitmap mProgressCircle;

    /**
     * Drag handle scaled to 30 dp square; its width sets how far the radius is pulled in from the
     * view edge and how wide the touch band is, so it must be loaded, as initPaint does, before
     * the first onSizeChanged.
     */
    private Bitmap mDragBitmap;
    private Paint mCirqueSmallPaint;
    private Paint mCirqueSmallCheckPaint;
    private Paint mTextPaint;
    private Paint smallRoundPainter;
    private Paint mBitmapPaint;
    private Paint mBitmapProgressPaint;
    private Paint mBitmapRoundPaint;
    /**
     * Arc radius in pixels, set in onSizeChanged from the smaller half-dimension; every arc
     * rectangle, bitmap position and touch band is an offset from it.
     */
    private int mRadius;
    private Rect mBitmapRect;

    /**
     * Range read from attributes, -63 and 65 by default, a span of 128 units spread over the full
     * 360 degrees, so one unit is 2.8125 degrees.
     */
    private int mMinProgress, mMaxProgress;
    /**
     * 手指触点对应的进度条百分百
     */
    private float mCurrentProgressPercent;
    /**
     * 手指触点对应的进度条实际值
     */
    private int mCurrentProgress;
    private Context mContext;
    private RectF mOvalSmall;
    private RectF progressCircle;
    private RectF unCheckprogressCircle;
    private boolean mIsAnim;
    private Paint progressPainter;
    private Paint unCheckprogressPainter;
    /**
     * Both stops are the same color, so the sweep gradient built from them in onSizeChanged paints
     * progressPainter's arc in one flat color.
     */
    private int[] mArcColors = {Color.parseColor("#8ECFF7"), Color.parseColor("#8ECFF7")};
    /**
     * Previous results of updateCurrentAngle, used as guards: an upper-right reading is ignored
     * right after a lower-left one, and a lower-right reading is ignored right after an upper-left
     * one or once the angle has reached 359.
     */
    private float lastAngle;
    private int lastQuadrant = 1;

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnTextFinishListener(OnCirqueProgressChangeListener listener) {
        this.mOnCirqueProgressChangeListener = listener;
    }

    /**
     * 进度条控件进度改变监听接口
     */
    public interface OnCirqueProgressChangeListener {
        void onChange(int progress, int min, int max);

        void onChangeEnd(int progress, int min, int max);
    }

    private OnCirqueProgressChangeListener mOnCirqueProgressChangeListener;
    /**
     * Celsius form of the current value, rewritten on every drawText pass: the computed progress
     * while inside (-62, 66), otherwise fixed at 30.0℃ above the range and 7.0℃ below it.
     */
    private String mText;
    private boolean mIsTouchOnArc;
    /**
     * Inner and outer distances from the view center between which isTouchArc accepts a touch; set
     * in onSizeChanged.
     */
    private int mMinValidateTouchArcRadius;
    private int mMaxValidateTouchArcRadius;

    public CentraliteProgressControlCoolView(Context context) {
        this(context, null);
    }

    public CentraliteProgressControlCoolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CentraliteProgressControlCoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Assigned before the init helpers, which need a Context for dp conversion and bitmap
        // loading.
        this.mContext = context;
        initParams();
        initPaint();
        // Range and animation flag come from the CirqueView styleable after the paints exist; once
        // recycle is called the TypedArray must not be read again.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirqueView, defStyleAttr, 0);
        mMinProgress = array.getInteger(R.styleable.CirqueView_cv_minProgress, -63);
        mMaxProgress = array.getInteger(R.styleable.CirqueView_cv_maxProgress, 65);
        mIsAnim = array.getBoolean(R.styleable.CirqueView_cv_isAnim, true);
        array.recycle();
    }

    /**
     * Must run before initPaint, which copies mTextColor into the text paint; the stroke width set
     * here also enters the radius formula in onSizeChanged.
     */
    private void initParams() {
        mLineStrokeWidth = DensityUtil.dip2px(mContext, 1);
        mTextColor = Color.parseColor("#ffffff");
        mCirqueBgColor = Color.parseColor("#e6e6e6");
    }

    /**
     * Builds all paints and loads the bitmaps once at construction; the ring colors follow
     * AduroSmart.isAduroSmart as it stands at that moment, so changing the flag later does not
     * recolor an existing view.
     */
    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //最外面的小圈
        mCirqueSmallPaint = new Paint();
        mCirqueSmallPaint.setStrokeWidth(2);
        mCirqueSmallPaint.setStrokeCap(Paint.Cap.ROUND);
        mCirqueSmallPaint.setStyle(Paint.Style.STROKE);
        mCirqueSmallPaint.setColor(Color.parseColor("#4D8ECFF7"));//透明度30%
        mCirqueSmallPaint.setAntiAlias(true);

        smallRoundPainter = new Paint();
        smallRoundPainter.setStrokeWidth(1);
        smallRoundPainter.setStrokeCap(Paint.Cap.ROUND);
        smallRoundPainter.setStyle(Paint.Style.FILL);
        smallRoundPainter.setColor(Color.parseColor("#ffffff"));
        smallRoundPainter.setAntiAlias(true);

        //最外面的小圈(已选中部分)
        mCirqueSmallCheckPaint = new Paint();
        mCirqueSmallCheckPaint.setStrokeWidth(2);
        mCirqueSmallCheckPaint.setStrokeCap(Paint.Cap.ROUND);
        mCirqueSmallCheckPaint.setStyle(Paint.Style.STROKE);
        mCirqueSmallCheckPaint.setColor(Color.parseColor("#8ECFF7"));
        mCirqueSmallCheckPaint.setAntiAlias(true);

        //文字
        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 30));

        mBitmapPaint = new Paint();
        mBitmapPaint.setDither(true);// 防止抖动
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setAntiAlias(true);
        mBitmapRoundPaint = new Paint();
        mBitmapRoundPaint.setDither(true);// 防止抖动
        mBitmapRoundPaint.setFilterBitmap(true);
        mBitmapRoundPaint.setAntiAlias(true);
        mBitmapProgressPaint = new Paint();
        mBitmapProgressPaint.setDither(true);// 防止抖动
        mBitmapProgressPaint.setFilterBitmap(true);
        mBitmapProgressPaint.setAntiAlias(true);


        progressPainter = new Paint();
        // Both ring paints use a 60 px stroke rather than dp, so the ring's thickness relative to
        // the view changes with screen density.
        progressPainter.setStrokeWidth(60);
        progressPainter.setStrokeCap(Paint.Cap.SQUARE);
        progressPainter.setStyle(Paint.Style.STROKE);
        progressPainter.setAntiAlias(true);

        unCheckprogressPainter = new Paint();
        unCheckprogressPainter.setStrokeWidth(60);
        unCheckprogressPainter.setStrokeCap(Paint.Cap.ROUND);
        unCheckprogressPainter.setStyle(Paint.Style.STROKE);
        unCheckprogressPainter.setColor(Color.parseColor("#0306699E"));
        unCheckprogressPainter.setAntiAlias(true);

        mDragBitmap = BitmapUtils.getBitmap(mContext, R.drawable.dotted_point);
        // Only the drag handle is forced to 30 dp square; the other bitmaps are passed their own
        // width and height and keep their decoded size.
        mDragBitmap = BitmapUtils.conversionBitmap(mDragBitmap, DensityUtil.dip2px(mContext, 30),
                DensityUtil.dip2px(mContext, 30));
        mDragBitmapRound = BitmapUtils.getBitmap(mContext, R.drawable.dotted_centralite_cool);
        mDragBitmapRound = BitmapUtils.conversionBitmap(mDragBitmapRound, mDragBitmapRound.getWidth(), mDragBitmapRound.getHeight());
        mDragBitmapSmallRound = BitmapUtils.getBitmap(mContext, R.drawable.dotted_point);
        mDragBitmapSmallRound = BitmapUtils.conversionBitmap(mDragBitmapSmallRound, mDragBitmapSmallRound.getWidth(), mDragBitmapSmallRound.getHeight());
        mProgressCircle = BitmapUtils.getBitmap(mContext, R.drawable.dotted_centralite_progress_round);
        mProgressCircle = BitmapUtils.conversionBitmap(mProgressCircle, mProgressCircle.getWidth(), mProgressCircle
                .getHeight());

        if (AduroSmart.isAduroSmart) {
            progressPainter.setColor(Color.parseColor("#FFA030"));
            unCheckprogressPainter.setColor(Color.parseColor("#4DFFA030"));
        } else {
            progressPainter.setColor(Color.parseColor("#06699E"));
            unCheckprogressPainter.setColor(Color.parseColor("#0306699E"));
        }

        // Allocated once and refilled in onSizeChanged, so layout changes reuse the same
        // rectangles.
        mOvalSmall = new RectF();
        progressCircle = new RectF();
        unCheckprogressCircle = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones, and drawText must run before drawCirqueNormalCheck
        // because it refreshes mCurrentProgress, which that method tests.
        super.onDraw(canvas);

        //----------------圈未选中阴影----------------------
        drawUnchckDotted(canvas);
        //----------------圈选中阴影----------------------
        drawCirqueDottedLine(canvas);
        drawDragBitmapPregress(canvas);
        drawDragBitmapRound(canvas);
        //----------------数值盘初始状态背景----------------------
        drawCirqueNormal(canvas);
        //----------------绘制文字----------------------
        drawText(canvas);
        //----------------圈选中部分dot----------------------
        drawCirqueNormalCheck(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize is taken whatever the mode, so wrap_content fills the space the parent offers
        // instead of sizing to content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        // Keeps the handle inside the view: for a 600 px square view with a 90 px handle and a 2
        // px stroke, r = 300 - 1 - 45 = 254.
        mRadius = Math.min(mCenterX, mCenterY) - mLineStrokeWidth / 2 - mDragBitmap.getWidth() / 2;// 半径为内接圆的半径
        // Pixel insets make this rectangle square but shifted 10 px up from the center, 2r - 80 on
        // each side.
        progressCircle.set(mCenterX - mRadius + 40, mCenterY - mRadius + 30, mCenterX + mRadius - 40, mCenterY + mRadius - 50);
        unCheckprogressCircle.set(mCenterX - mRadius + 40, mCenterY - mRadius + 30, mCenterX + mRadius - 40, mCenterY + mRadius - 50);
        // Different insets make this rectangle 2r - 170 wide and 2r - 160 tall, so the thin arcs
        // are slightly elliptical.
        mOvalSmall.set(mCenterX - mRadius + 85, mCenterY - mRadius + 75, mCenterX + mRadius - 85, mCenterY + mRadius - 85);
        // 初始化拖动图标的矩阵区域
        int transX = Math.min(mCenterX, mCenterY) - mRadius - mDragBitmap.getWidth() / 2;
        int transY = Math.min(mCenterX, mCenterY) - mDragBitmap.getHeight() / 2;
        // For a square view this centers the handle rectangle on the circle's leftmost point; with
        // the figures above, left is 1 and top is 255.
        mBitmapRect = new Rect(transX, transY, transX + mDragBitmap.getWidth(), transY + mDragBitmap.getHeight());

        // The gradient needs the center, so it is rebuilt on every size change.
        progressPainter.setShader(new SweepGradient(mCenterX, mCenterY, mArcColors, null));
        // Half the handle width is divided as an int before scaling: 45 * 1.5 = 67.5, giving a
        // touch band of 186 to 321 px around r = 254.
        mMinValidateTouchArcRadius = (int) (mRadius - mDragBitmap.getWidth() / 2 * 1.5f);
        mMaxValidateTouchArcRadius = (int) (mRadius + mDragBitmap.getWidth() / 2 * 1.5f);
    }

    /**
     * description：绘制进度条文字
     */
    private void drawText(Canvas canvas) {
        int total = mMaxProgress - mMinProgress;
        // Converts the angle back into a whole value; with the default range the starting angle 40
        // gives round(40 / 2.8125) - 63 = round(14.22) - 63 = -49.
        mCurrentProgress = Math.round(mCurrentAngle / (360.0f / total)) + mMinProgress;
        // Divides the value itself, not its offset from the minimum, by the span, so -49 gives
        // about -0.38.
        mCurrentProgressPercent = mCurrentProgress / ((mMaxProgress - mMinProgress) * 1.0f);
        String text = "";
        if (mCurrentProgress > -62 && mCurrentProgress < 66) {
            mText = String.valueOf(mCurrentProgress) + "℃";
            if (isSheShiDu == 1) {
                text = mCurrentProgressText + "℃";
            } else if (mCurrentProgressText <= 7) {
                text = "44.0℉";
            } else {
                // Converts with F = 32 + 1.8 C, rounded to one decimal: 22.5 gives round(725) / 10
                // = 72.5℉.
                text = Math.round(10.0 * (32 + 1.8 * mCurrentProgressText)) / 10.0f + "℉";
            }
        } else if (mCurrentProgress > 65) {
            mText = "30.0℃";
            if (isSheShiDu == 1) {
                text = "30.0℃";
            } else {
                text = "86.0℉";
            }
        } else {
            mText = "7.0℃";
            if (isSheShiDu == 1) {
                text = "7.0℃";
            } else {
                text = "44.0℉";
            }
        }
        // Placed at a fixed 40 dp left of center with the baseline 10 dp below, not measured, so
        // longer strings extend further right of center.
        canvas.drawText(text,
                getWidth() / 2 - DensityUtil.dip2px(mContext, 40),
                getHeight() / 2 + DensityUtil.dip2px(mContext, 10),
                mTextPaint);
    }

    /**
     * 绘制圆弧
     */
    private void drawCirqueNormal(Canvas canvas) {
        // Background track of 280 degrees clockwise from 130, where Canvas puts 0 at three
        // o'clock, leaving an 80 degree gap centered on the bottom.
        canvas.drawArc(mOvalSmall, 130, 280, false, mCirqueSmallPaint);
    }

    /**
     * 绘制dot
     */
    private void drawCirqueNormalCheck(Canvas canvas) {
        // Sweep is the angle minus 36; at 55 the default range gives 331.875 - 36 = 295.9 degrees,
        // past the 280 degree track, so from 55 up the full track length is drawn instead.
        if (mCurrentAngle != 0 && mCurrentProgress < 55) {
            canvas.drawArc(mOvalSmall, 130, mCurrentAngle - 36, false, mCirqueSmallCheckPaint);
        } else if (mCurrentProgress >= 55) {
            canvas.drawArc(mOvalSmall, 130, 280, false, mCirqueSmallCheckPaint);
        }
    }

    /**
     * 绘制当前绿色进度点
     */
    private void drawDragBitmap(Canvas canvas) {
        // Nothing is drawn at angle 0; otherwise the handle is centered vertically on the point
        // ChartUtils returns and shifted 50 px left of its horizontal center.
        if (mCurrentAngle != 0) {
            PointF pointF = ChartUtils.calcArcEndPointXY(mCenterX, mCenterY, mRadius, mCurrentAngle - 35, 130);
            int x = (int) pointF.x - mDragBitmapSmallRound.getWidth() / 2 - 50;
            int y = (int) pointF.y - mDragBitmapSmallRound.getHeight() / 2 + 0;
            canvas.drawBitmap(mDragBitmapSmallRound, x, y, mBitmapPaint);
        }

    }

    /**
     * 绘制中间白点
     */
    private void drawDragBitmapRound(Canvas canvas) {
        // Uses the same inputs every frame, so this bitmap does not move with progress; it is
        // centered horizontally on the returned point with its top one handle height below it.
        PointF pointF = ChartUtils.calcArcEndPointXY(mCenterX, mCenterY, mRadius, 360, 270);
        int x = (int) pointF.x - mDragBitmapRound.getWidth() / 2;
        int y = (int) pointF.y + mDragBitmap.getHeight();
        canvas.drawBitmap(mDragBitmapRound, x, y, mBitmapRoundPaint);
    }

    /**
     * 绘制扇形背景
     */
    private void drawDragBitmapPregress(Canvas canvas) {
        // Drawn at its decoded size with its top-left corner 10 px left of and 40 px above the
        // circle's bounding box.
        canvas.drawBitmap(mProgressCircle, mCenterX - mRadius - 10, mCenterY - mRadius - 40, mBitmapProgressPaint);
    }

    /**
     * description：绘制圆圈
     */
    private void drawCirqueDottedLine(Canvas canvas) {
        // Sweeps clockwise from 90 degrees, the bottom of the circle, the same zero point and
        // direction that updateCurrentAngle measures; the sweep is 5 degrees short, so the default
        // 40 shows 35.
        canvas.drawArc(progressCircle, 90, mCurrentAngle - 5, false, progressPainter);
    }

    private void drawUnchckDotted(Canvas canvas) {
        // Full circle drawn first as the pale track under the filled arc.
        canvas.drawArc(unCheckprogressCircle, 270, 360, false, unCheckprogressPainter);
    }

    /**
     * 更新当前手指在圆弧上的进度
     */
    private void updateCurrentAngle(float moveX, float moveY) {
        // Angle runs from 0 at the bottom through the left (90), top (180) and right (270) to 360,
        // with y growing downward; each branch takes atan within its quadrant, truncates to whole
        // degrees and adds that quadrant's base.
        float offsetX = moveX - mCenterX;
        float offsetY = moveY - mCenterY;
        if (offsetX >= 0 && offsetY <= 0 && lastQuadrant != 3 && lastAngle >= 0) {
            // 第一象限
            mCurrentAngle = (int) Math.toDegrees(Math.atan(offsetX / (offsetY * -1)));
            mCurrentAngle = 180 + mCurrentAngle;
            lastQuadrant = 1;
        }
        // Branches overlap on the axes and a later one overwrites an earlier one; example offset
        // (-10, -10) gives atan(1) = 45, plus 90 = 135.
        if (offsetX <= 0 && offsetY <= 0) {
            // 第二象限
            mCurrentAngle = (int) Math.toDegrees(Math.atan((offsetY * -1) / (offsetX * -1)));
            mCurrentAngle = 90 + mCurrentAngle;
            lastQuadrant = 2;
        }

        if (offsetX <= 0 && offsetY >= 0) {
            // 第三象限
            mCurrentAngle = (int) Math.toDegrees(Math.atan((offsetX * -1) / offsetY));
            lastQuadrant = 3;
        }

        if (offsetX >= 0 && offsetY >= 0 && lastQuadrant != 2 && lastAngle < 359) {
            // 第四象限
            mCurrentAngle = (int) Math.toDegrees(Math.atan((offsetY) / offsetX));
            mCurrentAngle = 270 + mCurrentAngle;
            lastQuadrant = 4;
        }
        lastAngle = mCurrentAngle;
    }

    /**
     * 判断触摸点是否在圆弧部分
     *
     * @param moveX 触摸点的X
     * @param moveY 触摸点的Y
     * @return true, 如果当前触摸点非空白区域
     */
    private boolean isTouchArc(float moveX, float moveY) {
        double touchRadius = getTouchRadius(moveX, moveY);
        // Both bounds are inclusive, so with the onSizeChanged example a touch 186 to 321 px from
        // the center counts as on the ring.
        return touchRadius >= mMinValidateTouchArcRadius && touchRadius <= mMaxValidateTouchArcRadius;
    }

    /**
     * 对外公开的设置进度的方法
     *
     * @param progress 设置的进度值
     */
    public void setProgress(float progress, int isSheShiDu) {

        // Unit flag and label value are stored before the range check; with the default range a
        // value of 1 maps to (64 / 128) * 360 = 180 degrees.
        this.isSheShiDu = isSheShiDu;
        this.mCurrentProgressText = progress;
        if (progress < mMinProgress || progress > mMaxProgress) {
            return;
        }
        float targetAngle = ((progress - mMinProgress) / (mMaxProgress - mMinProgress)) * 360;
        if (mIsAnim) {
            startAnim(targetAngle);
        } else {
            mCurrentAngle = targetAngle;
            // postInvalidate queues the redraw, so this branch also works off the UI thread,
            // unlike the animated branch, since ValueAnimator needs a Looper thread.
            postInvalidate();
        }
    }

    public void setProgressNoAnim(float progress, int isSheShiDu) {

        this.isSheShiDu = isSheShiDu;
        this.mCurrentProgressText = progress;
        if (progress < mMinProgress || progress > mMaxProgress) {
            return;
        }
        mCurrentAngle = ((progress - mMinProgress) / (mMaxProgress - mMinProgress)) * 360;
        // invalidate must be called on the UI thread, unlike the postInvalidate used in
        // setProgress.
        invalidate();
    }

    private ValueAnimator mAngleAnim;

    /**
     * 开启属性动画
     *
     * @param targetAngle 目标角度
     */
    private void startAnim(float targetAngle) {
        // Cancelling stops two animators from writing mCurrentAngle at once, and starting from the
        // current angle lets a new target continue from wherever the last one stopped.
        if (mAngleAnim != null) {
            mAngleAnim.cancel();
        }
        mAngleAnim = ValueAnimator.ofFloat(mCurrentAngle, targetAngle);
        //先快后慢
        mAngleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Takes 1.5 s from start to target, however far apart the two angles are.
        mAngleAnim.setDuration(1500);
        mAngleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentAngle = (float) animation.getAnimatedValue();
                //不断地刷新旋转度数
                invalidate();
            }
        });
        mAngleAnim.start();
    }

    /**
     * 获得当前触摸点到View中心点的距离
     *
     * @param moveX 触摸屏幕的X
     * @param moveY 触摸屏幕的Y
     * @return 触摸点到View中心点的距离
     */
    private double getTouchRadius(float moveX, float moveY) {
        // Uses the same integer half-sizes as mCenterX and mCenterY, so the distance matches the
        // bands set in onSizeChanged.
        return Math.hypot(moveX - (getWidth() / 2), moveY - (getHeight() / 2));
    }
}
