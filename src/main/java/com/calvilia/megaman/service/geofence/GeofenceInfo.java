package com.calvilia.megaman.service.geofence;

import java.io.Serializable;

/**
 * One geofence of a security condition: its centre, radius (m), the time to wait (s) and whether the
 * condition holds at the place (1) or away from it (2); uid is the gateway id followed by the task id.
 */
public class GeofenceInfo implements Serializable {
    private double latitude;
    private double longitude;
    private int radius;
    private int time;
    private int geoStatus = 1;
    private String uid;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getGeoStatus() {
        return geoStatus;
    }

    public void setGeoStatus(int geoStatus) {
        this.geoStatus = geoStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "GeofenceInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", time=" + time +
                ", geoStatus=" + geoStatus +
                ", uid='" + uid + '\'' +
                '}';
    }
}
