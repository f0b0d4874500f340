/*
 * Shows one selection screen whose content depends on the int extra "req". Codes 1, 3 and 5 load a
 * fragment into fl_select and set a matching title. Any other value, including a missing extra,
 * lists the scenes from Config.AllSceneList in lv_select instead. Tapping a scene returns it with
 * state 1 as a RESULT_OK result and closes the screen. The back button only calls finish.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks what a rule editor asks for by "req" (its request code) and returns it with RESULT_OK:
 * 0 a scene ("sceneCallback", "sceneStateCallback"), 1 a motion/contact sensor ("sensor"),
 * 3 a trigger device ("siren"), 5 a gas/smoke/water sensor ("sensor").
 */
public class SelectListActivity extends BaseActivity {

    public static final String SCENE_CALLBACK = "sceneCallback";
    public static final String SCENE_STATE_CALLBACK = "sceneStateCallback";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_select)
    ListView lvSelect;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;

    /**
     * Holds the non-null scenes in list order so that a tapped position maps back to its
     * AppScenes.
     */
    private final List<AppScenes> scenes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // A missing extra gives 0, which falls to the default branch and shows scenes.
        int req = getIntent().getIntExtra("req", 0);
        Fragment fragment = null;
        switch (req) {
            case 1:
                tvTitle.setText(R.string.auto_select_sensor);
                fragment = ScheduleSensorFragment.newInstance("sensor");
                break;
            case 3:
                tvTitle.setText(R.string.auto_select_siren);
                fragment = ScheduleAlertSensorFragment.newInstance("siren");
                break;
            case 5:
                tvTitle.setText(R.string.auto_select_sensor);
                // Codes 3 and 5 use the same fragment class with different arguments, while codes
                // 1 and 5 share a title.
                fragment = ScheduleAlertSensorFragment.newInstance("alert");
                break;
            default:
                tvTitle.setText(R.string.auto_select_scene);
                showScenes();
                break;
        }
        // The scene branch leaves fragment null, so no transaction runs and the list view shows
        // instead.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_select, fragment).commit();
        }
    }

    private void showScenes() {
        flSelect.setVisibility(View.GONE);
        lvSelect.setVisibility(View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (AppScenes scene : Config.AllSceneList) {
            // Skipping null entries for both lists together keeps their positions aligned. With
            // [A, null, B], B sits at index 1 in both lists, so tapping row 1 returns B.
            if (scene != null) {
                scenes.add(scene);
                names.add(scene.getSencesName());
            }
        }
        lvSelect.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvSelect.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // This putExtra overload compiles only because AppScenes is Serializable or
            // Parcelable. The caller reads the scene back under SCENE_CALLBACK.
            intent.putExtra(SCENE_CALLBACK, scenes.get(position));
            intent.putExtra(SCENE_STATE_CALLBACK, 1);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @OnClick(R.id.ibtn_left)
    public void onClick(View view) {
        finish();
    }
}
