/*
 * Asks the update server whether the current gateway, and then its coordinator, has newer
 * firmware, and reports a readable message through CheckCallback. checkGTWVersion posts the
 * gateway's versions to Config.updateCheck. parseJson pulls the version text out of the reply, and
 * getFormattedVersion turns it into a dotted string. When no gateway update is found and an
 * account is stored, the gateway reply chains into checkCoorVersion, which appends to the same
 * message. The static fields carry state between these steps, so checkCoorVersion depends on
 * checkGTWVersion having run first.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckGatewayVersion {
    private static final String TAG = "CheckGatewayVersion";

    /**
     * Set by checkGTWVersion and read again by checkCoorVersion and by both getParams overrides
     * when the requests are sent.
     */
    static AppGateway currentGateway;
    /**
     * Built up across both checks: reset in the gateway reply, then appended to in the coordinator
     * reply.
     */
    static StringBuffer versionMessage;

    /**
     * Overwritten by every parseJson call that reaches a result object with a serial_number.
     */
    public static String serial_number = "";


    /**
     * 检测网关版本  返回新版本信息
     */
    public static void checkGTWVersion(final Context context, @NonNull final CheckCallback callback) {
        // With no current gateway, or no software version to compare, the method returns without a
        // request and the callback never fires.
        currentGateway = DataUtils.getGtwByNo(GlobalVar.CURRENT_GTW_ID);
        if (currentGateway == null) {
            return;
        }
        String swvs = currentGateway.getGatewaySoftwareVersion();
        if (TextUtils.isEmpty(swvs))
            return;

        // The Volley listeners run after the request finishes, so every callback result arrives
        // asynchronously.
        StrRequest strRequest = new StrRequest(Request.Method.POST, Config.updateCheck, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String version = parseJson(response, context);
                LogZS.d("CheckGatewayVersion->onResponse", "version:" + version);
                String message = context.getResources().getString(R.string.gtw_new_version);
                versionMessage = new StringBuffer();
                if (!TextUtils.isEmpty(version)) {
                    // versionMessage has just been reset to empty, so this check passes for any
                    // non-empty version.
                    if (!versionMessage.toString().contains(version)) {
                        versionMessage.append(message).append(version);
                    }
                    Config.gtwNewVersion = true;
                    DownloadHelper.type = DownloadHelper.TYPE_GTW;
                } else {
                    Config.gtwNewVersion = false;
                }
                LogZS.d("CheckGatewayVersion->onResponse", "新版本信息：" + versionMessage.toString());

                // An empty account ends the chain with a "gtw" result. So does a found gateway
                // update. Otherwise the coordinator is checked and reports as "coor".
                String account = (String) SharedPreUtils.get(context, "account", "");
                if (Config.gtwNewVersion || TextUtils.isEmpty(account)) {
                    callback.onCheckResult(versionMessage.toString(), "gtw");
                } else {
                    checkCoorVersion(context, callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the callback is not invoked on failure.
                LogZS.e("CheckGatewayVersion", "网关检测出错");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AduroSmart.userID);
                // firmware_type 0 marks a gateway check and 1 a coordinator check. The server's
                // echo of that type decides how getFormattedVersion formats the reply.
                params.put("firmware_type", "0");
                params.put("firmware_version", String.valueOf(TransformUtil.hexStr2Long(currentGateway.getGatewaySoftwareVersion())));
                params.put("app_type", "1");
                params.put("app_version", AppUtils.getVersionName(context));
                params.put("gateway_id", currentGateway.getGatewayNo());
                params.put("hard_version", currentGateway.getGatewayHardwareVersion());
                // org is "2" or "1" depending on which Config app-type constant
                // AduroSmart.APP_TYPE matches, and is left out for any other app type.
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    params.put("org", "2");
                } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                    params.put("org", "1");
                }

                return params;
            }
        };
        // Timeout of 10000 ms, one retry, with a backoff multiplier of 3.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 3f));
        SmartClient.getInstance(context).addToRequestQueue(strRequest);
    }

    /**
     * 检测协调器版本   返回新版本信息
     */
    public static void checkCoorVersion(final Context context, final CheckCallback callback) {
        // Reads currentGateway and versionMessage as left by checkGTWVersion rather than looking
        // them up again.
        if (currentGateway == null)
            return;

        String coorversion = currentGateway.getGatewayCoorVersion();
        if (TextUtils.isEmpty(coorversion))
            return;

        StrRequest strRequest = new StrRequest((Request.Method.POST), Config.updateCheck, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String version = parseJson(response, context);
                LogZS.d("CheckGatewayVersion->onResponse", "version：" + version);
                String message = context.getResources().getString(R.string.coor_new_verion);
                if (!TextUtils.isEmpty(version)) {
                    // A newline separates the coordinator line from any gateway line already in
                    // the message. With an empty message, none is added.
                    if (!versionMessage.toString().contains(version)) {
                        if (!TextUtils.isEmpty(versionMessage.toString())) {
                            versionMessage.append("\n");
                        }
                        versionMessage.append(message);
                        versionMessage.append(version);
                    }
                    Config.coorNewVersion = true;
                    DownloadHelper.type = DownloadHelper.TYPE_COOR;
                } else {
                    Config.coorNewVersion = false;
                }
                LogZS.d("CheckGatewayVersion->onResponse", "新版本信息：" + versionMessage.toString());

                // Fires whether or not a coordinator update was found, carrying any accumulated
                // message.
                callback.onCheckResult(versionMessage.toString(), "coor");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogZS.e("CheckGatewayVersion", "网关检测出错");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AduroSmart.userID);
                params.put("firmware_type", "1");
                params.put("firmware_version", String.valueOf(TransformUtil.hexStr2Long(currentGateway.getGatewayCoorVersion())));
                params.put("app_type", "1");
                params.put("app_version", AppUtils.getVersionName(context));
                params.put("gateway_id", currentGateway.getGatewayNo());
                params.put("hard_version", currentGateway.getGatewayHardwareVersion());

                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    params.put("org", "2");
                } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                    params.put("org", "1");
                }

                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 3f));
        SmartClient.getInstance(context).addToRequestQueue(strRequest);
    }


    /**
     * 解析服务器返回的json数据
     *
     * @return 新版本号
     */
    public static String parseJson(String response, Context context) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            jsonObject.getString("msg");
            // Any non-zero code means no update, and null is returned. Callers treat null and
            // empty alike through TextUtils.isEmpty.
            if (code != 0) {
                return null;
            }
            //code为0 表示可以更新
            JSONObject result = jsonObject.getJSONObject("result");
            result.getInt("firmware_version");
            int firmware_type = result.getInt("firmware_type");
            String download_path = result.getString("download_path");
            // The version is the text between the first "_VER" and the last "_CRC". For example, a
            // path containing "_VER01020304_CRC" yields "01020304". A path lacking either marker
            // makes substring throw, which this JSONException catch does not handle.
            String verstr = download_path.substring(download_path.indexOf("_VER") + 4, download_path.lastIndexOf("_CRC"));
            serial_number = result.getString("serial_number");
            return getFormattedVersion(verstr, firmware_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 对版本信息格式进行处理
     */
    public static String getFormattedVersion(String verstr, int type) {
        // Needs at least eight digits, read as four two-digit groups. Long.parseLong drops leading
        // zeros in each group.
        if (TextUtils.isEmpty(verstr))
            return "";
        LogZS.d("CheckGatewayVersion->getFormattedVersion", "verstr" + verstr);
        StringBuffer sb = new StringBuffer();
        if (type == 1) {
            sb.append(Long.parseLong(verstr.substring(0, 2))).append(".");
        }
        return sb.append(Long.parseLong(verstr.substring(2, 4))).append(".").append(Long.parseLong(verstr.substring(4, 6)))
                .append(".").append(Long.parseLong(verstr.substring(6, 8))).toString();
    }


    /**
     * Receives the combined message and "gtw" or "coor", naming which check produced the result.
     */
    public interface CheckCallback {

        /**
         * 版本检测返回
         */
        void onCheckResult(String result, String type);
    }

}
