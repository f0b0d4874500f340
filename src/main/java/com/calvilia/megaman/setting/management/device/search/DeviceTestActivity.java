/*
 * Test screen that sends color commands to all devices through SerialHandler. The preset buttons
 * convert a fixed RGB color to CIE xy with PHUtilities and scale both values to 0–65535 before
 * sending. The send button passes integers typed into the x and y fields unscaled to the same
 * call, and the temperature button sends a typed integer color temperature. Empty input shows an
 * empty-input toast, and unparsable input shows an error toast and sends nothing.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

public class DeviceTestActivity extends BaseActivity {
    private static String TAG="DeviceTestActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_x)
    EditText etX;
    @BindView(R.id.et_y)
    EditText etY;
    @BindView(R.id.et_temp)
    EditText etTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_test);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // This screen does not use the progress overlay or the right header button.
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * ButterKnife routes clicks from all seven ids to this handler, and the switch chooses the
     * action by view id.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_white, R.id.tv_red, R.id.tv_green, R.id.tv_blue, R.id.btn_send,R.id.btn_send_temp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_white:
                doColor(255, 255, 255);
                break;
            case R.id.tv_red:
                doColor(255, 0, 0);
                break;
            case R.id.tv_green:
                doColor(0, 255, 0);
                break;
            case R.id.tv_blue:
                doColor(0, 0, 255);
                break;
            case R.id.btn_send:

                String xText = etX.getText().toString().trim();
                String yText = etY.getText().toString().trim();
                // Both fields must be non-empty. Non-digit text or a value beyond int range makes
                // parseInt throw before anything is sent, and the catch shows an error toast.
                if (!TextUtils.isEmpty(xText) && !TextUtils.isEmpty(yText)) {
                    try {
                        int x = Integer.parseInt(xText);
                        int y = Integer.parseInt(yText);
                        SerialHandler.getInstance().allDeviceColor(1, x,y);
                        ToastUtils.show(this,"命令已发送");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils.show(this,"输入参数错误");
                    }
                } else {
                    ToastUtils.show(this,getString(R.string.empty));
                }
                break;
            case R.id.btn_send_temp:
                // Unlike the x/y branch, this try covers reading the field and the send call too,
                // and catches any Exception, not only parse failures.
                try {
                    String temp = etTemp.getText().toString().trim();
                    if (!TextUtils.isEmpty(temp)) {
                        int colorTemp = Integer.parseInt(temp);
                        SerialHandler.getInstance().allDeviceColorTemp(colorTemp);
                        ToastUtils.show(this,"命令已发送");
                    } else {
                        ToastUtils.show(this,getString(R.string.empty));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(this,"输入参数错误");
                }
                break;
        }
    }
    //设置XY值
    private void doColor(int r, int g, int b) {
        // calculateXYFromRGB returns CIE x and y as fractions of 1. Multiplying by 65535 and
        // truncating maps each to a 16-bit integer: x = 0.5 gives (int) 32767.5 = 32767.
        float[] xy = PHUtilities.calculateXYFromRGB(r, g, b, "");
        int x = (int) (xy[0] * 65535.0f);
        int y = (int) (xy[1] * 65535.0f);
        // Same call as the manual send, which passes typed values without scaling, so those values
        // are taken as already on this 0–65535 scale.
        SerialHandler.getInstance().allDeviceColor(1, x, y);
        LogZS.e(TAG, "颜色值：X==" + x + "   Y==" + y);


    }
}
