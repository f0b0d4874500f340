/*
 * A round flag whose image drawable is filled with the flag's palette color; it also holds a
 * device number and a temperature value.
 */
package top.defaults.colorpicker.flag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import top.defaults.colorpicker.R;

/**
 * 圆形气泡旗子，填充为所在位置的颜色
 */
public class BubbleFlag extends FlagView {

    private ImageView bubble;
    private int temper;
    private int dvcNum;

    public BubbleFlag(Context context, int layout) {
        super(context, layout);
        // Null when the inflated layout has no such view; both color setters then do nothing.
        bubble = findViewById(R.id.flag_bubble);
    }

    @Override
    public void setColor(int color) {
        if (bubble != null) {
            Drawable drawable = bubble.getDrawable();
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // images that share the same resource.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setColor(color);
            }
        }
    }

    public void setTemper(int temper) {
        this.temper = temper;
    }

    public int getDvcNum() {
        return dvcNum;
    }

    public void setDvcNum(int dvcNum) {
        this.dvcNum = dvcNum;
    }

    public void setImageTintList(int color) {
        if (bubble != null) {
            bubble.setImageTintList(ColorStateList.valueOf(color));
        }
    }
}
