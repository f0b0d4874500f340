/*
 * Volley request that sends form parameters, keeps a session token in SharedPreferences, and turns
 * the reply body into an object of the given class with Gson. parseNetworkResponse takes the token
 * from a Set-Cookie response header, and getHeaders attaches it as a "cookie" header on later
 * requests, so every instance shares it through the same preferences file. Parsed results reach
 * the success listener through deliverResponse, and parse failures reach the error listener.
 */
package com.calvilia.megaman.utils.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

  /**
   * These name the preference file, the stored key and the outgoing header name; the header value
   * is built as COOKIE_KEY=token, for example token=abc.
   */
  public static String COOKIE_FILE = "Cookies";
  public static String COOKIE_KEY = "token";
  public static String SET_COOKIE_KEY = "cookie";
  private Gson gson = new Gson();
  private Class<T> clazz;
  private Map<String, String> headers;
  private Response.Listener<T> listener;
  private Context context;
  private Map<String, String> reqBody;
  private String TAG = "GsonRequest";

  public GsonRequest(Context context, String url, Class<T> clazz, Map<String, String> headers,
      Map<String, String> reqMaps,
      Response.Listener<T> listener, Response.ErrorListener errorListener) {//有参数的构造函数
    super(Method.POST, url, errorListener);
    this.clazz = clazz;
    this.headers = headers;
    this.listener = listener;
    this.reqBody = reqMaps;
    this.context = context.getApplicationContext();
  }


  public GsonRequest(Context context, String url, Class<T> clazz, Map<String, String> headers,
      Map<String, String> reqMaps,
      Response.Listener<T> listener, Response.ErrorListener errorListener, int method) {//有参数的构造函数
    super(method, url, errorListener);
    this.clazz = clazz;
    this.headers = headers;
    this.listener = listener;
    this.reqBody = reqMaps;
    this.context = context.getApplicationContext();
  }


  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    // A null map falls back to Volley's default parameters.
    if (reqBody != null) {
      return reqBody;
    } else {
      return super.getParams();
    }
  }

  @Override
  protected void deliverResponse(T response) {
    listener.onResponse(response);
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    Map<String, String> headers = response.headers;
    headers.entrySet();

    if (headers.containsKey("Set-Cookie")) {
      String setCookie = headers.get("Set-Cookie");
      // Only the first ';'-separated part is used, and the name before its first '=' is dropped:
      // Set-Cookie "token=abc; Path=/" gives "abc". A value containing '=' stays whole, but a part
      // with no '=' has no index 1 and throws.
      String token = setCookie.split(";")[0].split("=", 2)[1];

      // SharedPreference
      SharedPreferences sp = context.getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putString(COOKIE_KEY, token);
      editor.apply();
    }

    // Reads the token back, including one just saved, and writes token=<value> into the response
    // header map under "cookie" before the charset is parsed from that map.
    SharedPreferences sp = context.getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
    String token = sp.getString(COOKIE_KEY, null);
    if (!TextUtils.isEmpty(token)) {
      StringBuffer sb = new StringBuffer();
      sb.append(COOKIE_KEY).append("=").append(token);
      headers.put(SET_COOKIE_KEY, sb.toString());
    }

    try {
      String json = new String(
          response.data, HttpHeaderParser.parseCharset(headers));
      LogZS.e(TAG + "->parseNetworkResponse", "json：" + json);
      return Response.success(
          gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException | JsonSyntaxException e) {
      // An undecodable charset or malformed JSON becomes a ParseError for the error listener.
      return Response.error(new ParseError(e));
    }
  }

  @Override
  public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
    // Null selects a fixed policy with a 20000 ms timeout, and its retry rethrows the error, so a
    // failed attempt is never repeated.
    if (retryPolicy == null) {
      return super.setRetryPolicy(
          new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
              return 20000;
            }

            @Override
            public int getCurrentRetryCount() {
              return 1;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
              throw error;
            }
          });
    } else {
      return super.setRetryPolicy(retryPolicy);
    }
  }

  @Override
  public Map<String, String> getHeaders() {
    // The caller's map, when given, is reused and gains the cookie entry in place; each call
    // re-reads the token, so a newly saved one is picked up.
    if (headers == null) {
      headers = new HashMap<>();
    }
    SharedPreferences sp = context.getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
    String token = sp.getString(COOKIE_KEY, null);
    if (!TextUtils.isEmpty(token)) {
      StringBuffer sb = new StringBuffer();
      sb.append(COOKIE_KEY).append("=").append(token);
      headers.put(SET_COOKIE_KEY, sb.toString());
    }
    return headers;
  }
}
