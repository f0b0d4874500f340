/*
 * Device type codes: IVY-prefixed kinds use 0 to 3 plus 100, and FOS-prefixed kinds use 1000 to
 * 1005.
 */
package com.ixtevex.sdk;

public class DevType {

  public DevType() {
  }

  /**
   * The leading zeros make these octal literals, but every value is below 8, so they equal decimal
   * 0 to 3.
   */
  public static final  int IVY_IPC = 0000;
  public static final  int IVY_BATTERY_CAMERA = 0001;
  public static final  int IVY_NVR = 0002;
  public static final  int IVY_BASE_STATION = 0003;
  public static final  int  IVY_OTHER =100;

  //FOSCAM DEV_TYPE
  public static final int FOS_IPC = 1000 ;
  public static final int FOS_NVR = 1001 ;
  public static final int FOS_BPI = 1002 ;
  public static final int FOS_MJ = 1003 ;
  public static final int FOS_DOORBELL = 1004 ;
  public static final int FOS_DOORBELL_RING = 1005 ;
}
