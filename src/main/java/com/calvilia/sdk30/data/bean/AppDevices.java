/*
 * Mutable holder for one device's numbered settings, read and written through plain getters and
 * setters with no checks. Every int field except state starts at -1, and state starts at 0; the
 * setters accept any int, so -1 remains only until a caller writes another value.
 */
package com.calvilia.sdk30.data.bean;

public class AppDevices {
    /**
     * Holds the simple class name, here "AppDevices", which the static getTAG returns.
     */
    private static final String TAG = AppDevices.class.getSimpleName();
    /**
     * Static, so it belongs to no instance; only the static getter reads it.
     */
    private static final long serialVersionUID = 1;
    int dvcNum = -1;
    int state = 0;
    int temp = -1;
    int colorSat = -1;
    int colorHue = -1;
    int level = -1;

    public static String getTAG() {
        return TAG;
    }

    public int getDvcNum() {
        return dvcNum;
    }

    public void setDvcNum(int dvcNum) {
        this.dvcNum = dvcNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getColorSat() {
        return colorSat;
    }

    public void setColorSat(int colorSat) {
        this.colorSat = colorSat;
    }

    public int getColorHue() {
        return colorHue;
    }

    public void setColorHue(int colorHue) {
        this.colorHue = colorHue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
