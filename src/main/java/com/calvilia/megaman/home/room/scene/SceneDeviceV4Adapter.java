/*
 * Binds each device row of a scene-editing list and records which devices the user selects and
 * which ones they change. The constructor stores the scene being edited in the global
 * Config.SceneCentralite, and initSelect pre-ticks every device that the scene already references.
 * convert picks a layout per device type: a seek bar for lamps and window covers, a power check
 * box for switches and door locks, and mode and setpoint controls for thermostats. It wires
 * listeners that send serial commands, update the AppDevices objects, and in some cases write back
 * into the scene's data beans. Every edit goes through addChangedDvc, and getSelectList and
 * getChangeList hand the two result lists to the caller.
 */
package com.calvilia.megaman.home.room.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.calvilia.megaman.home.room.device.centralite.CentraliteControllerActivity;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableLinearLayout;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Row adapter whose state is split between per-row fields on ViewHolder and adapter-wide fields.
 * Because the adapter-wide fields are shared by all rows, listeners reload the row's own value
 * from the holder before using them.
 */
public class SceneDeviceV4Adapter extends BaseQuickAdapter<AppDevices,SceneDeviceV4Adapter.ViewHolder> {
    /**
     * Device list passed to the constructor; initSelect matches it against the scene's device
     * numbers.
     */
    private List<AppDevices> list;
    /**
     * Devices whose select box is ticked, kept in step with selectList; it is returned live by
     * getSelectList.
     */
    private List<AppDevices> selectListDevices;
    /**
     * Devices edited in this session, kept in step with changeList by addChangedDvc; it is
     * returned live by getChangeList.
     */
    private List<AppDevices> changeListDevices = new ArrayList<>();
    /**
     * Device numbers of the ticked rows; convert reads it to set each row's select box and rlCtrl
     * scans it to compute the isSelect extra.
     */
    private List<Integer> selectList;
    /**
     * Device numbers already recorded as changed, used to stop duplicates in changeListDevices.
     */
    private List<Integer> changeList = new ArrayList<>();
    /**
     * Used to load resources, read preferences and start activities; activities are started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private static final String TAG = "SceneDeviceAdapter";
    /**
     * Scratch setpoint shared by all rows; each row's own value lives in ViewHolder.rowTemperature
     * and is copied back here at the start of every click handler.
     */
    float temperature = 0;
    int useCelsius = 0;  //1 is Celsius, anything else Fahrenheit
    /**
     * Scratch level shared by the seek bar and power listeners; it is overwritten on each use.
     */
    int brightness = 0;
    /**
     * Set by the rlCtrl click handler just before it builds the isSelect extra.
     */
    boolean selected =false;
    private AppDevices device;

    /**
     * The scene may be null; in that case thermostat rows fall back to the device's own settings,
     * and rlCtrl passes isScene as 1.
     */
    public SceneDeviceV4Adapter(List<AppDevices> list, Context context, AppScenes scenes) {
        super(R.layout.item_sence_device_v4);

        this.list = list;
        this.context = context;
        // Global and static, so other screens see the same scene object and setSceneSetpoint edits
        // it in place.
        Config.SceneCentralite = scenes;
        // Must run after list and Config.SceneCentralite are set, since it reads both.
        initSelect();
    }

    /**
     * Returns the adapter's own list rather than a copy, so later edits keep showing up in what
     * the caller holds.
     */
    public List<AppDevices> getChangeList() {
        return changeListDevices;
    }

    /**
     * Also the live list; rows ticked or unticked after this call change its contents.
     */
    public List<AppDevices> getSelectList() {
        return selectListDevices;
    }

    /**
     * Rebuilds both selection lists from scratch. A device is selected when its dvcNum appears in
     * getSceneDevices, and entries follow the order of list. When either the scene or the list is
     * null, both selection lists stay empty.
     */
    private void initSelect() {
        selectList = new ArrayList<>();
        selectListDevices = new ArrayList<>();
        if(Config.SceneCentralite !=null && list!=null){
            for (int i = 0; i < list.size(); i++) {
                for (int num : Config.SceneCentralite.getSceneDevices()) {
                    if (num == list.get(i).getDvcNum()) {
                        selectList.add(num);
                        selectListDevices.add(list.get(i));
                        // Stops after the first match, so a number repeated in the scene's device
                        // array adds the device only once.
                        break;
                    }
                }
            }
        }

    }
    /**
     * Called for each visible row, including recycled holders, so every view property set for one
     * device type is reset or overwritten for the others. Each listener captures this row's item
     * and holder. Changes go through addChangedDvc, and thermostat setpoints are also copied into
     * the scene's data bean when a scene is present.
     */
    @Override
    protected void convert(@NotNull ViewHolder holder, final AppDevices item) {
        // Rounds the shared scratch value half-up to one decimal, for example 75.249 becomes 75.2,
        // before any branch reads or replaces it.
        temperature = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        int position = holder.getLayoutPosition();
        // Holders are recycled, so the previous device's watcher must be detached first; otherwise
        // text set for this row would also mark the old device as changed.
        if (holder.tempWatcher != null) {
            holder.tvCentraliteTemp.removeTextChangedListener(holder.tempWatcher);
        }
        // Any change to the temperature text, including the setText calls made later in this
        // binding, marks this row's device as changed.
        holder.tempWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires after any text change, both programmatic and user-driven, and records the
            // device in the change lists.
            @Override
            public void afterTextChanged(Editable s) {
                int num = item.getDvcNum();
                addChangedDvc(num, item);
            }
        };
        // Attached before the thermostat branch sets the text, so binding a thermostat row that
        // gets a temperature or mode label also calls addChangedDvc for it.
        holder.tvCentraliteTemp.addTextChangedListener(holder.tempWatcher);
        if (holder.modeWatcher != null) {
            holder.tvCentraliteMode.removeTextChangedListener(holder.modeWatcher);
        }
        holder.modeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = item.getDvcNum();
                addChangedDvc(num, item);
            }
        };
        holder.tvCentraliteMode.addTextChangedListener(holder.modeWatcher);


        // Selected state lets a marquee-style TextView scroll its text.
        holder.tvDvcName.setText(item.getName());
        holder.tvDvcName.setSelected(true);
        // attr
        Long shortaddr = Long.parseLong(item.getShortaddr());
        // shortaddr is parsed as a decimal string and shown in hex, for example "4660" becomes
        // "1234"; Long.parseLong throws NumberFormatException for null or non-numeric text.
        holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(item) + "-" + Long.toHexString(shortaddr));
        // Window covers use a 0–100 percent range and other devices use a 0–255 level. The max is
        // set before setProgress below so the stored value is not clamped to the old range.
        if (DeviceTypeUtils.isWindowCover(item)) {
            holder.sbProgress.setMax(100);
        }else {
            holder.sbProgress.setMax(255);
        }

        // The listener is registered before the setProgress calls below, so binding also refreshes
        // the percent label through onProgressChanged.
        holder.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // Runs for every device type, but the label is only visible on window-cover rows.
                holder.tvWindowcoverProgress.setText(progress + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Acts only when the drag ends, so one command is sent per gesture and not one per
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int num = item.getDvcNum();
                brightness = seekBar.getProgress();
                // Window covers only store the percentage on the item; nothing is sent to the
                // device from here.
                if (DeviceTypeUtils.isWindowCover(item)) {
                        holder.tvWindowcoverProgress.setText(brightness + " %");
                        item.setPercnt(brightness);
                }else {

                        // Other devices get the level stored and sent right away. The power box
                        // follows the level, so level 0 shows as off; setChecked from code does
                        // not pass the isPressed guard in the power listener, so no switch command
                        // is sent.
                        item.setBright(brightness);
                        SerialHandler.getInstance().setDeviceLevel(num, seekBar.getProgress());
                        if (seekBar.getProgress() == 0) {
                            holder.cbPower.setChecked(false);
                        } else {
                            holder.cbPower.setChecked(true);
                        }
                    }


                addChangedDvc(num, item);
            }
        });

        // Only state 1 counts as on; any other value shows the box unchecked.
        if (item.getState() == 1) {
            holder.cbPower.setChecked(true);
        } else {
            holder.cbPower.setChecked(false);
        }
        // For non-cover rows the bar shows the stored brightness only while power is on, and 0
        // otherwise. Scene values for window covers are applied further down.
        if (DeviceTypeUtils.isWindowCover(item)){
            holder.sbProgress.setProgress(item.getPercnt());
            holder.tvWindowcoverProgress.setText(item.getPercnt() + " %");
        }else {
            holder.sbProgress.setProgress(item.getBright());
            if (holder.cbPower.isChecked()) {
                holder.sbProgress.setProgress(item.getBright());
            } else {
                holder.sbProgress.setProgress(0);
            }
        }
        // Reset for every row, because the window-cover and thermostat branches hide it on
        // recycled holders.
        holder.cbPower.setVisibility(View.VISIBLE);
        // Device-type branches are tested in this order, so a device matching more than one type
        // gets the first branch that applies.
        if (DeviceTypeUtils.isSocket(item)) {
            holder.ivLamp.setImageResource(R.drawable.v4_devices_plug_on);
            // The weak and strong icons beside the bar are shown for sockets only in this app type
            // and only for isCommonocket devices.
            if(AduroSmart.APP_TYPE== Config.APP_TYPE_ADURO &&DeviceTypeUtils.isCommonocket(item)) {
                holder.rlStatus.setVisibility(View.VISIBLE);
                holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
                holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);
            }else {
                holder.rlStatus.setVisibility(View.GONE);
            }
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if(DeviceTypeUtils.isWindowCover(item)){
            holder.ivLamp.setImageResource(R.drawable.v4_devices_blind_on);
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_window_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_window_stronge);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.VISIBLE);
            // The scene's saved entry overrides the device's own percentage. Status 1 shows the
            // entry's lvl, and any other status shows 0.
            if (Config.SceneCentralite != null) {
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    // Null data beans are skipped; the device number is the join key between the
                    // row and the scene entry.
                    if (Config.SceneCentralite.getDataBean().get(i) != null && item.getDvcNum() == Config.SceneCentralite.getDataBean().get(i).getNum()) {
                            if (Config.SceneCentralite.getDataBean().get(i).getStatus()==1){
                                holder.cbPower.setChecked(true);
                                holder.sbProgress.setProgress(Config.SceneCentralite.getDataBean().get(i).getLvl());
                                holder.tvWindowcoverProgress.setText(Config.SceneCentralite.getDataBean().get(i).getLvl() + " %");
                            }else {
                                holder.cbPower.setChecked(false);
                                holder.sbProgress.setProgress(0);
                            }
                            // Only the first matching entry is used.
                            break;

                    }
                }
            }
        } else if (DeviceTypeUtils.isLamp(item)) {
            // Lamps show the level bar unless isOnoffLight reports a switch-only lamp, in which
            // case the bar row is hidden.
            holder.ivLamp.setImageResource(R.drawable.v4_devices_lights_generic_on);
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);

            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            if (DeviceTypeUtils.isOnoffLight(item)) {
                holder.rlStatus.setVisibility(View.GONE);
            } else {
                holder.rlStatus.setVisibility(View.VISIBLE);
            }
        } else if (DeviceTypeUtils.isDoorlock(item)) {
            // A door lock whose type name equals the device_unsign string gets the generic icon.
            holder.ivLamp.setImageResource(R.drawable.v4_devices_door_lock_on);
            if (DeviceTypeUtils.typeId2Name(item).equals(context.getString(R.string.device_unsign))) {
                holder.ivLamp.setImageResource(R.drawable.v4_devices_others);
            }
            // Lock values 2 and 14 show the box checked; every other value shows it unchecked.
            if (item.getLock() == 2||item.getLock()==14) {
                holder.cbPower.setChecked(true);
            }else {
                holder.cbPower.setChecked(false);
            }

            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isCentralite(item)){
            // Thermostats swap the power box and bar for the mode label, the setpoint text and the
            // up and down buttons.
            holder.ivLamp.setImageResource(R.drawable.v4_devices_thermostat);
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.VISIBLE);
            holder.cbPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            // The preference defaults to -1 when unset, which falls into the Fahrenheit paths.
            useCelsius= (int) SharedPreUtils.get(context,SharedPreUtils.isSheShiDu,-1);
            //Settings taken from the scene
            if (Config.SceneCentralite != null) {
                // There is no break, so if several entries carry this device number, the last one
                // decides what is shown.
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    // Skips null entries and entries for other devices.
                    if (Config.SceneCentralite.getDataBean().get(i) == null || item.getDvcNum() != Config.SceneCentralite.getDataBean().get(i).getNum()) {
                        continue;
                    }
                    // The scene entry's mode decides the label and the setpoint: mode 3 uses
                    // coolSet, and modes 4, 5 and 1 use heatSet. Setpoints are stored times 100,
                    // so 2400 shows as 24.0.
                    if (Config.SceneCentralite.getDataBean().get(i).getMode() == 3) {
                        holder.tvCentraliteMode.setText(R.string.centralite_cool);
                        // setBounds is required because setCompoundDrawables, unlike the
                        // intrinsic-bounds variant, draws nothing for a drawable without bounds.
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        // Full opacity with clickable children re-enables the up and down buttons
                        // that the off state disables on a recycled row.
                        holder.llCenterliteOff.setAlpha((float) 1.0);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                        // Celsius shows the stored value divided by 100 and rounded to one
                        // decimal.
                        if (useCelsius == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {
                            // Fahrenheit path: values below 31 are converted with F = C × 9/5 + 32
                            // and values at or above 31 are kept. The result is then clamped to
                            // 44–86. Example: coolSet 2400 → 24.0 → 75.2 → shown as 75.2℉.
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                            }
                            if (temperature < 44f) {
                                temperature = 44f;
                            }
                            if (temperature > 86f) {
                                temperature = 86f;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        // Copies the scene's mode onto the device so the click handlers below,
                        // which branch on item.getMode(), pick the cool or heat setpoint to match.
                        item.setMode(3);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 4) {
                        // Same steps as the cool case, but it reads heatSet, uses the heat icon
                        // and colour, and sets mode 4.
                        holder.tvCentraliteMode.setText(R.string.centralite_heat);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha((float) 1.0);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (useCelsius == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                            }
                            if (temperature < 44f) {
                                temperature = 44f;
                            }
                            if (temperature > 86f) {
                                temperature = 86f;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(4);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 5) {
                        // Same display as heat, using heatSet with its own label and icon, and
                        // sets mode 5.
                        holder.tvCentraliteMode.setText(R.string.centralite_eh);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha((float) 1.0);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (useCelsius == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                            }
                            if (temperature < 44f) {
                                temperature = 44f;
                            }
                            if (temperature > 86f) {
                                temperature = 86f;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(5);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 1) {
                        // Mode 1 also reads heatSet and shares the heat colour; it sets mode 1 on
                        // the device.
                        holder.tvCentraliteMode.setText(R.string.centralite_automode);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha((float) 1.0);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (useCelsius == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31f) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                            }
                            if (temperature < 44f) {
                                temperature = 44f;
                            }
                            if (temperature > 86f) {
                                temperature = 86f;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        item.setMode(1);
                    } else if (item.getMode() == 0) {
                        // Reached only when the scene entry's mode is none of 3, 4, 5 or 1 and the
                        // device's own mode is 0. The controls are dimmed to 0.3 and their
                        // children made unclickable, and the temperature is left unchanged.
                        holder.tvCentraliteMode.setText(R.string.centralite_off);
                        holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                        holder.llCenterliteOff.setAlpha((float) 0.3);
                        holder.llCenterliteOff.setChildClickable(false);

                    }
                }
            } else {
                //No scene: use the device's own settings
                if (item.getMode() == 3) {
                    // No scene: the same mode-to-label mapping is applied to the device's own mode
                    // and setpoints, and the mode is not rewritten.
                    holder.tvCentraliteMode.setText(R.string.centralite_cool);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha((float) 1.0);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                    if (useCelsius == 1) {
                        temperature = new BigDecimal((float) item.getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        // Here the Celsius-or-not test is setpoint/100 below 30, not below 31 as
                        // in the scene branch. Example: coolSet 2400 → 24 is below 30 → 75.2℉,
                        // then clamped to 44–86.
                        if (item.getCoolSet() / 100 < 30) {
                            temperature = new BigDecimal((float) item.getCoolSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44f;
                        }
                        if (temperature > 86f) {
                            temperature = 86f;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }

                } else if (item.getMode() == 4) {
                    holder.tvCentraliteMode.setText(R.string.centralite_heat);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha((float) 1.0);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    {
                        if (useCelsius == 1) {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {
                            if (item.getHeatSet() / 100 < 30) {
                                // Divides by 100.0 before the float cast, so the setpoint is
                                // scaled in floating point.
                                temperature = new BigDecimal((float) (item.getHeatSet() / 100.0) * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            } else {
                                temperature = new BigDecimal((float) (item.getHeatSet() / 100.0)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44f) {
                                temperature = 44f;
                            }
                            if (temperature > 86f) {
                                temperature = 86f;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                    }
                } else if (item.getMode() == 5) {
                    holder.tvCentraliteMode.setText(R.string.centralite_eh);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha((float) 1.0);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (useCelsius == 1) {
                        temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        // Same heat-setpoint conversion and 44–86 clamp as mode 4.
                        if (item.getHeatSet() / 100 < 30) {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44f;
                        }
                        if (temperature > 86f) {
                            temperature = 86f;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 1) {
                    holder.tvCentraliteMode.setText(R.string.centralite_automode);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha((float) 1.0);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (useCelsius == 1) {
                        temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        // Mode 1 reuses the heat-setpoint conversion and clamp.
                        if (item.getHeatSet() / 100 < 30) {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) item.getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44f) {
                            temperature = 44f;
                        }
                        if (temperature > 86f) {
                            temperature = 86f;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (item.getMode() == 0) {
                    // Off state: the icon is cleared and the controls dimmed and disabled, with no
                    // temperature written.
                    holder.tvCentraliteMode.setText(R.string.centralite_off);
                    holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                    holder.llCenterliteOff.setAlpha((float) 0.3);
                    holder.llCenterliteOff.setChildClickable(false);

                }
            }

            // Saves the value this row displays, which the up, down, select and control handlers
            // later read back. If no branch above assigned temperature, the value left from the
            // previous binding is stored.
            holder.rowTemperature = temperature;
        }
        // Runs last for every row, so this icon is what is finally shown, whatever image a type
        // branch set above.
        holder.ivLamp.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(item));

        // Reflects the selection kept across recycling, so scrolling does not lose ticks.
        holder.cbSelect.setChecked(selectList.contains(item.getDvcNum()));
        // A click listener is used rather than a change listener, so setChecked during binding
        // does not alter the lists.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = item.getDvcNum();
                // Asks the device to identify itself on every tap, whether the row is being ticked
                // or unticked.
                SerialHandler.getInstance().identifyDevice(num);
                if (((CheckBox) v).isChecked()) {
                    selectList.add(num);
                    selectListDevices.add(item);

                } else {
                    // The cast to Integer makes this List.remove(Object) and removes the device
                    // number; without it, remove(int) would treat num as an index.
                    selectList.remove((Integer) num);
                    selectListDevices.remove(item);
                }

                // Writes the row's displayed temperature back to the device as a setpoint times
                // 100. Mode 3 writes coolSet and every other mode writes heatSet.
                if (DeviceTypeUtils.isCentralite(item)) {
                    temperature = holder.rowTemperature;
                    if (item.getMode() == 3) {
                        if (useCelsius == 1) {
                            item.setCoolSet(temperature * 100);
                        } else {
                            // Fahrenheit is converted back to Celsius first. Example: 75.2℉ →
                            // (75.2 − 32) × 5/9 = 24.0 → 2400.
                            item.setCoolSet((temperature - 32) * 5 / 9 * 100);
                        }
                    } else {
                        if (useCelsius == 1) {
                            item.setHeatSet(temperature * 100);
                        } else {
                            item.setHeatSet((temperature - 32) * 5 / 9 * 100);
                        }
                    }

                }
                // Called for both ticking and unticking, so an unticked device still appears in
                // the change list.
                addChangedDvc(num, item);
            }
        });

        // One listener serves lamps, sockets and door locks; window-cover and thermostat rows hide
        // the box.
        holder.cbPower.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user tap, so setChecked calls made during binding or by
            // the seek bar do not send commands.
            if (buttonView.isPressed()) {
                int num = item.getDvcNum();
                brightness=item.getBright();
                if (isChecked) {
                    // Turning a lamp or socket on sends switch state 1 and shows the stored
                    // brightness, or 1 when that is 0 so the bar does not read as off.
                    if (DeviceTypeUtils.isLamp(item)||DeviceTypeUtils.isSocket(item)) {
                        SerialHandler.getInstance().setDeviceSwitchState(num, 1);
                        // This setProgress from code does not fire onStopTrackingTouch, so no
                        // level command is sent.
                        holder.sbProgress.setProgress(brightness==0?1:brightness);
                    } else if (DeviceTypeUtils.isDoorlock(item)) {
                        SerialHandler.getInstance().DoorlockControl(item.getDvcNum(), 1);
                    }
                } else {
                    // Door locks get their own control call; every other device is switched off
                    // and its bar set to 0.
                    if (DeviceTypeUtils.isDoorlock(item)) {
                        SerialHandler.getInstance().DoorlockControl(item.getDvcNum(), 0);
                    } else {
                        SerialHandler.getInstance().setDeviceSwitchState(num, 0);
                        holder.sbProgress.setProgress(0);
                    }
                }
                // Only the on/off state changes here; brightness is written back unchanged, so
                // switching on later restores it.
                item.setState(isChecked ? 1 : 0);
                item.setBright(brightness);

                // Mirrors the new state into every entry of the global add-scene list with this
                // device number; there is no break.
                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                    if (num == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                        Config.AddSceneDeviceList.get(i).setState(item.getState());
                        Config.AddSceneDeviceList.get(i).setBright(item.getBright());
                    }
                }
                addChangedDvc(num, item);

            }
        });
        // While the global isChangeDevice flag is set, every bound row counts as changed even
        // without user input.
        if(item!=null&& Config.isChangeDevice){
            addChangedDvc(item.getDvcNum(), item);
        }

        // The middle of the row opens a detail screen, passing whether the device is currently
        // ticked.
        holder.rlCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected=false;
                // Scans the selection to compute isSelect for the detail screen.
                for (int i=0;i<selectList.size();i++) {
                    if (item.getDvcNum() ==selectList.get(i)) {
                        selected = true;
                        break;
                    }
                }
            // Colour-temperature and colour lamps open the lamp scene screen; other types, apart
            // from thermostats, do nothing on this click.
            if (DeviceTypeUtils.isColorTemp(item) ||DeviceTypeUtils.isColorLight(item)){
                Intent intent = new Intent(context, LampControlSceneActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("device", item);
                args.putBoolean("isSelect",selected);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(args);
                context.startActivity(intent);
            }

            else if (DeviceTypeUtils.isCentralite(item)) {
                    // Thermostats open the controller screen with the device, after its setpoint
                    // has been refreshed from the row.
                    Intent intent = new Intent(context, CentraliteControllerActivity.class);
                    Bundle bundle = new Bundle();
                    // The row's displayed value is stored times 100 into coolSet for mode 3 or
                    // heatSet otherwise, with no unit conversion.
                    temperature = holder.rowTemperature;
                    if (item.getMode() == 3) {
                        item.setCoolSet(temperature * 100);
                    } else {
                        item.setHeatSet(temperature * 100);
                    }
                    bundle.putSerializable("device", item);
                    bundle.putInt("isCreateScene", 1);
                    // isScene is 1 when no scene is being edited and 0 when one is.
                    bundle.putInt("isScene", Config.SceneCentralite == null ? 1 : 0);
                    bundle.putBoolean("isSelect",selected);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Raises the row's setpoint by one step. Celsius is capped at 30 and Fahrenheit at 86; on
        // reaching a cap the handler shows the cap and returns before the device, the scene or the
        // change list is updated.
        holder.btnCentraliteUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from this row's own value, not whatever another row last left in the
                // shared field.
                temperature = holder.rowTemperature;
                if (useCelsius == 1) {
                    // Celsius steps by 1 degree. Example: 29 → 30 is kept; 30 → 31 is capped back
                    // to 30.
                    temperature = temperature + 1;
                    if (temperature > 30) {
                        temperature = 30;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("30.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                    if (item.getMode() == 3) {
                        item.setCoolSet(temperature * 100);
                        if(Config.SceneCentralite!=null){
                            // The scene entry gets the value rounded to an integer times 100, for
                            // example 25.0 → 2500, so a later rebind of this row shows the new
                            // value.
                            setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {
                        item.setHeatSet(temperature * 100);
                        if(Config.SceneCentralite!=null){
                            setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }

                } else {
                    // Fahrenheit steps by 1.8, the same 9/5 factor used in the conversions, and is
                    // capped at 86.
                    temperature = (float) (temperature + 1.8);
                    // Keeps the unrounded value; the device's setpoint is stored from it, while
                    // the label shows the one-decimal rounding.
                    float tc = temperature;
                    if (temperature > 86) {
                        temperature = 86;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("86.0℉");
                        return;
                    } else {

                        // Example: 75.2 + 1.8 gives a float near 77.0, shown as 77.0℉; coolSet
                        // becomes about 7700.
                        float rounded = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(rounded + "℉");
                        if (item.getMode() == 3) {
                            item.setCoolSet(tc * 100);
                            if(Config.SceneCentralite!=null){
                                // The scene value is this Fahrenheit reading times 100, rounded,
                                // so 77.0 gives 7700.
                                setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                            }
                        } else {

                            item.setHeatSet(tc * 100);
                            if(Config.SceneCentralite!=null){
                                setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                            }
                        }

                    }
                }
                // Stores the unrounded value so repeated taps build on it, then records the device
                // as changed.
                holder.rowTemperature = temperature;
                addChangedDvc(item.getDvcNum(), item);
            }
        });
        // Mirror of the up button. Celsius steps down by 1 with a floor of 7, and Fahrenheit steps
        // down by 1.8 with a floor of 44. Hitting a floor returns before the device, the scene or
        // the change list is updated.
        holder.btnCentraliteDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's value first, for the same reason as the up button.
                temperature = holder.rowTemperature;
                if (useCelsius == 1) {
                    temperature = temperature - 1;
                    // Example: 8 → 7 is kept; 7 → 6 is raised back to 7 and the handler returns.
                    if (temperature < 7) {
                        temperature = 7;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("7.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                    if (item.getMode() == 3) {
                        item.setCoolSet(temperature * 100);
                        if(Config.SceneCentralite!=null){
                            setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {

                        item.setHeatSet(temperature * 100);
                        if(Config.SceneCentralite!=null){
                            setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }
                } else {
                    // Example: 45.8 − 1.8 = 44.0 passes the floor; 44.0 − 1.8 = 42.2 is raised to
                    // 44.
                    temperature = (float) (temperature - 1.8);
                    float tc = temperature;
                    // The floor test uses the unrounded value, like the up button's cap.
                    if (temperature < 44) {
                        temperature = 44;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("44.0℉");
                        return;
                    } else {
                        float rounded = new BigDecimal(temperature).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(rounded + "℉");
                        if (item.getMode() == 3) {
                            item.setCoolSet(tc * 100);
                            if(Config.SceneCentralite!=null){
                                setSceneSetpoint(item.getDvcNum(), true, Math.round(temperature * 100));
                            }
                        } else {
                            item.setHeatSet(tc * 100);
                            if(Config.SceneCentralite!=null){
                                setSceneSetpoint(item.getDvcNum(), false, Math.round(temperature * 100));
                            }
                        }

                    }
                }
                holder.rowTemperature = temperature;
                addChangedDvc(item.getDvcNum(), item);
            }
        });

    }



    /**
     * Writes a cool or heat setpoint into every scene data bean whose number matches; there is no
     * break, so duplicate entries all get the value. Callers check that Config.SceneCentralite is
     * not null before calling.
     */
    private void setSceneSetpoint(int num, boolean cool, int value) {
        // Null entries are skipped before their number is compared.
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
     * Records that a device was edited. The number list prevents a second append, and the loop
     * then replaces the stored entry with the passed reference.
     */
    private void addChangedDvc(int num, AppDevices item) {
        // First edit of a device: both lists grow by one, keeping them in step.
        if (!changeList.contains(num)) {
            changeList.add(num);
            changeListDevices.add(item);
        }
        // Each match is removed and the passed item appended, so the device ends up last in the
        // list and holds the reference just passed. Example: with [A, B], calling for A gives [B,
        // A]; the loop meets A again at index 1, swaps it in place, and stops at index 2. Size is
        // unchanged each time, so the loop ends.
        for (int i = 0; i < changeListDevices.size(); i++) {
            if (item.getDvcNum() == changeListDevices.get(i).getDvcNum()) {
                changeListDevices.remove(changeListDevices.get(i));
                changeListDevices.add(item);
            }
        }
    }
    /**
     * Holds one row's views, bound by ButterKnife from the item layout, plus state that must
     * survive recycling: the text watchers and the displayed setpoint.
     */
    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.iv_lamp)
        ImageView ivLamp;
        @BindView(R.id.tv_lamp)
        TextView tvDvcName;

        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.rl_ctrl_mid)
        LinearLayout rlCtrl;
        @BindView(R.id.cb_power)
        CheckBox cbPower;
        @BindView(R.id.sb_lamp)
        SeekBar sbProgress;
        @BindView(R.id.ll_status)
        LinearLayout rlStatus;
        @BindView(R.id.ll_centerlite)
        LinearLayout llCenterlite;
        @BindView(R.id.btn_centralite_down)
        Button btnCentraliteDown;
        @BindView(R.id.btn_centralite_up)
        Button btnCentraliteUp;
        @BindView(R.id.ll_centerlite_off)
        ChildClickableLinearLayout llCenterliteOff;
        @BindView(R.id.tv_centralite_mode)
        TextView tvCentraliteMode;
        @BindView(R.id.tv_centralite_temp)
        TextView tvCentraliteTemp;
        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;
        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;
        @BindView(R.id.tv_windowcover_progress)
        TextView tvWindowcoverProgress;
        /**
         * Kept so the next convert on this holder can detach it before attaching the new row's
         * watcher.
         */
        TextWatcher tempWatcher;
        TextWatcher modeWatcher;
        /**
         * The row's displayed setpoint, in °C or °F per the preference; the click handlers read it
         * before changing the shared temperature field.
         */
        float rowTemperature;
        public ViewHolder(View view) {
            super(view);
            // Fills every BindView field from the row view; it must run before convert touches any
            // of them.
            ButterKnife.bind(this,view);
        }
    }

}
