/*
 * Reports whether the card exists, plus its total and free space as longs.
 */
package com.dordato.ipclibrary.model;

public class DevSDInfo {
    public boolean isExist;
    public long totalSpace;
    public long freeSpace;
}
