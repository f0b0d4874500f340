/*
 * Holds a code, a message and a ResultBean with one int temperature_unit. getResult() is null
 * until set, so reading the unit needs a null check first.
 */
package com.calvilia.megaman.data.entity;

/**
 * The cloud's temperature unit of an environment sensor (1: Celsius, 8: Fahrenheit).
 */
public class TemperatureUnit {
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
         * An int code, 0 until set; nothing here limits it to particular values.
         */
        private int temperature_unit;

        public int getTemperature_unit() {
            return temperature_unit;
        }

        public void setTemperature_unit(int temperature_unit) {
            this.temperature_unit = temperature_unit;
        }
    }
}
