/*
 * Holds the library's version as a display string and an integer code.
 */
package com.dordato.ipclibrary;

public class LibraryInfo {
    public static String VersionName = "1.2";
    public static int VersionCode = 3;
}
