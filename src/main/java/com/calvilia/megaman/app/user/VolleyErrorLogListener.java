/*
 * Volley error listener that only logs each received VolleyError at error level under the
 * LoginActivity tag.
 */
package com.calvilia.megaman.app.user;

import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorLogListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        LogZS.e("LoginActivity", "volleyError-->" +error);
    }
}
