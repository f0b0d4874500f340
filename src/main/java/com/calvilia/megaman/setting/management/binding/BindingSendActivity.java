/*
 * Controls one lamp passed in the Serializable "device" extra. A switch, a level bar, a colour
 * picker and a colour temperature picker each send their value to the lamp through SerialHandler,
 * keyed by the lamp's device number. initView sets up the two-page pager, fills the controls from
 * the lamp's saved state, and only then attaches the listeners in setEvent. Without a device extra
 * the screen is still shown, but no listener is attached, so the controls send nothing.
 */
package com.calvilia.megaman.setting.management.binding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.MyViewPagerAdapter;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlide;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a lamp (the Serializable "device" extra) its switch state, level, colour and colour
 * temperature: a colour page and a colour temperature page on a pager that only the two tabs move.
 */
public class BindingSendActivity extends BaseActivity {

    @BindView(R.id.tv_lamp)
    TextView tvName;
    @BindView(R.id.cb_power)
    SwitchButton cbPower;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.ibtn_left)
    ImageButton iBtnLeft;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_progress_text)
    TextView mainProgressText;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.pager)
    ViewPagerSlide pager;

    /**
     * Set once from the intent in initView; every listener in setEvent reads its device number,
     * and setEvent runs only when this is non-null.
     */
    private AppDevices lampDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_send);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        iBtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        List<View> pageViews = new ArrayList<>();
        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        // The two picker views become the pager's pages in this order, so page 0 is colour and
        // page 1 is colour temperature, which are the indexes onClick uses.
        pager.setAdapter(new MyViewPagerAdapter(pageViews));
        pager.setSlide(false);
        pager.setCurrentItem(0);

        lampDevice = (AppDevices) getIntent().getSerializableExtra("device");
        if (lampDevice == null) {
            return;
        }
        tvTitle.setText(lampDevice.getName());
        tvName.setText(lampDevice.getName());
        AppGroups group = DataUtils.getDeviceInGroup(lampDevice);
        if (group != null) {
            tvRoomName.setText(group.getGroup_name());
        }
        // A lamp that is off shows level 0 whatever its stored brightness; for example, state 0
        // with bright 200 puts the bar at 0.
        cbPower.setChecked(lampDevice.getState() == 1);
        sbLevel.setProgress(lampDevice.getState() == 1 ? lampDevice.getBright() : 0);
        // Listeners are attached after the controls are filled, so setting the switch and bar from
        // the saved state does not send commands back to the lamp.
        setEvent();
    }

    private void setEvent() {
        cbPower.setOnCheckedChangeListener((SwitchButton.OnCheckedChangeListener) (button, isChecked) ->
                SerialHandler.getInstance().setDeviceSwitchState(lampDevice.getDvcNum(), isChecked ? 1 : 0));
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The level is sent once, when the finger lifts, rather than on every progress step
            // while dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SerialHandler.getInstance().setDeviceLevel(lampDevice.getDvcNum(), seekBar.getProgress());
            }
        });
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            public void onColorChanged(int color, int value, String[] b) {
                // The picked RGB colour is converted to CIE xy, and each coordinate is scaled by
                // 65535 and truncated; for example, x = 0.3 is sent as 19660.
                float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
                SerialHandler.getInstance().setDeviceColor(lampDevice.getDvcNum(), 1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
            }

            public void onMoveColor(int r, int g, int b) {
            }
        });
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            // The temperature picker's second argument is passed on unchanged as the colour
            // temperature.
            public void onColorChanged(int r, int temp, String[] b) {
                SerialHandler.getInstance().setColorTemperature(lampDevice.getDvcNum(), temp);
            }

            public void onMoveColor(int r, int g, int b) {
            }
        });
    }

    @OnClick({R.id.tv_color, R.id.tv_color_temp, R.id.ibtn_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_color:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_color_temp:
                pager.setCurrentItem(1);
                break;
            // Both the back button and the right text only close the screen, since each change was
            // already sent as it was made.
            case R.id.ibtn_left:
            case R.id.tv_right:
                finish();
                break;
            default:
                break;
        }
    }
}
