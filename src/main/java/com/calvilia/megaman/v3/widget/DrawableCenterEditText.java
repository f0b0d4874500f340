/*
 * Edit text that, while empty, shifts its whole drawing sideways so the left compound drawable and
 * the hint appear centred as one block. onTextChanged sets a flag from the text length, and onDraw
 * translates the canvas before the normal drawing whenever that flag is set.
 */
package com.calvilia.megaman.v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DrawableCenterEditText extends AppCompatEditText {
    /**
     * Written only in onTextChanged; true while the text is empty.
     */
    private boolean showHint;

    public DrawableCenterEditText(Context context) {
        super(context);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translation must happen before super.onDraw so that the default drawing of drawable
        // and hint lands at the shifted position.
        if (showHint) {
            setHintCenter(canvas);
        }
        super.onDraw(canvas);
    }

    private void setHintCenter(Canvas canvas) {
        // Only the left drawable is measured. Without a left drawable no shift is applied, even
        // when a hint is showing.
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                TextPaint paint = this.getPaint();
                float textWidth = paint.measureText(this.getHint().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                // For example, view width 300, hint text width 100, drawable width 24 and padding
                // 8 give a body of 132 and a shift of (300 - 132) / 2 = 84 pixels.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any typed text turns the centring off, so text is drawn from the normal start position.
        if (text.length() > 0) {
            showHint = false;
        } else {
            showHint = true;
        }
    }

}
