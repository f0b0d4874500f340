/*
 * Returns bit index of value as 0 or 1, e.g. getBData(5, 2) is 1.
 */
package com.dordato.ipclibrary.util;

public class DataUtil {

    /**
     * 取整数value第index位(从低位0开始)的值, 0或1
     */
    public static int getBData(int value, int index) {
        return (value >> index) & 1;
    }
}
