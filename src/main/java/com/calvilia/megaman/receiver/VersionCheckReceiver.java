/*
 * Shows at most one update prompt per process for a logged-in account when a version-check
 * broadcast arrives. It reads the bundle from the extra whose name matches the app type. Then it
 * either starts a manual update check for the gateway or coordinator, or opens
 * DialogNotifyActivity with the version info and code. The static hasShown flag is set after
 * either path, so later broadcasts are ignored.
 */
package com.calvilia.megaman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.activity.DialogNotifyActivity;
import com.calvilia.megaman.v3.utils.DownloadHelper;

public class VersionCheckReceiver extends BroadcastReceiver {


    /**
     * Static, so it is shared by every receiver instance; nothing in this class resets it.
     */
    private static boolean hasShown = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String account = (String) SharedPreUtils.get(context, "account", "");
        if (TextUtils.isEmpty(account) || "".equals(account)) {
            return;
        }

        Bundle bundle = null;
        if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO)
            bundle = intent.getBundleExtra("ADUROSMART_ACTION_CHECK_VERSION");
        else
             bundle = intent.getBundleExtra("MEGAMAN__ACTION_CHECK_VERSION");

        if (bundle == null) {
            return;
        }
        String info = bundle.getString("versionInfo");
        String code = bundle.getString("versionCode");

        // An empty version info string means there is nothing to show.
        if (!TextUtils.isEmpty(info) && !hasShown) {
            if (Config.scanConnectFirst) {
                if (DialogNotifyActivity.instance == null) {
                    // Codes other than "gtw" and "coor" leave hasShown false, so a later broadcast
                    // can still prompt.
                    if ("gtw".equals(code)) {
                        hasShown = true;
                        DownloadHelper.checkUpdateManual(context, DownloadHelper.TYPE_GTW);
                    } else if ("coor".equals(code)) {
                        hasShown = true;
                        DownloadHelper.checkUpdateManual(context, DownloadHelper.TYPE_COOR);
                    }
                }
            } else {
                // Opens only when no notify dialog is open and the update screen is not in front.
                if (DialogNotifyActivity.instance == null && !Config.inUpdateActivity) {
                    Intent dialogIntent = new Intent(context, DialogNotifyActivity.class);
                    dialogIntent.putExtra("versionInfo", info);
                    dialogIntent.putExtra("versionCode", code);
                    // NEW_TASK is needed because the receiver's context is not an activity.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dialogIntent);
                    hasShown = true;
                }
            }
        }
    }
}
