/*
 * Creates and opens the local database "smarthome.db" through Android's SQLiteOpenHelper. The
 * first time the file is opened, the framework calls onCreate, which runs the sensor, gateway and
 * scene CREATE statements in that order. onUpgrade is empty, so raising DATABASE_VERSION changes
 * no existing table. SmartInforManager builds this helper with the one-argument constructor and
 * sends every read and write through it.
 */
package com.calvilia.megaman.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SmartInforHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "smarthome.db";

    //传感器表
    public static final String TABLE_SENSOR = "deviceSensor";
    //建表语句
    public static final String TABLE_SENSOR_CMD = "CREATE TABLE IF NOT EXISTS " + TABLE_SENSOR + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, mac VARCHAR, status INTEGER, time VARCHAR)";

    //网关创建表格语句
    public static final String TABLE_GATEWAY_CMD = "CREATE TABLE IF NOT EXISTS " + "gateway" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, gatewayNo VARCHAR, gatewayName VARCHAR, gatewaySoftwareVersion VARCHAR, gatewayHardwareVersion VARCHAR, gatewayIPv4Address VARCHAR UNIQUE, gatewayDatetime VARCHAR, isConnected INTEGER)";

    //情景创建表格语句
    public static final String TABLE_SCENE_CMD = "CREATE TABLE IF NOT EXISTS " + "scene" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, scenesId VARCHAR UNIQUE, scenesName VARCHAR , groupId INTEGER)";

    public SmartInforHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lets the caller choose the file name, cursor factory and version, and bypasses the fixed
     * DATABASE_NAME and DATABASE_VERSION.
     */
    public SmartInforHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        db.execSQL(TABLE_SENSOR_CMD);
        db.execSQL(TABLE_GATEWAY_CMD);
        db.execSQL(TABLE_SCENE_CMD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The inherited SQLiteOpenHelper.onDowngrade throws an SQLiteException, so opening a file
        // whose stored version is higher than the requested one fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
