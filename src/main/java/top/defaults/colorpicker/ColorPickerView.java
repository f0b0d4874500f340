/*
 * A FrameLayout filled by one ColorWheelView built in the constructor; every public method
 * forwards to that wheel: observer subscription, color or temperature mode, palette image, flag
 * list, reset and redraw. It keeps no state of its own, so the wheel decides how flags and colors
 * behave.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import top.defaults.colorpicker.flag.FlagView;

/**
 * 色盘控件：彩色 / 色温两种模式，每个灯一个可拖动的旗子，拖动时把颜色通知给订阅的 ColorObserver
 */
public class ColorPickerView extends FrameLayout {

    private ColorWheelView colorWheelView;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the wheel is always added and fills the view in
     * both dimensions.
     */
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorWheelView = new ColorWheelView(context);
        addView(colorWheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void subscribe(ColorObserver observer) {
        colorWheelView.subscribe(observer);
    }

    /**
     * @return true = 彩色模式，false = 色温模式
     */
    public boolean isColorPicker() {
        return colorWheelView.isColorMode();
    }

    public void showColorPicker(boolean colorMode) {
        colorWheelView.setColorMode(colorMode);
    }

    /** 色盘图片 */
    public void setImageResource(int resId) {
        // Resolves the resource id to a Drawable with this view's context before handing it to the
        // wheel.
        colorWheelView.setPalette(ContextCompat.getDrawable(getContext(), resId));
    }

    /** 去掉所有旗子 */
    public void reset() {
        colorWheelView.reset();
    }

    public void setFlagView(List<FlagView> flagViews) {
        colorWheelView.setFlagView(flagViews);
    }

    /** 按旗子的位置重画 */
    public void paletteReDraw() {
        colorWheelView.paletteReDraw();
    }
}
