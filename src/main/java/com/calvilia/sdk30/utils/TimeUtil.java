/*
 * Converts between Date objects, epoch milliseconds and text in the pattern yyyy-MM-dd HH:mm:ss,
 * with one variant that appends a weekday number. formateUTCStr writes exactly the three
 * space-separated fields that analysisUTCStr splits back into seven integers, so the two form a
 * round trip. Each method builds its own SimpleDateFormat, so no formatter instance is shared
 * between calls.
 */
package com.calvilia.sdk30.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private static String TAG = "TimeUtil";
    public static void printNowDate(String sing) {
        Date date = new Date();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogZS.d(TAG, sing +" ---" + sdf.format(date));
    }

    public static  String getCurrentTime() {
        Date date=new Date(System.currentTimeMillis());
        // Unlike the other patterns here, a dash rather than a space joins date and time, so this
        // output does not parse with str2Date or analysisUTCStr.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        return format.format(date);
    }






    public static Date str2Date(String datetime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式模式
        // Stays null when parsing fails; the error is logged and swallowed, so callers must check
        // for null instead of catching an exception.
        Date dateTime = null;
        try {
            dateTime = dateFormat.parse(datetime);
        } catch (ParseException e) {
            LogZS.e(TAG,"时间转换错误" +e);
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 解析时间
     */
    public static int[] analysisUTCStr(String utcSteamp) // 解析时间
    {
        // Slots in order: year, month, day, hour, minute, second, then the weekday number as
        // written by formateUTCStr.
        int[] i = new int[7];
        // The input needs at least three fields separated by single spaces, or the index reads
        // below throw ArrayIndexOutOfBoundsException; a non-numeric part throws
        // NumberFormatException.
        String regEx = " ";
        String DATE = "-";
        String DVC_TIME = ":";

        // 按指定模式在字符串查找
        String[] info = utcSteamp.split(regEx);

        // 这里是获取到的时间，分别为日期、时间和星期
        System.out.println(info[0] + "\t" + info[1] + "\t" + info[2]);

        String date[] = info[0].split(DATE);
        int year = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[2]);

        System.out.println("year " + year + " month " + month + " day " + day);

        String dvcTime[] = info[1].split(DVC_TIME);
        int hour = Integer.parseInt(dvcTime[0]);
        int min = Integer.parseInt(dvcTime[1]);
        int s = Integer.parseInt(dvcTime[2]);
        System.out.println("hour " + hour + " min  " + min + " s " + s);
        // Month is kept as written (1 to 12), not converted to Calendar's zero-based month.
        i[0] = year;
        i[1] = month;
        i[2] = day;
        i[3] = hour;
        i[4] = min;
        i[5] = s;
        i[6] = Integer.parseInt(info[2]);
        return i;
    }






    /**
     * 格式化时间 DATE TIME WEEKDAY 将UTC时间戳 格式化成 自定义时间戳
     */
    public static String formateUTCStr(long steamp) // 将UTC时间戳 格式化成 自定义时间戳
    {

        DateFormat DVC_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // format() leaves the formatter's calendar set to the formatted instant, so DAY_OF_WEEK
        // reads that same day, and subtracting 1 maps Sunday to 0 through Saturday to 6; fields
        // use the default time zone.
        return DVC_time.format(new Date(steamp))+" "+(DVC_time.getCalendar().get(Calendar.DAY_OF_WEEK)-1);
    }

}
