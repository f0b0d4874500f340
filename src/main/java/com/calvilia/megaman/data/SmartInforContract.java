/*
 * Holds the table and column name strings for the app's local SQLite database, with one nested
 * class per table. Each nested class implements BaseColumns, so it also carries the standard _id
 * and _count column names. The private constructor means callers only read the constants
 * statically. Only SceneEntry and GatewayEntry list columns, and their strings are the names used
 * in SmartInforHelper's CREATE statements and in SmartInforManager's queries.
 */
package com.calvilia.megaman.data;

import android.provider.BaseColumns;

/**
 * 本机数据库的内容
 */
public final class SmartInforContract {

    // To prevent someone from accidentally instantiating this contract class,
    // make the constructor private.
    private SmartInforContract() {
    }

    /**
     * SensorHist表
     */
    public static abstract class SensorHistEntry implements BaseColumns {
        public static final String TABLE_NAME = "sensorHist";  //检测器使用到的表

    }

    /**
     * Device表
     */
     public static abstract class DeviceEntry implements BaseColumns {
        public static final String TABLE_NAME = "device";  //设备使用到的表

    }

    /**
     * Group表
     */
    public static abstract class GroupEntry implements BaseColumns {
        public static final String TABLE_NAME = "group"; //分组使用到的表

    }

    /**
     * Scene表
     */
    public static abstract class SceneEntry implements BaseColumns {
        public static final String TABLE_NAME = "scene";
        /**
         * Declared VARCHAR UNIQUE in the scene CREATE statement, so a second scene with the same
         * id cannot be inserted with a plain insert.
         */
        public static final String COLUMN_NAME_SCENES_ID = "scenesId";
        public static final String COLUMN_NAME_SCENES_NAME = "scenesName";   // 名称
        public static final String COLUMN_NAME_GROUP_ID = "groupId";     // Integer

    }

    /**
     * Task表
     */
    public static abstract class TaskEntry implements BaseColumns {
        public static final String TABLE_NAME = "task";
    }

    /**
     * Gateway表
     */
    public static abstract class GatewayEntry implements BaseColumns {
        public static final String TABLE_NAME = "gateway";
        /**
         * SmartInforManager.deleteGateway matches rows on this column, and it has no UNIQUE
         * constraint, so one delete can remove several rows.
         */
        public static final String COLUMN_NAME_NO = "gatewayNo";
        public static final String COLUMN_NAME_NAME = "gatewayName";
        public static final String COLUMN_NAME_SOFTWARE_VERSION = "gatewaySoftwareVersion";
        public static final String COLUMN_NAME_HARDWARE_VERSION = "gatewayHardwareVersion";
        /**
         * This column is UNIQUE in the gateway table, and it is the key on which setGateway's
         * replace-on-conflict insert overwrites an existing row.
         */
        public static final String COLUMN_NAME_IP_ADDRESS = "gatewayIPv4Address";
        public static final String COLUMN_NAME_DATETIME = "gatewayDatetime";
        /**
         * Stored as an INTEGER; when rows are read back, only the value 1 is treated as connected.
         */
        public static final String COLUMN_NAME_ISCONNECTED = "isConnected";  //是否连接网关
        public static final String COLUMN_NAME_MAC = "mac";
    }
}
