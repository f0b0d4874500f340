/*
 * A mutable holder for one sensor row: shortaddr and time as strings, status as an int. Each has a
 * getter and setter, and none of the values is checked.
 */
package com.calvilia.megaman.data.entity;

/**
 * One sensor report kept in the local database (SmartInforManager: mac, status, time).
 */
public class DeviceSensor {
    private String shortaddr;
    private int status;
    private String time;

    public String getShortaddr() {
        return shortaddr;
    }

    public void setShortaddr(String shortaddr) {
        this.shortaddr = shortaddr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
