/*
 * Holds a code, a message and a ResultBean with the rate and a currency code. The nested bean is
 * null until set, so reading the rate needs a null check on getResult() first.
 */
package com.calvilia.megaman.data.entity;

/**
 * The cloud's electricity rate for a socket: the rate per kWh and the currency (1 dollar, 2 yuan, 3 euro).
 */
public class ElectricityRate {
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
         * A float keeps about seven significant digits; 0.1, for example, is stored as
         * 0.100000001. A cost multiplied from it can show such tails unless it is rounded.
         */
        private float electricity_rate;
        /**
         * An int code, 0 until set; nothing here checks it against a range.
         */
        private int currency_unit;

        public float getElectricity_rate() {
            return electricity_rate;
        }

        public void setElectricity_rate(float electricity_rate) {
            this.electricity_rate = electricity_rate;
        }

        public int getCurrency_unit() {
            return currency_unit;
        }

        public void setCurrency_unit(int currency_unit) {
            this.currency_unit = currency_unit;
        }
    }
}
