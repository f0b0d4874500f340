/*
 * Draws a translucent oval that fills its bounds, and carries a 1-based cell number that
 * WaterContainer reads in onLayout to place it.
 */
package com.calvilia.megaman.widget.sensor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * WaterContainer 里的一滴水，position 为从1开始的格子序号
 */
public class WaterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = 1;

    public WaterView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#80BCEAFF"));
    }

    public void setPosition(int position, int line, int row) {
        this.position = Math.max(1, Math.min(position, line * row));
        requestLayout();
    }

    int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(0, 0, getWidth(), getHeight(), paint);
    }
}
