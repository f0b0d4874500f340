/*
 * Draws evenly spaced horizontal grid lines across the padded content area; the paint is set up
 * once in the constructor and reused on every draw.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 历史图表的背景网格（横线）
 */
public class LineChartView extends View {

    private static final int ROWS = 4;
    private Paint mPaint;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.LTGRAY);
        // Half the display density gives a stroke of about 0.5dp on any screen.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        // Spacing for ROWS bands: a height of 100 with 10 padding top and bottom gives a step of
        // 20.
        float step = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
        // The inclusive bound draws ROWS + 1 lines, so both edges get one; the example above
        // yields y = 10, 30, 50, 70 and 90.
        for (int i = 0; i <= ROWS; i++) {
            float y = top + step * i;
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, mPaint);
        }
    }
}
