/*
 * Wraps the native IxteVexSdkJni command calls and converts their text replies into SDKResponse
 * objects holding the native result code and an optional JSONObject. Plain commands expect a JSON
 * reply. CGI commands expect an XML reply, which analyseResult flattens into a JSON object of tag
 * name to decoded text. The json field is filled only when the native call returned 0 and produced
 * a non-empty reply.
 */
package com.dordato.ipclibrary.sdk;

import android.text.TextUtils;
import android.util.Xml;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.Response;
import com.dordato.ipclibrary.common.Logs;

import java.io.StringReader;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class CmdHelper {
    private static final String TAG = "CmdHelper";
    /**
     * Default timeout passed to the native layer by the three-argument sendCmd and by
     * sendCGICommand.
     */
    private static final int CGI_TIMEOUT = 30000;

    /**
     * Sends a command with the default timeout and parses the reply as JSON. It behaves the same
     * as the overload that takes an explicit timeout.
     */
    public static SDKResponse sendCmd(int handler, int cmd, String cmdData) {
        int result;
        JSONObject json = null;
        Response response = new Response();
        Logs.d(TAG, "IxteVexSdkJni.sendCommand start.");
        result = IxteVexSdkJni.sendCommand(handler, cmd, cmdData, response, CGI_TIMEOUT);
        Logs.d(TAG, "IxteVexSdkJni.sendCommand end.  result=" + result
                + ",handler=" + handler + ",cmd=" + cmd
                + ",cmdData=" + cmdData + ",response=" + response.resp);
        // Parsing is skipped on a non-zero result or an empty reply, so json stays null and
        // callers must check both fields.
        if (result == 0 && !TextUtils.isEmpty(response.resp)) {
            try {
                json = new JSONObject(response.resp);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply is only logged; the caller still gets the native result code,
                // with a null json.
                Logs.e(TAG, "IxteVexSdkJni.sendCommand error, response format error.");
            }
        }
        SDKResponse sdkResponse = new SDKResponse();
        sdkResponse.result = result;
        sdkResponse.json = json;
        return sdkResponse;
    }


    /**
     * 发送指令
     */
    public static SDKResponse sendCmd(int handler, int cmd, String cmdData, int timeout) {
        int result;
        JSONObject json = null;
        Response response = new Response();
        Logs.d(TAG, "IxteVexSdkJni.sendCommand start.");
        // The reply text is written into response.resp by the native call; the return value is the
        // status code.
        result = IxteVexSdkJni.sendCommand(handler, cmd, cmdData, response, timeout);
        Logs.d(TAG, "IxteVexSdkJni.sendCommand end.  result=" + result
                + ",handler=" + handler + ",cmd=" + cmd
                + ",cmdData=" + cmdData + ",response=" + response.resp);
        if (result == 0 && !TextUtils.isEmpty(response.resp)) {
            try {
                json = new JSONObject(response.resp);
            } catch (JSONException e) {
                e.printStackTrace();
                Logs.e(TAG, "IxteVexSdkJni.sendCommand error, response format error.");
            }
        }
        SDKResponse sdkResponse = new SDKResponse();
        sdkResponse.result = result;
        sdkResponse.json = json;
        return sdkResponse;
    }

    /**
     * 发送CGI指令
     */
    public static SDKResponse sendCGICommand(int handler, String cgi) {
        JSONObject jsonResult = null;
        Response response = new Response();
        Logs.d(TAG, "IxteVexSdkJni.doCGI start.");
        // The CGI string is passed unchanged; any encoding of parameters is up to the caller.
        int result = IxteVexSdkJni.doCGI(handler, cgi, response, CGI_TIMEOUT);
        Logs.d(TAG, "IxteVexSdkJni.doCGI end.  result=" + result
                + ",handler=" + handler + ",cgi=" + cgi + ",response=" + response.resp);

        if (result == 0 && !TextUtils.isEmpty(response.resp)) {
            // analyseResult never returns null, so a successful CGI call always yields a JSON
            // object, possibly empty.
            jsonResult = analyseResult(response.resp);
        }
        SDKResponse sdkResponse = new SDKResponse();
        sdkResponse.result = result;
        sdkResponse.json = jsonResult;
        return sdkResponse;
    }

    /**
     * 分析XML转成JSONObject
     */
    private static JSONObject analyseResult(String response) {
        // Walks the XML events and stores each element's text under its tag name, skipping the
        // CGI_Result wrapper. For example,
        // <CGI_Result><result>0</result><name>a%20b</name></CGI_Result> gives
        // {"result":"0","name":"a b"}. A repeated tag name overwrites the earlier value.
        JSONObject jsonObj = new JSONObject();
        try {
            XmlPullParser pullParser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            pullParser.setInput(new StringReader(response)); //设置输入流
            int eventType = pullParser.getEventType();
            // Any parse error, including nextText on an element with child elements, ends the loop
            // early. Keys already put stay in the returned object.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (null != pullParser.getName() && !pullParser.getName().equals("CGI_Result")) {
                            // nextText moves the parser onto the element's END_TAG, so the
                            // following next() resumes after this element.
                            jsonObj.put(pullParser.getName(), URLDecoder.decode(pullParser.nextText().replace('+', ' '), "UTF-8"));
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            Logs.e(TAG, "analyseResult exception,response=" + response);
            e.printStackTrace();
        }
        Logs.d(TAG, "analyseResult.jsonObj=" + jsonObj);
        return jsonObj;
    }

}
