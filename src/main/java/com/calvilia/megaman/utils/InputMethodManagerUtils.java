/*
 * Uses reflection to clear InputMethodManager's internal view fields that still point at views
 * owned by the given Context, so the system service stops referencing that Context's views.
 */
package com.calvilia.megaman.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodManagerUtils {

    public static void fixInputMethodManagerLeak11(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView"
        };
        Field f = null;
        Object obj_get = null;
        // Fields are checked in the order listed. The first non-null view belonging to another
        // Context ends the loop, leaving later fields untouched. A field missing on the running
        // platform throws, and the error is printed and skipped.
        for (String param : arr) {
            try{
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            }catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
