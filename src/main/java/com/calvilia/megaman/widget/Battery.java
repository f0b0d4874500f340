/*
 * Draws a battery icon whose fill shows a charge level, with color and starting level read from
 * the Battery styleable attributes (red and 50 by default). init creates the frame and fill
 * paints, and setBodyColor recolors them; both setters trigger a redraw.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvilia.megaman.R;

public class Battery extends View {

    private static final String TAG = "Battery";

    int bodyColor;
    float electricity;
    Paint framePaint;
    Paint fillPaint;
    Paint paint3;

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
        framePaint.setColor(bodyColor);
        fillPaint.setColor(bodyColor);
        invalidate();
    }

    public Battery(Context context) {
        super(context);
        init(context, null);
    }

    public Battery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Battery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        int bodyColor = a.getColor(R.styleable.Battery_batteryColor, Color.RED);
        electricity = a.getFloat(R.styleable.Battery_batteryPower, 50f);
        a.recycle();
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(bodyColor);
        framePaint.setStrokeWidth(5f);
        framePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(bodyColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The level is treated on a 0 to 100 scale and split into tenths: with width 200 the frame
        // ends at 180 and the fill's span is 180 - 5 = 175, so each tenth is 17.5 and a level of
        // 50 fills from 5 to 87.5.
        float tenths = electricity / 10;
        canvas.drawRect(0, 0, getWidth() * 9 / 10f, getHeight(), framePaint);
        canvas.drawRect(5, 5, tenths * ((getWidth() * 9 / 10 - 5) / 10f), getHeight() - 5, fillPaint);
        // The terminal takes the last tenth of the width and the middle half of the height.
        canvas.drawRect(getWidth() * 9 / 10, getHeight() * 1/4, getWidth(), getHeight() * 3 / 4, fillPaint);

    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
        invalidate();
    }
}
