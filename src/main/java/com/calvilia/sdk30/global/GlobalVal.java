/*
 * Holds the shared protocol constants: ID lengths, per-gateway capacity limits, field sizes, the
 * frame start and end bytes, the server port and two ZigBee profile IDs. It also holds a mutable
 * debug switch. Apart from that switch, every field is static final, so the values are compiled
 * into callers.
 */
package com.calvilia.sdk30.global;

public class GlobalVal
{
    public static final int GATEWAY_ID_LENGTH = 8;
    public static final int USER_ID_LENGTH = 8;
    public static final int LENGHT_IEEE = 8;
    // 数据域 数量项和元素项（当来自同一个数据域的元素解析为，数量项指与元素对应的最大数量数值，元素项指当前的 是元素第几个值）
    public static final int GET_LIST_COUNT = 0;
    public static final int GET_LIST_ELEMENT = 1;

    public static final int MAX_RST_TIM          = 5;        // 最大执行时间
    public static final int MAX_GRP_DVC          = 20;        // 房间最大设备数量
    public static final int PAYLOAD_LENGTH_MIN   = 6;        // 最小长度
    public static final int MAX_IFT_EXE          = 20;        // 任务最大执行命令数
    public static final int MAX_GTW_DVC          = 100;        // 网关最大设备数量
    public static final int MAX_GTW_CLS          = 8;        // 网关最大簇数量
    public static final int MAX_GTW_USR          = 8;         // 网关最大用户数量
    public static final int MAX_GTW_GRP          = 30;        // 网关最大分组数量
    public static final int MAX_GTW_SCN          = 30;        // 网关最大场景数量
    public static final int MAX_GTW_IFT          = 30;        // 网关最大任务数量
    /**
     * 140 is larger than the 100-device limit above, so the end-connection limit is not tied to
     * the device count.
     */
    public static final int MAX_GTW_END          = 140;        // 网关最大末端连接数
    public static final int MAX_GTW_ATT          = 24;
    public static final int MAX_IP_LENG          = 4;        // IP的长度
    public static final int MAX_DOMAIN_LEN       = 50;        // 域名的长度
    public static final int MAX_MAC_LEN          = 6;        // MAC的长度
    public static final int GTW_KEY_LEN          = 8;        // 网关私钥的的长度
    public static final int GTW_NAM_MAX          = 32;        // 网关名字的最大长度
    public static final int GTW_TIME_LEN         = 8;        // 网关当前时间的长度
    /**
     * The sending and receiving ports are the same value: 0x4203 is 0x42 × 256 + 0x03 = 16896 + 3
     * = 16899.
     */
    public static final int PORT_SENDER          = 0x4203;                                // 服务器发送端口16899———-应答
    public static final int PORT_RECEIVE         = 0x4203;                                // 服务器接收端口16899———-命令
    /**
     * Each gateway frame opens with 0x7E and closes with 0x7F; both fit in one byte.
     */
    public static final int COMMAND_HEAD         = 0x7e;        // 网关命令起始码
    public static final int COMMAND_TAIL         = 0x7f;        // 网关命令结束码
    /**
     * This is the byte count of an unsigned 32-bit field.
     */
    public static final int U32_LEN              = 4;
    /**
     * 0x0104 is the ZigBee Home Automation profile ID and 0xC05E is the ZigBee Light Link profile
     * ID. A device type number only has meaning together with one of these, because
     * GlobalZHADeviceType and GlobalZLLDeviceType reuse the same numbers.
     */
    public static final int PRO_ZHA              = 0x0104;    // 家居规范
    public static final int PRO_ZLL              = 0xC05E;    // 照明规范

    /**
     * This is the same text both enums' getDescription methods return when no code matches.
     */
    public static final String NotFound = "Not found enum";

    /** 测试端和日志开关 */
    public static boolean isDebug = true;
}
