package com.calvilia.megaman.base;

/**
 * The cloud's plain answer: a code (0 or 200 on success, depending on the call) and a message.
 */
public class BaseRes {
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

    @Override
    public String toString() {
        return "BaseRes{code=" + code + ", msg='" + msg + "'}";
    }
}
