/*
 * Shows the details of one device passed in the launching intent under "device". From this screen
 * the user can rename it, delete it, mark it favourite, switch the sensor defence and push bits,
 * set sensor sensitivity, send test colours and check for a firmware update. Commands go out
 * through the SerialHandler singleton. Their results come back as broadcasts, which DeleteReceiver
 * (registered in initView, unregistered in onDestroy) turns into view updates or messages to
 * MyHandler. MyHandler dismisses the shared loading dialog and owns the 10-second timeouts:
 * rename, delete and update check each show the dialog and post a delayed timeout message, and the
 * matching success, failure or reply message removes that timeout. Deletion is a chain: group
 * removal first, then scene and device removal when the group reply arrives, and the screen closes
 * on the device-deleted broadcast.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.billing.GooglePamentActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.OtaFile;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.activity.UpdateActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.DownloadHelper;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.BounceScrollView;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Device detail screen; all views are bound by ButterKnife in onCreate, so none of the annotated
 * fields can be used before ButterKnife.bind runs.
 */
public class DeviceDetailActivity extends BaseActivity {

    private static String TAG = "DeviceDetailActivity";
    @BindView(R.id.bsv)
    BounceScrollView bsv;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.cb_like)
    CheckBox cbLike;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.et_room)
    TextView etRoom;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.sc_defence)
    CheckBox scDefence;

    @BindView(R.id.tv_deviceid)
    TextView tvDeviceid;

    @BindView(R.id.tv_version)
    TextView tvVersion;


    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tv_factory)
    TextView tvFactory;



    @BindView(R.id.tv_mac)
    TextView tvMac;

    @BindView(R.id.tv_short)
    TextView tvShort;

    @BindView(R.id.rl_defence)
    RelativeLayout rlDefence;
    @BindView(R.id.sc_push)
    CheckBox scPush;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_push)
    RelativeLayout rlPush;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_delete)
    TextView rlDelete;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.et_x)
    EditText etX;
    @BindView(R.id.et_y)
    EditText etY;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Favourite row, hidden by the layout unless initView makes it visible for the alert-task
     * version.
     */
    @BindView(R.id.rl_like)
    View vLike;



    /**
     * Device shown on this screen, read from the intent; replaced by the newer object when an
     * act_dvc_version broadcast for the same device number arrives.
     */
    AppDevices device;

    /**
     * Index passed by the caller; -1 when the intent carries no "position" extra.
     */
    int position;
    /**
     * Set only by the rename dialog, so that act_dvc_alt shows the success toast for a rename and
     * not for sensor flag changes, which also send alertDvc.
     */
    boolean renaming;


    /**
     * Sensor bit mask sent with alertDvc mode 2: bit 0x01 is push, bit 0x02 is defence, so both on
     * gives 0x03.
     */
    int sensorFlags = 0;
    private DeleteReceiver receiver;
    /**
     * True once the user confirms deletion; it lets the group-removal reply go on to delete the
     * device itself, and it is cleared when act_dvc_del arrives.
     */
    private boolean manDelete = false;


    /**
     * Favourite list size seen at the last isFavour call; act_dvc_favorite compares against it to
     * tell whether the list changed.
     */
    private int favourNum = 0;

    /**
     * Counting dialog shared by rename, delete and update check; MyHandler dismisses it and sets
     * it to null on every message it handles.
     */
    private Dialog loadingDialog;
    /**
     * Single handler for all timeout and result messages; the same instance is used to post and to
     * remove delayed messages.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Guide overlay built in showGuideView; it stays null when the guide step is not due.
     */
    HighLight highLight;





    /**
     * Handler holding the activity weakly, so delayed timeout messages queued for up to 10 seconds
     * do not keep a finished activity in memory; messages arriving after it is collected are
     * ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DeviceDetailActivity> mActivity;

        public MyHandler(DeviceDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            DeviceDetailActivity activity = mActivity.get();
            if (activity != null) {
                // Every message, whatever its code, ends the current wait first, so a result or a
                // timeout both close the counting dialog.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                // Codes: 0 device deleted, 1 failure with text in obj, 2 rename/delete timeout, 3
                // rename success, 4 update-check timeout, 5 update-check reply.
                switch (msg.what) {
                    case 0:
                        // Removing the pending code 2 stops the timeout toast from showing after a
                        // successful deletion.
                        activity.handler.removeMessages(2);
                        activity.finish();
                        break;
                    case 1:
                        //alert fail
                        activity.handler.removeMessages(2);
                        // obj is always set by the act_alt_dvc_err branch, either a status
                        // description or a fallback string.
                        ToastUtils.show(activity, msg.obj.toString());
                        break;
                    case 2:
                        ToastUtils.show(activity, activity.getString(R.string.alt_time_out));
                        break;
                    case 3:
                        activity.handler.removeMessages(2);
                        ToastUtils.show(activity, activity.getString(R.string.modify_success));
                        break;
                    case 4:
                        ToastUtils.show(activity, activity.getString(R.string.send_timeout));
                        break;
                    case 5:
                        // A reply to the update check cancels its pending code 4 timeout; the
                        // dialog was already dismissed above.
                        activity.handler.removeMessages(4);
                        break;
                    default:
                        break;
                }

            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);
        initView();
        showGuideView();

    }


    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        // The caller must put an AppDevices under "device"; every later step reads this object.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        position = getIntent().getIntExtra("position", -1);
        ibtnRight.setVisibility(View.GONE);

        tvTitle.setText(device.getName());
        // The empty-string concatenations turn numeric getters into text for setText, which would
        // otherwise treat an int as a resource id.
        tvDeviceid.setText(device.getDvcNum() + "");

        tvVersion.setText(device.getSoftDeviceVersion() + "");

        // The favourite row needs both the isAduroSmart flag and the alert-task version.
        if (AduroSmart.isAduroSmart) {
            if (AppUtils.isAlertTaskVersion()) {
                vLike.setVisibility(View.VISIBLE);
            }
        }


        tvCategory.setText(DeviceTypeUtils.typeId2Name(device));


        tvMac.setText(device.getMac().toLowerCase());

        etRoom.setText(device.getName());

        // The short address arrives as a decimal string and is shown in hex, e.g. "4660" becomes
        // "1234"; text that is not a decimal number makes parseLong throw.
        Long shortaddr = Long.parseLong(device.getShortaddr());
        tvShort.setText(Long.toHexString(shortaddr));


        if (device.getFactory() != null) {
            // Factories matching these checks, the substring "rust" or zone type 40 with the other
            // substring, are shown under a fixed display name; all others are shown as reported.
            if (device.getFactory().contains("rust") || (device.getZonetype() == 40 && device.getFactory().contains("HEIMAN"))) {
                tvFactory.setText("Lumina Home");
            } else {
                tvFactory.setText(device.getFactory() + "");
            }
        }

        LogZS.e(TAG, device.toString());


        // Only sensors show the defence and push rows, and only they seed sensorFlags, so later
        // doCtrl calls start from the device's real state.
        if (DeviceTypeUtils.isSensor(device)) {
            rlDefence.setVisibility(View.VISIBLE);
            rlPush.setVisibility(View.VISIBLE);
            // In the basic edition both switches are forced off and both bits cleared, whatever
            // the device reports.
            if (Config.isBasic) {
                scPush.setChecked(false);
                // Masking with 0xfe clears only bit 0 in the low byte, e.g. 0x03 & 0xfe = 0x02;
                // 0xfd likewise clears bit 1.
                sensorFlags = sensorFlags & 0xfe;
                scDefence.setChecked(false);
                sensorFlags = sensorFlags & 0xfd;
            } else {
                if (device.getDefence() > 0) {
                    scDefence.setChecked(true);
                    sensorFlags = sensorFlags | 0x02;
                } else {
                    scDefence.setChecked(false);
                    sensorFlags = sensorFlags & 0xfd;
                }
                if (device.getPush() > 0) {
                    scPush.setChecked(true);
                    sensorFlags = sensorFlags | 0x01;
                } else {
                    scPush.setChecked(false);
                    sensorFlags = sensorFlags & 0xfe;
                }
            }
        } else {
            rlPush.setVisibility(View.GONE);
            rlDefence.setVisibility(View.GONE);
        }

        // 遥控器没有在线离线
        if (DeviceTypeUtils.isRemoteCtrl(device)) {
            rlState.setVisibility(View.GONE);
        }

        // Only the value 1 counts as online; any other value shows offline.
        if (device.getOnline() == 1) {
            tvState.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));
            tvState.setText(R.string.online);
        } else {
            tvState.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvState.setText(R.string.offline);
        }

        // Runs before initEvent adds the checkbox listener, so ticking the box for an existing
        // favourite does not send a favourite command.
        isFavour();


        // Despite its name, the receiver handles rename, online state, version, favourite and
        // error replies as well as deletion.
        receiver = new DeleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_dvc_del_err");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_scn_dvc_del_err");
        filter.addAction("act_dvc_alt");
        filter.addAction("act_alt_dvc_err");
        filter.addAction("act_dvc_idt");
        filter.addAction("act_dvc_del");
        filter.addAction("act_dvc_onoff_line");
        filter.addAction("act_dvc_version");
        filter.addAction("act_dvc_favorite");
        filter.addAction("act_error");

        // Registered for the life of the activity and unregistered in onDestroy.
        registerReceiver(receiver, filter);


        initEvent();
    }

    /**
     * Ticks the favourite box when any entry in the global favourite list has this device's
     * number; it never unticks it. It also records the list size for the act_dvc_favorite check.
     */
    private void isFavour() {


        for (AppDevices favoriteDevice : Config.FavoriteDeviceList) {
            if (favoriteDevice.getDvcNum() == device.getDvcNum()) {
                cbLike.setChecked(true);
            }
        }
        favourNum = Config.FavoriteDeviceList.size();
    }


    /**
     * In the alert-task version favourites are kept through SerialHandler.setFavorite, so only the
     * other version saves the local list here, each time the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!AppUtils.isAlertTaskVersion()) {
            saveFavorList();
        }

    }

    /**
     * Saves the device numbers of list entries whose favour flag is 1; entries with any other flag
     * are left out.
     */
    private void saveFavorList() {

        List<Integer> favorList = new ArrayList<>();
        for (AppDevices device
                : Config.FavoriteDeviceList) {
            if (device.getFavour() == 1) {
                favorList.add(device.getDvcNum());
            }
        }

        DataUtils.saveFavorDeviceList(this, favorList);


    }


    /**
     * Shows step 2 of the stored "edit_device" guide sequence; any other stored value, including
     * the default -1, shows nothing.
     */
    private void showGuideView(){
        int index = (int) SharedPreUtils.get(this, "edit_device", -1);
        if(index == 2){
            View guideView = View.inflate(DeviceDetailActivity.this,R.layout.guide_simple_left,null);
            Button okayButton = guideView.findViewById(R.id.btn_okay);
            TextView guideTextView = guideView.findViewById(R.id.tv_guide);
            guideTextView.setText(getString(R.string.helpcenter_editdevice_3));
            guideTextView.setBackgroundResource(R.drawable.guide_show_center);
            // Copied into a local so the click callback can write the following step number.
            int thisStep = index;
            highLight = new HighLight(DeviceDetailActivity.this)
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            highLight.addHighLight(rlName,guideView,R.layout.guide_simple_left,new OnBottomPosCallback(45),new RectLightShape());
                            highLight.show();
                        }
                    }).setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            // After the overlay is removed, the page scrolls to the bottom and
                            // waits 300 ms before pointing the next tip at the delete row, so the
                            // scroll has settled first.
                            highLight.remove();
                            //跳转下一个View
                            bsv.fullScroll(View.FOCUS_DOWN);
                            bsv.postDelayed(() -> GuideShowUtils.showNextTipViewOnCreatedDownSearch(DeviceDetailActivity.this,rlDelete,getString(R.string.helpcenter_editdevice_4)), 300);
                            SharedPreUtils.put(DeviceDetailActivity.this, "edit_device",thisStep + 1);
                        }
                    });
            // The step is advanced as soon as the guide is built, so the guide shows only once
            // even if the user leaves without tapping it.
            SharedPreUtils.put(DeviceDetailActivity.this, "edit_device",index + 1);
        }
    }


    /**
     * Adds listeners after initView has set the initial checkbox states.
     */
    private void initEvent() {
        scDefence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Basic edition: the switch is not applied; the payment screen opens with tag 1
                // instead.
                if (Config.isBasic) {//如果是消费版
                    Intent intent = new Intent(DeviceDetailActivity.this, GooglePamentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // On click the checkbox has already toggled, so isChecked is the state the
                    // user asked for and is passed to doCtrl as the defence bit.
                    if (scDefence.isChecked()) {
                        scDefence.setChecked(true);
                        doCtrl(1, true);
                    } else {
                        scDefence.setChecked(false);
                        doCtrl(1, false);

                    }
                }


            }
        });

        scPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isBasic) {//如果是消费版
                    Intent intent = new Intent(DeviceDetailActivity.this, GooglePamentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Same handling as defence, but type 0 selects the push bit.
                    if (scPush.isChecked()) {
                        scPush.setChecked(true);
                        doCtrl(0, true);
                    } else {
                        scPush.setChecked(false);
                        doCtrl(0, false);
                    }
                }
            }
        });

        // Handles the favourite box both by user taps and by later setChecked calls from isFavour.
        cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The alert-task version only sends the change to the gateway; the local list
                // changes elsewhere, and act_dvc_favorite refreshes the box.
                if (AppUtils.isAlertTaskVersion()) {


                    if (isChecked) {

                        // When ticking, the device number goes in the first array with count 1 and
                        // the second array is empty; unticking below swaps them.
                        SerialHandler.getInstance().setFavorite(SharedPreUtils.getUser(DeviceDetailActivity.this).getResult().getId(), 0, 1, new int[]{device.getDvcNum()}, 0, new int[]{});
                    } else {
                        SerialHandler.getInstance().setFavorite(SharedPreUtils.getUser(DeviceDetailActivity.this).getResult().getId(), 0, 0, new int[]{}, 1, new int[]{device.getDvcNum()});
                    }


                } else {
                    // Other versions edit the global list directly; saveFavorList writes it out on
                    // the next pause.
                    if (isChecked) {
                        device.setFavour(1);
                        Config.FavoriteDeviceList.add(device);
                    } else {
                        // Scans the whole list and keeps the last index whose number matches; if
                        // none matches, the list and the device's favour flag are left unchanged.
                        int tempPosition = -1;
                        for (int i = 0; i < Config.FavoriteDeviceList.size(); i++) {
                            if (Config.FavoriteDeviceList.get(i).getDvcNum() == device.getDvcNum()) {
                                tempPosition = i;
                            }
                        }
                        LogZS.e(TAG, "remove->" + tempPosition);
                        if (tempPosition != -1) {
                            device.setFavour(0);
                            Config.FavoriteDeviceList.remove(tempPosition);
                        }


                    }
                }


            }
        });


    }

    // type 1: defence bit, type 0: push bit
    private void doCtrl(int type, boolean check) {
        // Updates one bit of the shared mask and sends the whole mask, so the other switch's bit
        // is sent unchanged. Example: flags 0x01, defence on, gives 0x01 | 0x02 = 0x03.
        if (type == 1) {
            if (check) {
                sensorFlags = sensorFlags | 0x02;
            } else {
                sensorFlags = sensorFlags & 0xfd;
            }
        } else if (type == 0) {
            if (check) {
                sensorFlags = sensorFlags | 0x01;
            } else {
                sensorFlags = sensorFlags & 0xfe;
            }
        }

        // alertDvc carries the current name with mode 2 and the mask; the rename path uses mode 0
        // and mask 0.
        SerialHandler.getInstance().alertDvc(device.getDvcNum(), 2, device.getName(), sensorFlags);
    }

    /**
     * Asks the OTA server for a firmware file for this device. On success it fills
     * DownloadHelper's static url, file path and version, then opens UpdateActivity. Code 4's
     * timeout is posted by the caller, and every reply or error sends code 5.
     */
    void checkFirmwareUpdate() {
        String userid = AduroSmart.userID;
        String homeid;
        // With no current gateway id an empty string is sent.
        if (!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
            homeid = GlobalVar.CURRENT_GTW_ID;
        } else {
            homeid = "";
        }
        long gatewayMcuVersion;
        if (GlobalVar.currentGateway == null || TextUtils.isEmpty(GlobalVar.currentGateway.getGatewaySoftwareVersion())) {
            gatewayMcuVersion = 0;
        } else {
             // The gateway software version is a hex string sent as decimal, e.g. "1A" becomes 26;
             // no gateway or an empty version sends 0.
             gatewayMcuVersion = Long.parseLong(GlobalVar.currentGateway.getGatewaySoftwareVersion(), 16);

        }
        String org = "1";
        String appVersion;
        appVersion = AppUtils.getVersionName(this);
        String appType = "1";


        // All values go as strings; the fixed org "1" and appType "1" come with the app, gateway
        // and device identifiers.
        Map<String, String> otaParams = new HashMap<>();
        LogZS.e(TAG, "userid->" + userid);
        otaParams.put("userId", userid);
        otaParams.put("org", org);
        otaParams.put("appVersion", appVersion);
        otaParams.put("appType", appType);
        otaParams.put("gatewayId", homeid);
        otaParams.put("mcuFirmwareVersion", gatewayMcuVersion + "");
        otaParams.put("hardwareVersion", device.getHardVersion() + "");
        otaParams.put("softwareVersion", device.getSoftDeviceVersion() + "");
        LogZS.e(TAG, "softwareVersion->" + device.getSoftDeviceVersion() + "");

        otaParams.put("deviceSubtype", device.getSubType() + "");
        otaParams.put("modelId", device.getModeId());
        otaParams.put("deviceId", device.getTypeId() + "");
        otaParams.put("profileId", device.getProfileid());
        otaParams.put("ieee", device.getMac().toLowerCase());


        GsonRequest<OtaFile> versionRequest = new GsonRequest<>(this.getApplicationContext(), Config.getOTAfile, OtaFile.class, null, otaParams, new Response.Listener<OtaFile>() {
            @Override
            public void onResponse(OtaFile response) {
                // Sent before the code is checked, so the dialog closes and the timeout is
                // cancelled for every server code, including ones with no branch below.
                handler.sendEmptyMessage(5);
                if (response.getCode() == 200) {
                    // Only the first data entry is used; code 200 is expected to carry at least
                    // one.
                    DownloadHelper.url = response.getData().get(0).getDownloadPath();
                    File cacheFolder = new File(AduroSmart.CACHE_PATH + File.separator);
                    // The local file name is the text after the last "fileId=" in the download
                    // URL, e.g. ".../get?fileId=abc123" gives "abc123", placed in the cache
                    // folder.
                    File otaFile = new File(AduroSmart.CACHE_PATH + File.separator + DownloadHelper.url.substring(DownloadHelper.url.lastIndexOf("fileId=") + 7));
                    try {
                        // A name containing path parts that resolve outside the cache folder is
                        // refused with the update error toast, and nothing is downloaded or
                        // opened.
                        if (!isInsideFolder(cacheFolder, otaFile)) {
                            ToastUtils.show(DeviceDetailActivity.this, getString(R.string.update_ota_error));
                            return;
                        }
                    } catch (IOException e) {
                        ToastUtils.show(DeviceDetailActivity.this, getString(R.string.update_ota_error));
                        return;
                    }
                    DownloadHelper.filePath = otaFile.getAbsolutePath();
                    DownloadHelper.version = response.getData().get(0).getSoftwareVersion();
                    Intent intent1 = new Intent(DeviceDetailActivity.this, UpdateActivity.class);
                    Bundle bundle = new Bundle();
                    // UpdateActivity gets type 2, the device number and subtype, and haveFile
                    // true; the file details travel through DownloadHelper's static fields set
                    // just above.
                    bundle.putInt("type", 2);
                    bundle.putInt("dvcNum", device.getDvcNum());
                    bundle.putInt("dvcType", device.getSubType());
                    bundle.putBoolean("haveFile", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else if (response.getCode() == 100017) {

                    ToastUtils.show(DeviceDetailActivity.this, getString(R.string.no_version));

                } else if (response.getCode() == 100018) {
                    ToastUtils.show(DeviceDetailActivity.this, getString(R.string.update_ota_error));
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyError", "volleyError:" + volleyError);
                handler.sendEmptyMessage(5);
                // Timeout, no-connection and other network errors show the time-out text; any
                // other Volley error shows the second message.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError || volleyError instanceof NetworkError) {
                    ToastUtils.show(DeviceDetailActivity.this, DeviceDetailActivity.this.getString(R.string.time_out));

                } else {
                    ToastUtils.show(DeviceDetailActivity.this, DeviceDetailActivity.this.getString(R.string.account_password_error));


                }
            }

        });
        // Each attempt times out after 5 seconds with one retry, which stays within the 10-second
        // code 4 timeout posted by the caller.
        versionRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SmartClient.getInstance(this).addToRequestQueue(versionRequest);
    }


    /**
     * True when the file's canonical path lies under the folder's canonical path. Canonical paths
     * resolve ".." and links before the comparison; getCanonicalPath may throw IOException.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        // The trailing separator stops a sibling such as "/cache2/x" from matching the base
        // "/cache".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }


    /**
     * One entry point for all ButterKnife-bound clicks, dispatched by view id.
     */
    @OnClick({R.id.btn_send, R.id.ibtn_left, R.id.rl_name, R.id.rl_delete, R.id.tv_red, R.id.tv_green, R.id.tv_blue, R.id.tv_white, R.id.rl_level,R.id.rl_endpoint, R.id.btn_delete, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send: {
                // X and Y are sent as typed; Integer.parseInt accepts only whole decimal numbers
                // and throws on other text.
                String strX = etX.getText().toString().trim();
                String strY = etY.getText().toString().trim();
                if (TextUtils.isEmpty(strX) || TextUtils.isEmpty(strY)) {
                    ToastUtils.show(this, getString(R.string.empty));
                } else {
                    SerialHandler.getInstance().allDeviceColor(1, Integer.parseInt(strX), Integer.parseInt(strY));
                }
            }
            break;
            case R.id.ibtn_left: {
                onBackPressed();
            }
            break;
            case R.id.rl_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.delete_device2);
                builder.setPositiveButton(R.string.app_base_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag must be set before removeDevice, since the group-removal reply
                        // checks it to delete the device itself.
                        manDelete = true;
                        removeDevice();
                        dialog.dismiss();
                        loadingDialog = DialogUtils.createCountingDialog(DeviceDetailActivity.this, 32);
                        loadingDialog.show();
                        // If no act_dvc_del arrives within 10 seconds, code 2 shows the time-out
                        // toast and closes the dialog; a successful delete removes it first.
                        handler.sendEmptyMessageDelayed(2, 10000);


                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
            break;
            case R.id.tv_red: {
                doColor(255, 0, 0);
            }
            break;
            case R.id.tv_green: {
                doColor(0, 255, 0);
            }
            break;
            case R.id.tv_blue: {
                doColor(0, 0, 255);
            }
            break;
            case R.id.tv_white: {
                doColor(255, 255, 255);
            }
            break;
            case R.id.rl_level: {
                // Sensitivity picker: low, medium and high send levels 1, 2 and 3 and update the
                // label straight away, without waiting for a reply.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                View levelView = LayoutInflater.from(this).inflate(R.layout.dialog_sensor_level, null);
                TextView tvLow = levelView.findViewById(R.id.tv_low);
                TextView tvMedium = levelView.findViewById(R.id.tv_medium);
                TextView tvHigh = levelView.findViewById(R.id.tv_high);
                TextView tvCancel = levelView.findViewById(R.id.tv_cancel);
                Dialog dialog = builder.create();// 创建对话框
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // The custom view is placed in the window after show(), replacing the dialog's
                // default content.
                dialog.getWindow().setContentView(levelView);// 设置显示的内容
                // Clearing this flag lets the soft keyboard open for input fields inside a custom
                // AlertDialog view.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);// 设置对话框显示位置居中显示

                tvLow.setOnClickListener(v -> {
                    SerialHandler.getInstance().setIASSensorLevel(device.getDvcNum(), 1);
                    tvLevel.setText(getString(R.string.ipcamera_settings_alarm_sensitvity_low));
                    dialog.dismiss();
                });

                tvMedium.setOnClickListener(v -> {
                    SerialHandler.getInstance().setIASSensorLevel(device.getDvcNum(), 2);
                    tvLevel.setText(getString(R.string.ipcamera_settings_alarm_sensitvity_medium));
                    dialog.dismiss();
                });
                tvHigh.setOnClickListener(v -> {
                    SerialHandler.getInstance().setIASSensorLevel(device.getDvcNum(), 3);
                    tvLevel.setText(getString(R.string.ipcamera_settings_alarm_sensitvity_high));
                    dialog.dismiss();
                });

                tvCancel.setOnClickListener(v -> dialog.dismiss());

            }
            break;

            // Rename dialog reusing the install-code layout, with its texts relabelled for a name.
            case R.id.rl_name: {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
                EditText etName = dialogView.findViewById(R.id.et_install_code);
                Button btnCancel = dialogView.findViewById(R.id.btn_install_cancel);
                Button btnSure = dialogView.findViewById(R.id.btn_install_search);
                TextView tvName = dialogView.findViewById(R.id.tv_name);
                tvName.setText(R.string.name);
                btnSure.setText(R.string.sure);
                etName.setGravity(Gravity.LEFT);
                etName.setHint("new name");
                etName.setText(etRoom.getText().toString().trim());
                // Cursor starts at the end of the current name; its length is taken untrimmed
                // while the text set above is trimmed.
                etName.setSelection(etRoom.getText().toString().length());
                Dialog dialog = builder.create();// 创建对话框
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.getWindow().setContentView(dialogView);// 设置显示的内容
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setGravity(Gravity.CENTER);// 设置对话框显示位置居中显示

                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            ToastUtils.show(DeviceDetailActivity.this, getString(R.string.add_input_camname_toast));
                        } else if (etName.getText().toString().trim().getBytes().length > 32) {
                            ToastUtils.show(DeviceDetailActivity.this, getString(R.string.name_too_long));
                        } else {
                            etRoom.setText(etName.getText().toString().trim());
                            // Reuses a dialog that is still open, so a second rename does not
                            // stack dialogs.
                            if (loadingDialog == null) {
                                loadingDialog = DialogUtils.createCountingDialog(DeviceDetailActivity.this, 32);
                            }
                            loadingDialog.show();

                            // Set before the command, so the act_dvc_alt reply is recognised as
                            // this rename's result.
                            renaming = true;

                            SerialHandler.getInstance().alertDvc(device.getDvcNum(), 0, etRoom.getText().toString(), 0);
                            dialog.dismiss();

                            // If no act_dvc_alt or error arrives within 10 seconds, code 2 shows
                            // the time-out toast.
                            handler.sendEmptyMessageDelayed(2, 10000);
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            break;
            case R.id.rl_endpoint:
                // Update check runs only when the isAduroSmart flag is set; code 4 fires after 10
                // seconds unless a reply sends code 5 first.
                if(AduroSmart.isAduroSmart){
                    loadingDialog = DialogUtils.createCountingDialog(this, 32);
                    loadingDialog.show();
                    handler.sendEmptyMessageDelayed(4, 10000);
                    checkFirmwareUpdate();
                }
            default:
                break;
        }
    }

    /**
     * Converts RGB to xy chromaticity with PHUtilities and scales each value to 0..65535, e.g. x =
     * 0.5 gives 32767 after truncation.
     */
    private void doColor(int r, int g, int b) {
        float[] xy = PHUtilities.calculateXYFromRGB(r, g, b, "");
        SerialHandler.getInstance().allDeviceColor(1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));

        LogZS.e(TAG, "颜色值：X==" + (int) (xy[0] * 65535) + "   Y==" + (int) (xy[1] * 65535));

    }

    /**
     * Asks for the device version each time the screen comes to the front; the act_dvc_version
     * reply updates the version text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SerialHandler.getInstance().getDeviceVersion(device.getDvcNum(), 0);
    }

    /**
     * If the device is in any group, only the group removals are sent here; the device itself is
     * deleted when act_grp_dvc_del arrives. Otherwise it is deleted at once.
     */
    private void removeDevice() {
        boolean containInGroup = false;
        for (int i = 0; i < Config.AllGroupList.size(); i++) {
            if (Config.AllGroupList.get(i) != null) {
                if (Config.AllGroupList.get(i).getDevicesOfGroup() != null) {
                    for (int j = 0; j < Config.AllGroupList.get(i).getDevicesOfGroup().length; j++) {
                        if (Config.AllGroupList.get(i).getDevicesOfGroup()[j] == device.getDvcNum()) {
                            //从群组中移除改灯
                            SerialHandler.getInstance().delDvcInGroup(Config.AllGroupList.get(i).getGroup_id(),
                                    1, new int[]{device.getDvcNum()});
                            containInGroup = true;
                            // The break leaves only the inner loop, so each group that holds the
                            // device gets its own removal request.
                            break;
                        }
                    }
                }
            }
        }
        if (!containInGroup) {
            //群组中没有改灯，直接删除
            SerialHandler.getInstance().deleteDevice(device.getDvcNum());
        }
    }


    /**
     * Sends the current name with the same 32-byte check, but without setting renaming or a
     * timeout, so no success toast follows act_dvc_alt.
     */
    public void changeName(View view) {
        if (etRoom.getText().toString().trim().getBytes().length > 32) {
            ToastUtils.show(this, getString(R.string.name_too_long));
        } else {
            SerialHandler.getInstance().alertDvc(device.getDvcNum(), 0, etRoom.getText().toString(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initView; the null check covers initView never
        // having reached registration.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }


    /**
     * Receives all broadcasts registered in initView and runs on the main thread, so it updates
     * views directly.
     */
    class DeleteReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("SetTextI18n")
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_grp_dvc_del":
                // A group-removal reply, success or error, first removes every scene that lists
                // this device (one request per matching entry), then deletes the device if the
                // user asked for it.
                case "act_grp_dvc_del_err":
                    for (int i = 0; i < Config.AllSceneList.size(); i++) {
                        if (Config.AllSceneList.get(i).getSceneDevices().length > 0) {
                            for (int j = 0; j < Config.AllSceneList.get(i).getSceneDevices().length; j++) {
                                if (Config.AllSceneList.get(i).getSceneDevices()[j] == device.getDvcNum()) {
                                    SerialHandler.getInstance().delScene(Config.AllSceneList.get(i).getScnId());
                                }
                            }
                        }
                    }
                    // Without a confirmed user delete, the group reply stops after the scene
                    // cleanup.
                    if (manDelete) {
                        SerialHandler.getInstance().deleteDevice(device.getDvcNum());
                    }
                    break;
                // Device removed: code 0 closes the dialog, cancels the delete timeout and
                // finishes the screen.
                case "act_dvc_del":
                    manDelete = false;
                    handler.sendEmptyMessage(0);
                    break;
                case "act_dvc_idt":
                    // The device arrives nested in a Bundle stored under "device"; replies for
                    // other devices are ignored.
                    Bundle bundle = intent.getBundleExtra("device");
                    AppDevices tempDevice = (AppDevices) bundle.get("device");
                    if (tempDevice == null || tempDevice.getDvcNum() != device.getDvcNum()) {
                        return;
                    }
                    if (tempDevice.isOnline()) {
                        tvState.setTextColor(ContextCompat.getColor(DeviceDetailActivity.this, android.R.color.holo_green_dark));
                        tvState.setText(R.string.online);
                    } else {
                        tvState.setTextColor(ContextCompat.getColor(DeviceDetailActivity.this, R.color.colorPrimary));
                        tvState.setText(R.string.offline);
                    }
                    break;
                case "act_dvc_alt":
                    // Only a pending rename turns this broadcast into the success message; sensor
                    // flag changes also end here.
                    if (renaming) {
                        renaming = false;
                        handler.sendEmptyMessage(3);
                    }
                    break;
                case "act_alt_dvc_err":
                    // Clearing the flag stops a later act_dvc_alt from reporting success for this
                    // failed rename.
                    if (renaming) {
                        renaming = false;
                    }
                    Bundle errorBundle = intent.getBundleExtra("act_alt_dvc_err");
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    // A status code in the bundle is mapped to its description; otherwise the
                    // generic alert error text is shown.
                    if (errorBundle != null && errorBundle.containsKey("status")) {
                        message.obj = GlobalReturnCodeEnum.getDescription(errorBundle.getInt("status"));
                    } else {
                        message.obj = getString(R.string.alert_err);
                    }
                    handler.sendMessage(message);
                    break;
                case "act_dvc_onoff_line": {
                    // Online state uses getOnline() == 1 here, as in initView, while act_dvc_idt
                    // uses isOnline().
                    AppDevices appDevice = (AppDevices) intent.getSerializableExtra("act_dvc_onoff_line");
                    if (appDevice.getDvcNum() == device.getDvcNum()) {
                        if (appDevice.getOnline() == 1) {
                            tvState.setTextColor(ContextCompat.getColor(DeviceDetailActivity.this, android.R.color.holo_green_dark));
                            tvState.setText(R.string.online);
                        } else {
                            tvState.setTextColor(ContextCompat.getColor(DeviceDetailActivity.this, R.color.colorPrimary));
                            tvState.setText(R.string.offline);
                        }
                    }
                    break;
                }
                case "act_dvc_version": {
                    AppDevices appDevice = (AppDevices) intent.getSerializableExtra("act_dvc_version");
                    if (appDevice.getDvcNum() == device.getDvcNum()) {
                        // Swaps in the newer device object, so later commands and update checks
                        // use its fields, such as the version.
                        device = appDevice;
                        tvVersion.setText(device.getSoftDeviceVersion() + "");
                    }
                    break;
                }
                case "act_dvc_favorite":
                    // Toast and refresh happen only when the favourite list size changed since the
                    // last isFavour call.
                    if (favourNum != Config.FavoriteDeviceList.size()) {

                        ToastUtils.show(context, getString(R.string.modify_success));

                        isFavour();
                    }
                    break;
                // Any generic SDK error shows a setup-failed toast and leaves the loading dialog
                // and timeouts as they are.
                case "act_error":
                    ToastUtils.show(context, getString(R.string.v4_setup_failed));
                    break;
                default:
                    break;
            }
        }
    }

}
