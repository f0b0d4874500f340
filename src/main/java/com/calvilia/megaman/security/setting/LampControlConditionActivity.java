/*
 * Lets the user pick either a colour or a colour temperature for one device, to be used as a
 * condition value. Each pick is previewed on the swatch and sent to the device through
 * `SerialHandler`. The caller passes the device and a starting colour in the intent. Two picker
 * views are toggled by the colour and temperature tabs through `showView`. Picker callbacks run
 * `doColor` or `doTemp`, which update `color`, `colorX`, `colorY` and `colorTemp`. Save returns
 * those four values with result code 3 and closes the screen.
 */
package com.calvilia.megaman.security.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.util.ArrayList;
import java.util.List;

/*
  小灯控制条件activity
 */
public class LampControlConditionActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LampControlConditionActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.v_color)
    View vColor;
    @BindView(R.id.v_temp)
    View vTemp;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_color_value)
    TextView textColor;
    @BindView(R.id.tv_current_color)
    TextView tvCurrentColor;


    List<View> viewList = new ArrayList<>();
    /**
     * Read from the "device" extra. When it is null, `initView` stops early and no picker
     * listeners are attached.
     */
    AppDevices device;

    /**
     * 选中颜色，默认颜色
     */
    int color = 0xFFF4FEF5;

    /**
     * Scaled CIE x coordinate from `doColor`. Mode fields are mutually exclusive: a colour pick
     * zeroes `colorTemp`, a temperature pick zeroes `colorX` and `colorY`, so only the last mode
     * used is non-zero on save.
     */
    int colorX;
    int colorY;
    int colorTemp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_condition);
        // Binding must come before `initView`. Otherwise the `performClick` below would reach no
        // click handler and the fields would be null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        device = (AppDevices) getIntent().getSerializableExtra("device");
        // Always overwrites the field initializer, with 0 when the caller sends no "color" extra.
        color = getIntent().getIntExtra("color", 0);
        if (device == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        tvTitle.setText(device.getName());
        iBtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.save);

        //如果不支持色彩，不显示色彩模式按钮
        if (DeviceTypeUtils.isColorTemp(device)) {
            tvColor.setVisibility(View.GONE);
            // Simulates a tab click so `onClick` shows the temperature picker and applies the
            // selected tab styling, just as if the user had tapped it.
            tvColorTemp.performClick();
        }
        // The layout must give the swatch a `GradientDrawable` background, or this cast throws.
        GradientDrawable gradientdrawable = (GradientDrawable) textColor.getBackground();
        gradientdrawable.setColor(color);
        setEvent();
    }

    private void setEvent() {
        // Only completed picks (`onColorChanged`) are acted on; drag moves are ignored.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectColor, int brightness, String[] infoText) {
                doColor(selectColor, brightness);
            }

            @Override
            public void onMoveColor(int rgbColor, int progress,
                                    int resultCode) {
            }
        });
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectColor, int color, String[] infoText) {
                // The second value reported by the temperature picker is used as the temperature
                // sent to the device.
                doTemp(selectColor, color);
            }

            @Override
            public void onMoveColor(int rgbColor, int progress,
                                    int resultCode) {

            }
        });
    }

    @SuppressLint("ResourceAsColor")
    @Override
    @OnClick({R.id.ibtn_left, R.id.tv_color, R.id.tv_color_temp, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_color:
                showView(vColor);
                // Both tabs switch the visible picker and the caption. The styling differs by
                // `AduroSmart.isAduroSmart`: one branch uses a rectangle drawable and `deepOrange`
                // for the idle tab, the other uses a transparent shape and grey.
                tvCurrentColor.setText(getString(R.string.security_condition_current_color));
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_condition_rect_color);
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.deepOrange));
                } else {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_color_temp:
                showView(vTemp);
                tvCurrentColor.setText(getString(R.string.security_condition_current_colortemp));

                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_condition_rect_color);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.deepOrange));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.white));
                } else {
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // "result" carries `color`, which only `doColor` or the incoming extra change.
                // After a temperature pick it still holds the last colour value.
                intent.putExtra("result", color);
                intent.putExtra("x", colorX);
                intent.putExtra("y", colorY);
                intent.putExtra("temp", colorTemp);
                // Result code 3 is what the caller must match in `onActivityResult` to read these
                // extras.
                setResult(3, intent);
                finish();
                break;
        }
    }

    /**
     * Returns early if the requested picker is already showing. Otherwise it hides both pickers
     * and shows only the one asked for, so exactly one stays visible.
     */
    private void showView(View showView) {
        if (showView.getVisibility() == View.VISIBLE)
            return;
        vColor.setVisibility(View.INVISIBLE);
        vTemp.setVisibility(View.INVISIBLE);

        showView.setVisibility(View.VISIBLE);
    }

    /**
     * 掉色彩模式API，接收和发送并显示xy的值
     */
    private void doColor(int color, int brightness) {
        LogZS.e(TAG, "原始Color->" + color);
        this.color = color;
        int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);

        GradientDrawable gradientdrawable = (GradientDrawable) textColor.getBackground();
        gradientdrawable.setColor(Color.rgb(red, green, blue));

        // Converts the picked RGB to CIE xy floats in the 0–1 range through the Hue SDK.
        float[] xy = PHUtilities.calculateXYFromRGB(red, green, blue, "");
        // Scales xy to 16-bit integers, e.g. x 0.3127 × 65535 = 20492.79, truncated to 20492.
        colorX = (int) (xy[0] * 65535);
        colorY = (int) (xy[1] * 65535);
        colorTemp = 0;
        // Sends the same scaled xy to the device right away, so the lamp previews each pick before
        // the user saves.
        SerialHandler.getInstance().setDeviceColor(device.getDvcNum(),
                1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
    }

    /**
     * 色温改变，显示颜色并发送色温值
     */
    private void doTemp(int color, int temp) {
        // Zeroing xy marks the temperature mode as the active one for the saved result.
        colorTemp = temp;
        colorX = 0;
        colorY = 0;
        int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);

        GradientDrawable gradientdrawable = (GradientDrawable) textColor.getBackground();
        gradientdrawable.setColor(Color.rgb(red, green, blue));

        //发送API，改变色温
        SerialHandler.getInstance().setColorTemperature(device.getDvcNum(), temp);

        LogZS.e(TAG, "色温值：" + temp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
