/*
 * Shows the scenes of one room group as a grid, with an empty-state view, pull-to-refresh, and tap
 * to recall a scene. The grid has two columns in portrait and three in landscape, and the count is
 * recomputed when the configuration changes. A broadcast receiver reloads the grid on scene events
 * and also on device status changes. The scene list is requested from the serial layer on each
 * resume and on each pull, and the data comes from Config.AllSceneList for group 0 or from
 * DataUtils.getScnInGrp otherwise.
 */
package com.calvilia.megaman.v3.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.RoomSceneNewAdapter;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.List;

public class RoomSceneNewFragment extends BaseFragment {
    private static final String TAG = "RoomSceneNewFragment";
    private Context context;
    public static final String GRP_NUM = "grpNum";
    /**
     * Stays -1 until onCreateView reads the argument; 0 means all scenes.
     */
    private int grpNum = -1;

    /**
     * Shared with the adapter, so refreshData refills this instance rather than assigning a new
     * one.
     */
    List<AppScenes> scenes;

    RoomSceneNewAdapter sceneAdapter;
    @BindView(R.id.ll_noscene)
    LinearLayout llNoscene;
    @BindView(R.id.srf_room_scn_new)
    SwipeRefreshLayout srf;
    @BindView(R.id.gridview_scn_new)
    GridView gridViewScnNew;

    SceneDataReceiver sceneReceiver;
    private final MyHandler handler = new MyHandler(this);

    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                // 停止刷新
                if (srf != null) srf.setRefreshing(false);
                break;
        }
    }

    public static RoomSceneNewFragment newInstance(int grpNum) {
        Bundle bundle = new Bundle();
        bundle.putInt(GRP_NUM, grpNum);

        RoomSceneNewFragment fragment = new RoomSceneNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are present only when the fragment was built through newInstance.
        grpNum = getArguments().getInt(GRP_NUM);
        View root = inflater.inflate(R.layout.fragment_room_scene_new, container, false);
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        sceneReceiver = new SceneDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_scn_crt");
        filter.addAction("act_scn_online");
        filter.addAction("act_scn_online");
        filter.addAction("act_scn_del");
        filter.addAction("act_scn_del_err");
        filter.addAction("act_scn_alert");
        // The ac_dvc_sta_chg action also triggers a reload, so the grid follows device status
        // changes as well as scene events.
        filter.addAction("ac_dvc_sta_chg");
        context.registerReceiver(sceneReceiver, filter);

        // isHorizontalScreen selects 3 columns, otherwise 2; onConfigurationChanged repeats the
        // same rule.
        if(ScreenUtils.isHorizontalScreen(getActivity()))
            gridViewScnNew.setNumColumns(3);
        else
            gridViewScnNew.setNumColumns(2);

        scenes = new ArrayList<>();
        sceneAdapter = new RoomSceneNewAdapter(getContext(), scenes, grpNum);
        gridViewScnNew.setAdapter(sceneAdapter);
        // setEmptyView shows llNoscene instead of the grid whenever the adapter has no items, so
        // refreshData needs no explicit empty-case handling.
        gridViewScnNew.setEmptyView(llNoscene);

        refreshData();
        setEvent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(ScreenUtils.isHorizontalScreen(getActivity()))
            gridViewScnNew.setNumColumns(3);
        else
            gridViewScnNew.setNumColumns(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the scene list on every resume, not only on a pull, each time the fragment
        // returns to the foreground.
        SerialHandler.getInstance().getSceneList();
    }

    private void setEvent() {
        // 下拉刷新
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SerialHandler.getInstance().getSceneList();
                // 5s后停止刷新
                handler.sendEmptyMessageDelayed(1, 5000);
            }
        });
        gridViewScnNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no scenes, get(position) would throw, so the tap is ignored.
                if (scenes.size() < 1) return;
                int scnId = scenes.get(position).getScnId();
                // Recalls by scene id plus its group id, then sets open only on the tapped scene;
                // tapping id 3 leaves every other scene closed.
                SerialHandler.getInstance().recallScene(scnId,scenes.get(position).getScnGrpId());
                for (AppScenes scene : scenes)
                    scene.setOpen(scene.getScnId() == scnId ? true : false);
                sceneAdapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshData() {
        scenes.clear();
        // Group 0 takes the global list; any other number filters the scenes by that group.
        if (grpNum == 0) scenes.addAll(Config.AllSceneList);
        else scenes.addAll(DataUtils.getScnInGrp(grpNum));

        sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView for each view lifecycle.
        if (sceneReceiver != null)
            context.unregisterReceiver(sceneReceiver);
    }

    class SceneDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast ends any running refresh before reloading the data.
            if (srf.isRefreshing()) srf.setRefreshing(false);
            refreshData();
        }
    }


    /**
     * Forwards each message to the fragment's private handleMsg, which the static nested class can
     * reach.
     */
    private static class MyHandler extends BaseHandler<RoomSceneNewFragment> {
        public MyHandler(RoomSceneNewFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMsg(RoomSceneNewFragment fragment, Message msg) {
            fragment.handleMsg(msg);
        }
    }
}
