/*
 * Integer on/off, sensitivity, tracking, linkage and interval settings for pedestrian detection.
 */
package com.dordato.ipclibrary.model;

public class PedestrianDetectConfig {
    public int isEnable;
    public int sensitivity;
    public int isTrackEnable;
    public int linkage;
    public int snapInterval;
    public int triggerInterval;
}
