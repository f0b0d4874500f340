/*
 * A TextView that centers its text and its left or right compound drawable as one block, by
 * shifting the canvas before the normal draw.
 */
package com.calvilia.megaman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ImageTextView extends TextView {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable. For example, a width of 300, text of 100, a drawable of 24
        // and padding of 8 give a block of 132, which is shifted by (300 - 132) / 2 = 84.
        Drawable drawable0 = getCompoundDrawables()[0];
        if (drawable0 != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float drawableWidth = drawable0.getIntrinsicWidth();
            float bodyWidth = textWidth  + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        // Index 2 is the right drawable, measured in the same way as the left one.
        Drawable drawable2 = getCompoundDrawables()[2];
        if (drawable2 != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float drawableWidth = drawable2.getIntrinsicWidth();
            float bodyWidth = textWidth  + drawableWidth + drawablePadding;
            // Zeroes the left, top and bottom padding and sets the right padding to the spare
            // width, so the text and right drawable fill the first bodyWidth pixels before the
            // shift centers them.
            setPadding(0,0,(int) (getWidth()-bodyWidth),0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        super.onDraw(canvas);
    }
}
