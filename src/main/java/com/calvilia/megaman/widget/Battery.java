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
    Paint paint1;
    Paint paint2;
    Paint paint3;

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
        paint1.setColor(bodyColor);
        paint2.setColor(bodyColor);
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
        int bodyColor = a.getColor(0, Color.RED);
        electricity = a.getFloat(1, 50f);
        a.recycle();
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(bodyColor);
        paint1.setStrokeWidth(5f);
        paint1.setStyle(Paint.Style.STROKE);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(bodyColor);
        paint2.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float temp = electricity / 10;
        canvas.drawRect(0, 0, getWidth() * 9 / 10f, getHeight(), paint1);
        canvas.drawRect(5, 5, temp * ((getWidth() * 9 / 10 - 5) / 10f), getHeight() - 5, paint2);
        canvas.drawRect(getWidth() * 9 / 10, getHeight() * 1/4, getWidth(), getHeight() * 3 / 4, paint2);

    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
        invalidate();
    }
}
