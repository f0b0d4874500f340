/*
 * Keeps process-wide mutable state: the encryption switch, the ID, key and object of the gateway
 * currently being worked on, a string map and per-gateway counts. Every field is public static, so
 * any class can read or replace them, and broadCastMap is the only concurrent collection among
 * them.
 */
package com.calvilia.sdk30.global;

import com.calvilia.sdk30.data.bean.SdkGateway;

import java.util.concurrent.ConcurrentHashMap;

public class GlobalVar
{
    private static String TAG = GlobalVar.class.getSimpleName();
    /** 是否加密 */
    public static boolean ENCRYPT = true;
    /** 当前界面上连接的网关ID */
    public static String CURRENT_GTW_ID = "";
    public static String CURRENT_GTW_KEY = "";
    public static ConcurrentHashMap<String, String> broadCastMap = new ConcurrentHashMap<String,String>();
    public static SdkGateway            currentGateway; // 当前被操作的一个网关
    /**
     * These counts are boxed Integers that stay null until assigned, so unboxing one before then
     * throws NullPointerException.
     */
    public static Integer DEVICE_COUNT,   //当前网关的设备数量
     GROUP_COUNT,    //当前网关的组数量
    SENSOR_COUNT,   //当前网关的传感器数量
    IFTTT_COUNT;    //当前网关的任务数量
}
