/*
 * Lets the user remove favorite scenes and devices shown in two lists, each of which ends with a
 * placeholder row (item type -1) that opens a screen for picking favorites. Deletion takes one of
 * two paths depending on AppUtils.isAlertTaskVersion(). When it is true, a favorite request goes
 * out through SerialHandler, a loading dialog is shown and a 6-second timeout message is queued;
 * an "act_dvc_favorite" broadcast then posts message 2, which cancels the timeout and reloads both
 * lists from Config. When it is false, deletion only clears the row's favour flag and removes the
 * row, and onPause writes the remaining favorites through DataUtils.
 */
package com.calvilia.megaman.v4.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.HomeEditDeviceAdapter;
import com.calvilia.megaman.adapter.HomeEditSceneAdapter;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.SerializationUtils;

public class HomeEditActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HomeEditActivity";
    /**
     * Messages sent here are handed back to this activity's handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.rv_favorite_scene)
    RecyclerView rvFavoriteScene;
    @BindView(R.id.rv_favorite_device)
    RecyclerView rvFavoriteDevice;
    private HomeEditSceneAdapter homeSceneAdapter;
    private HomeEditDeviceAdapter homeDeviceAdapter;
    private List<AppDevices> deviceList;
    private List<AppScenes> sceneList;
    /**
     * Created on first use by showDialog and reused for later requests.
     */
    private Dialog loadingDialog;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private HomeEditReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dashboard);
        ButterKnife.bind(this);

        // initData must run before initListen, because initListen calls methods on the adapters
        // that initData creates.
        initView();
        initData();
        initListen();
    }

    /**
     * Message 1 is the timeout queued 6000 ms after a delete request. Message 2 is posted by
     * HomeEditReceiver when the favorite broadcast arrives.
     */
    private void handleMsg(android.os.Message msg) {
        switch (msg.what) {
            case 1:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.time_out));
                break;
            case 2:
                // Drops the pending timeout so the time-out toast does not appear after a reply
                // has already come in.
                handler.removeMessages(1);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                dataReFresh();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.edit));
    }

    private void initListen() {
        // Without this registration, taps on the delete button would not reach the child-click
        // listeners below.
        homeSceneAdapter.addChildClickViewIds(R.id.btn_delete);
        homeDeviceAdapter.addChildClickViewIds(R.id.btn_delete);

        homeSceneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the trailing placeholder (or a null item) opens SceneFavorActivity; tapping
                // a real scene row does nothing.
                AppScenes appScenes = (AppScenes) adapter.getData().get(position);
                if (appScenes == null) {
                    startActivity(new Intent(HomeEditActivity.this, SceneFavorActivity.class));
                } else if (appScenes.getItemType() == -1) {
                    startActivity(new Intent(HomeEditActivity.this, SceneFavorActivity.class));
                }

            }
        });

        homeSceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AppScenes appScenes = null;
                // On an empty list appScenes stays null, and the tap opens the picker instead of
                // reading a missing item.
                if (adapter.getData().size() != 0) {
                    appScenes = (AppScenes) adapter.getItem(position);
                }
                if (appScenes == null || appScenes.getItemType() == -1) {
                    startActivity(new Intent(HomeEditActivity.this, SceneFavorActivity.class));
                } else {
                    if (view.getId() == R.id.btn_delete) {
                        AppScenes tempScene = (AppScenes) adapter.getData().get(position);
                        if (tempScene != null) {
                            // Remote path: the row is not removed here. It disappears only when
                            // the broadcast triggers dataReFresh with the updated Config list. The
                            // second argument is 1 here and 0 in the device handler, and the last
                            // array carries the scene id.
                            if (AppUtils.isAlertTaskVersion()) {
                                showDialog();
                                SerialHandler.getInstance().setFavorite(DataUtils.getUserId(HomeEditActivity.this), 1, 0, new int[]{}, 1, new int[]{tempScene.getScnId()});
                                // If no broadcast arrives within 6 s, message 1 dismisses the
                                // dialog and shows the time-out toast.
                                handler.sendEmptyMessageDelayed(1, 6000L);
                            } else {
                                // Local path: the change is written only later, when onPause runs
                                // saveFavorList over the rows still in the adapter.
                                tempScene.setFavour(0);
                                adapter.removeAt(position);
                            }
                        }
                    }
                }
            }
        });

        homeDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AppDevices appDevices = (AppDevices) adapter.getData().get(position);
                if (appDevices == null) {
                    startActivity(new Intent(HomeEditActivity.this, DeviceFavorActivity.class));
                } else if (appDevices.getItemType() == -1) {
                    startActivity(new Intent(HomeEditActivity.this, DeviceFavorActivity.class));
                }
            }
        });

        homeDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // dataReFresh always appends the placeholder, so after a load the list holds at
                // least one item.
                AppDevices appDevices = (AppDevices) adapter.getData().get(position);
                if (appDevices == null) {
                    startActivity(new Intent(HomeEditActivity.this, DeviceFavorActivity.class));
                } else if (appDevices.getItemType() == -1) {
                    startActivity(new Intent(HomeEditActivity.this, DeviceFavorActivity.class));
                } else {
                    if (view.getId() == R.id.btn_delete) {
                        if (AppUtils.isAlertTaskVersion()) {
                            showDialog();
                            SerialHandler.getInstance().setFavorite(DataUtils.getUserId(HomeEditActivity.this),
                                    0, 0, new int[]{}, 1,
                                    new int[]{appDevices.getDvcNum()});
                            handler.sendEmptyMessageDelayed(1, 6000L);
                        } else {
                            // As with scenes, this local removal is written to storage in onPause.
                            appDevices.setFavour(0);
                            adapter.removeAt(position);
                        }
                    }
                }
            }
        });
    }

    private void initData() {

        receiver = new HomeEditReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_dvc_favorite");
        // The filter admits only this one action, which is the one HomeEditReceiver handles.
        registerReceiver(receiver, filter);

        // 初始化常用场景列表
        homeSceneAdapter = new HomeEditSceneAdapter(getBaseContext());
        LinearLayoutManager scnlayoutManager = new LinearLayoutManager(this);
        rvFavoriteScene.setAdapter(homeSceneAdapter);
        rvFavoriteScene.setLayoutManager(scnlayoutManager);

        // 初始化常用设备列表
        homeDeviceAdapter = new HomeEditDeviceAdapter(getBaseContext());
        LinearLayoutManager devlayoutManager = new LinearLayoutManager(this);
        rvFavoriteDevice.setAdapter(homeDeviceAdapter);
        rvFavoriteDevice.setLayoutManager(devlayoutManager);


        // onResume also calls dataReFresh, so on first start the lists load twice.
        dataReFresh();
    }

    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 33);
            // Outside touches cannot close it, so it stays up until handleMsg dismisses it on
            // reply or timeout.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * Rebuilds both lists from scratch and replaces the adapter data. Example: two favorite
     * devices become three rows, with the placeholder last.
     */
    private void dataReFresh() {
        LogZS.e(TAG, "dataReFresh()");
        // 数据源
        deviceList = new ArrayList<>();
        if (AppUtils.isAlertTaskVersion()) {
            // SerializationUtils.clone makes a deep copy, so setFavour calls on the rows do not
            // change the shared Config list.
            deviceList = SerializationUtils.clone(Config.FavoriteDeviceList);
        } else {
            deviceList = DataUtils.getFavorDeviceList(this);
        }
        AppDevices appDevices = new AppDevices();
        appDevices.setItemType(-1);
        // The placeholder is appended after the real items so it always renders as the final row.
        deviceList.add(appDevices);
        homeDeviceAdapter.setList(deviceList);

        sceneList = new ArrayList<>();
        if (AppUtils.isAlertTaskVersion()) {
            sceneList = SerializationUtils.clone(Config.FavoriteSceneList);
        } else {
            sceneList = DataUtils.getFavorSceneList(this);
        }
        AppScenes appScenes = new AppScenes();
        appScenes.setItemType(-1);
        sceneList.add(appScenes);
        homeSceneAdapter.setList(sceneList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogZS.e(TAG, "onPause");

        // Only the local mode writes here; in the remote mode each delete has already been sent to
        // SerialHandler.
        if (!AppUtils.isAlertTaskVersion()) {
            saveFavorList();
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_done})
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_done:
                // Both buttons only close the screen, and onPause then persists any local
                // deletions.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows any changes made in SceneFavorActivity or DeviceFavorActivity.
        // Because onPause saved first, local deletions survive the reload.
        dataReFresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Collects ids from the adapter's current rows, skips the placeholder and keeps rows whose
     * favour is 1. Example: devices 5 (favour 1) and 7 (favour 0) save as [5].
     */
    private void saveFavorList() {
        LogZS.e(TAG, "saveFavorList");
        List<Integer> deviceList = new ArrayList<>();
        for (AppDevices dvc : homeDeviceAdapter.getData()) {
            if (dvc.getItemType() != -1) {
                if (dvc.getFavour() == 1) {
                    deviceList.add(dvc.getDvcNum());
                }
            }
        }
        DataUtils.saveFavorDeviceList(this, deviceList);


        List<Integer> sceneList = new ArrayList<>();
        for (AppScenes scn : homeSceneAdapter.getData()) {
            if (scn.getSceneType() != -1) {
                if (scn.getFavour() == 1) {
                    sceneList.add(scn.getScnId());
                }
            }
        }
        DataUtils.saveFavorSceneList(this, sceneList);

    }

    class HomeEditReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            // requireNonNull throws if a delivered intent has no action.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "act_dvc_favorite"://设置常用列表
                    // Going through message 2 means the timeout is cancelled and the reload
                    // happens in one place, handleMsg.
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }

    /**
     * Declared static so it holds no implicit reference to the activity; BaseHandler receives the
     * activity instead.
     */
    private static class MyHandler extends BaseHandler<HomeEditActivity> {
        public MyHandler(HomeEditActivity context) {
            super(context);
        }

        @Override
        public void handleMsg(HomeEditActivity mActivity, @NonNull Message msg) {
            mActivity.handleMsg(msg);
        }
    }
}
