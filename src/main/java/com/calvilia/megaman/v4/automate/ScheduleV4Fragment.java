/*
 * Shows the shared automation task list `Config.AllTaskList` in a RecyclerView and lets the user
 * pull down to ask `SerialHandler` for a fresh copy. `initContent`, run from `onCreateView`,
 * registers a broadcast receiver, builds the adapter and empty view, and sends the first list
 * request. Each handled broadcast makes the receiver hand the shared list back to the adapter.
 * Tapping a row opens an editor activity chosen by the task's IFTTT type. The receiver is
 * unregistered in `onDestroyView`, and the refresh timer is cancelled in `onDestroy`.
 */
package com.calvilia.megaman.v4.automate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.security.setting.SecurityConditionActivity;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义模式列表
 */

public class ScheduleV4Fragment extends BaseFragment {
    /**
     * Log tag used when `ScheduleReceiver` prints each broadcast action it receives.
     */
    private static final String TAG = "ScheduleV4Fragment";



    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;



    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Bundle key that `newInstance` writes the title under and `onCreate` reads it back from.
     */
    private static final String ARG_PARAM1 = "title";

    /**
     * Title taken from the arguments in `onCreate`; it stays null when the fragment was built
     * without arguments.
     */
    private String mParam1;



    private boolean isRefreshing;
    private ScheduleV4Adapter adapter;
    /**
     * Created in `initContent` and set to null in `onDestroyView`, so the null check in
     * `onDestroy` keeps it from being unregistered a second time.
     */
    private ScheduleReceiver receiver;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    /**
     * One timer serves every pull-to-refresh, and each refresh schedules a new 2000 ms task on it;
     * once `onDestroy` cancels it, it accepts no more tasks.
     */
    Timer refreshTimer = new Timer();


    public ScheduleV4Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the title in its arguments so the value survives the fragment being
     * recreated by the framework.
     */
    public static ScheduleV4Fragment newInstance(String param1) {
        ScheduleV4Fragment fragment = new ScheduleV4Fragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        // Binding has to happen before `initContent`, which uses `rlBg`, `rvSchedule` and `srf`;
        // the returned unbinder is kept in the inherited `unbinder` field.
        unbinder = ButterKnife.bind(this, view);
        initContent();
        return view;

    }

    /**
     * Order matters here: the receiver is registered first so that replies to the list request
     * sent at the end are not missed.
     */
    void initContent() {
        receiver = new ScheduleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_in");
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_del");
        filter.addAction("act_no_ift");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        filter.addAction("act_condition_ift_crt");
        // The receiver is registered on the host activity, so it must be unregistered on that same
        // activity, which `onDestroyView` does.
        getActivity().registerReceiver(receiver, filter);


        // The background depends on the `AduroSmart` flag; `onResume` repeats this same check.
        if (AduroSmart.isAduroSmart) {
            rlBg.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_oval_white);
        }


        // The adapter gets the shared list object itself, and every later `setList` call passes
        // that same list again.
        adapter = new ScheduleV4Adapter(getActivity(), Config.AllTaskList);
        rvSchedule.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvSchedule.setLayoutManager(layoutManager);

        // Once a refresh completes, the header takes 2000 ms to close.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default test, so a refresh can only start when the content is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                // Only sends the request; the reply comes back as a broadcast that
                // `ScheduleReceiver` handles.
                SerialHandler.getInstance().getIFTTTList();
                // The header is closed after a fixed 2000 ms whether or not a reply has arrived by
                // then.
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer task runs on the timer's own thread, so `refreshComplete`,
                        // which touches views, is posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                srf.refreshComplete();
                            }
                        });
                    }
                }, 2000);
            }
        });

        // Shown by the adapter in place of rows while the task list is empty, offering a button to
        // add an automation.
        adapter.setEmptyView(getEmptyView());
        setListener();

        // Sends the first request; the `setList` call right after it shows whatever the shared
        // list already holds until an `act_ift_in` broadcast arrives.
        SerialHandler.getInstance().getIFTTTList();
        //刷新
        adapter.setList(Config.AllTaskList);


    }


    private View getEmptyView() {
        // Inflated with a null parent, which is why explicit layout params are set below.
        View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.widget_task_manager_view_v4, null, false);
        Button btn_add = (Button) emptyview.findViewById(R.id.btn_add);
        TextView tv_note = emptyview.findViewById(R.id.tv_no_task);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AddAutomaionActivity.class);
                startActivity(intent);
            }
        });
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // The height is the screen height divided by 1.7 and truncated; for example, 1920 px gives
        // 1129.4, which becomes 1129.
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (screenHeight / 1.7));
        emptyview.setLayoutParams(params);
        return emptyview;
    }

    /**
     * 设置listener
     */
    private void setListener() {

            // Routes the tapped task by its type. EVT, DLY, DEV, Int and ALERT open
            // `MotionTaskActivity`; TIM, SPE and SSUN open `TimeAutomationActivity`; ACT opens
            // `CircadianRhythmActivity`; -3, -2 and -4 open `SecurityConditionActivity`. Any other
            // type does nothing.
            adapter.setOnItemClickListener((adapter, view, position) -> {

                    // Guards against a tap that arrives while the list is empty, where the
                    // position would not index a task.
                    if (Config.AllTaskList.isEmpty()) return;
                    // Requests scenes and devices if none are loaded yet, so the editor about to
                    // open has them; it does not wait for the replies.
                    checkData();
                    //根据IFTTT类型跳转到相关页面
                    byte type = Config.AllTaskList.get(position).getIftttType();
                    //event automation
                    if (type == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                        Intent intent = new Intent(getActivity(), MotionTaskActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }


                    //time automation
                    else if (type == IFTTTEnum.IFT_TYP_TIM.getCode()) {
                        Intent intent = new Intent(getActivity(), TimeAutomationActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }

                    // delay
                    else if (type == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                        Intent intent = new Intent(getActivity(), MotionTaskActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }
                    //circadian rhythm
                    else if (type == IFTTTEnum.IFT_TYP_ACT.getCode()) {
                        Intent intent = new Intent(getActivity(), CircadianRhythmActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);

                    }
                    else if (type == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                        Intent intent = new Intent(getActivity(), TimeAutomationActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }
                    else if (type == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                        Intent intent = new Intent(getActivity(), MotionTaskActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }
                    //sunrise and sunset
                    else if (type == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                        Intent intent = new Intent(getActivity(), TimeAutomationActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }
                    else if (type == IFTTTEnum.IFT_TYP_Int.getCode()) {
                        Intent intent = new Intent(getActivity(), MotionTaskActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);

                    } else if (type == IFTTTEnum.IFT_TYP_ALERT.getCode()) {

                        Intent intent = new Intent(getActivity(), MotionTaskActivity.class);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);

                    }
                    else if (type == -3) {

                        // The extra type 0x00fd (253) is the byte pattern of -3 read as unsigned;
                        // the -2 and -4 branches likewise send 0xfe and 0xfc.
                        Intent intent = new Intent(getActivity(), SecurityConditionActivity.class);
                        intent.putExtra("type", 0x00fd);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);

                    }
                    else if (type == -2) {
                        Intent intent = new Intent(getActivity(), SecurityConditionActivity.class);
                        intent.putExtra("type", 0x00fe);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }
                    else if (type == -4) {
                        Intent intent = new Intent(getActivity(), SecurityConditionActivity.class);
                        intent.putExtra("type", 0x00fc);
                        intent.putExtra("task", Config.AllTaskList.get(position));
                        startActivity(intent);
                    }


            });

    }


    /**
     * Fires a request only for a list that is empty, so repeated taps do not re-fetch lists that
     * are already loaded.
     */
    private void checkData() {
        if (Config.AllSceneList.size() == 0) {
            SerialHandler.getInstance().getSceneList();
        }
        if (Config.AllDeviceList.size() == 0) {
            SerialHandler.getInstance().getDeviceList();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // Setting the field to null afterwards tells `onDestroy` the receiver is already gone.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters when `onDestroyView` has not already done so.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        if (refreshTimer != null) {
            // Cancelling also drops any pending `refreshComplete` task, so none runs after the
            // fragment is gone.
            refreshTimer.cancel();
        }


    }

    @Override
    public void onResume() {
        super.onResume();


        // Applies the background again each time the fragment returns to the front.
        if (AduroSmart.isAduroSmart) {
            rlBg.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rlBg.setBackgroundResource(R.drawable.bg_oval_white);
        }

        // Redraws from the shared list, which may have changed while an editor activity was in
        // front; `adapter` is null if no view was ever created.
        if (adapter != null)
            adapter.notifyDataSetChanged();


    }


    /**
     * Reads no data from the intent: every handled action reloads the adapter from
     * `Config.AllTaskList`, so that list must already hold the new data when the broadcast
     * arrives.
     */
    public class ScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs every action, including registered ones that no case below handles.
            LogZS.e(TAG, "intent->" + intent.getAction());
            switch (intent.getAction()) {

                case "act_ift_in"://获取自定义模式列表

                             adapter.setList(Config.AllTaskList);

                    break;


                case "act_ift_crt":
                    adapter.setList(Config.AllTaskList);

                    break;
                case "act_ift_del":
                    adapter.setList(Config.AllTaskList);
                    break;

                case "act_no_ift":

                    adapter.setList(Config.AllTaskList);

                    break;

                case "act_ift_alert":


                    adapter.setList(Config.AllTaskList);

                    break;
            }
        }
    }


}
