/*
 * A two-method listener that PermissionHelper.setPermissionListener takes to report a request's
 * success or failure.
 */
package com.weldevo.permission;

public interface OnPermissionCallback {
    void onSuccess();

    void onFailure();
}
