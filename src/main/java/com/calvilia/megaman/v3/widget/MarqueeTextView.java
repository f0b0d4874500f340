/*
 * Text view that always reports itself as focused. A marquee ellipsize setting can then keep
 * scrolling even when the view does not actually hold focus.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *
     * @return 是否获取焦点
     */
    @Override
    public boolean isFocused() {
        // Returning true unconditionally also changes what any other code that checks this view's
        // focus state sees.
        return true;
    }

}
