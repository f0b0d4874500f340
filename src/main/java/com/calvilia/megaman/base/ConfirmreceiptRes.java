package com.calvilia.megaman.base;

/**
 * The cloud's answer to a purchase receipt check: code 0 when the purchase is confirmed.
 */
public class ConfirmreceiptRes {
    private int code;
    private String msg;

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
}
