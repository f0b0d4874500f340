/*
 * Lists scenes in a pull-to-refresh RecyclerView, filled from the shared Config.AllSceneList that
 * SerialHandler requests keep up to date. getDatas rebuilds the list field and hands it to the
 * adapter, and click handlers index into that field, so the two must stay in step. A long press
 * asks before deleting a scene, then shows a dialog and waits for an "act_scn_del" broadcast,
 * which rebuilds the list and dismisses the dialog through message 1. A tap opens the scene in
 * AddSceneV4Activity. Pulling down re-requests scenes, and a 2-second poll posts message 8 to
 * redraw the list and stop the poll.
 */
package com.calvilia.megaman.setting.management.scene;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v4.AddSceneV4Activity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class SceneManageActivity extends BaseActivity {
    public static String TAG = "SceneManageActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    private SceneManageV4Adapter adapter;
    /**
     * Index of the last tapped or long-pressed row; the delete flow reads it later, including from
     * the receiver.
     */
    public int position = -1;
    /**
     * Created on the first delete and reused for later ones.
     */
    Dialog dialog;
    private boolean isShortcut = false;
    private ArrayList<AppScenes> scenesArrayList = new ArrayList<AppScenes>();
    /**
     * The rows currently given to the adapter; getDatas replaces this object each time it runs.
     */
    ArrayList<AppScenes> list = new ArrayList<AppScenes>();
    private SceneReceiver receiver;
    /**
     * A new executor is created on each pull-down; it is shut down by message 8 or in onDestroy.
     */
    ScheduledExecutorService scheduler;
    final MyHandler handler = new MyHandler(this);

    /**
     * Message 8 ends a pull-to-refresh; message 1 follows a finished deletion whose list the
     * receiver already rebuilt.
     */
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 8: {
                // Closes the pull header whether or not new scenes have arrived yet.
                srf.refreshComplete();
                if (isShortcut){
                    scenesArrayList.clear();
                    scenesArrayList.addAll(Config.AllSceneList);
                    for (int i = 0;i < scenesArrayList.size();i++){
                        for (int j = 0;j < Config.AllShortcutSceneList.size();j++){
                            if (scenesArrayList.get(i).getScnId() == Config.AllShortcutSceneList.get(j).getScnId()){
                                scenesArrayList.remove(scenesArrayList.get(i));
                            }
                        }
                    }
                }
                // getDatas also reassigns list, which keeps click positions aligned with the shown
                // rows.
                adapter.setList(getDatas());
                adapter.notifyDataSetChanged();
                // Only the first poll tick after a pull redraws the list; shutting down stops the
                // later ticks.
                if (scheduler!=null){
                    scheduler.shutdown();
                }
            }
            break;
            case 1: {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the user is not logged in, it returns before setContentView, so no views are bound
        // and initView does not run. onDestroy's null checks cover the receiver and scheduler that
        // were never created.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_scene_v4_manage);
        ButterKnife.bind(this);
        // Devices and groups are fetched only if the cache is empty, but scenes are always
        // requested. Their replies arrive later by broadcast, so the first fill shows whatever is
        // cached now.
        if (Config.AllDeviceList.isEmpty()) {
            SerialHandler.getInstance().getDeviceList();
        }
        if (Config.AllGroupList.isEmpty()) {
            SerialHandler.getInstance().getGroupList();
        }
        SerialHandler.getInstance().getSceneList();
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only if the connection is already up.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        receiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_scn_online");
        filter.addAction("act_scn_alert");
        filter.addAction("act_scn_del");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_no_scn");
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, filter);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.scene_manage);
        adapter = new SceneManageV4Adapter(this);
        View emptyView = getEmptyView();
        // The adapter shows this view when the list is empty; its button opens AddSceneV4Activity.
        adapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvScene.setAdapter(adapter);
        rvScene.setLayoutManager(linearLayoutManager);
        adapter.setList(getDatas());
    }

    public void setListener() {
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                position = i;
                // Ignores a press past the end of list, e.g. index 3 when list holds 3 scenes.
                // Returning true still consumes the long press.
                if (list.isEmpty() || list.size() <= i) return true;
                AlertDialog.Builder builder = new AlertDialog.Builder(SceneManageActivity.this);
                builder.setMessage(R.string.delete_this_scene);
                builder.setPositiveButton(R.string.app_base_delete, (dialogInterface, which) -> {
                    AppScenes scenes = list.get(position);
                    // Marks a deletion in progress, so "act_scn_dvc_del" re-sends delScene for the
                    // same position until "act_scn_del" clears the flag.
                    isDelScn = true;
                    if (dialog == null) {
                        dialog = DialogUtils.createCountingDialog(SceneManageActivity.this, 33);
                        // The dialog can't be closed by tapping outside it; it stays until message
                        // 1 dismisses it.
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    dialog.show();
                    SerialHandler.getInstance().delScene(list.get(position).getScnId());
                    dialogInterface.dismiss();
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            }

        });
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                position = i;
                if (list.isEmpty() || list.size() <= i) return;
                if (isShortcut) {
                    Intent result = new Intent();
                    result.putExtra("scene", (Serializable) list.get(position));
                    setResult(4, result);
                    finish();
                } else {
                    Intent intent = new Intent(SceneManageActivity.this, AddSceneV4Activity.class);
                    intent.putExtra("scene", (Serializable) list.get(position));
                    // Request code 1 matches the check in onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                SerialHandler.getInstance().getSceneList();
                // The thread is a daemon, so it does not keep the process alive.
                scheduler = new ScheduledThreadPoolExecutor(1,
                        new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
                // The first tick comes after 2000 ms and the rest follow every 2000 ms; each one
                // posts message 8.
                scheduler.scheduleAtFixedRate(()-> handler.sendEmptyMessage(8), 2000, 2000, TimeUnit.MILLISECONDS);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when both codes are 1; any other pair is ignored.
        if (requestCode == 1 && resultCode == 1) {
            adapter.setList(getDatas());
        }
    }

    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    boolean isDelScn;

    /**
     * Bound to both buttons, but only the left one is handled; initView hides the right one.
     */
    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_no_scene, null, false);
        Button button = view.findViewById(R.id.btn_add);
        if (button != null) {
            button.setOnClickListener(v -> startActivity(new Intent(this, AddSceneV4Activity.class)));
        }
        return view;
    }

    public class SceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_scn_online":
                case "act_no_scn":
                    adapter.setList(getDatas());
                    adapter.notifyDataSetChanged();
                    break;
                case "act_scn_del":
                    isDelScn = false;
                    // Null entries are removed from the shared list in place, so every other
                    // reader of Config.AllSceneList sees that too.
                    Config.AllSceneList.removeAll(Collections.singleton(null));
                    list.clear();
                    for (int i = 0; i < Config.AllSceneList.size(); ++i) {
                        // Only scenes with sceneType above 0 are listed, e.g. a scene of type 0 is
                        // left out.
                        if (Config.AllSceneList.get(i).getSceneType() > 0) {
                            list.add(Config.AllSceneList.get(i));
                        }
                    }
                    // The adapter update and the dialog dismissal go through message 1.
                    handler.sendEmptyMessage(1);
                    break;
                case "act_scn_dvc_del":
                    if (isDelScn) {
                        // Re-sends the delete for the scene picked by the last long press.
                        SerialHandler.getInstance().delScene(list.get(position).getScnId());
                    }
                    break;
            }
        }
    }
    /**
     * Builds a new list from Config.AllSceneList, stores it in the list field and returns that
     * same object. For example, entries of type 0, 2, null and 1 yield a list holding the type 2
     * and type 1 scenes, in that order.
     */
    private ArrayList<AppScenes> getDatas() {
        list = new ArrayList<AppScenes>();
        LogZS.e(TAG, "Config.AllSceneList->" + Config.AllSceneList.size());
        if (isShortcut){
            scenesArrayList.clear();
            scenesArrayList.addAll(Config.AllSceneList);
            ArrayList<AppScenes> arrayList = new ArrayList<>();
            for (int i = 0;i < scenesArrayList.size();i++){
                for (int j = 0;j < Config.AllShortcutSceneList.size();j++){
                    if (scenesArrayList.get(i).getScnId() == Config.AllShortcutSceneList.get(j).getScnId()){
                        arrayList.add(scenesArrayList.get(i));
                        break;
                    }
                }
            }
            for (int i = 0;i < arrayList.size();i++){
                scenesArrayList.remove(arrayList.get(i));
            }
            scenesArrayList.removeAll(Collections.singleton(null));
            list.clear();
            for (int i = 0; i < scenesArrayList.size(); ++i) {
                if (scenesArrayList.get(i).getSceneType() > 0) {
                    list.add(scenesArrayList.get(i));
                }
            }

        }else {
            // Mutates the shared cache, not a copy.
            Config.AllSceneList.removeAll(Collections.singleton(null));
            list.clear();
            for (int i = 0; i < Config.AllSceneList.size(); ++i) {
                if (Config.AllSceneList.get(i).getSceneType() > 0) {
                    list.add(Config.AllSceneList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Routes each message from handler to the activity's handleMsg.
     */
    static class MyHandler extends BaseHandler<SceneManageActivity> {

        public MyHandler(SceneManageActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SceneManageActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (scheduler != null) {
            // Stops any running poll so no message 8 is posted after the activity is destroyed.
            scheduler.shutdown();
        }
    }

}
