package top.defaults.colorpicker;

/**
 * 色盘的观察者
 */
public interface ColorObserver {

    /**
     * 旗子所在位置的颜色
     *
     * @param color    旗子位置的颜色
     * @param value    色温模式下的色温值（mired 153~500），彩色模式下为0
     * @param dvcNums  旗子代表的设备
     * @param location 旗子在色盘上的位置（x、y，占色盘宽高的比例）
     * @param fromUser 是否由用户拖动产生
     * @param colorMode true = 彩色模式，false = 色温模式
     */
    void onColor(int color, int value, int[] dvcNums, String[] location, boolean fromUser, boolean colorMode);

    /**
     * 模式改变：true = 彩色，false = 色温
     */
    void onMode(boolean colorMode);

    /**
     * 按下某个旗子
     */
    void onDown(int[] dvcNums);

    /**
     * 松开旗子
     */
    void onUp();
}
