/*
 * Lists the tasks held in Config.AllTaskList and lets the user open, delete or re-fetch them.
 * onCreate sends logged-out users to LoginActivity; otherwise it builds the list, registers
 * ScheduleReceiver for task broadcasts and asks SerialHandler for the task list. Replies arrive as
 * broadcasts that the receiver turns into handler message 2, which redraws the adapter from
 * Config.AllTaskList; a delete also arms a delayed message 1 as a timeout, and pull-to-refresh
 * posts message 8 after a fixed wait. Tapping a row opens an editor chosen by the task's type
 * byte.
 */
package com.calvilia.megaman.setting.management.schedule;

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
import com.calvilia.megaman.security.setting.SecurityConditionActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.automate.CircadianRhythmActivity;
import com.calvilia.megaman.v4.automate.MotionTaskActivity;
import com.calvilia.megaman.v4.automate.TimeAutomationActivity;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScheduleManageActivity extends BaseActivity {
    /**
     * Messages from the receiver, the delete confirmation and the refresh timer all end up in
     * handleMsg through this handler.
     */
    final MyHandler handler = new MyHandler(this);
    ScheduleManageAdapter adapter;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rv_automate)
    RecyclerView rvAutomate;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    /**
     * Counting dialog shown during a delete; created lazily by showDialog and reused afterwards.
     */
    private Dialog dialog;
    ScheduleReceiver receiver;

    // 1 = timeout, 2 = task list changed, 8 = pull-to-refresh finished
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 2:
                // Drops the pending timeout, so a delete that is answered within 10 seconds does
                // not also show the time-out toast.
                handler.removeMessages(1);
                if (dialog != null) {
                    dialog.dismiss();
                }

                dataReFresh();
                break;
            case 8:
                // Stops the pull-to-refresh header, then redraws from whatever list has arrived in
                // the 2 seconds since the request.
                srf.refreshComplete();
                dataReFresh();
                break;
            case 1:
                // Queued only by a delete, which calls showDialog right after scheduling this, so
                // dialog has been created by the time it runs.
                dialog.dismiss();
                ToastUtils.show(this, getString(R.string.time_out));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so no views are bound and receiver stays null; onDestroy
        // checks for that.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_schedule_manage);
        ButterKnife.bind(this);
        initView();

        receiver = new ScheduleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_in");
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_del");
        filter.addAction("act_no_ift");
        filter.addAction("act_ift_alert");
        filter.addAction("act_ift_alert_err");
        registerReceiver(receiver, filter);

        // Only a request; the list comes back through the broadcasts registered above.
        SerialHandler.getInstance().getIFTTTList();
    }


    private void dataReFresh() {
        // Shows the current contents of the shared Config.AllTaskList, including changes made to
        // it elsewhere.
        adapter.setList(Config.AllTaskList);
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_task_manager_view_v4, null, false);
        Button btnAdd = emptyView.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduleManageActivity.this, AddAutomaionActivity.class);
                startActivity(intent);
            }
        });

        // The empty view takes two thirds of the screen height: a 1920 px screen gives 1920 / 1.5
        // = 1280.
        int height = ScreenUtils.getScreenHeight(getBaseContext());
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height / 1.5)));
        return emptyView;
    }


    @Override
    public void initView() {

        // The progress overlay is hidden only when Config.connectSuccess is set; otherwise it
        // stays as laid out.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        ibtnRight.setVisibility(View.GONE);

        tvTitle.setText(R.string.task_manage);

        // Removes duplicate iftttNumber entries while keeping the last one: for each i, the inner
        // loop looks for any later entry with the same number and, if found, marks entry i. For
        // numbers [5, 7, 5], i = 0 matches j = 2, so the first 5 is marked and the list becomes
        // [7, 5]. Marking and removing are separate passes so indexes do not shift during the
        // scan; pairs with a null are skipped here.
        List<Object> duplicateList = new ArrayList<>();
        for (int i = 0; i < Config.AllTaskList.size(); i++) {
            for (int j = Config.AllTaskList.size() - 1; j > i; j--) {
                if (Config.AllTaskList.get(i) == null || Config.AllTaskList.get(j) == null)
                    continue;
                if (Config.AllTaskList.get(i).getIftttNumber() == Config.AllTaskList.get(j).getIftttNumber()) {
                    duplicateList.add(Config.AllTaskList.get(i));
                    break;
                }
            }
        }

        for (int i = 0; i < duplicateList.size(); i++) {
            // List.remove(Object) drops the first element equal to the marked one.
            if (Config.AllTaskList.contains(duplicateList.get(i))) {
                Config.AllTaskList.remove(duplicateList.get(i));
            }
        }

        // Clears every null left in the list before it reaches the adapter and the click handlers.
        Config.AllTaskList.removeAll(Collections.singleton(null));

        adapter = new ScheduleManageAdapter(getBaseContext());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAutomate.setAdapter(adapter);
        rvAutomate.setLayoutManager(manager);
        adapter.setList(Config.AllTaskList);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows index Config.AllTaskList directly by adapter position, so that list must
                // match what the adapter shows; out-of-range positions are ignored.
                if (Config.AllTaskList.isEmpty() || Config.AllTaskList.size() <= position)
                    return;
                // IFT_TYP_EVT, DLY, DEV, Int and ALERT open MotionTaskActivity; TIM, SPE and SSUN
                // open TimeAutomationActivity; ACT opens CircadianRhythmActivity. The task goes
                // along as the task extra, and a type matching no branch opens nothing.
                byte iftttType = Config.AllTaskList.get(position).getIftttType();
                if (iftttType == IFTTTEnum.IFT_TYP_EVT.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, MotionTaskActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_TIM.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, TimeAutomationActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_DLY.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, MotionTaskActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_ACT.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, CircadianRhythmActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, TimeAutomationActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, MotionTaskActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_SSUN.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, TimeAutomationActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_Int.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, MotionTaskActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);
                } else if (iftttType == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                    Intent i = new Intent(ScheduleManageActivity.this, MotionTaskActivity.class);
                    i.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(i);

                } else if (iftttType == -3) {
                    // security mode tasks: the type byte is the condition type as a signed byte
                    Intent option = new Intent(ScheduleManageActivity.this, SecurityConditionActivity.class);
                    // -3 read as unsigned is 256 - 3 = 253, the value passed here; likewise -2
                    // gives 254 and -4 gives 252.
                    option.putExtra("type", 253);
                    option.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(option);
                } else if (iftttType == -2) {
                    Intent option = new Intent(ScheduleManageActivity.this, SecurityConditionActivity.class);
                    option.putExtra("type", 254);
                    option.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(option);
                } else if (iftttType == -4) {
                    Intent option = new Intent(ScheduleManageActivity.this, SecurityConditionActivity.class);
                    option.putExtra("type", 252);
                    option.putExtra("task", Config.AllTaskList.get(position));
                    startActivity(option);
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                androidx.appcompat.app.AlertDialog.Builder alBuilder = new androidx.appcompat.app.AlertDialog.Builder(ScheduleManageActivity.this);
                alBuilder.setMessage(R.string.tips_delete_task);
                alBuilder.setPositiveButton(R.string.app_base_delete, (dialog1, which) -> {
                    // The timeout is armed before the request is sent: if no broadcast produces
                    // message 2 within 10000 ms, message 1 dismisses the dialog and shows the
                    // time-out toast.
                    handler.sendEmptyMessageDelayed(1, 10000);
                    showDialog();
                    // The position is read again when the button is pressed, so the entry deleted
                    // is whatever sits there at that moment.
                    if (Config.AllTaskList.get(position) != null)
                        SerialHandler.getInstance().delIFTTT(Config.AllTaskList.get(position).getIftttNumber());
                    dialog1.dismiss();
                });
                alBuilder.setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss());
                alBuilder.show();
                // Marks the long press as handled.
                return true;
            }
        });


        // The header takes 2000 ms to close after refreshComplete.
        srf.setDurationToCloseHeader(2000);
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Completion is not tied to the reply: a one-shot Timer posts message 8 after 2000
                // ms with whatever has arrived by then, then cancels itself so its thread ends.
                SerialHandler.getInstance().getIFTTTList();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(8);
                        timer.cancel();

                    }
                }, 2000);

            }
        });

    }

    /**
     * Builds the dialog once with DialogUtils.createCountingDialog and reuses it afterwards;
     * outside touches cannot close it.
     */
    final void showDialog() {
        if (null == dialog) {
            dialog = DialogUtils.createCountingDialog(this, 33);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    @OnClick({R.id.ibtn_left, R.id.tv_title, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.ibtn_right:
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; BaseHandler passes the activity
     * to handleMsg, which forwards to the activity's private handleMsg.
     */
    static class MyHandler extends BaseHandler<ScheduleManageActivity> {

        public MyHandler(ScheduleManageActivity context) {
            super(context);
        }

        @Override
        public void handleMsg(ScheduleManageActivity context, Message msg) {
            context.handleMsg(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null when onCreate redirected to login, and unregistering a receiver that
        // was never registered throws.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Inner class so it can reach handler; each listed task action becomes message 2, and any
     * other action produces nothing.
     */
    public class ScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_ift_in":
                case "act_ift_crt":
                case "act_ift_del":
                case "act_no_ift":
                case "act_ift_alert":
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }
}
