/*
 * Formats the current instant as a UTC string of hyphen-separated year, month, day, hour, minute
 * and second.
 */
package com.dordato.ipclibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 当前UTC时间, 格式 yyyy-MM-dd-HH-mm-ss
     */
    public static String getUTCTime() {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads; Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
