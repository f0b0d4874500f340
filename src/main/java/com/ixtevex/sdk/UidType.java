/*
 * Integer codes for the UID kinds, with values 0 and 1.
 */
package com.ixtevex.sdk;

public class UidType {
    public final static int IVY = 0;
    public final static int FOSCAM = 1;
}
