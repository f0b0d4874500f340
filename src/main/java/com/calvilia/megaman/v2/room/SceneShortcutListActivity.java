/*
 * Lets the user pick one scene that is not yet a shortcut and hands it back to the caller.
 * onCreate asks SerialHandler for the scene list, then initView copies the shared
 * Config.AllSceneList, removes every scene whose id is also in Config.AllShortcutSceneList and
 * shows the rest through SceneManageAdapter. Pull-to-refresh repeats the request and two seconds
 * later a Timer task posts message 8 through MyHandler, so handleMsg reloads and refilters the
 * same list from Config. Tapping a row returns that scene as the "scene" extra with result code 4
 * and closes the screen.
 */
package com.calvilia.megaman.v2.room;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.setting.management.scene.SceneManageAdapter;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SceneShortcutListActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.lv_scene)
    ListView lv;

    @BindView(R.id.srf)
    PtrClassicFrameLayout srf;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    //场景列表
    private ArrayList<AppScenes> scenesArrayList = new ArrayList<>();

    /**
     * The adapter is built on scenesArrayList itself, so reloads clear and refill that list in
     * place and then call notifyDataSetChanged; assigning a new list object would leave the
     * adapter showing the old one.
     */
    private SceneManageAdapter adapter;

    private final MyHandler handler = new MyHandler(this);

    /**
     * Timer of the latest refresh, kept so a new pull or onDestroy can cancel a pending reload.
     */
    private Timer refreshTimer;


    /**
     * Runs the messages sent to handler: 1 only redraws the list, 8 ends the pull-to-refresh
     * animation and rebuilds the filtered list from Config.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
            case 8:
                srf.refreshComplete();
                scenesArrayList.clear();
                scenesArrayList.addAll(Config.AllSceneList);

                // drop scenes that already are shortcuts
                for (int i = 0; i < scenesArrayList.size(); i++) {
                    for (int j = 0; j < Config.AllShortcutSceneList.size(); j++) {
                        if (scenesArrayList.get(i).getScnId() == Config.AllShortcutSceneList.get(j).getScnId()) {
                            scenesArrayList.remove(scenesArrayList.get(i));
                            // Stepping i back after a removal re-checks the element that slid into
                            // slot i; with [A, B, C] and B a shortcut, i=1 removes B, i drops to
                            // 0, the loop raises it to 1 and C is checked next instead of skipped.
                            i--;
                            break;
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_manage);
        ButterKnife.bind(this);
        SerialHandler.getInstance().getSceneList();
        initView();
        setListener();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already set; otherwise
        // it stays as the layout shows it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        // The right title button is hidden here, and onClick takes no action for it.
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.scene_manage);
        scenesArrayList.clear();
        scenesArrayList.addAll(Config.AllSceneList);

        // drop scenes that already are shortcuts
        for (int i = 0; i < scenesArrayList.size(); i++) {
            for (int j = 0; j < Config.AllShortcutSceneList.size(); j++) {
                if (scenesArrayList.get(i).getScnId() == Config.AllShortcutSceneList.get(j).getScnId()) {
                    scenesArrayList.remove(scenesArrayList.get(i));
                    // Same step-back as in handleMsg, so consecutive shortcut scenes are all
                    // removed.
                    i--;
                    break;
                }
            }
        }

        adapter = new SceneManageAdapter(this, scenesArrayList);

        // The footer is added as non-selectable, so it sits after the last scene row without
        // counting as a choosable item.
        lv.setAdapter(adapter);
        //添加底部空白
        lv.addFooterView(LayoutInflater.from(this).inflate(R.layout.widget_footview, null), null, false);
    }

    public void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes scenesArrayList directly, which lines up because no header view
                // is added to the list; the scene is cast to Serializable to travel in the intent.
                intent.putExtra("scene", (Serializable) scenesArrayList.get(position));
                setResult(4, intent);
                finish();
            }
        });

        // The pull header takes 2000 ms to close after refreshComplete.
        srf.setDurationToCloseHeader(2000);

        srf.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content is at its top and can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request goes out first; the reload then waits a fixed 2000 ms rather than
                // for a reply, and reads whatever Config holds at that moment.
                SerialHandler.getInstance().getSceneList();
                // Cancelling the previous timer means several pulls within two seconds lead to a
                // single reload.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                final Timer timer = new Timer();
                refreshTimer = timer;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The task cancels its own timer after its one run so the timer thread
                        // ends.
                        timer.cancel();
                        handler.sendEmptyMessage(8);
                    }
                };
                timer.schedule(task, 2000);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending refresh task from firing after the activity is
        // destroyed.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * The constructor passes the activity to BaseHandler, which hands it back in handleMsg so each
     * message reaches the activity's own handleMsg.
     */
    private static class MyHandler extends BaseHandler<SceneShortcutListActivity> {

        public MyHandler(SceneShortcutListActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(SceneShortcutListActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }
}
