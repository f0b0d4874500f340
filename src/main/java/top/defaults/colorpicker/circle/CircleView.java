/*
 * Draws one semi-transparent white filled disc in the middle of the view, with a radius two thirds
 * of the largest circle that fits inside the padding.
 */
package top.defaults.colorpicker.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import top.defaults.colorpicker.R;

public class CircleView extends View {

    private Paint whiteCirclePaint;
    private float centerX;
    private float centerY;
    private float radius;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The styled attributes are obtained and recycled without reading any value, so XML
        // attributes do not affect the drawing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);

        a.recycle();

        whiteCirclePaint = new Paint();
        whiteCirclePaint.setAntiAlias(true);
        whiteCirclePaint.setColor(Color.parseColor("#CCffffff"));
        whiteCirclePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        final int paddedWidth = w - getPaddingLeft() - getPaddingRight();
        final int paddedHeight = h - getPaddingTop() - getPaddingBottom();
        // Radius is half the smaller padded side, e.g. a 300×300 view with 10px padding on every
        // side gives 140, drawn at (int)(140 / 1.5) = 93.
        radius = Math.min(paddedWidth, paddedHeight) * 0.5f;

        // Padding larger than the view makes the radius negative, and the centre then keeps its
        // previous value.
        if (radius < 0) {
            return;
        }

        // The centre comes from the full size, not the padded area, so unequal padding on opposite
        // sides moves the disc off the padded centre.
        centerX = w * 0.5f;
        centerY = h * 0.5f;
    }
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawCircle(centerX, centerY, (int) (radius / 1.5), whiteCirclePaint);
    }

}
