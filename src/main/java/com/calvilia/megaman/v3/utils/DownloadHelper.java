/*
 * Asks an update server whether newer firmware exists for the current gateway and, if so, opens
 * UpdateActivity for it. checkUpdateManual posts the gateway's details, parseJson pulls the
 * download path from the reply, setFileInfo turns that path into cached file details, and
 * showUpdate launches the screen. If the first query finds nothing, a second query asks for the
 * other firmware type. All results live in shared static fields, so setFileInfo only works after
 * url has been set.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.megaman.v3.activity.UpdateActivity;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHelper {

    private static String TAG = "DownloadHelper";
    /**
     * Absolute path of the cached firmware file, written by setFileInfo.
     */
    public static String filePath;
    /**
     * Download path from the latest server reply; every response overwrites it, with null when
     * nothing is found, and setFileInfo reads it.
     */
    public static String url;
    public static int total;
    public static int currentPacket;
    public static int packetLen;
    public static long size;
    public static String version;
    public static String crc;
    /**
     * Firmware type sent to the server; a manual check sets it and may switch it between 0 and 1
     * when the first query finds nothing.
     */
    public static int type;
    public static boolean updating = false;
    /**
     * Every manual check sets this to true; nothing here resets it.
     */
    public static boolean forceUpdate = false;

    public final static int TYPE_GTW = 0;
    public final static int TYPE_COOR = 1;
    public final static int TYPE_DEVICE = 2;

    /**
     * Returns download_path only when code is 0; any other code gives null. A malformed reply or a
     * missing key also gives null, because the JSONException is caught here; firmware_version and
     * firmware_type are read, so their absence counts as missing too.
     */
    public static String parseJson(String ret, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                JSONObject result = jsonObject.getJSONObject("result");
                int firmware_version = result.getInt("firmware_version");
                int firmware_type = result.getInt("firmware_type");
                String download_path = result.getString("download_path");

                LogZS.e(TAG, "download_path->" + download_path);
                return download_path;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogZS.e(TAG, "Json解析异常" + e);
        }
        return null;
    }

    /**
     * dvcType and dvcNum are always 0 here; haveFile tells the screen whether the firmware is
     * already in the cache.
     */
    private static void showUpdate(Context context, boolean haveFile, int type) {
        Intent intent = new Intent(context, UpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("haveFile", haveFile);
        bundle.putInt("dvcType", 0);
        bundle.putInt("dvcNum", 0);
        intent.putExtras(bundle);
        // Needed because context may not be an Activity, and Android requires a new task to start
        // an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Takes the name after the last slash of url and splits it on underscores: version is the
     * second part without its first three characters, and crc is the third part from index 3 up to
     * the first dot. For example, p_abc12_xyzFF.bin gives version 12 and crc FF. A name with fewer
     * than three parts throws.
     */
    public static File setFileInfo() {
        File file = new File(AduroSmart.CACHE_PATH + File.separator + getFileName(url));
        filePath = file.getAbsolutePath();

        file.getName().split("_");
        version = file.getName().split("_")[1].substring(3);
        String crcTmp = file.getName().split("_")[2];
        crc = crcTmp.substring(3, crcTmp.indexOf("."));
        return file;
    }

    /**
     * The returned name keeps the leading slash, because substring starts at the slash itself.
     */
    public static String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        return pathandname.substring(start);
    }

    /**
     * Finds the current gateway in Config.AllGatewayList by matching GlobalVar.CURRENT_GTW_ID. It
     * then posts an update check for type; both requests are queued on SmartClient and answered
     * asynchronously.
     */
    public static void checkUpdateManual(final Context context, final int type) {
        DownloadHelper.type = type;
        DownloadHelper.forceUpdate = true;
        AppGateway tmpGw = null;
        for (AppGateway gw : Config.AllGatewayList) {
            if (gw.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {
                tmpGw = gw;
                break;
            }
        }
        final AppGateway currentGateway = tmpGw;
        // Nothing is sent when there is no matching gateway or it reports no software version,
        // because both requests build their parameters from it.
        if (currentGateway == null || TextUtils.isEmpty(currentGateway.getGatewaySoftwareVersion())) {
            return;
        }
        StrRequest strRequest = new StrRequest(Request.Method.POST, Config.updateCheck, new Response.Listener<String>() {
            @Override
            public void onResponse(String ret) {

                LogZS.e(TAG, ret);
                url = parseJson(ret, context);
                if (url == null) {
                    if (currentGateway == null || TextUtils.isEmpty(currentGateway.getGatewaySoftwareVersion())) {
                        return;
                    }
                    // Fallback query for the other firmware type, built from the coordinator
                    // version instead of the software version.
                    StrRequest strRequest = new StrRequest(Request.Method.POST, Config.updateCheck, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String ret) {

                            LogZS.e(TAG, ret);
                            url = parseJson(ret, context);
                            if (url == null) {
                                ToastUtils.show(context, context.getString(R.string.no_version));
                            } else {
//                                成功
                                if (DownloadHelper.type == TYPE_COOR) {
                                    DownloadHelper.type = TYPE_GTW;
                                } else {
                                    DownloadHelper.type = TYPE_COOR;
                                }
                                File file = setFileInfo();
                                showUpdate(context, file.exists(), DownloadHelper.type);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogZS.e(TAG, volleyError.getMessage());
                            ToastUtils.show(context, context.getString(R.string.net_error));
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("user_id", AduroSmart.userID);
                            // Reads type before the success branch flips it, so the value sent is
                            // the opposite of the stored type.
                            String type = "1";
                            if (DownloadHelper.type == TYPE_COOR) {
                                type = "0";
                            } else {
                                type = "1";
                            }
                            map.put("firmware_version", String.valueOf(TransformUtil.hexStr2Long(currentGateway.getGatewayCoorVersion())));
                            map.put("firmware_type", type);
                            map.put("app_version", AppUtils.getVersionName(context));
                            map.put("app_type", "1");
                            map.put("gateway_id", currentGateway.getGatewayNo());
                            map.put("hard_version", currentGateway.getGatewayHardwareVersion());
                            // No org entry is sent for any other APP_TYPE.
                            if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                                map.put("org", "2");//Megaman
                            } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                                map.put("org", "1");
                            }

                            LogZS.e(TAG, transMapToString(map));
                            return map;
                        }
                    };

                    SmartClient.getInstance(context).addToRequestQueue(strRequest);
                } else {
//                    成功
                    File file = setFileInfo();
                    // The screen is told whether the file is already cached, so an existing
                    // download can be reused.
                    showUpdate(context, file.exists(), DownloadHelper.type);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogZS.e(TAG, "网关检测出错");
                ToastUtils.show(context, context.getString(R.string.net_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", AduroSmart.userID);
                // The version is kept as a hex string and sent as its decimal value.
                map.put("firmware_version", String.valueOf(TransformUtil.hexStr2Long(currentGateway.getGatewaySoftwareVersion())));
                map.put("firmware_type", String.valueOf(DownloadHelper.type));
                map.put("app_version", AppUtils.getVersionName(context));
                map.put("app_type", "1");
                map.put("gateway_id", currentGateway.getGatewayNo());
                map.put("hard_version", currentGateway.getGatewayHardwareVersion());
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    map.put("org", "2");//Megaman
                } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                    map.put("org", "1");
                }

                LogZS.e(TAG, transMapToString(map));
                return map;
            }
        };
        SmartClient.getInstance(context).addToRequestQueue(strRequest);
    }

    /**
     * Joins the entries as key:value pairs separated by commas, with null values written as empty,
     * so a map holding a=1 and b=null gives "a:1,b:". The order follows the map's iteration order.
     */
    public static String transMapToString(Map map) {
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            sb.append(entry.getKey().toString()).append(":").append(null == entry.getValue() ? "" :
                    entry.getValue().toString()).append(iterator.hasNext() ? "," : "");
        }
        return sb.toString();
    }

}
