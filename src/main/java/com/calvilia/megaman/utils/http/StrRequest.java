/*
 * Volley StringRequest whose POST form parameters come from a map given to the second constructor
 * or to setPostMap. The first constructor leaves that map null, so getParams returns null until
 * setPostMap is called.
 */
package com.calvilia.megaman.utils.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class StrRequest extends StringRequest {
    private static final String TAG = "StrRequest";

    public StrRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StrRequest(String url, Map<String, String> postMap, Response.Listener<String> response, Response.ErrorListener listener) {
        super(Method.POST, url, response, listener);
        this.postMap = postMap;
    }

    private Map<String, String> postMap;

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return postMap;
    }

    /**
     * Adds nothing of its own and defers entirely to StringRequest's headers.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    public void setPostMap(Map<String, String> postMap) {
        this.postMap = postMap;
    }
}
