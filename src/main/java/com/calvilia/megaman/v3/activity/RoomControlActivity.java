/*
 * Floating room-control panel that sends lighting commands through the SerialHandler singleton for
 * the room given by the roomNum extra. roomNum 0 addresses every device, and any other value
 * addresses that group. The power switch, brightness slider and the color and color-temperature
 * pickers each turn their changes into commands, and the switch and slider keep each other in
 * step. Tabs swap which picker is shown, a swatch mirrors the chosen color, and a touch outside
 * the panel bounds measured once laid out after onResume closes the screen.
 */
package com.calvilia.megaman.v3.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.widget.ColorPicker;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

public class RoomControlActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "RoomControlActivity";

    @BindView(R.id.temp_picker)
    ColorPicker tempPicker;
    @BindView(R.id.color_picker)
    ColorPicker colorPicker;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.cb_power)
    SwitchButton cbPower;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.iv_selected_color)
    ImageView ivSelected;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_root)
    RelativeLayout rLRoot;

    /**
     * Defaults to -1 when the extra is missing; 0 selects the all-devices commands in every
     * handler below.
     */
    private int roomNum;
    /**
     * Slider level restored when the power switch is turned back on; it is updated only when a
     * drag ends, so programmatic setProgress calls never change it.
     */
    private int lastProgress = 0;
    /**
     * The screen left/top and size of rLRoot, captured once laid out after onResume and read by
     * onTouchEvent to tell inside touches from outside ones.
     */
    int[] rootLocation = new int[2];
    int rootWidth = 0;
    int rootHeight = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_control);
        roomNum = getIntent().getIntExtra("roomNum", -1);
        // Binding must come before initView and setListener, which both use the bound view fields.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        try {
            // The scan never breaks, so the last group whose id equals roomNum names the room;
            // with no match, such as roomNum 0 or -1, the name text keeps its layout value.
            for (AppGroups groups : Config.AllGroupList) {
                if (groups.getGroup_id() == roomNum) {
                    tvRoomName.setText(groups.getGroup_name());
                }
            }
            colorPicker.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setListener() {
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so the power switch's setProgress calls also send a
                // brightness command; turning the switch off sends switchGroup(roomNum, 0) and
                // then groupBrightness(roomNum, 0, 0).
                if (roomNum == 0) {
                    SerialHandler.getInstance().DimmingAllDevices(progress, 0);
                } else {
                    SerialHandler.getInstance().groupBrightness(roomNum, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                lastProgress = seekBar.getProgress();
                // Dragging the slider to 0 turns the switch off, and any other final level turns
                // it on.
                if(seekBar.getProgress()==0){
                    cbPower.setChecked(false);
                }else{
                    cbPower.setChecked(true);
                }
            }
        });
        cbPower.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (roomNum == 0) {
                    // The power command goes out first; then the slider moves to lastProgress or
                    // 0, which fires the brightness command above.
                    SerialHandler.getInstance().SwitchAllDevices(cbPower.isChecked() ? 1 : 0);
                } else {
                    SerialHandler.getInstance().switchGroup(roomNum, cbPower.isChecked() ? 1 : 0);
                }
                if(isChecked){
                    sbLevel.setProgress(lastProgress);
                }else{
                    sbLevel.setProgress(0);
                }
            }
        });
        colorPicker.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int color, int alpha) {
                doColor(color, alpha);
            }
        });
        tempPicker.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int color, int alpha) {
                doTemp(color, alpha);
            }
        });
    }

    @OnClick({R.id.tv_color, R.id.tv_color_temp, R.id.iv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Color tab: show the hue picker, highlight its label and repaint the swatch with the
            // value the picker's getPixel returns.
            case R.id.tv_color:
                tempPicker.setVisibility(View.GONE);
                colorPicker.setVisibility(View.VISIBLE);
                tvColor.setTextColor(getResources().getColor(R.color.room_ctrl_text_yes));
                tvColorTemp.setTextColor(getResources().getColor(R.color.room_ctrl_text_no));
                ((GradientDrawable) ivSelected.getBackground()).setColor(colorPicker.getPixel());
                break;
            // Color-temperature tab mirrors the color tab with the two pickers swapped.
            case R.id.tv_color_temp:
                tempPicker.setVisibility(View.VISIBLE);
                colorPicker.setVisibility(View.GONE);
                tvColor.setTextColor(getResources().getColor(R.color.room_ctrl_text_no));
                tvColorTemp.setTextColor(getResources().getColor(R.color.room_ctrl_text_yes));
                ((GradientDrawable) ivSelected.getBackground()).setColor(tempPicker.getPixel());
                break;
            case R.id.iv_cancel:
                finish();
        }
    }

    private void doColor(int color, int alpha) {
        ((GradientDrawable) ivSelected.getBackground()).setColor(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float hue = hsv[0];
        float saturation = hsv[1];
        float brightness = hsv[2];
        // RGB is converted to a CIE xy point by PHUtilities.calculateXYFromRGB, and each
        // coordinate is scaled to 0..65535 and truncated, so x = 0.5 becomes (int) 32767.5 =
        // 32767.
        float[] xyValues = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        if (roomNum == 0) {
            SerialHandler.getInstance().allDeviceColor(1, (int) (xyValues[0] * 65535), (int) (xyValues[1] * 65535));
        } else {
            SerialHandler.getInstance().groupColor(roomNum, 1, (int) (xyValues[0] * 65535), (int) (xyValues[1] * 65535));
        }
    }

    /**
     * The picker's second callback value arrives as temp and is sent unchanged as the
     * color-temperature argument, while the swatch takes the color.
     */
    private void doTemp(int color, int temp) {
        ((GradientDrawable) ivSelected.getBackground()).setColor(color);
        if (roomNum == 0) {
            SerialHandler.getInstance().allDeviceColorTemp(temp);
        } else {
            SerialHandler.getInstance().groupColorTemp(roomNum, temp);
        }
    }

    /**
     * Activity.onTouchEvent only sees touches no view consumed. On ACTION_DOWN, a point outside
     * rLRoot's box closes the screen: with the panel at (100, 200) sized 600x400, rawX 50 finishes
     * it, while (700, 600) on the edge stays open because the comparisons are strict.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getRawX() < rootLocation[0] || event.getRawX() > (rootLocation[0] + rootWidth)
                    || event.getRawY() < rootLocation[1] || event.getRawY() > (rootLocation[1] + rootHeight)) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getLocationOnScreen fills rootLocation with the panel's left and top in screen pixels,
        // the same frame as the raw coordinates onTouchEvent compares; posted, so that the panel
        // is laid out first.
        rLRoot.post(() -> {
            rLRoot.getLocationOnScreen(rootLocation);
            rootWidth = rLRoot.getWidth();
            rootHeight = rLRoot.getHeight();
        });
    }
}
