/*
 * Carries time settings with the NTP server preset and every other field starting at 0, plus the
 * date and time split into separate integers.
 */
package com.dordato.ipclibrary.model;

public class DevSystemTime {
    public int timeSource;
    public String ntpServer = "time.windows.com";
    public int timeZone;
    public int dst;
    public int timeFormat;
    public int dateFormat;

    public int day;
    public int mon;
    public int year;
    public int hour;
    public int minute;
    public int sec;
    public int isDst;
}
