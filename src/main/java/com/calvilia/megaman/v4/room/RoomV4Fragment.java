/*
 * Shows the rooms as a grid, four columns on a pad and three otherwise. On view creation it asks
 * SerialHandler for the group list, loads rooms through DataUtils.loadRoom and gives them to the
 * adapter. Group and device broadcasts, pull-to-refresh and refreshRoom all end in loadRoom. The
 * receiver is registered in onAttach and removed in onDetach. act_grp_rep updates room state on
 * roomList in place.
 */
package com.calvilia.megaman.v4.room;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.RoomV4Adapter;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class RoomV4Fragment extends BaseFragment {
    @BindView(R.id.rv_all_room)
    RecyclerView rvAllRoom;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private RoomV4Adapter roomAdapter;
    private static final String ARG_PARAM = "title";

    /**
     * loadRoom replaces this list object, so the adapter is handed the new list each time.
     */
    LinkedList<AppGroups> roomList = new LinkedList();
    private RoomV4Receiver receiver;
    /**
     * Set by pull-to-refresh, so that the next loadRoom ends the refresh animation.
     */
    private boolean isRefresh = false;

    /**
     * Stores the title under the "title" argument.
     */
    public static RoomV4Fragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        RoomV4Fragment fragment = new RoomV4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_v4, container, false);
        // Views are bound before initData and initListen use rvAllRoom and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListen();
        return view;
    }

    private void initData() {
        // Requests the group list and loads rooms from local data at once. loadRoom runs here
        // before the adapter exists, which is why it checks roomAdapter for null.
        SerialHandler.getInstance().getGroupList();
        loadRoom();
        roomAdapter = new RoomV4Adapter();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), ScreenUtils.isPad(getActivity())? 4: 3);
        rvAllRoom.setLayoutManager(mLayoutManager);
        rvAllRoom.setAdapter(roomAdapter);
        roomAdapter.setList(roomList);
        roomAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // The add button here opens AddRoomV4Activity.
        View noHardDataView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_no_room, null, false);
        Button button = noHardDataView.findViewById(R.id.btn_add);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddRoomV4Activity.class);
                startActivity(intent);
            }
        });
        return noHardDataView;
    }

    private void initListen() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 isRefresh = true;
                 SerialHandler.getInstance().getGroupList();
                 // Caps the spinner at three seconds. If a broadcast triggers loadRoom sooner,
                 // isRefresh makes loadRoom end the refresh there.
                 refreshLayout.finishRefresh(3 * 1000);
            }
        });


        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                AppGroups item = (AppGroups) adapter.getItem(position);
                // A room opens its detail screen, passing the group id as "roomNum". With no item,
                // the group list is requested again and refreshRoom is broadcast, which this
                // fragment's receiver turns into a dialog and a delayed reload.
                if(item != null){
                    Intent intent = new Intent(getActivity(), RoomDetailV4Activity.class);
                    intent.putExtra("roomNum", item.getGroup_id());
                    getActivity().startActivity(intent);
                }else{
                    SerialHandler.getInstance().getGroupList();
                    Intent intent = new Intent();
                    intent.setAction("refreshRoom");
                    getActivity().sendBroadcast(intent);
                }

            } catch (Exception e) {
                // Any failure here falls back to requesting the group list again.
                e.printStackTrace();
                SerialHandler.getInstance().getGroupList();
            }

        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered on attach and removed in onDetach.
        registerReceiver();
    }

    private void registerReceiver() {
        receiver = new RoomV4Receiver();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // Priority affects this receiver's order only for ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction("action_group_add");
        filter.addAction("action_group_in");
        filter.addAction("action_group_online");

        filter.addAction("act_grp_del");
        filter.addAction("act_no_grp");
        filter.addAction("act_grp_nam");

        filter.addAction("act_grp_rep");
        filter.addAction("act_group_change");
        filter.addAction("act_grp_dvc_del");
        filter.addAction("act_grp_dvc_add");

        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("refreshRoom");

        // 注册BroadcastReceiver
        getActivity().registerReceiver(receiver, filter);
    }


    private void loadRoom() {

        LogZS.e("RoomV4Fragment", "loadRoom()");
        // Ends a pull-to-refresh started by the listener, so the spinner stops once data is
        // reloaded rather than at the three second cap.
        if(isRefresh){
            isRefresh = false;
            refreshLayout.finishRefresh(true);
        }
        roomList.clear();
        // DataUtils.loadRoom supplies a new list, so the adapter must be pointed at it; the
        // adapter step is skipped until initData has created it.
        roomList = DataUtils.loadRoom(getActivity());
        if (roomAdapter != null) {
            roomAdapter.setList(roomList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver added in onAttach while the activity is still reachable.
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    private class RoomV4Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both flags default to -1 when unset; while add_room is 0 or guide_page_main is 4,
            // every broadcast is ignored.
            int dlgFlag = (int) SharedPreUtils.get(context, "add_room", -1);
            int guideFlag = (int) SharedPreUtils.get(context, "guide_page_main", -1);
            if (dlgFlag == 0 || guideFlag == 4) return;
            LogZS.e("RoomV4Receiver", "RoomV4Receiver->" + intent.getAction());
            switch (intent.getAction()) {
                // All these group and device change broadcasts reload rooms from local data.
                case "action_group_add":
                case "action_group_in":
                case "action_group_online":

                case "act_no_grp":
                case "act_grp_nam":

                case "act_grp_dvc_del":


                case "act_grp_del":
                    loadRoom();
                    break;
                case "act_group_change":
                case "act_grp_dvc_add":
                   loadRoom();
                   break;
                case "ac_dvc_sta_chg":
                    loadRoom();
                    break;
                case "refreshRoom":
                    // Shows a counting dialog; a one-thread daemon executor then runs the task
                    // once after two seconds. The task closes the dialog, posts loadRoom to the
                    // main thread only if the fragment is still added, and shuts the executor down
                    // so the fixed-rate schedule does not repeat.
                    Dialog dialog = DialogUtils.createCountingDialog(context, 32);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1,
                            new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
                    executor.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            if(dialog.isShowing()) dialog.dismiss();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if(isAdded()) loadRoom();
                            });
                            executor.shutdown();
                        }
                    }, 2000,2000, TimeUnit.MILLISECONDS);
                    break;
                case "act_grp_rep":
                    // Without a bundle, group and status stay 0, so only rooms with group id 0 are
                    // set to state 0.
                    int group = 0;
                    int level = 0;
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int status = 0;
                    if (bundle != null) {
                        group = bundle.getInt("group");
                        status = bundle.getInt("status");
                        level = bundle.getInt("level");
                        int opt = bundle.getInt("opt");
                        int val = bundle.getInt("val");
                    }
                    // State is set on the existing AppGroups objects, so notifyDataSetChanged
                    // redraws without a reload. Example: group 2 with status 1 sets state 1 on
                    // every room whose id is 2.
                    for (AppGroups room : roomList) {
                        if (room.getGroup_id() == group) {
                            room.setState(status);
                        }
                    }
                    roomAdapter.notifyDataSetChanged();
                    break;
            }
        }


    }
}
