/*
 * Pairs a geofence status string with an int time; they stay null and 0 until set.
 */
package com.calvilia.megaman.data.entity;

public class GeofenceTime {

    private String geoStatus;
    private int time;

    public String getGeoStatus() {
        return geoStatus;
    }

    public void setGeoStatus(String geoStatus) {
        this.geoStatus = geoStatus;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
