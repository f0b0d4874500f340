/*
 * Paints two filled sine-wave layers over the lower half of the view, with the rear layer a
 * quarter wavelength ahead of the front one. setWaveShift stores a phase and invalidates, and
 * onDraw then rebuilds the one shared Path for each layer in turn. Changing the phase from outside
 * therefore makes the water move.
 */
package com.calvilia.megaman.widget.sensor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水浸传感器潮湿时的水波：两层正弦波（后层、前层颜色），WaveHelper 改变相位让水波流动
 */
public class WaveView extends View {

    private static final float WATER_LEVEL = 0.5f;       // 水面高度占控件高度的比例
    private static final float AMPLITUDE = 0.05f;        // 振幅占控件高度的比例

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShift;                              // 相位：0~1 为一个波长

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWaveColor(Color.parseColor("#28FFFFFF"), Color.parseColor("#3CFFFFFF"));
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    void setWaveShift(float waveShift) {
        this.waveShift = waveShift;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rear layer is drawn first so the front layer paints over it; the +0.25 shifts its
        // crests a quarter wavelength from the front's.
        drawWave(canvas, waveShift + 0.25f, behindPaint);
        drawWave(canvas, waveShift, frontPaint);
    }

    private void drawWave(Canvas canvas, float shift, Paint paint) {
        int w = getWidth();
        int h = getHeight();
        // Before the view has a size there is nothing to draw, and x / w below needs a nonzero
        // width.
        if (w == 0 || h == 0) {
            return;
        }
        float level = h * (1 - WATER_LEVEL);
        float amplitude = h * AMPLITUDE;
        path.reset();
        // Starting at the bottom-left and ending at the bottom-right before closing the path fills
        // the whole area under the curve.
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // With h 200 and w 400, level is 100 and amplitude is 10. At x 100 and shift 0 the
            // angle is π/2, so y is 110, below the waterline because y grows downward.
            double angle = 2 * Math.PI * ((double) x / w + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
