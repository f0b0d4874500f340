/*
 * Runs one firmware update from download to install: it downloads the image with retries, takes
 * version and CRC from the file name, hands the file to the serial layer, then follows install
 * progress through broadcasts. Outcomes go to the server as user_event "1" on cancel, "2" on error
 * and "3" when done. For updates other than type 2, a finished install starts an 18 s timer that
 * asks the gateway for its info. The reply posts a done report and asks the server for a
 * firmware_type 1 image. A returned URL restarts the same download path, and no URL closes the
 * screen. Progress, file details and flags are shared through static DownloadHelper and Config
 * fields.
 */
package com.calvilia.megaman.v3.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.megaman.v3.async.DownloadTask;
import com.calvilia.megaman.v3.utils.CheckGatewayVersion;
import com.calvilia.megaman.v3.utils.DownloadHelper;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateActivity extends Activity implements View.OnClickListener {
    private static String TAG = "UpdateActivity";
    /**
     * Dialog shown after the first finished install; dropped by the 18 s timer or when no further
     * update exists.
     */
    Dialog countingDialog;
    /**
     * Shown instead of countingDialog after later installs, once showFirstDialog has been cleared.
     */
    Dialog countingDialogAlt;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.ibtn_cancel)
    ImageView ibtnCancel;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.pb_download)
    ProgressBar pbDonwload;
    /**
     * Set once an update starts; it blocks a second start from the button and makes cancel and
     * back ask for confirmation.
     */
    private boolean isUpdate = false;
    private InstallReceiver receiver;
    private boolean haveFile;
    /**
     * From the launch extras; 2 selects the per-device path that also sends dvcType and dvcNum,
     * while any other value (0 when extras are absent) takes the gateway-side path.
     */
    private int type;
    private int dvcNum;
    private int dvcType;
    private Intent intent;

    /**
     * Stays false until the post-install timer fires, so act_gtw_info broadcasts that arrive
     * earlier are ignored.
     */
    private boolean isGetGatewayInfo = false;
    /**
     * Set when act_gtw_info is handled; the delayed message 0 asks for gateway info again only
     * while this is still false.
     */
    private boolean isReceiveDone = false;
    /**
     * Counts download attempts and is never reset, so every download in one activity instance
     * shares the limit of three.
     */
    private int downloadTimes = 0;

    private final MyHandler handler = new MyHandler(this);
    private Timer installTimer;
    /**
     * firmware_type for the follow-up check; the request's getParams reads this field, not the
     * local of the same name in ReportUpdate.
     */
    String firmwareType = "";
    // which of the two counting dialogs is shown after an update finishes
    boolean showFirstDialog = true;

    /**
     * Handles the message queued 3 s after the post-install info request: if no reply has been
     * processed yet, it asks once more. Nothing queues it again, so there is at most one retry.
     */
    private void handleMsg(Message msg) {
        if (msg.what == 0 && !isReceiveDone) {
            SerialHandler.getInstance().getGatewayInfo();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside must not close the screen while an update runs.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // Keeps the display on through the long download and transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initReceiver();
    }

    /**
     * Subscribes InstallReceiver to every update broadcast; onDestroy removes it, so there is one
     * registration per activity instance.
     */
    private void initReceiver() {
        receiver = new InstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_update_done");
        filter.addAction("act_update_pro");
        filter.addAction("act_update_err");
        filter.addAction("action_gateway_update");
        filter.addAction("act_gtw_info");
        filter.addAction("act_get_gateway_err");
        filter.addAction("act_update_ota_done");
        registerReceiver(receiver, filter);
    }


    /**
     * Reads the launch extras, then either starts the update at once with cancel hidden
     * (Config.scanConnectFirst) or waits for the button. Missing extras leave type, dvcNum and
     * dvcType at 0 and haveFile false.
     */
    private void initView() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            haveFile = bundle.getBoolean("haveFile");
            type = bundle.getInt("type");
            dvcNum = bundle.getInt("dvcNum");
            dvcType = bundle.getInt("dvcType");
        }
        LogZS.e(TAG, "TYPE->" + type);
        if (Config.scanConnectFirst) {
            ibtnCancel.setVisibility(View.GONE);
            isUpdate = true;
            btnUpdate.setText(R.string.update_wait);
            btnUpdate.setClickable(false);
            btnUpdate.setBackground(getResources().getDrawable(R.drawable.shape_update));
            doUpdate();
        } else {
            ibtnCancel.setVisibility(View.VISIBLE);
        }
        // Clears any stop request left by an earlier run and marks this screen active;
        // ReportUpdate and the closing paths clear inUpdateActivity again.
        Config.stopUpdate = false;
        Config.inUpdateActivity = true;
        // Type 2 shows DownloadHelper.version as it is; other types format it with
        // DownloadHelper.type.
        if (type == DownloadHelper.TYPE_DEVICE) {
            tvVersion.setText(DownloadHelper.version);
        } else {
            tvVersion.setText(CheckGatewayVersion.getFormattedVersion(DownloadHelper.version, DownloadHelper.type));
        }
        pbDonwload.setProgress(0);

    }


    /**
     * The update button can start only once, because isUpdate is checked and the button is made
     * unclickable. Cancel reports "1"; during an update it first asks for confirmation.
     */
    @OnClick({R.id.btn_update, R.id.ibtn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                if (!isUpdate) {
                    isUpdate = true;
                    btnUpdate.setText(R.string.update_wait);
                    btnUpdate.setClickable(false);
                    btnUpdate.setBackground(getResources().getDrawable(R.drawable.shape_update));
                    doUpdate();
                }
                break;
            case R.id.ibtn_cancel:
                // Type 2 also clears DownloadHelper.updating and raises Config.stopUpdate before
                // reporting.
                if (type == DownloadHelper.TYPE_DEVICE) {
                    DownloadHelper.updating = false;
                    Config.stopUpdate = true;
                    ReportUpdate("1");
                    finish();
                    break;
                }
                if (isUpdate) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.cancel_update);
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ReportUpdate("1");
                            DownloadHelper.updating = false;
                            Config.stopUpdate = true;
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    ReportUpdate("1");
                    finish();
                }
                break;
        }
    }

    /**
     * Raises the shared updating flag before downloading; the follow-up check in InstallReceiver
     * starts a new download only while this flag is false.
     */
    public void doUpdate() {
        DownloadHelper.updating = true;

        download();
    }

    /**
     * Each call counts one attempt. With downloadTimes starting at 0, failures on attempts 1 and 2
     * retry, and the third failure (3 >= 3) shows an error, clears the flag and closes the screen.
     * On success the bar goes back to 0 and the file is sent to the gateway, whose install
     * progress reuses the same bar.
     */
    private void download() {
        downloadTimes++;
        new DownloadTask(new DownloadTask.ProgressCallback() {
            @Override
            public void onProgress(final int progress) {
                pbDonwload.setProgress(progress);
            }

            @Override
            public void onComplete(boolean success) {
                if (success) {
                    pbDonwload.setProgress(0);
                    sendToGtw();
                } else {
                    if (downloadTimes >= 3) {
                        ToastUtils.show(UpdateActivity.this, getString(R.string.coor_download_err));
                        DownloadHelper.updating = false;
                        UpdateActivity.this.finish();
                    } else {
                        download();
                    }
                }
            }
        }).execute(DownloadHelper.url, DownloadHelper.filePath);

    }


    /**
     * Reads the size from the saved file and takes version and CRC from underscore-separated parts
     * of its name, dropping the first three characters of each. Example for a non-type-2 name
     * p_abc0103_xyz9F3A.bin: part 1 abc0103 gives version 0103, and part 2 xyz9F3A.bin is cut from
     * index 3 to the dot, giving CRC 9F3A. Type 2 names have one more leading part, so each index
     * shifts by one. A name with too few parts or no dot throws.
     */
    private void sendToGtw() {
        File f = new File(DownloadHelper.filePath);
        DownloadHelper.size = f.length();
        // version and CRC are parsed from the downloaded file name
        if (type == DownloadHelper.TYPE_DEVICE) {
            DownloadHelper.version = f.getName().split("_")[2].substring(3);
            String crcval = f.getName().split("_")[3];
            DownloadHelper.crc = crcval.substring(3, crcval.indexOf("."));
            DownloadHelper.type = DownloadHelper.TYPE_DEVICE;
            // Type 2 fixes DownloadHelper.type to 2 and sends the device type and number from the
            // extras.
            SerialHandler.getInstance().startUpdate(DownloadHelper.type, DownloadHelper.version, DownloadHelper.size, DownloadHelper.crc, dvcType, dvcNum);

        } else {
            DownloadHelper.version = f.getName().split("_")[1].substring(3);
            String crcval = f.getName().split("_")[2];
            DownloadHelper.crc = crcval.substring(3, crcval.indexOf("."));
            // Other types keep DownloadHelper.type as already set and send device number 0.
            SerialHandler.getInstance().startUpdate(DownloadHelper.type, DownloadHelper.version, DownloadHelper.size, DownloadHelper.crc, dvcType, 0);
        }
        LogZS.e(TAG + "===== ---type---", "" + DownloadHelper.type + "---version---" + DownloadHelper.version + "---size---" + DownloadHelper.size + "----crc--" + DownloadHelper.crc);
    }

    /**
     * Maps DownloadHelper.type to the firmware_type string, giving an empty string for any other
     * value. It reports against the first gateway in Config.AllGatewayList and sends nothing when
     * that list is empty. The local firmwareType hides the field. inUpdateActivity is cleared in
     * every case.
     */
    private void ReportUpdate(String update_result) {
        String firmwareType = "";
        // type 0 网关, 1协调器, 2终端
        if (DownloadHelper.type == DownloadHelper.TYPE_GTW) {
            firmwareType = "0";
        } else if (DownloadHelper.type == DownloadHelper.TYPE_COOR) {
            firmwareType = "1";
        } else if (DownloadHelper.type == DownloadHelper.TYPE_DEVICE) {
            firmwareType = "2";
        }

        if (Config.AllGatewayList.size() > 0) {
            postUpdateReport(this, Config.AllGatewayList.get(0), update_result, firmwareType);
        }
        Config.inUpdateActivity = false;
    }

    /**
     * Overwrites DownloadHelper.version with the version stored on the gateway entry for that
     * firmware type. For type "2" it uses the first device's version instead, and an empty device
     * list keeps the old value. The server response is only logged.
     */
    void postUpdateReport(final Context context, final AppGateway targetGateway, final String update_result, final String firmwareType) {
        if (firmwareType.equals("0")) {
            DownloadHelper.version = targetGateway.getGatewaySoftwareVersion();
        } else if (firmwareType.equals("1")) {
            DownloadHelper.version = targetGateway.getGatewayCoorVersion();
        } else if (firmwareType.equals("2")) {
            if (Config.AllDeviceList.size() > 0)
                DownloadHelper.version = "" + Config.AllDeviceList.get(0).getSoftDeviceVersion();
        }

        StrRequest updateFinishRequest = new StrRequest(Request.Method.POST, Config.updateFinish, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogZS.i(TAG, "onResponse---->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogZS.e(TAG, "服务器固件升级失败---->" + volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                long version = 0;
                if (DownloadHelper.version != null)
                    version = Long.parseLong(DownloadHelper.version, 16);

                map.put("user_id", AduroSmart.userID);
                map.put("firmware_version", version + "");
                map.put("firmware_type", firmwareType);
                // org is 2 or 1 depending on the app type; for any other app type the key is left
                // out.
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    map.put("org", "2");
                } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                    map.put("org", "1");
                }
                map.put("app_version", AppUtils.getVersionName(UpdateActivity.this));
                map.put("app_type", "1");
                map.put("gateway_id", targetGateway.getGatewayNo());
                map.put("hard_version", targetGateway.getGatewayHardwareVersion());
                map.put("user_event", update_result);
                map.put("serial_number", CheckGatewayVersion.serial_number);
                return map;
            }
        };
        SmartClient.getInstance(context).addToRequestQueue(updateFinishRequest);
    }

    /**
     * While updating, back asks for confirmation, except when the update was started automatically
     * (Config.scanConnectFirst); then back does nothing. Before an update starts, back reports "1"
     * and closes.
     */
    @Override
    public void onBackPressed() {
        if (isUpdate) {
            if (!Config.scanConnectFirst) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.cancel_update);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ReportUpdate("1");
                        DownloadHelper.updating = false;
                        Config.stopUpdate = true;
                        Config.inUpdateActivity = false;
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        } else {
            ReportUpdate("1");
            Config.inUpdateActivity = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null only if initReceiver never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (installTimer != null) {
            installTimer.cancel();
        }
    }


    /**
     * Runs the install phase from broadcasts. It is registered without a handler, so onReceive
     * runs on the main thread and may update views directly.
     */
    class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogZS.e(TAG + "->onReceive", "------------" + intent.getAction());
            switch (intent.getAction()) {
                // Install finished: reports "3". Type 2 just shows a message and closes. Other
                // types show a counting dialog, fill the bar and wait 18 s before asking the
                // gateway for its info.
                case "act_update_done":
                    ReportUpdate("3");
                    if (type == DownloadHelper.TYPE_DEVICE) {
                        ToastUtils.show(UpdateActivity.this, getString(R.string.update_ota));
                        finish();
                    } else {
                        DownloadHelper.updating = false;
                        // Both dialogs are built every time, but only the one chosen by
                        // showFirstDialog is shown.
                        countingDialog = DialogUtils.createCountingDialog(UpdateActivity.this, 36);
                        countingDialog.setCanceledOnTouchOutside(false);
                        countingDialogAlt = DialogUtils.createCountingDialog(UpdateActivity.this, 37);
                        countingDialogAlt.setCanceledOnTouchOutside(false);
                        LogZS.e(TAG, "update success");
                        // Setting progress to total fills the bar, whose max was set from the same
                        // value in action_gateway_update.
                        pbDonwload.setProgress(DownloadHelper.total);
                        if (showFirstDialog) {
                            if (countingDialog != null) {
                                countingDialog.show();
                            }
                        } else {
                            if (countingDialogAlt != null) {
                                countingDialogAlt.show();
                            }
                        }
                        // Clears the pending new-version flag for type 0 or type 1, whichever was
                        // just installed.
                        if (DownloadHelper.type == DownloadHelper.TYPE_GTW) {
                            Config.gtwNewVersion = false;
                        } else if (DownloadHelper.type == DownloadHelper.TYPE_COOR) {
                            Config.coorNewVersion = false;
                        }
                        // After 18 s this closes whichever dialog is showing and switches later
                        // installs to the other dialog. It then opens the act_gtw_info gate,
                        // requests gateway info and queues the 3 s retry check.
                        final Timer timer = new Timer();
                        installTimer = timer;
                        timer.schedule(new TimerTask() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                LogZS.e(TAG, "timer task 18s finish");
                                if (showFirstDialog) {
                                    if (countingDialog != null) {
                                        if (countingDialog.isShowing()) {
                                            // Unwraps the dialog context to find the owning
                                            // activity; dismiss is skipped when that activity is
                                            // finishing or destroyed, and the reference is dropped
                                            // either way.
                                            Context context = ((ContextWrapper) countingDialog.getContext()).getBaseContext();
                                            if (context instanceof Activity) {
                                                Activity activity = (Activity) context;
                                                if (!(activity.isFinishing() || activity.isDestroyed())) {
                                                    countingDialog.dismiss();
                                                }
                                            } else {
                                                countingDialog.dismiss();
                                            }
                                        }
                                        countingDialog = null;
                                    }
                                } else {
                                    if (countingDialogAlt != null) {
                                        if (countingDialogAlt.isShowing()) {
                                            Context context = ((ContextWrapper) countingDialogAlt.getContext()).getBaseContext();
                                            if (context instanceof Activity) {
                                                Activity activity = (Activity) context;
                                                if (!(activity.isFinishing() || activity.isDestroyed())) {
                                                    countingDialogAlt.dismiss();
                                                }
                                            } else {
                                                countingDialogAlt.dismiss();
                                            }
                                        }
                                        countingDialogAlt = null;
                                    }
                                }
                                // The gate and isReceiveDone are set before the request, so a fast
                                // reply is accepted and the retry check sees the new state.
                                showFirstDialog = false;
                                isGetGatewayInfo = true;
                                isReceiveDone = false;
                                SerialHandler.getInstance().getGatewayInfo();
                                handler.sendEmptyMessageDelayed(0, 3000);
                                timer.cancel();
                            }
                        }, 18000);
                    }
                    break;
                case "act_update_pro":
                    LogZS.d(TAG, "安装进度：" + DownloadHelper.currentPacket);
                    // For example, currentPacket 9 with a total of 100 shows 10 of 100.
                    pbDonwload.setProgress(DownloadHelper.currentPacket + 1);
                    break;
                case "action_gateway_update":
                    LogZS.d(TAG + "->onReceive", "启动发送：");
                    // Transfer started: sets the bar's max to the packet total that later progress
                    // and done steps count against.
                    pbDonwload.setMax(DownloadHelper.total);
                    break;
                case "act_update_err":
                    // Type 2 failures close without a report; other types show a message, report
                    // "2" and stop.
                    if (type == DownloadHelper.TYPE_DEVICE) {
                        Config.inUpdateActivity = false;
                        Config.stopUpdate = true;
                        finish();
                        return;
                    }
                    LogZS.e(TAG, "ACT_UPDATE_ERR");
                    DownloadHelper.updating = false;
                    ToastUtils.show(context, getString(R.string.update_failed));
                    Bundle erData = intent.getBundleExtra("act_update_err");
                    AppGateway erGateway = (AppGateway) erData.getSerializable("act_update_err");

                    ReportUpdate("2");
                    Config.stopUpdate = true;
                    finish();
                    break;
                case "act_gtw_info":
                    // Only updates other than type 2 handle gateway info, and only after the
                    // post-install timer has opened the gate.
                    if (type == DownloadHelper.TYPE_DEVICE) {
                        return;
                    }
                    if (!isGetGatewayInfo) {
                        return;
                    }
                    isReceiveDone = true;
                    LogZS.e(TAG, "ACT_GTW_INFO");
                    GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(UpdateActivity.this, "current_gateway", "");
                    AppGateway matchedGateway = null;
                    //通过id匹配正确的网关
                    for (AppGateway appGateway : Config.AllGatewayList) {
                        if (appGateway.getGatewayNo().equals(GlobalVar.currentGateway.getGatewayID())) {
                            matchedGateway = appGateway;
                            break;
                        }
                    }
                    // From here the check is always for firmware type 1, and DownloadHelper.type
                    // becomes 1, so the next download and report use it.
                    firmwareType = "1";
                    DownloadHelper.type = DownloadHelper.TYPE_COOR;
                    // If no gateway in the list matches the current gateway ID, matchedGateway stays null
                    // and nothing more happens.
                    if (matchedGateway != null) {
                        // An empty software version ends handling here; because isReceiveDone is
                        // already true, the queued retry will not ask again.
                        if (TextUtils.isEmpty(matchedGateway.getGatewaySoftwareVersion())) return;
                        // Reports the finished install as "3" with the versions this gateway entry
                        // now holds.
                        postUpdateReport(UpdateActivity.this, matchedGateway, "3", firmwareType);
                        final AppGateway targetGateway = matchedGateway;
                        // Asks the server whether a newer firmware_type 1 image exists for this
                        // gateway.
                        StrRequest updateRequest = new StrRequest(Request.Method.POST, Config.updateCheck, new Response.Listener<String>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onResponse(String response) {
                                // parseJson yields the next download URL, or null when there is
                                // nothing more to install.
                                DownloadHelper.url = DownloadHelper.parseJson(response, UpdateActivity.this);
                                LogZS.e(TAG, "url==" + DownloadHelper.url + "==response==" + response);
                                // No further update: closes whichever dialogs remain, then closes
                                // the screen.
                                if (DownloadHelper.url == null) {
                                    if (countingDialog != null) {
                                        if (countingDialog.isShowing()) {
                                            Context context = ((ContextWrapper) countingDialog.getContext()).getBaseContext();
                                            if (context instanceof Activity) {
                                                Activity activity = (Activity) context;
                                                if (!(activity.isFinishing() || activity.isDestroyed())) {
                                                    countingDialog.dismiss();
                                                }
                                            } else {
                                                countingDialog.dismiss();
                                            }
                                        }
                                        countingDialog = null;
                                    }
                                    if (countingDialogAlt != null) {
                                        if (countingDialogAlt.isShowing()) {
                                            Context context = ((ContextWrapper) countingDialogAlt.getContext()).getBaseContext();
                                            if (context instanceof Activity) {
                                                Activity activity = (Activity) context;
                                                if (!(activity.isFinishing() || activity.isDestroyed())) {
                                                    countingDialogAlt.dismiss();
                                                }
                                            } else {
                                                countingDialogAlt.dismiss();
                                            }
                                        }
                                        countingDialogAlt = null;
                                    }
                                    UpdateActivity.this.finish();
                                    Config.inUpdateActivity = false;
                                    return;
                                }
                                // Starts a new download only when none is running; doUpdate raises
                                // the flag again, so a repeated response cannot start a second
                                // one.
                                if (!DownloadHelper.updating) {
                                    DownloadHelper.setFileInfo();
                                    tvVersion.setText(CheckGatewayVersion.getFormattedVersion(DownloadHelper.version, DownloadHelper.type));
                                    doUpdate();

                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                LogZS.e(TAG, "网关检测出错");
                                ToastUtils.show(UpdateActivity.this, getString(R.string.net_error));
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", AduroSmart.userID);
                                map.put("firmware_version", String.valueOf(TransformUtil.hexStr2Long(targetGateway.getGatewayCoorVersion())));
                                map.put("firmware_type", firmwareType); // 1------协调器
                                map.put("app_version", AppUtils.getVersionName(UpdateActivity.this));
                                map.put("app_type", "1");
                                map.put("gateway_id", targetGateway.getGatewayNo());
                                map.put("hard_version", targetGateway.getGatewayHardwareVersion());
                                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                                    map.put("org", "2");
                                } else if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                                    map.put("org", "1");
                                }
                                LogZS.e(TAG, "map==" + map.get("firmware_version") + "===" + map);
                                return map;
                            }
                        };
                        SmartClient.getInstance(UpdateActivity.this).addToRequestQueue(updateRequest);
                    }
                    break;
                case "act_get_gateway_err":
                    // Gateway info could not be read: stops and closes without reporting.
                    LogZS.e(TAG, "ACT_GET_GATEWAY_ERR");
                    Config.stopUpdate = true;
                    Config.inUpdateActivity = false;
                    UpdateActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * Forwards messages to the activity's handleMsg; the only message used is what 0, the delayed
     * info retry.
     */
    private static class MyHandler extends BaseHandler<UpdateActivity> {
        public MyHandler(UpdateActivity realObj) {
            super(realObj);
        }

        @Override
        public void handleMsg(UpdateActivity realObj, Message msg) {
            realObj.handleMsg(msg);
        }
    }
}
