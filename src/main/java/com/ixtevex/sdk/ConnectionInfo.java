/*
 * Plain field holder for a connection's start and end times, P2P type and mode, local and remote
 * addresses, and an error-code array with its own count.
 */
package com.ixtevex.sdk;

public class ConnectionInfo {

  public long startTime;
  public long endTime;
  public int P2PType;
  public int P2PMode;
  public String localAddr;
  public int localAddrType;
  public String localInternetAddr;
  public String remoteAddr;
  public int remoteAddrType;
  public String remoteInternetAddr;
  public int countOfErrCodeArray;
  public int[] errCodeArray;
}
