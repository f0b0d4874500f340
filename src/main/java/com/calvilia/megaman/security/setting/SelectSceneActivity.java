/*
 * Lists the scenes the user can pick, built from the shared Config.AllSceneList, and sends the
 * chosen scene out as a broadcast. handleSceneList prunes that shared list in place and copies the
 * qualifying scenes into list, which the adapter shows. A pull-to-refresh asks SerialHandler for
 * the scene list and rebuilds list two seconds later through the handler. A tap broadcasts the
 * scene under action sceneselect, calls AduroSmart.removeALLActivity and finishes. SceneReceiver
 * is registered in initView, unregistered in onDestroy, and redraws the rows on scene broadcasts.
 */
package com.calvilia.megaman.security.setting;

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
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.setting.management.scene.SceneManageV4Adapter;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectSceneActivity extends BaseActivity {


    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;

    private SceneManageV4Adapter adapter;
    /**
     * Set on every tap, even an out-of-range one. SceneReceiver reads it as an index into
     * Config.AllSceneList, not into list.
     */
    public int position = -1;
    private boolean isDelScn;
    private SceneReceiver receiver;
    /**
     * Scene ids to leave out, replaced in initView by the Intent's scene extra. handleSceneList
     * needs it to be non-null.
     */
    private ArrayList<Integer> listSceneNum = new ArrayList<>();

    /**
     * filteredScenes holds the pruned scenes whose id is not excluded. list keeps only those with
     * a positive scene type and is what the adapter shows.
     */
    ArrayList<AppScenes> filteredScenes = new ArrayList<>();
    private ArrayList<AppScenes> list = new ArrayList<>();

    private final MyHandler handler = new MyHandler(this);

    private static class MyHandler extends BaseHandler<SelectSceneActivity> {
        public MyHandler(SelectSceneActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SelectSceneActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message 8 ends a pull-to-refresh: it closes the header, rebuilds list from the shared scenes
     * and hands it to the adapter. Message 1 only redraws the current rows.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 8:
                srf.refreshComplete();
                handleSceneList();
                adapter.setList(list);
                break;
            case 1:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_manage);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is set; otherwise it
        // keeps its layout visibility.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }

        // Must be read before handleSceneList below, which checks every scene id against this
        // list.
        listSceneNum = getIntent().getIntegerArrayListExtra("scene");

        receiver = new SceneReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("act_scn_online");
        mIntentFilter.addAction("act_scn_alert");
        mIntentFilter.addAction("act_scn_del");
        mIntentFilter.addAction("act_scn_dvc_del");
        mIntentFilter.addAction("act_no_scn");
        registerReceiver(receiver, mIntentFilter);

        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.security_condition_select_scene);
        handleSceneList();
        adapter = new SceneManageV4Adapter(this);
        adapter.setEmptyView(getEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvScene.setAdapter(adapter);
        rvScene.setLayoutManager(manager);
        adapter.setList(list);
    }

    /**
     * Placeholder shown when list is empty, sized to two thirds of the screen height (a 1920 px
     * screen gives 1280 px), with its add button hidden.
     */
    private View getEmptyView() {
        View emptyTv = LayoutInflater.from(this).inflate(R.layout.widget_no_scene, null, false);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        emptyTv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5)));
        Button emptyButton = emptyTv.findViewById(R.id.btn_add);
        emptyButton.setVisibility(View.GONE);
        return emptyTv;
    }

    /**
     * Mutates the shared Config.AllSceneList, so other code reading it afterwards sees the pruned
     * list.
     */
    private void handleSceneList() {
        List<AppScenes> TestScenes = new ArrayList<>();
        //遍历集合
        for (int i = 0; i < Config.AllSceneList.size(); i++) {
            // For each scene, this scans later entries from the end; if one has the same id, the
            // earlier scene is collected and the later one survives. With ids 3, 5, 3 only index 0
            // is collected, leaving 5, 3. With 3, 3, 3 the first two are collected and the last
            // remains. Null entries are skipped here.
            for (int j = Config.AllSceneList.size() - 1; j > i; j--) {
                if (Config.AllSceneList.get(i) != null && Config.AllSceneList.get(j) != null) {
                    if (Config.AllSceneList.get(i).getScnId() == Config.AllSceneList.get(j).getScnId()) {
                        TestScenes.add(Config.AllSceneList.get(i));
                        break;
                    }
                }
            }
        }
        //删除List中的重复元素
        for (int k = 0; k < TestScenes.size(); k++) {
            // remove drops the first element equal to each collected scene, with equality decided
            // by AppScenes.equals.
            if (Config.AllSceneList.contains(TestScenes.get(k))) {
                Config.AllSceneList.remove(TestScenes.get(k));
            }
        }

        // Nulls are dropped only after the duplicate pass, which compared non-null entries only.
        Config.AllSceneList.removeAll(Collections.singleton(null));
        filteredScenes.clear();
        for (int j = 0; j < Config.AllSceneList.size(); j++) {
            // Scenes whose id appears in the scene extra are left out. filteredScenes and list are
            // cleared before refilling, so a refresh never appends twice.
            if (!listSceneNum.contains(Config.AllSceneList.get(j).getScnId())) {
                filteredScenes.add(Config.AllSceneList.get(j));
            }
        }

        list.clear();

        //只添加sceneType大于0的场景
        for (int i = 0; i < filteredScenes.size(); i++) {
            if (filteredScenes.get(i).getSceneType() > 0) {
                list.add(filteredScenes.get(i));
            }
        }
    }

    /**
     * Uses adapter, so onCreate calls it after initView.
     */
    public void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {

                position = pos;
                // Ignores a tap whose index no longer fits list, for example after a refresh
                // shrank it. position has already been updated.
                if (list.isEmpty() || list.size() <= pos) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("sceneselect");
                // The whole scene goes out as a Serializable extra under action sceneselect.
                intent.putExtra("scene", (Serializable) list.get(pos));
                sendBroadcast(intent);
                AduroSmart.removeALLActivity();
                finish();
            }
        });
        //下拉時間
        srf.setDurationToCloseHeader(2000);
        //處理下拉更新
        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // Asks SerialHandler for the scene list and, after a fixed 2000 ms, posts message 8.
            // The list is then rebuilt from whatever has reached Config.AllSceneList by then. The
            // Timer thread only posts the message and leaves the view work to handleMsg.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                SerialHandler.getInstance().getSceneList();
                final Timer timer = new Timer();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                break;
        }
    }


    /**
     * Every broadcast ends with a redraw of the current rows, and only the scene-delete actions do
     * more. act_scn_del clears isDelScn and posts message 1. act_scn_dvc_del asks SerialHandler to
     * delete the scene at position in Config.AllSceneList, but only while isDelScn is set.
     */
    public class SceneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_scn_del":
                    isDelScn = false;
                    handler.sendEmptyMessage(1);
                    break;
                case "act_scn_dvc_del":
                    if (isDelScn) {
                        SerialHandler.getInstance()
                                .delScene(Config.AllSceneList.get(position).getScnId());
                    }
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }


}
