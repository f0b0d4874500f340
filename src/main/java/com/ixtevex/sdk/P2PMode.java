/*
 * Transport codes for P2P connections: plain UDP (0) or TCP (1), an automatic choice (2), and
 * mixed audio and video splits (3, 4).
 */
package com.ixtevex.sdk;

public class P2PMode {

  public P2PMode() {
  }

  //UDP模式
  public static final  int P2P_MODE_UDP = 0;
  //TCP
  public static final  int P2P_MODE_TCP = 1;
  //自动选择
  public static final  int P2P_MODE_AUTO = 2;
  //音频用TCP，视频用UDP
  public static final  int P2P_MODE_A_TCP_V_UDP = 3;
  //音视频均用TCP
  public static final  int P2P_MODE_A_V_TCP = 4;

}
