/*
 * Codes that tell apart the IVY (0) and FOS (1) device SDK families.
 */
package com.ixtevex.sdk;

public class DeviceSdkVer {

  public DeviceSdkVer() {
  }

  public static final  int IVY =0;
  public static final int FOS = 1;

}
