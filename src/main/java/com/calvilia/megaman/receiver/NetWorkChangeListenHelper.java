package com.calvilia.megaman.receiver;

/**
 *
 *  网络监听状态的帮助类
 */
class NetWorkChangeListenHelper {
    /**
     * 监听网络: 有网
     */
    private static final int NETWORK_STATE_AVAILABLE = 0;

    /**
     * 监听网络 ： 没网
     */
    private static final int NETWORK_STATE_UNAVAILABLE = -1;
}
