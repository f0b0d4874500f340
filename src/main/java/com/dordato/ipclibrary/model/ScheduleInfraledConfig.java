/*
 * Holds three time slots; slot i is startHour[i]:startMin[i] to endHour[i]:endMin[i].
 */
package com.dordato.ipclibrary.model;

public class ScheduleInfraledConfig {
    public int[] startHour = new int[3];
    public int[] startMin = new int[3];
    public int[] endHour = new int[3];
    public int[] endMin = new int[3];
}
