/*
 * Shows devices that join the network while joining is open, fed by broadcasts rather than
 * polling. AddDeviceReceiver merges incoming devices into list by device number and pushes the
 * list to DeviceManageV4Adapter. It also copies rename results back from Config.AllDeviceList and
 * switches the screen to the retry state on a join timeout. Tapping a row opens a rename dialog
 * that sends alertDvc, and the research button reopens joining and restarts a 200-second Timer
 * that shows the timeout state. onDestroy unregisters the receiver, cancels the timer and calls
 * forbidDeviceInNet.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rl_loadding)
    RelativeLayout rlLoadding;

    @BindView(R.id.lv_device)
    RecyclerView rvDevice;
    /**
     * Backing list shared with the adapter through setList. The receiver mutates it, and the
     * rename dialog reads it by position.
     */
    private ArrayList<AppDevices> list = new ArrayList<>();
    private DeviceManageV4Adapter adapter;
    private AddDeviceReceiver receiver;
    private Timer timer;
    private int searchGroupId = 0;

    @BindView(R.id.btn_research)
    Button btnResearch;
    /**
     * The same object that list held at the tapped position, so renaming it on act_dvc_alt changes
     * that row once notifyDataSetChanged runs.
     */
    private AppDevices editDevice;
    /**
     * Stays -1 until a row is tapped; the rename confirm sends alertDvc only when it has been set.
     */
    int selectedPosition = -1;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    private static final String TAG = "SearchResultActivity";
    Animation searchAnimation = null;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private int type = 0;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.search_result));
        searchAnimation = AnimationUtils.loadAnimation(this, R.anim.device_search);
        rlSearch.startAnimation(searchAnimation);
        // The default here is 1, while the instruction screen defaults to 0, so a missing extra
        // selects different joining arguments on research.
        type = getIntent().getIntExtra("type", 1);
        String language = Locale.getDefault().getLanguage();
        String timetip = getString(R.string.search_device_timeout);
        String link = getString(R.string.search_device_timeout_link1);
        String site = getString(R.string.search_device_timeout_link2);
        // Precondition: both link phrases must appear verbatim inside the tip text in every
        // locale. Otherwise indexOf returns -1 and setSpan throws for the negative start.
        int start = timetip.indexOf(link);
        int end = start + link.length();

        int siteStart = timetip.indexOf(site);
        int siteEnd = siteStart + site.length();

        SpannableString spannableString = new SpannableString(getString(R.string.search_device_timeout));
        // The first span opens the instructions screen and the second opens a web page through
        // ACTION_VIEW. Both spans share the same underline, fake-bold and fixed color styling.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(SearchResultActivity.this, SearchDeviceInstructionsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFA536"));
                ds.setFakeBoldText(true);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.vendor.example/"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#FFA536"));
                ds.setFakeBoldText(true);
            }
        }, siteStart, siteEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the press tint. LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        tvTimeout.setHighlightColor(Color.TRANSPARENT);
        tvTimeout.setMovementMethod(LinkMovementMethod.getInstance());
        tvTimeout.setText(spannableString);
        adapter = new DeviceManageV4Adapter(this);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(adapter);
        adapter.setList(list);
        // The receiver is registered only after the adapter exists because onReceive calls
        // adapter.setList.
        initReceiver();
        initEvent();
    }

    //广播接收，用于时时更新设备
    private void initReceiver() {
        receiver = new AddDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("AddDeviceCallback");
        filter.addAction("act_dvc_alt");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_in_net_time_out");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 给设备列表添加点击事件监听
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                editDevice = list.get(position);
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SearchResultActivity.this);

                View dialogView = LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.dialog_install_code, null);
                EditText et_name = dialogView.findViewById(R.id.et_install_code);
                Button dia_cancel = dialogView.findViewById(R.id.btn_install_cancel);
                Button dia_done = dialogView.findViewById(R.id.btn_install_search);
                TextView tv_name = dialogView.findViewById(R.id.tv_name);
                tv_name.setText(R.string.name);
                dia_done.setText(R.string.ok);
                // Reuses the install-code dialog layout as a rename dialog: it relabels the text,
                // prefills the current name and puts the cursor at its end.
                et_name.setText(list.get(selectedPosition).getName());
                et_name.setSelection(et_name.getText().toString().length());
                final Dialog dialog = builder.create();

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.getWindow().setContentView(dialogView);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//否则输入法无法弹出
                //设置居中
                dialog.getWindow().setGravity(Gravity.CENTER);
                dia_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A name that is empty after trimming, or longer than 32 characters before
                        // trimming, shows a toast and keeps the dialog open. Example: a
                        // 33-character name is refused, while a 32-character one is sent.
                        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                            ToastUtils.show(SearchResultActivity.this, getString(R.string.tip_cannot_empty));
                            return;
                        }
                        if (et_name.getText().toString().length() > 32) {
                            Toast.makeText(SearchResultActivity.this, R.string.name_too_long, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selectedPosition != -1) {
                            // The name is sent untrimmed. The row text changes only when
                            // act_dvc_alt arrives and copies the stored name back, because this
                            // notifyDataSetChanged redraws an unchanged object.
                            SerialHandler.getInstance().alertDvc(list.get(selectedPosition).getDvcNum(), 0, et_name.getText().toString(), 0);
                            adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dia_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Each call creates a new Timer, so the caller cancels any previous one first. After 200 *
     * 1000 ms (200 s), the task switches the UI to the retry state. It uses runOnUiThread because
     * TimerTask runs on the timer's own background thread.
     */
    public void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlLoadding.setVisibility(View.GONE);
                        rlSearch.setVisibility(View.GONE);
                        // The linked timeout tip appears only under the isAduroSmart flag, while
                        // the retry button always appears.
                        if (AduroSmart.isAduroSmart) {
                            tvTimeout.setVisibility(View.VISIBLE);
                        }
                        btnResearch.setVisibility(View.VISIBLE);
                        rvDevice.setVisibility(View.GONE);
                    }
                });
            }
        }, 200 * 1000);
    }

    @OnClick({R.id.ibtn_left, R.id.btn_research, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_research:
                // Uses the same argument choice as the instruction screen: (3, 1) only for
                // isAduroSmart, unmatched firmware and type 1, and (1, 0) otherwise.
                if (AduroSmart.isAduroSmart) {
                    if (AppUtils.isAppMatchNewFirmware()) {
                        SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                    } else {
                        if (type == 1) {
                            SerialHandler.getInstance().allowDvcInNet(3, 1, 0, "");
                        } else {
                            SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                        }
                    }
                } else {
                    SerialHandler.getInstance().allowDvcInNet(1, 0, 0, "");
                }
                rlLoadding.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.VISIBLE);
                btnResearch.setVisibility(View.GONE);
                tvTimeout.setVisibility(View.GONE);
                rvDevice.setVisibility(View.VISIBLE);
                // Cancelling before restarting keeps at most one pending timeout.
                if (timer != null) {
                    timer.cancel();
                }
                startTimer();
                break;
            case R.id.tv_right:
                // Clears every activity held in the shared registry before requesting a fresh
                // device list and closing this screen.
                AduroSmart.removeALLActivity();
                //获取设备列表
                SerialHandler.getInstance().getDeviceList();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (timer != null) {
            timer.cancel();
        }
        // Runs on every destroy, including the Done path, after the receiver and timer are
        // stopped.
        SerialHandler.getInstance().forbidDeviceInNet();
        list.clear();
    }

    /**
     * Opens DeviceManageActivity with isShortcut set to false, then closes this screen.
     */
    public void backtomanage(View view) {
        Intent intent = new Intent(this, DeviceManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShortcut", false);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public class AddDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AddDeviceCallback".equals(intent.getAction())) {
                // The first device to arrive hides the loading view and the retry button.
                if (rlLoadding.getVisibility() == View.VISIBLE) {
                    rlLoadding.setVisibility(View.GONE);
                }
                btnResearch.setVisibility(View.GONE);
                AppDevices device = (AppDevices) intent.getSerializableExtra("device");
                if (device != null) {
                    // The device is appended and then repositioned next to any entry with the same
                    // number. The nested loop that follows removes later duplicates, guaranteeing
                    // one entry per device number; for example, numbers [5, 7, 5] end as [5, 7].
                    list.add(device);

                    if (list.size() > 0) {//去掉重复
                        for (int i = 0; i < list.size(); i++) {
                            if (device.getDvcNum() == list.get(i).getDvcNum()) {
                                list.remove(device);
                                list.add(i, device);
                            }
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = list.size() - 1; j > i; j--) {
                            if (list.get(i).getDvcNum() == list.get(j).getDvcNum()) {
                                list.remove(j);
                            }
                        }
                    }
                    adapter.setList(list);
                    // A non-zero group id stored under isSearchDeviceAddRoom means found devices
                    // go into that group. It is kept in searchGroupId and reset to 0, so every later
                    // arrival on this screen also triggers addDvcToGroup, which sends every device
                    // number currently in the list.
                    int groupId = (int) SharedPreUtils.get(getApplicationContext(), "isSearchDeviceAddRoom", 0);
                    if (groupId != 0) {
                        searchGroupId = groupId;
                        SharedPreUtils.put(getApplicationContext(), "isSearchDeviceAddRoom", 0);
                    }
                    groupId = searchGroupId;
                    if (groupId != 0) {
                        int[] dvcNums = new int[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            dvcNums[i] = list.get(i).getDvcNum();
                        }
                        if (dvcNums.length > 0) {
                            SerialHandler.getInstance().addDvcToGroup(groupId, dvcNums.length, dvcNums);
                        }
                    }
                }
            } else if ("act_dvc_alt".equals(intent.getAction())) {
                if (editDevice != null) {
                    // Scans Config.AllDeviceList linearly by device number, so editDevice takes
                    // the name of the last matching entry.
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                        if (editDevice.getDvcNum() == Config.AllDeviceList.get(i).getDvcNum()) {
                            editDevice.setName(Config.AllDeviceList.get(i).getName());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if ("act_in_net_time_out".equals(intent.getAction())) {
                LogZS.e("SearchResultActivity->onReceive", "入网超时");
                // Unlike the Timer path, this timeout broadcast keeps the list visible, does not
                // show the linked tip and shows a toast instead.
                if (rlLoadding.getVisibility() == View.VISIBLE) {
                    rlLoadding.setVisibility(View.GONE);
                }
                btnResearch.setVisibility(View.VISIBLE);
                ToastUtils.show(context, getString(R.string.in_net_time_out));
            }
        }
    }
}
