/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * CentraliteProgressBottomControlView, so drawing, touch handling and callbacks all come from that
 * class.
 */
package com.calvilia.megaman.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calvilia.megaman.widget.sensor.CentraliteProgressBottomControlView;

/**
 * 律动（disco）时长圆盘：拖动圆环选择秒数，松手时 onChangeEnd 回调所选秒数（0 = 停止）
 */
public class DiscoProgressControlView extends CentraliteProgressBottomControlView {

    public DiscoProgressControlView(Context context) {
        super(context);
    }

    public DiscoProgressControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoProgressControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
