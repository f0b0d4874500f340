/*
 * Serializable record of one device's identity, name, type, version, IP address, port, mask, DNS
 * and state, so whole instances can be written out as objects.
 */
package com.dordato.ipclibrary.model;

import java.io.Serializable;

/**
 * description: 用于保存设备基本信息
 */

public class DiscoveryDev implements Serializable{
    public String uid;
    public String mac;      // uid和mac为唯一标识
    public String name;
    public int type;
    public int version;
    public String ip;
    public int port;
    public String mask;
    public String dns;
    public int state;
}
