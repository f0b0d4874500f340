/*
 * Self-drawn on/off switch: a click goes through performClick to toggle and setChecked, the one
 * place that stores the state, redraws and notifies the listener; onDraw paints a rounded track
 * and a knob at the end matching that state.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换选中状态，状态改变时通知 OnCheckedChangeListener
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private boolean mChecked;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs != null) {
            // Reads android:checked from the XML attributes, default off; no listener exists yet,
            // so nothing is notified.
            mChecked = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Repeating the current value does nothing: no redraw and no callback.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        invalidate();
        // Fires for calls from code as well as for clicks.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by super already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 30 dp; resolveSize lets an EXACTLY spec, or a smaller AT_MOST limit,
        // override that.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(!isEnabled() ? Color.LTGRAY : mChecked ? Color.parseColor("#43A047") : Color.parseColor("#9E9E9E"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // Knob radius is 40% of the height: h = 30 gives r = 12, leaving 3px of track around it.
        float r = h / 2 - h / 10;
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
