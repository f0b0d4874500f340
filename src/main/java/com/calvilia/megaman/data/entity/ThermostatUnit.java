/*
 * Holds a code, a message and a ResultBean with one int unit. result stays null until set, so
 * callers check getResult() before reading the unit.
 */
package com.calvilia.megaman.data.entity;

/**
 * The cloud's temperature unit of a thermostat (1: Celsius, 8: Fahrenheit).
 */
public class ThermostatUnit {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Read through getUnit(). It is 0 until set and is not checked against any range here.
         */
        private int unit;

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}
