/*
 * Holds one log point as separate month, day, hour and minute ints, plus tNum and temp. All fields
 * are primitives, so default Java serialisation writes and reads entries with no custom code. No
 * serialVersionUID is declared, so renaming or retyping a field stops files written earlier from
 * being read back.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;

/**
 * One colour temperature log entry (written to and read from the cache file by SmartInforCache).
 */
public class TemperatureLog implements Serializable {
    private int mon;
    private int day;
    private int hour;
    private int min;
    private int tNum;
    private int temp;

    public int getMon() {
        return mon;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Named gettNum and settNum after the field tNum, so callers must use these exact names.
     */
    public int gettNum() {
        return tNum;
    }

    public void settNum(int tNum) {
        this.tNum = tNum;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }
}
