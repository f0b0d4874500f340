/*
 * Integer codes identifying hardware platforms, with 100 for any other platform.
 */
package com.ixtevex.sdk;

public class PlatformType {
    public static final int HISI = 0;
    public static final int AMBA = 1;
    public static final int MSTAR = 2;
    public static final int INGENIC = 3;
    public static final int SSC33X = 4;
    public static final int OTHER = 100;
}
