/*
 * Lets the user pick the action a door lock or a window cover should take, then broadcasts the
 * edited device. initView reads the device from the Intent and sets the two radio labels and check
 * icons from its current state. Clicks on the radios and moves of the vertical seek bar write
 * status, or swt, mode and percnt, straight onto that device. For a window cover, the percentage
 * panel is shown while open is selected. Pressing Done sends the device in a broadcast whose
 * action depends on the second flag, then closes the screen.
 */
package com.calvilia.megaman.security.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.VerticalSeekBarWindowCover;
import com.calvilia.sdk30.utils.LogZS;

public class SecurityActionSelectActivity extends BaseActivity implements VerticalSeekBarWindowCover.OnSeekBarChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.windowcover_seekbar)
    VerticalSeekBarWindowCover windowcoverSeekbar;
    @BindView(R.id.ll_windowcover)
    LinearLayout llWindowcover;
    @BindView(R.id.tv_percent)
    TextView tvPercent;

    /**
     * Icons drawn at the right edge of both radio buttons; the selection is shown by swapping
     * these between the two buttons.
     */
    Drawable checkedIcon, uncheckedIcon;

    /**
     * The device passed in and edited in place; every handler writes to it and Done broadcasts it.
     */
    AppDevices appDevice;
    private boolean isSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_action_open);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.done);
        appDevice = (AppDevices) getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
        tvTitle.setText(appDevice.getName());
        windowcoverSeekbar.setOnSeekBarChangeListener(this);
        // setCompoundDrawables draws with each drawable's bounds, so bounds are set once here to
        // its natural minimum size.
        checkedIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_check, null);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        uncheckedIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.item_radio_uncheck, null);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());

        LogZS.e("SecurityActionSelectActivity",appDevice.toString());
        // Device types other than door lock and window cover match neither branch, leaving labels
        // and icons as laid out; clicks on them then set only status.
        if (DeviceTypeUtils.isDoorlock(appDevice)) {
            rbOpen.setText(getString(R.string.security_action_doorlock_unlock));
            rbClose.setText(getString(R.string.security_action_doorlock_lock));
            // Status 1 marks the unlock choice as selected; any other value marks the lock choice.
            if (appDevice.getStatus() == 1) {
                rbClose.setCompoundDrawables(null, null, uncheckedIcon, null);
                rbOpen.setCompoundDrawables(null, null, checkedIcon, null);
            } else {
                rbClose.setCompoundDrawables(null, null, checkedIcon, null);
                rbOpen.setCompoundDrawables(null, null, uncheckedIcon, null);
            }
        } else if (DeviceTypeUtils.isWindowCover(appDevice)) {
            rbOpen.setText(getString(R.string.open_door));
            rbClose.setText(getString(R.string.close_door));
            // Mode starts at 0 on entry and becomes 1 once the seek bar reports a change.
            appDevice.setMode(0);
            tvPercent.setText(getString(R.string.ifthen_blinds_percent)+appDevice.getPercnt()+" %");
            windowcoverSeekbar.setProgress(appDevice.getPercnt());
            // swt 0 selects close; any other value selects open and reveals the percentage panel.
            if (appDevice.getSwt() == 0) {
                rbClose.setCompoundDrawables(null, null, checkedIcon, null);
                rbOpen.setCompoundDrawables(null, null, uncheckedIcon, null);
            } else  {
                rbClose.setCompoundDrawables(null, null, uncheckedIcon, null);
                rbOpen.setCompoundDrawables(null, null, checkedIcon, null);
                llWindowcover.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rb_close, R.id.rb_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rb_close:
                rbClose.setCompoundDrawables(null, null, checkedIcon, null);
                rbOpen.setCompoundDrawables(null, null, uncheckedIcon, null);
                // Closing a window cover clears the percentage to 0 and hides the panel, while the
                // seek bar itself keeps its position for a later open.
                if (DeviceTypeUtils.isWindowCover(appDevice)) {
                    llWindowcover.setVisibility(View.GONE);
                    appDevice.setSwt(0);
                    appDevice.setMode(0);
                    appDevice.setPercnt(0);
                } else {
                    appDevice.setStatus(0);
                }

                break;
            case R.id.rb_open:
                rbClose.setCompoundDrawables(null, null, uncheckedIcon, null);
                rbOpen.setCompoundDrawables(null, null, checkedIcon, null);
                if (DeviceTypeUtils.isWindowCover(appDevice)) {
                    llWindowcover.setVisibility(View.VISIBLE);
                    appDevice.setSwt(1);
                    appDevice.setMode(0);
                    // Opening takes the percentage from the seek bar as it stands; a bar left at
                    // 60 stores percnt 60 with mode 0.
                    appDevice.setPercnt(windowcoverSeekbar.getProgress());
                } else {
                    appDevice.setStatus(1);
                }

                break;
            case R.id.tv_right:

                Intent intent = new Intent();
                if (isSecond) {
                    intent.setAction("deviceSecond");
                } else {
                    intent.setAction("device");
                }
                intent.putExtra("device", appDevice);
                sendBroadcast(intent);
                // The broadcast goes out before AduroSmart.removeALLActivity and finish are
                // called.
                AduroSmart.removeALLActivity();
                finish();
                break;
        }
    }

    @Override
    public void onProgressChanged(VerticalSeekBarWindowCover seekBar, int progress, boolean fromUser) {
        // Every reported change, whatever fromUser is, stores the value and switches mode to 1.
        tvPercent.setText(getString(R.string.ifthen_blinds_percent)+" " + progress + " %");
        appDevice.setPercnt(progress);
        appDevice.setMode(1);
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBarWindowCover seekBar) {

    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBarWindowCover seekBar) {
        // Repeats the final value on release so the label and the device match where the thumb
        // stopped.
        tvPercent.setText(getString(R.string.ifthen_blinds_percent)+" " + seekBar.getProgress() + " %");
        appDevice.setPercnt(seekBar.getProgress());
        appDevice.setMode(1);
    }
}
