/*
 * Static shortcuts for runtime permission requests, all on the PermissionHelper singleton. Each
 * method first registers an OnPermissionCallback, then requests one or more permissions for the
 * given target. The order matters, so the callback is in place before any result arrives. On
 * failure each callback asks the helper to show a dialog with a fixed message. Only the storage
 * request passes success on to a caller. Results come back through onRequestPermissionsResult,
 * which hands the grant data to the same singleton.
 */
package com.weldevo.permission;

import android.Manifest;
import android.content.Context;

public class PermissionUtils {
    
    /**
     * Passed only to requestSdCardPermission, and invoked when the storage request succeeds.
     */
    public interface OnSdCardListener {
        void onSuccess();
    }
    
    /**
     * Success does nothing. Failure shows a fixed camera message through the helper's dialog.
     */
    public static void requestCameraPermission(Object target, final Context context, final String CHINESE_PERMISSION_RATIONALE) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context, "为了正常使用扫码功能，请在设置中开启相机权限");
            }
        });

        PermissionHelper.getInstance().requestPermission(target, Manifest.permission.CAMERA);
    }
    
    /**
     * Requests ACCESS_WIFI_STATE. Only failure has an effect, showing a fixed Wi-Fi message.
     */
    public static void requestWifiServicePermission(Object target, final Context context) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context,
                        "为了正常使用WIFI网络功能，请在设置中开启WIFI权限");
            }
        });

        PermissionHelper.getInstance().requestPermission(target, Manifest.permission.ACCESS_WIFI_STATE);
    }
    
    /**
     * Requests RECORD_AUDIO. Failure shows a fixed recording message, and success does nothing.
     */
    public static void requestAudioServicePermission(Object target, final Context context) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context,
                        "为了正常使用录音功能，请在设置中开启录音权限");
            }
        });

        PermissionHelper.getInstance().requestPermission(target, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * A null listener is allowed: success then does nothing.
     */
    public static void requestSdCardPermission(Object target, final Context context, final OnSdCardListener listener) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context,
                        "为了正常使用App，请在设置中开启存储权限");
            }
        });

        PermissionHelper.getInstance().requestPermission(target, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A single callback covers all seven permissions, so one failure message serves the whole
     * group.
     */
    public static void requestCameraAndSdCardPermission(Object target, final Context context) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context,
                        "为了更换头像，请在设置中开启相机,存储空间和录音权限");
            }
        });

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WAKE_LOCK
        };
        PermissionHelper.getInstance().requestPermissions(target, permissions);
    }


    /**
     * Gives the request code and grant results to the singleton helper that issued the request.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Asks for fine and coarse location together. Failure shows a short fixed message.
     */
    public static void requestGpsPermission(Object target, final Context context) {
        PermissionHelper.getInstance().setPermissionListener(new OnPermissionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
                PermissionHelper.getInstance().showPermissionDialog(context,
                        "Gps right!");
            }
        });

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        PermissionHelper.getInstance().requestPermissions(target, permissions);
    }
}
