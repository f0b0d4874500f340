/*
 * Base for the palette's flags: it inflates a given layout into itself and holds the device
 * numbers the flag stands for, plus its palette spot as two fraction strings.
 */
package top.defaults.colorpicker.flag;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 色盘上代表一个或几个设备的旗子
 */
public abstract class FlagView extends FrameLayout {

    private int[] containDvcNum = new int[0];
    /**
     * Starts at the palette center; the array is stored and returned as is, not copied.
     */
    private String[] location = {"0.5", "0.5"};

    public FlagView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    /**
     * 旗子的颜色（所在位置的颜色）
     */
    public abstract void setColor(int color);

    public int[] getContainDvcNum() {
        return containDvcNum;
    }

    public void setContainDvcNum(int[] containDvcNum) {
        this.containDvcNum = containDvcNum;
    }

    /**
     * 在色盘上的位置：x、y 占色盘宽高的比例
     */
    public String[] getLocation() {
        return location;
    }

    public void setLocation(String[] location) {
        this.location = location;
    }
}
