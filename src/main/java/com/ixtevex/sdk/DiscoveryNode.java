/*
 * Field holder for one device found on the network: address, port, UID, MAC, name, mask, type and
 * state.
 */
package com.ixtevex.sdk;

public class DiscoveryNode {

  public int version;
  public String dns;
  public String ip;
  public int port;
  public String uid;
  public int type;
  public int state;
  public String mac;
  public String name;
  public String mask;
}
