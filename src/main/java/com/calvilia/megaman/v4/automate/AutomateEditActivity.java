/*
 * Shows the automation tasks held in the shared Config.AllTaskList as an editable list, opens an
 * editor chosen by each task's type, and deletes tasks through SerialHandler. onCreate binds the
 * views and then calls initView, initData and initListen in that order. initData registers a
 * broadcast receiver and creates the adapter, and initListen needs that adapter. A delete shows a
 * blocking dialog and queues a 10 s timeout message. Any matching broadcast posts message 2 to
 * MyHandler, which cancels the timeout, closes the dialog and reloads the list from
 * Config.AllTaskList.
 */
package com.calvilia.megaman.v4.automate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.AutomateEditAdapter;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.SecurityConditionActivity;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class AutomateEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the receiver and the delete flow; every message it takes ends up in handleMsg on
     * this activity.
     */
    final MyHandler handler = new MyHandler(this);
    @BindView(R.id.rv_automate)
    RecyclerView rvAutomate;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    private AutomateEditAdapter automateAdapter;
    /**
     * Counting dialog shown while a delete is pending; it stays null until showDialog first
     * creates it and is reused after that.
     */
    private Dialog dialog;
    /**
     * Created in initData and unregistered in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    private AutomateReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_automate);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        // initData creates automateAdapter, so it has to run before initListen adds click ids and
        // a listener to it.
        initData();
        initListen();
    }

    /**
     * Handles two message kinds: 1 is the delete timeout and 2 is a change to the task list; any
     * other value is ignored.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1: // delete timed out
                // Message 1 is only queued by the delete confirm handler just before showDialog,
                // so dialog is already set when this runs.
                dialog.dismiss();
                ToastUtils.show(this, AutomateEditActivity.this.getString(R.string.time_out));
                break;

            case 2: // task list changed
                // Cancels a pending timeout so a late message 1 can't show the time-out toast
                // after the list has updated; a broadcast with no delete pending finds nothing to
                // remove.
                handler.removeMessages(1);
                if (dialog != null) {
                    dialog.dismiss();
                }
                dataReFresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.edit));
    }
    private void initListen() {
        // Only views with these ids in each row report clicks to the listener below.
        automateAdapter.addChildClickViewIds(R.id.btn_edit);
        automateAdapter.addChildClickViewIds(R.id.btn_delete);
        automateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The edit branches use the row's task directly, while the delete branch checks it
                // for null before sending.
                AppTasks2 task = (AppTasks2) adapter.getItem(position);
                if (view.getId() == R.id.btn_edit) {
                    // Each type code picks an editor activity, and every editor gets the task as
                    // the "task" extra; a type that matches no branch does nothing.
                    byte type = task.getIftttType();
                    if (type == IFTTTEnum.IFT_TYP_EVT.getCode()) { //事件
                        Intent intent = new Intent(AutomateEditActivity.this, MotionTaskActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_TIM.getCode()) { //定时
                        Intent intent = new Intent(AutomateEditActivity.this, TimeAutomationActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_DLY.getCode()) { //延时
                        Intent intent = new Intent(AutomateEditActivity.this, MotionTaskActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_ACT.getCode()) {
                        Intent intent = new Intent(AutomateEditActivity.this, CircadianRhythmActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_SPE.getCode()) {
                        Intent intent = new Intent(AutomateEditActivity.this, TimeAutomationActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_DEV.getCode()) {
                        Intent intent = new Intent(AutomateEditActivity.this, MotionTaskActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_SSUN.getCode()) { //日出日落
                        Intent intent = new Intent(AutomateEditActivity.this, TimeAutomationActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_Int.getCode()) {
                        Intent intent = new Intent(AutomateEditActivity.this, MotionTaskActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == IFTTTEnum.IFT_TYP_ALERT.getCode()) {
                        Intent intent = new Intent(AutomateEditActivity.this, MotionTaskActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == -3) { // security condition tasks
                        Intent intent = new Intent(AutomateEditActivity.this, SecurityConditionActivity.class);
                        intent.putExtra("type", 253);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == -2) {
                        Intent intent = new Intent(AutomateEditActivity.this, SecurityConditionActivity.class);
                        intent.putExtra("type", 254);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    } else if (type == -4) {
                        Intent intent = new Intent(AutomateEditActivity.this, SecurityConditionActivity.class);
                        intent.putExtra("type", 252);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.btn_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AutomateEditActivity.this);
                    builder.setMessage(R.string.tips_delete_task);
                    // Inside this lambda, dialog is the confirmation's DialogInterface and hides
                    // the activity field, so the dismiss at the end closes only the confirmation
                    // and leaves the counting dialog up.
                    builder.setPositiveButton(R.string.app_base_delete, (dialog, which) -> {
                        // The timeout is queued before the request goes out: if no change
                        // broadcast arrives within 10000 ms, message 1 closes the counting dialog
                        // and shows a time-out toast.
                        handler.sendEmptyMessageDelayed(1, 10000L);
                        showDialog();
                        if (task != null) {
                            // Only the task's number is sent. The list isn't touched here and
                            // changes only when a broadcast leads to dataReFresh.
                            SerialHandler.getInstance().delIFTTT(task.getIftttNumber());
                        }
                        dialog.dismiss();
                    });

                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
            }
        });
    }

    /**
     * Any of the five actions below leads to the same reload through message 2.
     */
    private void initData() {
        receiver = new AutomateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_ift_in");
        filter.addAction("act_ift_crt");
        filter.addAction("act_ift_del");
        filter.addAction("act_no_ift");
        filter.addAction("act_ift_alert");
        // The receiver gets broadcasts for as long as the activity exists, even when it is not in
        // front, so the list can refresh while the activity is in the background.
        registerReceiver(receiver, filter);
        automateAdapter = new AutomateEditAdapter(getBaseContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAutomate.setAdapter(automateAdapter);
        rvAutomate.setLayoutManager(layoutManager);
        // The adapter is filled from the shared static list, and dataReFresh sets the same list
        // again after every broadcast.
        automateAdapter.setList(Config.AllTaskList);
        automateAdapter.setEmptyView(getEmptyView());
    }

    /**
     * The empty-list view hides the layout's add button. Its height is the screen height divided
     * by 1.7: for example, 1920 / 1.7 = 1129.4, cast down to 1129 pixels.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.widget_task_manager_view_v4, null, false);

        Button buttonNewTask = emptyView.findViewById(R.id.btn_add);
        TextView view = emptyView.findViewById(R.id.tv_no_task);

        buttonNewTask.setVisibility(View.GONE);

        int height = ScreenUtils.getScreenHeight(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (height / 1.7));
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    final void showDialog() {
        if (dialog == null) {
            dialog = DialogUtils.createCountingDialog(this, 33);
            // Taps outside the dialog can't close it while a delete is waiting for its broadcast
            // or its timeout.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    private void dataReFresh() {
        automateAdapter.setList(Config.AllTaskList);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_done})
    public void onClick(View view) {
        // Back and done both just close the screen; nothing is sent from here.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_done:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(receiver);
    }

    /**
     * Turns each of the five registered actions into message 2, so the reload runs through the
     * handler and not inside onReceive.
     */
    class AutomateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "act_ift_in":
                case "act_ift_crt":
                case "act_ift_del":
                case "act_no_ift":
                case "act_ift_alert": {
                    handler.sendEmptyMessage(2);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards every message to the activity's handleMsg, using the activity that BaseHandler
     * passes in.
     */
    static class MyHandler extends BaseHandler<AutomateEditActivity> {
        public MyHandler(AutomateEditActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AutomateEditActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

}
