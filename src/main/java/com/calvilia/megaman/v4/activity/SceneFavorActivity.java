/*
 * Shows the scenes of positive scene type from the shared Config.AllSceneList and lets the user
 * mark each one as a favorite. When AppUtils.isAlertTaskVersion() holds, a tap sends a setFavorite
 * request through SerialHandler, shows a counting dialog and posts a 10-second timeout message. An
 * act_dvc_favorite broadcast cancels that timeout before the list is rebuilt. Otherwise the tap
 * flips the scene's favour locally, and the favorite ids are written through DataUtils on pause or
 * on the next rebuild. A pull-down asks for the scene list again and starts a daemon scheduler
 * whose message 8 ends the refresh, while list updates pass through the handler or SceneReceiver
 * onto the one adapter that initView must build before setListener attaches to it.
 */
package com.calvilia.megaman.v4.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.adapter.SceneFavorAdapter;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class SceneFavorActivity extends BaseActivity{
    public static String TAG="SceneFavorActivity";

    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;


    public int position = -1;
    private Dialog dialog;
    ScheduledExecutorService scheduler;
    private SceneReceiver receiver;

    private SceneFavorAdapter adapter;
    private ArrayList<AppScenes> sceneList = new ArrayList<>();
    List<AppScenes> favorScenes;

    final MyHandler handler = new MyHandler(this);

    /**
     * Hands every message to the handleMsg of the activity it was built with, so timeouts,
     * scheduler ticks and deletion reloads are handled in one switch.
     */
    static class MyHandler extends BaseHandler<SceneFavorActivity> {
        public MyHandler(SceneFavorActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SceneFavorActivity host, Message msg) {
            host.handleMsg(msg);
        }
    }

    /**
     * Message 1 follows a scene deletion, 2 is the favorite timeout posted by addDashBorad, and 8
     * comes from the pull-down scheduler.
     */
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Shows sceneList as the receiver already rebuilt it, without reading the saved
                // favorites again.
                adapter.setList(sceneList);
                adapter.notifyDataSetChanged();

                break;
            case 2: // favorite request timed out
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(SceneFavorActivity.this, getString(R.string.alt_time_out));
                break;
           case 8: // periodic refresh after pull-down
                // The first tick, about 2 s after the pull, ends the refresh, rebuilds the list
                // with favorites and shuts the scheduler down so the task stops repeating.
                srf.refreshComplete();
                adapter.setList(getDatas());
                adapter.notifyDataSetChanged();
                if (scheduler != null)
                    scheduler.shutdown();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity hands off to LoginActivity and returns before any view or
        // receiver is set up, which is why onDestroy checks receiver for null.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_scene_v4_manage);
        ButterKnife.bind(this);
        // Devices and groups are requested only when the shared lists are empty, but the scene
        // list is requested on every creation.
        if (Config.AllDeviceList.isEmpty()) {
            SerialHandler.getInstance().getDeviceList();
        }
        if (Config.AllGroupList.isEmpty()) {
            SerialHandler.getInstance().getGroupList();
        }
        SerialHandler.getInstance().getSceneList();//get scene list
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when a connection already succeeded; otherwise it
        // stays visible.
        if (Config.connectSuccess)
            rlMainProgress.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; of the actions listed, only act_scn_del,
        // act_no_scn and act_dvc_favorite touch the list, the rest only end a running pull
        // refresh.
        receiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_scn_online");
        filter.addAction("act_scn_alert");
        filter.addAction("act_scn_del");
        filter.addAction("act_scn_dvc_del");
        filter.addAction("act_no_scn");
        filter.addAction("act_dvc_favorite");
        registerReceiver(receiver, filter);


        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.scene_manage);

        LogZS.e(TAG,"onCreate");
        //set source data
        sceneList = getDatas();
        adapter = new SceneFavorAdapter(this);
        adapter.setEmptyView(getEmptyView());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rvScene.setAdapter(adapter);
        rvScene.setLayoutManager(manager);
        adapter.setList(sceneList);
    }

    public void setListener() {
        //set listener
        adapter.addChildClickViewIds(R.id.img_like);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AppScenes scene = (AppScenes) adapter.getItem(position);
                if (scene == null) return;
                if (view.getId() == R.id.img_like) {
                    // In the alert-task mode the favour changes only after the device answers; in
                    // the other mode it flips at once, any value other than 1 becoming 1, and
                    // saveFavorList stores it later.
                    if(AppUtils.isAlertTaskVersion()){
                        addDashBorad(scene);//add to DashBoard
                    }else{
                        //在本地保存
                        scene.setFavour((scene.getFavour() == 1) ? 0 : 1);
                        SceneFavorActivity.this.adapter.notifyItemChanged(position);
                    }


                }
            }
        });

        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull replaces any earlier scheduler, and its first tick after 2000 ms posts
                // message 8 whether or not the scene list has arrived by then.
                SerialHandler.getInstance().getSceneList();
                if (scheduler != null) scheduler.shutdown();
                scheduler = new ScheduledThreadPoolExecutor(1,
                        new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
                scheduler.scheduleAtFixedRate(
                        () -> handler.sendEmptyMessage(8),
                        2000, 2000, TimeUnit.MILLISECONDS);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }
        });
    }


    private void addDashBorad(AppScenes scene) {

        int favour=scene.getFavour();
        showDialog();

        // With favour 1 the arguments after the user id are (1, 0, [], 1, [scnId]); with favour 0
        // they are (1, 1, [scnId], 0, []), so the id moves from one array to the other as the
        // state flips.
        SerialHandler.getInstance().setFavorite(DataUtils.getUserId(this), 1,
                (favour == 1 ? 0 : 1),
                (favour == 1 ? (new int[0]) : new int[]{scene.getScnId()}),
                (favour == 1 ? 1 : 0),
                (favour == 1 ? new int[]{scene.getScnId()} : new int[0]));
        // If no act_dvc_favorite broadcast removes it within 10000 ms, message 2 closes the dialog
        // and shows a timeout toast.
        handler.sendEmptyMessageDelayed(2, 10000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 reloads the list.
        if (requestCode == 1) {
            if (resultCode == 1)
                adapter.setList(getDatas());
        }

    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_no_scene, null, false);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The empty view takes two thirds of the screen height, e.g. a 1920 px screen gives 1280
        // px.
        emptyView.setLayoutParams(new
                AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5)));
        Button btn_add = emptyView.findViewById(R.id.btn_add);
        // The add button of the empty layout is hidden on this screen.
        btn_add.setVisibility(View.GONE);
        return emptyView;
    }

    private ArrayList<AppScenes> getDatas() {
        // In the local mode, favorites are saved before being read back so taps since the last
        // save are not lost; favorScenes is null only before the first call, which precedes any
        // tap.
        if (!AppUtils.isAlertTaskVersion() && favorScenes != null) saveFavorList();
        // Null entries are stripped from the shared list itself, not only from sceneList.
        Config.AllSceneList.removeAll(Collections.singleton(null));
        sceneList.clear();
        for (AppScenes scene : Config.AllSceneList) {
            // Scenes with type 0 or less are left out.
            if (scene.getSceneType() > 0)
                sceneList.add(scene);
        }
        favorScenes = DataUtils.getFavorSceneList(this);
        // Each saved favorite's favour is copied onto the scene with the same scnId; a scene with
        // no saved entry keeps the favour it already had.
        for (AppScenes fscene : favorScenes) {
            for (AppScenes scene : sceneList) {
                if (scene.getScnId() == fscene.getScnId())
                    scene.setFavour(fscene.getFavour());
            }
        }
        return sceneList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout, unregisters the receiver if it was registered, and stops the
        // refresh scheduler.
        handler.removeMessages(2);
        if (receiver != null) unregisterReceiver(receiver);
        if(scheduler!=null)scheduler.shutdown();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //add this if in  old version of the favorite.
        if(!AppUtils.isAlertTaskVersion())  saveFavorList ();

    }

    private void saveFavorList (){
        // Collects the ids of scenes whose favour is exactly 1 and stores them as the whole
        // favorite list, replacing what was saved before.
        List<Integer> favors=new ArrayList<>();
        for(AppScenes scn:sceneList){
            LogZS.e(TAG,scn.toString());
            if(scn.getFavour()==1)favors.add(scn.getScnId());
        }
        DataUtils.saveFavorSceneList(this,favors);
    }


    private void showDialog() {
        // The dialog is built once and reused; touches outside it do not close it.
        if (dialog == null) {
            dialog = DialogUtils.createCountingDialog(this, -1);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public class SceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the registered actions ends a running pull refresh before the action itself
            // is handled.
            if (srf.isRefreshing()) {
                srf.refreshComplete();
            }
            switch (intent.getAction()) {
                case "act_scn_del":
                    // Rebuilds sceneList from the shared list as getDatas does but without
                    // favorites, then lets message 1 dismiss the dialog and redraw.
                    Config.AllSceneList.removeAll(Collections.singleton(null));
                    sceneList.clear();
                    for (int i = 0; i < Config.AllSceneList.size(); i++) {

                        if (Config.AllSceneList.get(i).getSceneType() > 0)
                            sceneList.add(Config.AllSceneList.get(i));
                    }
                    handler.sendEmptyMessage(1);
                    break;
                case "act_no_scn":
                    adapter.setList(sceneList);
                    adapter.notifyDataSetChanged();
                    break;
                case "act_dvc_favorite"://favorite return success or fail
                    // A favorite answer, success or not, cancels the timeout, closes the dialog
                    // and reloads the list with favorites.
                    handler.removeMessages(2);
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    adapter.setList(getDatas());
                    break;
            }

        }
    }


    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // The right button is hidden in initView and has no action.
            case R.id.ibtn_right:
                break;
        }
    }

}
