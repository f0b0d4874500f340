/*
 * Requests Android runtime permissions for an Activity or Fragment through a process-wide
 * singleton. requestPermissions checks each permission, calls the stored listener's onSuccess at
 * once when none is missing, and otherwise asks the system for just the missing ones under a fixed
 * request code; the host must pass its result into onRequestPermissionsResult, which reports
 * success only when every result is granted. The listener is a single shared field, so the latest
 * setPermissionListener call receives all results. chkPermission is a separate static
 * check-and-request that returns immediately and uses the caller's own request code.
 */
package com.weldevo.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请: 已授权时直接回调onSuccess, 否则向系统申请, 结果由onRequestPermissionsResult转交回调
 */
public class PermissionHelper {

    private static final int REQUEST_CODE_PERMISSION = 0x1101;

    private OnPermissionCallback permissionListener;

    /**
     * Holder-class idiom: INSTANCE is built on the first getInstance call, and class
     * initialization runs it once.
     */
    private static class PermissionHelperInstance {
        private static final PermissionHelper INSTANCE = new PermissionHelper();
    }

    public static PermissionHelper getInstance() {
        return PermissionHelperInstance.INSTANCE;
    }

    public void setPermissionListener(OnPermissionCallback listener) {
        this.permissionListener = listener;
    }

    /**
     * 提示用户到设置中开启权限
     */
    public void showPermissionDialog(final Context context, String message) {
        // OK opens this app's page in system settings; NEW_TASK lets a non-Activity context start
        // it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public void requestPermission(Object target, String permission) {
        requestPermissions(target, new String[]{permission});
    }

    /**
     * @param target Activity或Fragment
     */
    public void requestPermissions(Object target, String[] permissions) {
        Context context = getContext(target);
        // A target that is neither Activity nor Fragment, or a Fragment without context, ends the
        // call with no callback at all.
        if (context == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Everything already granted, including an empty permissions array, reports success before
        // this method returns.
        if (denied.isEmpty()) {
            if (permissionListener != null) {
                permissionListener.onSuccess();
            }
            return;
        }
        String[] request = denied.toArray(new String[0]);
        // A Fragment request delivers its result to the Fragment's own callback, which then has to
        // forward it to onRequestPermissionsResult.
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(request, REQUEST_CODE_PERMISSION);
        } else {
            // Any target reaching here is an Activity, since getContext returned non-null only for
            // Activity or Fragment.
            ActivityCompat.requestPermissions((Activity) target, request, REQUEST_CODE_PERMISSION);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results under other request codes are ignored, as are all results while no listener is
        // set.
        if (requestCode != REQUEST_CODE_PERMISSION || permissionListener == null) {
            return;
        }
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // failure.
        if (grantResults.length == 0) {
            permissionListener.onFailure();
            return;
        }
        // One denial is enough: results of granted then denied give onFailure, and onSuccess needs
        // all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionListener.onFailure();
                return;
            }
        }
        permissionListener.onSuccess();
    }

    /**
     * 检查权限, 全部已授权返回true; 否则申请未授权的权限并返回false
     */
    public static boolean chkPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Only the denied permissions are requested; the result comes back under the caller's
        // requestCode, which onRequestPermissionsResult ignores unless it equals
        // REQUEST_CODE_PERMISSION.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }

    private static Context getContext(Object target) {
        if (target instanceof Activity) {
            return (Context) target;
        } else if (target instanceof Fragment) {
            return ((Fragment) target).getContext();
        }
        return null;
    }
}
