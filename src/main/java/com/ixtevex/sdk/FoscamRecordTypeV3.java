/*
 * Recording type flags. Each one is a distinct single bit, so types can be combined with bitwise
 * OR; for example, MANUAL | MDALARM gives 0x0006.
 */
package com.ixtevex.sdk;

public class FoscamRecordTypeV3 {

  public FoscamRecordTypeV3() {
  }

  public static final int SCHEDULE = 0x0001 ;
  public static final int MANUAL = 0x0002 ;
  public static final int MDALARM = 0x0004 ;
  public static final int SDALARM = 0x0008 ;
  public static final int IOALARM = 0x0010 ;
  public static final int TDALARM = 0x0020 ;
  public static final int HDALARM = 0x0040 ;
  public static final int HMALARM = 0x0080;
  /**
   * TMALARM uses bit 0x0200, while LIVERCD on the next line uses 0x0100, so declaration order does
   * not follow bit order.
   */
  public static final int TMALARM = 0x0200 ;
  public static final int LIVERCD = 0x0100 ;
  public static final int BKALARM = 0x0400;
  public static final int CLALARM =  0x0800;
  public static final int LMALARM =  0x1000 ;
  public static final int FDALARM = 0x2000 ;
}
