/*
 * A seek request expressed as a type code and an integer value.
 */
package com.ixtevex.sdk;

public class SeekData {
    public int type;
    public int value;
}
