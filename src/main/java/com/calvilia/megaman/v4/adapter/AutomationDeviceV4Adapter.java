/*
 * Binds a list of devices to rows where the user picks devices for an automation and sets each
 * one's target state: on/off, brightness or blind percentage, lock state, or thermostat mode and
 * setpoint. Each bind reads the device's saved values. For blinds and thermostats it instead reads
 * the matching entry of the shared Config.SceneCentralite data when that data is loaded. Listeners
 * write the user's edits back onto the same AppDevices object, and some edits are also sent
 * straight to the device through SerialHandler. Every edit is recorded through addChangedDvc, so a
 * caller collects edits with getChangeList and chosen devices with getSelectList, while each row
 * keeps its own setpoint in ViewHolder.rowTemperature.
 */
package com.calvilia.megaman.v4.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v4.automate.CircadianRhythmActivity;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * All rows come from one layout, and convert decides per device type which controls show. Each
 * type branch there sets the visibility of the status row, the thermostat panel and the percent
 * label again, so a recycled row does not keep the previous device's layout.
 */
public class AutomationDeviceV4Adapter extends BaseQuickAdapter<AppDevices, AutomationDeviceV4Adapter.ViewHolder> {
    private static final String TAG = "AutomationDeviceV4Adapter";
    private Context context;
    private AppTasks2 task;
    /**
     * Scratch value shared by all rows. Binding a thermostat writes the displayed setpoint here,
     * and the click handlers load it from holder.rowTemperature before changing it, so at any
     * moment it holds whatever row was bound or touched last.
     */
    float temperature = 0;
    /**
     * Temperature unit read from preferences while binding a thermostat row. A value of 1 selects
     * Celsius, with buttons limited to 7..30; any other value selects Fahrenheit, with 44..86.
     */
    int tempUnit = 0;
    /**
     * Brightness remembered by the slider and power handlers; it is shared across rows and
     * reloaded from the item at each power tap.
     */
    int lastBright = 0;
    boolean flag = false;

    /**
     * Devices edited in this screen, kept in step with changeList by addChangedDvc, which keeps
     * the most recently passed AppDevices object for each number at the end.
     */
    private List<AppDevices> changeListDevices = new ArrayList<AppDevices>();
    /**
     * Device numbers already recorded as changed; a number is added here only on its first
     * addChangedDvc call.
     */
    private List<Integer> changeList = new ArrayList<Integer>();
    /**
     * Device numbers of selected rows, filled by initSelect and kept up to date by the select
     * checkbox.
     */
    private List<Integer> selectList;
    private List<AppDevices> selectListDevices;
    private List<AppDevices> list;
    private AppDevices device;

    /**
     * Returns the internal list itself, so edits made in the rows after this call also show up in
     * what the caller holds.
     */
    public List<AppDevices> getChangeList() {
        return this.changeListDevices;
    }

    /**
     * Rebuilds the selection from each item's selected flag rather than from selectList, so it
     * reflects the select checkboxes as last tapped. The same list instance is returned on every
     * call and is cleared by the next call.
     */
    public List<AppDevices> getSelectList() {
        selectListDevices.clear();
        for (AppDevices device : list
             ) {
            if(device.isSeleted()){
                selectListDevices.add(device);
            }
        }
        return selectListDevices;
    }

    /**
     * The layout resource fixes the row view. The list is the data set scanned for selection, and
     * the task, when not null, decides the initial selection in initSelect.
     */
    public AutomationDeviceV4Adapter(List<AppDevices> list, Context context, AppTasks2 task) {
        super(R.layout.item_automation_sence_device_v4);
        this.list = list;
        this.context = context;
        this.task = task;
        initSelect();
    }

	/**
	 * Runs once from the constructor. With a task, a device is selected when its number equals
	 * that of any scene device of the task; the break adds it once even if the task lists it
	 * twice. Without a task, each item's own selected flag decides. Items matched through the task
	 * keep their flag unchanged, which matters because getSelectList reads only that flag.
	 */
	private void initSelect() {
		this.selectList = new ArrayList<Integer>();
		this.selectListDevices = new ArrayList<>();
		if (task != null) {
			for (int i = 0; i < list.size(); i++) {
                for (ScenceAppDevices devices : task.getSdkSceneDevices()) {
                    if (devices.getNum() == list.get(i).getDvcNum()) {
                        selectList.add(devices.getNum());
                        selectListDevices.add(list.get(i));
                        break;
                    }
				}
			}
		}else {
			for (AppDevices device : list){
				if (device.isSeleted()){
					selectList.add(device.getDvcNum());
					selectListDevices.add(device);
				}
			}
		}
	}

    /**
     * Holds one row's views, bound by ButterKnife, plus per-row state that outlives a single bind:
     * the two watchers, so they can be detached on reuse, and the setpoint shown in this row.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_lamp)
        ImageView ivLamp;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tv_lamp)
        TextView tvDvcName;
        @BindView(R.id.cb_power)
        CheckBox cbPower;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.sb_lamp)
        SeekBar sbProgress;
        @BindView(R.id.rl_ctrl_mid)
        LinearLayout rlCtrl;
        @BindView(R.id.ll_status)
        LinearLayout rlStatus;
        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;
        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;
        @BindView(R.id.btn_centralite_up)
        Button btnCentraliteUp;
        @BindView(R.id.tv_centralite_temp)
        TextView tvCentraliteTemp;
        @BindView(R.id.btn_centralite_down)
        Button btnCentraliteDown;
        @BindView(R.id.tv_centralite_mode)
        TextView tvCentraliteMode;
        @BindView(R.id.ll_centerlite_off)
        ChildClickableLinearLayout llCenterliteOff;
        @BindView(R.id.ll_centerlite)
        LinearLayout llCenterlite;
        @BindView(R.id.btn_edit)
        ImageButton btnEdit;
        @BindView(R.id.tv_windowcover_progress)
        TextView tvWindowcoverProgress;
        /**
         * Kept so the next bind of this recycled row can remove it before adding a new one.
         */
        TextWatcher tempWatcher;
        TextWatcher modeWatcher;
        /**
         * Setpoint currently displayed in this row, in the displayed unit; the thermostat buttons
         * and the select checkbox start from this value instead of the shared temperature field.
         */
        float rowTemperature;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Binds one device in four stages: text watchers, then name and address, then type-specific
     * controls and values, then listeners for the select box, power box and thermostat buttons.
     * Every listener captures this item and holder. The old watchers are therefore removed first,
     * since a recycled row would otherwise keep reporting changes for the device it showed before.
     */
    @Override
    protected void convert(@NotNull final ViewHolder holder, AppDevices item) {
        // Rounds the shared value half up to one decimal, e.g. 21.46 becomes 21.5 and 21.44
        // becomes 21.4.
        temperature = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        holder.getLayoutPosition();
        // Detaches the watcher from the previous bind before installing one for this item.
        if (holder.tempWatcher != null) {
            holder.tvCentraliteTemp.removeTextChangedListener(holder.tempWatcher);
        }
        // Any change of the setpoint text marks this device as changed. That includes the setText
        // calls made later in this method for thermostat rows, so binding a thermostat row records
        // it through addChangedDvc.
        holder.tempWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dvcNum = item.getDvcNum();
                addChangedDvc(dvcNum, item);
            }
        };
        holder.tvCentraliteTemp.addTextChangedListener(holder.tempWatcher);

        // Same rule for the mode label: a text change, whether from the user or from this bind,
        // records the device.
        if (holder.modeWatcher != null) {
            holder.tvCentraliteMode.removeTextChangedListener(holder.modeWatcher);
        }
        holder.modeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dvcNum = item.getDvcNum();
                addChangedDvc(dvcNum, item);
            }
        };
        holder.tvCentraliteMode.addTextChangedListener(holder.modeWatcher);
        holder.tvDvcName.setText(item.getName());
        holder.tvDvcName.setSelected(true);
        // The short address is stored as a decimal string and shown in hexadecimal after the type
        // name, e.g. "4660" appears as "-1234". A string that is not a decimal number makes
        // parseLong throw, and the bind stops there.
        Long longShortAddr = Long.parseLong(item.getShortaddr());
        holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(item) + "-" + Long.toHexString(longShortAddr));

        // Blinds use the slider as a percentage from 0 to 100; every other type uses it as a level
        // from 0 to 255.
        if (DeviceTypeUtils.isWindowCover(item)) {
            holder.sbProgress.setMax(100);
        } else {
            holder.sbProgress.setMax(255);
        }

        // The edit button is hidden when the host is CircadianRhythmActivity.
        try {
			if ((Activity) context instanceof CircadianRhythmActivity){
				holder.btnEdit.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// context is not an Activity: leave the item unbound
			return;
		}

        // Slider edits take effect only when the finger lifts; progress changes during the drag
        // only update the percent label.
        holder.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int dvcNum = item.getDvcNum();
                // Blinds store the new percentage on the item only. Other types store it as
                // brightness, send it to the device at once, and derive on/off from it: dragging
                // to 0 switches the row off, and any other value switches it on.
                lastBright = seekBar.getProgress();
                if (DeviceTypeUtils.isWindowCover(item)) {
                    holder.tvWindowcoverProgress.setText(lastBright + " %");
                    item.setPercnt(lastBright);
                } else {
                    item.setBright(lastBright);
                    SerialHandler.getInstance().setDeviceLevel(dvcNum, seekBar.getProgress());
                    if (seekBar.getProgress() == 0) {
                        holder.cbPower.setChecked(false);
                        item.setState(0);
                    } else {
                        holder.cbPower.setChecked(true);
                        item.setState(1);
                    }
                }
                addChangedDvc(dvcNum, item);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Also runs for the setProgress calls made during binding and by the power box, so the
            // percent label follows every slider update; the label is hidden for types other than
            // blinds.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                holder.tvWindowcoverProgress.setText(progress + " %");
            }
        });
        // The power box mirrors the stored state, with 1 meaning on. The slider then shows the
        // blind percentage, or for other types the brightness when on and 0 when off.
        if (item.getState() == 1) {
            holder.cbPower.setChecked(true);
        } else {
            holder.cbPower.setChecked(false);
        }
        if (DeviceTypeUtils.isWindowCover(item)) {
            holder.sbProgress.setProgress(item.getPercnt());
            holder.tvWindowcoverProgress.setText(item.getPercnt()+" %");
        } else {
            holder.sbProgress.setProgress(item.getBright());
            if (holder.cbPower.isChecked()) {
                holder.sbProgress.setProgress(item.getBright());
            } else {
                holder.sbProgress.setProgress(0);
            }
        }
        // Reset for recycled rows; the blind, thermostat, siren and fallback branches hide it
        // again.
        holder.cbPower.setVisibility(View.VISIBLE);
        if (DeviceTypeUtils.isSocket(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_plug_on);
            // A socket row shows the status icons only in the Aduro build and only for common
            // sockets.
            if(AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO && DeviceTypeUtils.isCommonocket(item)){
                holder.rlStatus.setVisibility(View.VISIBLE);
                holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
                holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);
            }else{
                holder.rlStatus.setVisibility(View.GONE);
            }
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isWindowCover(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_blind_on);
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_window_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_window_stronge);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.VISIBLE);
            // When shared scene data is loaded, the first entry with this device number overrides
            // the item. A state of 1 shows that entry's level as the percentage; any other state
            // shows 0.
            if (Config.SceneCentralite != null) {
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    if (Config.SceneCentralite.getDataBean().get(i) != null && item.getDvcNum() == Config.SceneCentralite.getDataBean().get(i).getNum()) {
                        if (Config.SceneCentralite.getDataBean().get(i).getStt() == 1) {
                            holder.cbPower.setChecked(true);
                            holder.sbProgress.setProgress(Config.SceneCentralite.getDataBean().get(i).getLvl());
                            holder.tvWindowcoverProgress.setText(Config.SceneCentralite.getDataBean().get(i).getLvl() + " %");
                        } else {
                            holder.cbPower.setChecked(false);
                            holder.sbProgress.setProgress(0);
                        }
                        break;
                    }
                }
            }
        } else if (DeviceTypeUtils.isLamp(item)) {
            holder.ivLamp.setImageResource(DeviceTypeUtils.isColorLight(item) ?
                    R.drawable.v4_devices_led_strip_on : R.drawable.v4_devices_lights_generic_on);
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            holder.rlStatus.setVisibility(View.VISIBLE);
        } else if (DeviceTypeUtils.isDoorlock(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_door_lock_on);
            // A lock whose type name resolves to the unsigned-device string gets the generic icon
            // instead.
            if (DeviceTypeUtils.typeId2Name(item).equals(context.getString(R.string.device_unsign)))
                holder.ivLamp.setImageResource(R.drawable.v4_devices_others);
            // Locks set the power box from getStatus rather than getState, with 1 meaning checked.
            if (item.getStatus() == 1) {
                holder.cbPower.setChecked(true);
            } else {
                holder.cbPower.setChecked(false);
            }
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isCentralite(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_thermostat);
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.VISIBLE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            // 0 is passed as the default value; any stored value other than 1 takes the Fahrenheit
            // path.
            tempUnit = (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, 0);
            // With shared scene data loaded, every entry whose number matches this device is
            // applied to the row. The entry's mode is copied onto the item, so the select box and
            // the setpoint buttons later edit the cool or the heat setpoint accordingly.
            if (Config.SceneCentralite != null) {
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    if (Config.SceneCentralite.getDataBean().get(i) == null || item.getDvcNum() != Config.SceneCentralite.getDataBean().get(i).getNum()) {
                        continue;
                    }
                    // Mode 3 shows the cool label, icon and blue text and reads the cool setpoint.
                    // Modes 4, 5 and 1 read the heat setpoint and use orange text. Each of these
                    // modes restores full opacity and clickable children on the setpoint controls.
                    if (Config.SceneCentralite.getDataBean().get(i).getMode() == 3) {
                        holder.tvCentraliteMode.setText(R.string.centralite_cool);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                        if (tempUnit == 1) {//摄氏度
                            // Setpoints are stored in hundredths of a degree: 2450 becomes 24.5
                            // after the divide and the half-up rounding to one decimal.
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {//华摄氏度
                            // In Fahrenheit, a value below 31 is converted from Celsius and a
                            // value of 31 or more is kept as is; the result is then clamped to
                            // 44..86. Example: 2450 gives 24.5, then 24.5 × 1.8 + 32 = 76.1. In
                            // contrast, 500 gives 5.0, then 41.0, which is raised to 44.
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44f) {
                                temperature = 44;
                            }
                            if (temperature > 86f) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(3);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 4) {
                        holder.tvCentraliteMode.setText(R.string.centralite_heat);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (tempUnit == 1) {//摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {//华摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44f) {
                                temperature = 44;
                            }
                            if (temperature > 86f) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(4);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 5) {
                        holder.tvCentraliteMode.setText(R.string.centralite_eh);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));

                        if (tempUnit == 1) {//摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {//华摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44f) {
                                temperature = 44;
                            }
                            if (temperature > 86f) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(5);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 1) {
                        holder.tvCentraliteMode.setText(R.string.centralite_automode);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (tempUnit == 1) {//摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {//华摄氏度
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44f) {
                                temperature = 44;
                            }
                            if (temperature > 86f) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }

                        item.setMode(1);
                    } else if (item.getMode() == 0) {
                        holder.tvCentraliteMode.setText(R.string.centralite_off);
                        holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                        holder.llCenterliteOff.setAlpha(0.3f);
                        holder.llCenterliteOff.setChildClickable(false);
                    }
                }
            } else {
                // Without shared scene data, the item's own mode and setpoints drive the row,
                // using the same labels, colours and mode numbers as above but leaving the item's
                // mode unchanged.
                if (item.getMode() == 3) {
                    holder.tvCentraliteMode.setText(R.string.centralite_cool);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                    if (tempUnit == 1) {//摄氏度
                        temperature = new BigDecimal((float) item.getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {//华摄氏度
                        // Here the Celsius cut-off is below 30 rather than below 31. Example: a
                        // cool setpoint of 2000 gives 20.0, then 20 × 1.8 + 32 = 68.0; 8000 gives
                        // 80.0, which is kept as Fahrenheit and lies inside 44..86.
                        if (item.getCoolSet() / 100d < 30) {
                            temperature = new BigDecimal((float) item.getCoolSet() / 100 * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44;
                        }
                        if (temperature > 86f) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 4) {
                    holder.tvCentraliteMode.setText(R.string.centralite_heat);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (tempUnit == 1) {//摄氏度
                        temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {//华摄氏度
                        if (item.getHeatSet() / 100d < 30) {
                            temperature = new BigDecimal((float) (item.getHeatSet() / 100d) * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) (item.getHeatSet() / 100d)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44;
                        }
                        if (temperature > 86f) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 5) {
                    holder.tvCentraliteMode.setText(R.string.centralite_eh);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));

                    if (tempUnit == 1) {//摄氏度
                        temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {//华摄氏度
                        if (item.getHeatSet() / 100d < 30) {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100 * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44;
                        }
                        if (temperature > 86f) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 1) {
                    holder.tvCentraliteMode.setText(R.string.centralite_automode);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (tempUnit == 1) {//摄氏度
                        temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {//华摄氏度
                        if (item.getHeatSet() / 100d < 30) {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100 * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44;
                        }
                        if (temperature > 86f) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 0) {
                    holder.tvCentraliteMode.setText(R.string.centralite_off);
                    holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                    holder.llCenterliteOff.setAlpha(0.3f);
                    holder.llCenterliteOff.setChildClickable(false);
                }
            }
        } else if (DeviceTypeUtils.isSirenDevice(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_siren);
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_others);
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        }
        // Stores the displayed setpoint with the row, since the shared temperature field is
        // overwritten by the next bind and by other rows' handlers.
        holder.rowTemperature = temperature;
        // The type-specific icon chosen above is replaced by the one DeviceTypeUtils maps for this
        // device.
        holder.ivLamp.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(item));
        holder.cbSelect.setChecked(item.isSeleted());
        // Tapping the select box also asks the device to identify itself. It then updates the
        // item's flag, selectList and selectListDevices together, so getSelectList and the fields
        // agree.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int dvcNum = item.getDvcNum();
                SerialHandler.getInstance().identifyDevice(dvcNum);
                if (((CheckBox) v).isChecked()) {
                    AutomationDeviceV4Adapter.this.selectList.add(dvcNum);
                    item.setSeleted(true);
                    selectListDevices.add(item);
                } else {
                    // The cast makes remove drop the number by value; an int argument would be
                    // taken as an index.
                    AutomationDeviceV4Adapter.this.selectList.remove((Integer) dvcNum);
                    selectListDevices.remove(item);
                    item.setSeleted(false);
                }
                // A thermostat's displayed setpoint is written back in hundredths, in whichever
                // unit is shown. It goes into the cool setpoint in mode 3 and into the heat
                // setpoint otherwise; e.g. 24.5 becomes 2450.
                if (DeviceTypeUtils.isCentralite(item)) {
                    temperature = holder.rowTemperature;
                    if (item.getMode() == 3) {
                        if (tempUnit == 1) {
                            item.setCoolSet(temperature * 100);
                        } else {
                            item.setCoolSet(temperature * 100);
                        }
                    } else {
                        if (tempUnit == 1) {
                            item.setHeatSet(temperature * 100);
                        } else {
                            item.setHeatSet(temperature * 100);
                        }
                    }
                }
                addChangedDvc(dvcNum, item);
            }
        });

        // Checking the box from code also fires this listener; the isPressed test limits the
        // effects to the user's own taps.
        holder.cbPower.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                int dvcNum = item.getDvcNum();
                // The brightness before the tap is kept. Turning on restores it on the slider, or
                // 1 when it was 0, so an "on" row never shows a slider at zero.
                lastBright = item.getBright();
                LogZS.e(TAG, "lastBright->" + lastBright);
                if (isChecked) {
                    if (DeviceTypeUtils.isLamp(item) || DeviceTypeUtils.isSocket(item)) {
                        SerialHandler.getInstance().setDeviceSwitchState(dvcNum, 1);
                        holder.sbProgress.setProgress(lastBright == 0 ? 1 : lastBright);
                    } else if (DeviceTypeUtils.isDoorlock(item)) {
                        SerialHandler.getInstance().DoorlockControl(item.getDvcNum(), 1);
                    }
                    item.setState(1);
                } else {
                    // Turning off sends the lock command for locks and a switch-off for every
                    // other type, and empties the slider for the latter.
                    if (DeviceTypeUtils.isDoorlock(item)) {
                        SerialHandler.getInstance().DoorlockControl(item.getDvcNum(), 0);
                    } else {
                        SerialHandler.getInstance().setDeviceSwitchState(dvcNum, 0);
                        holder.sbProgress.setProgress(0);
                    }
                    item.setState(0);
                }
                // Brightness stays at its pre-tap value whether turning on or off. The same state
                // and brightness are copied to every entry with this number in
                // Config.AddSceneDeviceList, not just the first.
                item.setBright(lastBright);
                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                    if (dvcNum == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                        Config.AddSceneDeviceList.get(i).setState(isChecked ? 1 : 0);
                        Config.AddSceneDeviceList.get(i).setBright(lastBright);
                    }
                }
                addChangedDvc(dvcNum, item);
            }

        });
        // While the global isChangeDevice flag is set, binding alone records each shown device as
        // changed.
        if (item != null && Config.isChangeDevice) {
            addChangedDvc(item.getDvcNum(), item);
        }

        // Raises the setpoint by one step: 1 degree in Celsius up to 30, or 1.8 degrees in
        // Fahrenheit up to 86. At the cap, the text and row value are pinned and the method
        // returns before the item, the scene data or the change list are touched. Example: 85.0℉ +
        // 1.8 = 86.8, so the row is pinned at 86.0.
        holder.btnCentraliteUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temperature = holder.rowTemperature;
                if (tempUnit == 1) {
                    temperature++;
                    if (temperature > 30f) {
                        temperature = holder.rowTemperature = 30;
                        holder.tvCentraliteTemp.setText("30.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                } else {
                    temperature = (float) (temperature + 1.8);
                    if (temperature > 86f) {
                        temperature = holder.rowTemperature = 86;
                        holder.tvCentraliteTemp.setText("86.0℉");
                        return;
                    }
                    // Only the label is rounded to one decimal; the row keeps the unrounded float,
                    // so repeated 1.8 steps accumulate on the exact value.
                    float bg = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    holder.tvCentraliteTemp.setText(bg + "℉");
                }

                // Mode 3 edits the cool setpoint and any other mode the heat setpoint, in
                // hundredths. The item gets the float product, while the shared scene data gets it
                // rounded with Math.round, e.g. 69.8 gives 6980.
                if (item.getMode() == 3) {
                    item.setCoolSet(temperature * 100);
                    if (Config.SceneCentralite != null) {
                        setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                    }
                } else {
                    item.setHeatSet(temperature * 100);
                    if (Config.SceneCentralite != null) {
                        setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                    }
                }

                holder.rowTemperature = temperature;
                addChangedDvc(item.getDvcNum(), item);
            }
        });
        // Mirror of the up button: minus 1 degree down to 7 in Celsius, or minus 1.8 down to 44 in
        // Fahrenheit, with the same early return at the floor. Example: 45.0℉ − 1.8 = 43.2, so the
        // row is pinned at 44.0.
        holder.btnCentraliteDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temperature = holder.rowTemperature;
                if (tempUnit == 1) {
                    temperature--;
                    if (temperature < 7f) {
                        temperature = holder.rowTemperature = 7;
                        holder.tvCentraliteTemp.setText("7.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                } else {
                    temperature = (float) (temperature - 1.8);
                    if (temperature < 44f) {
                        temperature = holder.rowTemperature = 44;
                        holder.tvCentraliteTemp.setText("44.0℉");
                        return;
                    }
                    float bg = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    holder.tvCentraliteTemp.setText(bg + "℉");
                }
                if (item.getMode() == 3) {
                    item.setCoolSet(temperature * 100);
                    if (Config.SceneCentralite != null) {
                        setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                    }
                } else {
                    item.setHeatSet(temperature * 100);
                    if (Config.SceneCentralite != null) {
                        setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                    }
                }
                holder.rowTemperature = temperature;
                addChangedDvc(item.getDvcNum(), item);
            }
        });
    }

    /**
     * Writes a setpoint, already in hundredths, into every shared scene entry with this device
     * number; unlike the lookups in convert, it does not stop at the first match. Both callers
     * check that Config.SceneCentralite is not null before calling.
     */
    private void setSceneSetpoint(int num, boolean cool, int value) {
        for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
            if (Config.SceneCentralite.getDataBean().get(i) != null && num == Config.SceneCentralite.getDataBean().get(i).getNum()) {
                if (cool) {
                    Config.SceneCentralite.getDataBean().get(i).setCoolSet(value);
                } else {
                    Config.SceneCentralite.getDataBean().get(i).setHeatSet(value);
                }
            }
        }
    }

    /**
     * Records an edited device. The first call for a number adds it to both change lists. Every
     * call then swaps the stored entry that matches by number for this item and appends it, so the
     * latest object passed for a device ends up at the end of changeListDevices.
     */
    private void addChangedDvc(int dvcNum, AppDevices item) {
        LogZS.e("AutomationDeviceV4Adapter->addChangedDvc","是否改变" + dvcNum);
        if (!changeList.contains(dvcNum)) {
            changeList.add(dvcNum);
            changeListDevices.add(item);
        }
        // The scan compares device numbers, not objects, so a copy of the item bound earlier is
        // replaced by the one passed now.
        for (int j = 0; j < changeListDevices.size(); j++) {
            if (item.getDvcNum() == changeListDevices.get(j).getDvcNum()) {
                changeListDevices.remove(changeListDevices.get(j));
                changeListDevices.add(item);
                LogZS.e("AutomationDeviceV4Adapter->addChangedDvc","更新的："+item.toString());
            }
        }
    }
}
