/*
 * Pairs an SDK return code with the device's JSON reply; toString renders both fields.
 */
package com.dordato.ipclibrary.sdk;

import org.json.JSONObject;

/**
 * 指令的返回结果: result为SDK返回码, json为设备返回的内容
 */
public class SDKResponse {
    public int result;
    public JSONObject json;

    @Override
    public String toString() {
        return "SDKResponse{result=" + result + ", json=" + json + "}";
    }
}
