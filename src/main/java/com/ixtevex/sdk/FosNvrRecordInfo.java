/*
 * Describes one NVR recording by file size, record type, time span, channel and index number.
 */
package com.ixtevex.sdk;

public class FosNvrRecordInfo {

  public int fileSize;
  public int recordType;
  public int startTime;
  public int endTime;
  public int channel;
  public int indexNO;
}
