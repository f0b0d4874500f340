package com.calvilia.sdk30.utils;

import com.calvilia.sdk30.data.bean.SdkDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own state: the devices the gateway reported (scenes and tasks are decoded against their types)
 * and the firmware-update flags.
 */
public class Config {
    public static List<SdkDevice> AllDeviceList = new ArrayList<>();

    public static boolean isUpdateDone = false;

    public static boolean isUpdateCrcError = false;
}
