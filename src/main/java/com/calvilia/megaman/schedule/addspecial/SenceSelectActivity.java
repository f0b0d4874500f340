/*
 * Lets the user pick a scene whose type is greater than zero and returns it to the caller. It
 * reads the int extra "room": any value other than -1 lists that room's scenes from DataUtils,
 * while -1 lists the global Config.AllSceneList. A tap on a row puts that scene in the result
 * under "sence" with RESULT_OK and closes the screen; the back button closes it with no result.
 */
package com.calvilia.megaman.schedule.addspecial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.setting.management.scene.SceneManageAdapter;
import com.calvilia.megaman.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SenceSelectActivity extends BaseActivity {
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    @BindView(R.id.lv_select_sence)
    ListView lvSelectSence;


    /**
     * The filtered scenes; the same list is handed to the adapter and indexed by the click
     * handler, so both see the same order.
     */
    private ArrayList<AppScenes> list = new ArrayList<>();
    private SceneManageAdapter sceneManageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sence);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay is hidden only when Config.connectSuccess is already true;
        // otherwise it stays as the layout defines it.
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.trigger_action);

        // getExtras() must not be null, so the caller has to send extras; getInt returns 0 when
        // "room" is absent, which takes the per-room branch with room 0.
        int roomId = getIntent().getExtras().getInt("room");
        if (roomId != -1) {
            ArrayList<AppScenes> arrScenes = new ArrayList<>();
            // Copies the room's scenes into a local list before filtering, so only that copy is
            // indexed below.
            for (AppScenes sc : DataUtils.getScnInGrp(roomId)) {
                arrScenes.add(sc);
            }
            // Cleared first so a repeated initView does not append a second copy of the scenes.
            list.clear();
            for (int i = 0; i < arrScenes.size(); i++) {
                // Keeps only scenes with a type above zero; for types 0, 2, 1 the list ends up
                // with the two scenes of type 2 and 1, in that order.
                if (arrScenes.get(i).getSceneType() > 0) {
                    list.add(arrScenes.get(i));
                }
            }

            sceneManageAdapter = new SceneManageAdapter(this, list);
            lvSelectSence.setAdapter(sceneManageAdapter);
        } else {
            list.clear();
            for (int i = 0; i < Config.AllSceneList.size(); i++) {
                if (Config.AllSceneList.get(i).getSceneType() > 0) {
                    list.add(Config.AllSceneList.get(i));
                }
            }
            sceneManageAdapter = new SceneManageAdapter(this, list);
            lvSelectSence.setAdapter(sceneManageAdapter);
        }
        lvSelectSence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent();
                // i indexes list directly; with an empty list nothing is returned and the screen
                // stays open.
                if (list.size() > 0) {
                    // The cast needs AppScenes to be Serializable at runtime, or it throws
                    // ClassCastException.
                    intent.putExtra("sence", (Serializable) list.get(i));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.ibtn_left})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ibtn_left) {
            // Finishing without setResult gives the caller RESULT_CANCELED and no "sence" extra.
            finish();
        }
    }
}
