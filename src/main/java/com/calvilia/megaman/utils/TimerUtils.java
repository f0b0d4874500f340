package com.calvilia.megaman.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times and dates as the screens show them, and the time zone as the gateway takes it.
 */
public class TimerUtils {

    /**
     * A number with at least two digits ("05").
     */
    public static String unitFormat(int i) {
        return i >= 0 && i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * A siren work time (the time picker's first value * 60 + its second) back as the picker
     * shows it: "05:30".
     */
    public static String getTime(int time) {
        return unitFormat(time / 60) + ":" + unitFormat(time % 60);
    }

    /**
     * The same for the unsigned byte a task keeps.
     */
    public static String getTime(byte time) {
        return getTime(time & 0xFF);
    }

    public static String decimalToBinary(int decimal) {
        return Integer.toBinaryString(decimal);
    }

    public static String getDateFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static String getDateFormatDDMMYY(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The phone's time zone offset in whole hours, negative offsets shifted by 25 as the gateway
     * takes them (the same rule as EncodeGateway.setGatewayTimeDST).
     */
    public static int getTimezone() {
        int timezone = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 3600 / 1000;
        if (timezone < 0) {
            timezone = 24 + 1 + timezone;
        }
        return timezone;
    }
}
