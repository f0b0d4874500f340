/*
 * Screen for changing one lamp's colour. onCreate binds the views; initView then reads the
 * AppDevices passed under the intent extra "device" and picks the starting panel, and setListener
 * hooks up the two colour pickers. The three panel images act as tabs: tapping one makes it
 * opaque, dims the other two and shows its matching layout. Each pick from a picker updates the
 * preview background, sends a command through SerialHandler for the lamp's device number, and
 * writes the chosen values into static fields of SelectLampActivity.
 */
package com.calvilia.megaman.home.room.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.schedule.selectlist.SelectLampActivity;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.widget.ColorPicker;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

public class LampControlActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_panel1)
    ImageView imgPanel1;
    @BindView(R.id.img_panel2)
    ImageView imgPanel2;
    @BindView(R.id.img_panel3)
    ImageView imgPanel3;
    @BindView(R.id.ll_panel)
    RelativeLayout llPanel;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.ll_tempcolor)
    LinearLayout llTempcolor;
    @BindView(R.id.ll_customcolor)
    LinearLayout llCustomcolor;
    @BindView(R.id.ct_palette)
    ColorPicker ctPalette;
    @BindView(R.id.ct_palette_temp)
    ColorPicker ctPaletteTemp;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Set in initView from the intent and used by both picker listeners, so initView must run
     * before any colour change.
     */
    AppDevices device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_control);
        ButterKnife.bind(this);

        // initView runs before setListener so that device is already set when the pickers can
        // fire.
        initView();
        setListener();
    }

    @Override
    public void initView() {
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // Precondition: the launching intent must carry this extra, because getName is called on
        // the result without a null check.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(device.getName());

        ColorUtils.applyAlpha(imgPanel2, 125);
        ColorUtils.applyAlpha(imgPanel3, 125);
        // Panel 3 is hidden at start and nothing here shows it again, so only panels 1 and 2 can
        // be tapped.
        imgPanel3.setVisibility(View.GONE);
        // For these device types the colour tab is hidden, and the temperature tab is opened by a
        // simulated click that runs the img_panel2 branch of onClick.
        if (device.getTypeId() == 0x110 || device.getTypeId() == 0x220 || device.getTypeId() == 0x1FF) {
            imgPanel1.setVisibility(View.GONE);
            imgPanel2.performClick();
        }
    }

    /**
     * Each panel branch keeps one tab fully opaque and the other two at the same reduced alpha,
     * and shows exactly one of the three colour layouts.
     */
    @OnClick({R.id.ibtn_left, R.id.img_panel1, R.id.img_panel2, R.id.img_panel3, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_panel1:
                ColorUtils.removeAlpha(imgPanel1);
                ColorUtils.applyAlpha(imgPanel2, 125);
                ColorUtils.applyAlpha(imgPanel3, 125);
                llColor.setVisibility(View.VISIBLE);
                llTempcolor.setVisibility(View.GONE);
                llCustomcolor.setVisibility(View.GONE);
                break;
            case R.id.img_panel2:
                ColorUtils.applyAlpha(imgPanel1, 125);
                ColorUtils.removeAlpha(imgPanel2);
                ColorUtils.applyAlpha(imgPanel3, 125);
                llColor.setVisibility(View.GONE);
                llTempcolor.setVisibility(View.VISIBLE);
                llCustomcolor.setVisibility(View.GONE);
                break;
            case R.id.img_panel3:
                ColorUtils.applyAlpha(imgPanel1, 125);
                ColorUtils.applyAlpha(imgPanel2, 125);
                ColorUtils.removeAlpha(imgPanel3);
                llColor.setVisibility(View.GONE);
                llTempcolor.setVisibility(View.GONE);
                llCustomcolor.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                finish();
                break;
            default:
                break;
        }
    }


    public void setListener() {
        ctPalette.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int selectedColor, int temp) {
                llPanel.setBackgroundColor(selectedColor);
                float hsv[] = new float[3];
                Color.colorToHSV(selectedColor, hsv);
                float hue = hsv[0];
                float sat = hsv[1];
                float bri = hsv[2];

                float[] currentXY = PHUtilities.calculateXYFromRGB(Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor), "");

                // x and y are scaled from 0..1 to 0..65535 and then truncated, so x = 0.5 is sent
                // as 32767.
                SerialHandler.getInstance().setDeviceColor(device.getDvcNum(), 1,
                        (int) (currentXY[0] * 65535), (int) (currentXY[1] * 65535));

                // Saturation (0..1) and hue (0..360) are both scaled to 0..255 with truncation.
                // For example, hue 180 and saturation 0.5 give HUE 127 and SAT 127.
                SelectLampActivity.SAT = (int) ((sat) * 255);
                SelectLampActivity.HUE = (int) ((hue / 360) * 255);
                SelectLampActivity.colorPixel = selectedColor;
            }
        });

        ctPaletteTemp.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int selectedColor, int temp) {
                llPanel.setBackgroundColor(selectedColor);
                // temp is passed on unchanged, both to the lamp and to SelectLampActivity.TEMP.
                SerialHandler.getInstance().setColorTemperature(device.getDvcNum(), temp);

                SelectLampActivity.TEMP = temp;
                SelectLampActivity.colorPixel = selectedColor;
            }
        });
    }
}
