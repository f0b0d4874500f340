package com.calvilia.megaman.base;

/**
 * The push server's answer when the app registers or drops its FCM token (code 200 on success).
 */
public class MyFireBaseMessagingBean {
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
