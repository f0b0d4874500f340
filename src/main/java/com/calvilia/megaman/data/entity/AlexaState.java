/*
 * Carries an int code and a message string, each with a getter and setter. toString shows both,
 * with the message in quotes, for logs.
 */
package com.calvilia.megaman.data.entity;

/**
 * The cloud's answer about the Alexa account link (code only).
 */
public class AlexaState {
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
        // A null msg prints as msg='null', because string concatenation turns null into "null".
        return "AlexaState{code=" + code + ", msg='" + msg + "'}";
    }
}
