/*
 * Volley success listener that only writes each received BaseRes to the error log under the
 * LoginActivity tag.
 */
package com.calvilia.megaman.app.user;

import com.calvilia.megaman.base.BaseRes;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.Response;

class BaseResLogListener implements Response.Listener<BaseRes> {
    @Override
    public void onResponse(BaseRes response) {
        LogZS.e("LoginActivity", "baseRes-->" +response);
    }
}
