/*
 * Gives the rest of the app one shared access point for the sensor history, gateway and scene
 * tables. getInstance builds the single instance on its first call. Each later call returns that
 * same object, bound to the application context. Every method asks the helper for a database, runs
 * one insert, delete or query, and then closes the database before returning. Writes copy entity
 * getters into ContentValues. Reads walk a Cursor row by row and rebuild entity objects through
 * their setters.
 */
package com.calvilia.megaman.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.DeviceSensor;

import java.util.ArrayList;
import java.util.List;

public class SmartInforManager {

    private static SmartInforManager instance;
    private SmartInforHelper helper;

    public static SmartInforManager getInstance(Context context) {
        // The singleton outlives any Activity, so it keeps only the application context, not the
        // caller's context.
        context = context.getApplicationContext();
        if (instance == null) {
            instance = new SmartInforManager(context);
        }
        return instance;
    }

    private SmartInforManager(Context context) {
        context = context.getApplicationContext();
        helper = new SmartInforHelper(context);
    }

    public void addSensor(DeviceSensor sensor) {
        // SQLiteOpenHelper.getReadableDatabase normally returns the same writable database as
        // getWritableDatabase, and the insert relies on that.
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        // The sensor's short address goes into the mac column, and deleteSensor and getSensorList
        // match on that column.
        values.put("mac", sensor.getShortaddr());
        values.put("status", sensor.getStatus());
        values.put("time", sensor.getTime());
        db.insert(SmartInforHelper.TABLE_SENSOR, null, values);
        db.close();
    }

    public void deleteSensor(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete(SmartInforHelper.TABLE_SENSOR, "mac=?", new String[]{id});
        db.close();
    }

    public void clearSensor() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null where-clause deletes every row in the sensor table.
        db.delete(SmartInforHelper.TABLE_SENSOR, null, null);
        db.close();
    }

    public List<DeviceSensor> getSensorList(String id) {
        List<DeviceSensor> sensors = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // The query has no WHERE clause, so every sensor row is read and the filtering happens in
        // Java below.
        Cursor cursor = db.rawQuery("SELECT * FROM " + SmartInforHelper.TABLE_SENSOR, null);
        while (cursor.moveToNext()) {
            DeviceSensor sensor = new DeviceSensor();
            sensor.setShortaddr(cursor.getString(cursor.getColumnIndex("mac")));
            sensor.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            sensor.setTime(cursor.getString(cursor.getColumnIndex("time")));
            // id must not be null, or this call throws. For example, with stored macs A, B, A and
            // id "A", the list gets two entries.
            if (id.equals(sensor.getShortaddr())) {
                sensors.add(sensor);
            }
        }
        cursor.close();
        db.close();
        return sensors;
    }

    /**
     * 与网关相关的数据库操作
     */
    public void setGateway(AppGateway gateway) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("gatewayNo", gateway.getGatewayNo());
        values.put("gatewayName", gateway.getGatewayName());
        values.put("gatewaySoftwareVersion", gateway.getGatewaySoftwareVersion());
        values.put("gatewayHardwareVersion", gateway.getGatewayHardwareVersion());
        values.put("gatewayIPv4Address", gateway.getGatewayIPv4Address());
        values.put("gatewayDatetime", gateway.getGatewayDatetime());
        values.put("isConnected", gateway.getConnect());
        // With CONFLICT_REPLACE, a gateway whose IPv4 string is already stored replaces the old
        // row, and the new row gets a new _id, instead of the insert failing.
        db.insertWithOnConflict("gateway", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public void deleteGateway(AppGateway appGateway) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // This deletes every row whose gatewayNo matches, which can be more than one row because
        // that column is not unique.
        db.execSQL("delete from gateway where gatewayNo = ?", new Object[]{appGateway.getGatewayNo()});
        db.close();
    }

    public List<AppGateway> getGateway() {
        List<AppGateway> gateways = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + "gateway", null);
        while (cursor.moveToNext()) {
            AppGateway gateway = new AppGateway();
            gateway.setGatewayNo(cursor.getString(cursor.getColumnIndex("gatewayNo")));
            gateway.setGatewayName(cursor.getString(cursor.getColumnIndex("gatewayName")));
            gateway.setGatewaySoftwareVersion(cursor.getString(cursor.getColumnIndex("gatewaySoftwareVersion")));
            gateway.setGatewayHardwareVersion(cursor.getString(cursor.getColumnIndex("gatewayHardwareVersion")));
            gateway.setGatewayIPv4Address(cursor.getString(cursor.getColumnIndex("gatewayIPv4Address")));
            gateway.setGatewayDatetime(cursor.getString(cursor.getColumnIndex("gatewayDatetime")));
            // Any stored value other than 1 gives false, including 0 and a NULL cell, which
            // Cursor.getInt reads as 0.
            if (cursor.getInt(cursor.getColumnIndex("isConnected")) == 1) {
                gateway.setConnect(true);
            } else {
                gateway.setConnect(false);
            }
            gateways.add(gateway);
        }
        cursor.close();
        db.close();
        return gateways;
    }

    public void deleteAllGateway() {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("gateway", null, null);
        db.close();
    }


    public void addScene(AppScenes scenes) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        // If this scene id is already stored, the UNIQUE constraint makes the insert fail quietly
        // with -1, and the existing row is kept.
        values.put("scenesId", Integer.valueOf(scenes.getScnId()));
        values.put("scenesName", scenes.getSencesName());
        values.put("groupId", Integer.valueOf(scenes.getScnGrpId()));
        db.insert("scene", null, values);
        db.close();
    }

    public List<AppScenes> getScenesListByGroupId(Short groupId) {
        List<AppScenes> scenesList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // groupId is joined into the SQL as text. For 3, the SQL is "SELECT * FROM scene WHERE
        // groupId ==3". A null groupId gives "==null", which matches no row in SQLite.
        Cursor cursor = db.rawQuery("SELECT * FROM scene" + " WHERE groupId"
                + " ==" + groupId, null);
        while (cursor.moveToNext()) {
            AppScenes scenes = new AppScenes();
            scenes.setScnId(cursor.getShort(cursor.getColumnIndex("scenesId")));
            scenes.setSencesName(cursor.getString(cursor.getColumnIndex("scenesName")));
            scenes.setScnGrpId(cursor.getShort(cursor.getColumnIndex("groupId")));
            scenesList.add(scenes);
        }
        cursor.close();
        db.close();
        return scenesList;
    }


}
