/*
 * Identifies one recording to download by record type, channel, and int start and end times.
 */
package com.ixtevex.sdk;

public class DownloadRecord {

  public int recordType;
  public int channel;
  public int startTime;
  public int endTime;
}
