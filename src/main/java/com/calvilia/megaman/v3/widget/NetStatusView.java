/*
 * Relative layout subclass that adds no behaviour. Its three constructors only forward to the
 * parent, so it can be created from code or inflated from XML.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 网络连接状态显示控件
 */
public class NetStatusView extends RelativeLayout {
    public NetStatusView(Context context) {
        super(context);
    }

    public NetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
