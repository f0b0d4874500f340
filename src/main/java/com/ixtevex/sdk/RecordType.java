/*
 * Integer codes for recording container formats: 0 for AVI, 1 for MP4.
 */
package com.ixtevex.sdk;

public class RecordType {
    public static final int AVI = 0;
    public static final int MP4 = 1;
}
