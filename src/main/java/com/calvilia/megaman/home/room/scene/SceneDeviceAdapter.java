/*
 * Lists the devices offered for a scene that is being created or edited. Each row has a select
 * box, a power box and a level bar, and rows for isCentralite devices also have mode and
 * temperature controls. The constructor publishes the scene into the static Config.SceneCentralite
 * and preselects the devices it already holds. getView binds each row and wires handlers that
 * write edits into the row's AppDevices, into the entry at the same index of
 * Config.AddSceneDeviceList and into the scene's data beans, and some of them also send commands
 * through SerialHandler. Checked rows collect in selectList and selectListDevices, and edits pass
 * through addChangedDvc into changeList and changeListDevices, which callers read with
 * getSelectList and getChangeList. The handlers index list and Config.AddSceneDeviceList by the
 * same position, so they assume both hold the same device at each position.
 */
package com.calvilia.megaman.home.room.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calvilia.sdk30.utils.LogZS;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneDeviceAdapter extends BaseAdapter {
    private static final String TAG = "SceneDeviceAdapter";
    private Context context;
    /**
     * Devices shown, one per row. The constructor removes null entries from this same list object,
     * so the caller's list loses them too.
     */
    private List<AppDevices> list;
    /**
     * Device numbers of the checked rows, kept in step with selectListDevices. getView reads it to
     * restore each checkbox, and rlCtrl clicks scan it to tell the detail screen whether the
     * device is selected.
     */
    private List<Integer> selectList;
    /**
     * Device objects for the checked rows, in the order they were checked.
     */
    private List<AppDevices> selectListDevices;
    /**
     * Devices edited on this screen, one entry per device number, kept by addChangedDvc;
     * changeList holds the numbers used for the duplicate test.
     */
    private List<AppDevices> changeListDevices = new ArrayList<>();
    private List<Integer> changeList = new ArrayList<>();
    /**
     * Device whose detail screen was last opened from a row. The next bind with
     * Config.isChangeDevice set records it as changed and then clears it.
     */
    private AppDevices appDevices;

    /**
     * Returns the field itself rather than a copy, so the caller sees later edits made here.
     */
    public List<AppDevices> getChangeList() {
        return changeListDevices;
    }

    /**
     * Also returns the live field. Its entries come from list at construction and from
     * Config.AddSceneDeviceList when boxes are checked.
     */
    public List<AppDevices> getSelectList() {
        return selectListDevices;
    }

    /**
     * Storing appScenes in the static Config.SceneCentralite makes it the scene that getView, the
     * click handlers and setSceneSetpoint read. A null scene means nothing is preselected and the
     * temperature rows fall back to each device's own values. Nulls are removed before initSelect
     * because it calls getDvcNum on every element.
     */
    public SceneDeviceAdapter(List<AppDevices> list, Context context, AppScenes appScenes) {
        this.list = list;
        this.context = context;
        Config.SceneCentralite = appScenes;
        list.removeAll(Collections.singleton(null));
        initSelect();
    }

    /**
     * Preselects every listed device whose number appears in the scene's getSceneDevices. The
     * inner break stops at the first match, so a scene that lists a number twice still adds that
     * device only once, while two list entries with the same number are each added. For example,
     * scene devices [5, 9] and list numbers [3, 5, 9] give a selectList of [5, 9].
     */
    private void initSelect() {
        selectList = new ArrayList<>();
        selectListDevices = new ArrayList<>();
        if (Config.SceneCentralite != null) {

            for(int i=0;i<list.size();i++)
            {
                for (int scenedvc : Config.SceneCentralite.getSceneDevices())
                {
                    if(scenedvc==(list.get(i).getDvcNum()))
                    {
                        selectList.add(scenedvc);
                        selectListDevices.add(list.get(i));
                        break;
                    }
                }

            }

        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Scratch value shared by all rows. Each bind and each click reloads it, and the handlers
     * reload it from holder.rowTemperature, so between calls it holds only the last row's reading.
     */
    float temperature = 0;// 当前显示的温度值
    /**
     * Reread from SharedPreUtils with a default of -1 on each bind of a temperature row, so an
     * unset preference counts as Fahrenheit.
     */
    int tempUnit = 0;// 1 为摄氏度，其他为华氏度

    /**
     * Binds one row. It reuses the holder, reattaches the text watchers, fills in the name and
     * address, sets the bar range, value and power state, then picks icons and visible panels by
     * device type and fills in the temperature panel. Every listener is replaced on each bind, so
     * the closures capture this position and holder, not those of a row the view showed before.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The view is inflated only when no recycled view is passed in, and the holder is kept as
        // its tag, so the view lookups happen once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sence_device, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rounds the shared temperature, which still holds the previous row's value, to one
        // decimal. new BigDecimal(float) takes the float's exact binary value, so 21.7f is read as
        // 21.700000762939453 and rounds back to 21.7.
        BigDecimal b = new BigDecimal(temperature);
        temperature = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // brightLevel is shared between rows; the bar and power handlers overwrite it before they
        // use it.
        brightLevel = list.get(position).getBright();
        // A recycled view still carries the watcher from its previous position. Removing it first
        // stops that old watcher from marking the wrong device as changed.
        holder.tvCentraliteTemp.removeTextChangedListener(holder.tempWatcher);
        holder.tempWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit to the temperature text marks the Config.AddSceneDeviceList entry at
                // this position as changed. The watchers are attached before the texts are filled
                // in below, so setting those texts during this bind also runs addChangedDvc.
                int machine = Config.AddSceneDeviceList.get(position).getDvcNum();
                addChangedDvc(machine, Config.AddSceneDeviceList.get(position));

            }

        };
        holder.tvCentraliteTemp.addTextChangedListener(holder.tempWatcher);


        // Same pattern for the mode text: remove the previous watcher, then attach one that
        // records this position as changed on every text change.
        holder.tvCentraliteMode.removeTextChangedListener(holder.modeWatcher);
        holder.modeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int machine = Config.AddSceneDeviceList.get(position).getDvcNum();
                addChangedDvc(machine, Config.AddSceneDeviceList.get(position));

            }

        };
        holder.tvCentraliteMode.addTextChangedListener(holder.modeWatcher);


        holder.tvDvcName.setText(list.get(position).getName());
        holder.tvDvcName.setSelected(true);
        // The short address is stored as a decimal string and shown in hex after the type name, so
        // "4660" appears as "-1234". A non-numeric string makes parseLong throw
        // NumberFormatException.
        Long shortaddr = Long.parseLong(list.get(position).getShortaddr());
        holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortaddr));
        // Window covers use the bar as a 0 to 100 percentage; other devices use it as a 0 to 255
        // level.
        if (DeviceTypeUtils.isWindowCover(list.get(position))) {
            holder.sbProgress.setMax(100);
        } else {
            holder.sbProgress.setMax(255);
        }
        holder.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Updates the percent label while the bar moves. The label is hidden for every
                // type except window covers, so the text shows only for them.
                holder.tvWindowcoverProgress.setText(progress + " %");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The level is committed only when the drag ends. Window covers store it as a
            // percentage in the matching Config.AddSceneDeviceList entry. Other devices store it
            // as brightness, have it sent at once through SerialHandler, and have the power box
            // follow it, so 0 shows off and any other value shows on.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int machine = Config.AddSceneDeviceList.get(position).getDvcNum();
                brightLevel = seekBar.getProgress();

                if (DeviceTypeUtils.isWindowCover(list.get(position))) {
                    holder.tvWindowcoverProgress.setText(brightLevel + " %");
                    Config.AddSceneDeviceList.get(position).setPercnt(brightLevel);
                } else {
                    Config.AddSceneDeviceList.get(position).setBright(brightLevel);
                    SerialHandler.getInstance().setDeviceLevel(machine, seekBar.getProgress());
                    if (seekBar.getProgress() == 0) {
                        holder.scPower.setChecked(false);
                        holder.scPower.setButtonDrawable(R.drawable.btn_close);
                    } else {
                        holder.scPower.setChecked(true);
                        holder.scPower.setButtonDrawable(R.drawable.btn_open);
                    }
                }
                addChangedDvc(machine, Config.AddSceneDeviceList.get(position));
            }
        });

        // State 1 means on; any other value shows the power box as off.
        if (list.get(position).getState() == 1) {
            holder.scPower.setChecked(true);
            holder.scPower.setButtonDrawable(R.drawable.btn_open);
        } else {
            holder.scPower.setChecked(false);
            holder.scPower.setButtonDrawable(R.drawable.btn_close);
        }

        // For types other than window covers, a switched-off row shows the bar at 0 even when a
        // brightness is stored.
        if (DeviceTypeUtils.isWindowCover(list.get(position))) {
            holder.sbProgress.setProgress(list.get(position).getPercnt());
            holder.tvWindowcoverProgress.setText(list.get(position).getPercnt() + " %");
        } else {
            holder.sbProgress.setProgress(list.get(position).getBright());
            if (holder.scPower.isChecked()) {
                holder.sbProgress.setProgress(list.get(position).getBright());
            } else {
                holder.sbProgress.setProgress(0);
            }
        }

        // Each branch below sets the visibility of the panels it uses, because a recycled view may
        // still show panels from another device type. The power box is reset to visible here
        // because two branches hide it.
        holder.scPower.setVisibility(View.VISIBLE);
        if (DeviceTypeUtils.isSocket(list.get(position))) {
            holder.ivLamp.setImageResource(R.drawable.ic_devices_smart_socket);
            // For sockets the rlStatus strip shows only when AduroSmart.APP_TYPE equals
            // Config.APP_TYPE_ADURO and isCommonocket holds.
            if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                if (DeviceTypeUtils.isCommonocket(list.get(position))) {
                    holder.rlStatus.setVisibility(View.VISIBLE);
                    holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
                    holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);
                } else {
                    holder.rlStatus.setVisibility(View.GONE);
                }
            } else {
                holder.rlStatus.setVisibility(View.GONE);
            }
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isWindowCover(list.get(position))) {
            holder.ivLamp.setImageResource(R.drawable.ic_devices_windowcover);
            // Window covers reuse the status strip with window icons and hide the power box, which
            // leaves the bar and the percent label as their controls.
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_window_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_window_stronge);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.scPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.VISIBLE);
            // In an existing scene the stored data bean overrides the device's own percentage. The
            // first non-null bean with this device's number sets the bar to its getLvl when getStt
            // is 1, and to 0 otherwise. For example, stt 1 with lvl 40 shows the bar at 40 with
            // "40 %".
            if (Config.SceneCentralite != null) {
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    if (Config.SceneCentralite.getDataBean().get(i) != null) {
                        if (list.get(position).getDvcNum() == Config.SceneCentralite.getDataBean().get(i).getNum()) {
                            if (Config.SceneCentralite.getDataBean().get(i).getStt() == 1) {
                                holder.scPower.setChecked(true);
                                holder.scPower.setButtonDrawable(R.drawable.btn_open);
                                holder.sbProgress.setProgress(Config.SceneCentralite.getDataBean().get(i).getLvl());
                                holder.tvWindowcoverProgress.setText(Config.SceneCentralite.getDataBean().get(i).getLvl() + " %");
                            } else {
                                holder.scPower.setChecked(false);
                                holder.scPower.setButtonDrawable(R.drawable.btn_close);
                                holder.sbProgress.setProgress(0);
                            }
                            break;
                        }
                    }
                }
            }
        } else if (DeviceTypeUtils.isLamp(list.get(position))) {
            holder.ivLamp.setImageResource(R.drawable.ic_devices_light);
            holder.rlStatus.setVisibility(View.VISIBLE);
            holder.icLightWeak.setImageResource(R.drawable.ic_light_weak);
            holder.icLightStronge.setImageResource(R.drawable.ic_light_stronge);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            // On/off-only lights hide the strip, overriding the VISIBLE set a few lines above.
            if (DeviceTypeUtils.isOnoffLight(list.get(position))) {
                holder.rlStatus.setVisibility(View.GONE);
            } else {
                holder.rlStatus.setVisibility(View.VISIBLE);
            }
        } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
            holder.ivLamp.setImageResource(R.drawable.img_doorlock);
            // A type name equal to the device_unsign string swaps in the unrecognized-device icon.
            if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                holder.ivLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            // Door locks take their switch state from getStatus, not getState.
            if (list.get(position).getStatus() == 1) {
                holder.scPower.setChecked(true);
                holder.scPower.setButtonDrawable(R.drawable.btn_open);
            } else {
                holder.scPower.setChecked(false);
                holder.scPower.setButtonDrawable(R.drawable.btn_close);
            }
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
            holder.ivLamp.setImageResource(R.drawable.img_centralite);
            holder.rlStatus.setVisibility(View.GONE);
            holder.llCenterlite.setVisibility(View.VISIBLE);
            holder.scPower.setVisibility(View.GONE);
            holder.tvWindowcoverProgress.setVisibility(View.GONE);
            // Read on every bind, so a unit change elsewhere shows on the next redraw.
            tempUnit = (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, -1);

            // With a scene, each non-null data bean whose number matches this device sets the mode
            // text, icon, colour and setpoint. There is no break, so when several beans match, the
            // last one wins. Mode 3 shows coolSet, and modes 4, 5 and 1 show heatSet.
            if (Config.SceneCentralite != null) {
                for (int i = 0; i < Config.SceneCentralite.getDataBean().size(); i++) {
                    if (Config.SceneCentralite.getDataBean().get(i) == null || list.get(position).getDvcNum() != Config.SceneCentralite.getDataBean().get(i).getNum()) {
                        continue;
                    }

                    // Setpoints are in hundredths of a degree, so a coolSet of 2500 shows as 25.0.
                    if (Config.SceneCentralite.getDataBean().get(i).getMode() == 3) {
                        holder.tvCentraliteMode.setText(R.string.centralite_cool);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                        if (tempUnit == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {

                            // Values under 31 are taken as Celsius and converted; other values are
                            // kept as Fahrenheit. The result is then clamped to 44 to 86. For
                            // example, 2500 gives 25.0 and then 77.0℉, and 500 gives 5.0, then
                            // 41.0, which is clamped to 44.0℉.
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }

                            if (temperature < 44) {
                                temperature = 44;
                            }
                            if (temperature > 86) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        // Copying the bean's mode into the device lets the select, detail and step
                        // handlers, which read the mode from list, choose coolSet or heatSet to
                        // match.
                        list.get(position).setMode(3);

                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 4) {
                        holder.tvCentraliteMode.setText(R.string.centralite_heat);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (tempUnit == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {

                            // Same conversion and clamp as the cool case, applied to heatSet.
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44) {
                                temperature = 44;
                            }
                            if (temperature > 86) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        list.get(position).setMode(4);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 5) {
                        holder.tvCentraliteMode.setText(R.string.centralite_eh);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (tempUnit == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {

                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44) {
                                temperature = 44;
                            }
                            if (temperature > 86) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        list.get(position).setMode(5);
                    } else if (Config.SceneCentralite.getDataBean().get(i).getMode() == 1) {
                        holder.tvCentraliteMode.setText(R.string.centralite_automode);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                        holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                        holder.llCenterliteOff.setAlpha(1f);
                        holder.llCenterliteOff.setChildClickable(true);
                        holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                        if (tempUnit == 1) {
                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            holder.tvCentraliteTemp.setText(temperature + "℃");
                        } else {

                            temperature = new BigDecimal((float) Config.SceneCentralite.getDataBean().get(i).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (temperature < 31) {
                                temperature = new BigDecimal(temperature * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            }
                            if (temperature < 44) {
                                temperature = 44;
                            }
                            if (temperature > 86) {
                                temperature = 86;
                            }
                            holder.tvCentraliteTemp.setText(temperature + "℉");
                        }
                        list.get(position).setMode(1);
                    } else if (list.get(position).getMode() == 0) {
                        holder.tvCentraliteMode.setText(R.string.centralite_off);
                        holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                        holder.llCenterliteOff.setAlpha(0.3f);
                        holder.llCenterliteOff.setChildClickable(false);
                    }


                }
            } else {
                // Without a scene, the device's own mode and setpoints drive the panel, using the
                // same mapping from mode to setpoint.
                if (list.get(position).getMode() == 3) {
                    holder.tvCentraliteMode.setText(R.string.centralite_cool);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_cool);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_6FADF3));
                    if (tempUnit == 1) {
                        temperature = new BigDecimal((float) list.get(position).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {

                        // Here values under 30 are taken as Celsius and converted, and other
                        // values are kept. For example, a coolSet of 2200 gives 22.0 and then
                        // 71.6℉, while 3500 gives 35.0, which is kept and then clamped up to
                        // 44.0℉.
                        if ((list.get(position).getCoolSet() / 100d) < 30) {
                            temperature = new BigDecimal((float) list.get(position).getCoolSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) list.get(position).getCoolSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }

                        if (temperature < 44) {
                            temperature = 44;
                        }
                        if (temperature > 86) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (list.get(position).getMode() == 4) {
                    holder.tvCentraliteMode.setText(R.string.centralite_heat);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_heat);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (tempUnit == 1) {
                        temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        if ((list.get(position).getHeatSet() / 100d) < 30) {
                            temperature = new BigDecimal((float) (list.get(position).getHeatSet() / 100d) * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) (list.get(position).getHeatSet() / 100d)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44) {
                            temperature = 44;
                        }
                        if (temperature > 86) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (list.get(position).getMode() == 5) {
                    holder.tvCentraliteMode.setText(R.string.centralite_eh);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.img_eh);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (tempUnit == 1) {
                        temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        if ((list.get(position).getHeatSet() / 100d) < 30) {
                            temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44) {
                            temperature = 44;
                        }
                        if (temperature > 86) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (list.get(position).getMode() == 1) {
                    holder.tvCentraliteMode.setText(R.string.centralite_automode);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.centralite_automode_close);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvCentraliteMode.setCompoundDrawables(drawable, null, null, null);
                    holder.tvCentraliteMode.setCompoundDrawablePadding(20);
                    holder.llCenterliteOff.setAlpha(1f);
                    holder.llCenterliteOff.setChildClickable(true);
                    holder.tvCentraliteTemp.setTextColor(context.getResources().getColor(R.color.color_FFA536));
                    if (tempUnit == 1) {
                        temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.tvCentraliteTemp.setText(temperature + "℃");
                    } else {
                        if ((list.get(position).getHeatSet() / 100d) < 30) {
                            temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100 * 9 / 5 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        } else {
                            temperature = new BigDecimal((float) list.get(position).getHeatSet() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        }
                        if (temperature < 44) {
                            temperature = 44;
                        }
                        if (temperature > 86) {
                            temperature = 86;
                        }
                        holder.tvCentraliteTemp.setText(temperature + "℉");
                    }
                } else if (list.get(position).getMode() == 0) {
                    holder.tvCentraliteMode.setText(R.string.centralite_off);
                    holder.tvCentraliteMode.setCompoundDrawables(null, null, null, null);
                    holder.llCenterliteOff.setAlpha(0.3f);
                    holder.llCenterliteOff.setChildClickable(false);
                }
            }
            // Keeps this row's reading in its holder because the next bind overwrites the shared
            // temperature field; the click handlers start from this value. If no branch above
            // assigned temperature, the value left over from the previously bound row is stored.
            holder.rowTemperature = temperature;
        }

        // contains boxes the int, and Integer equality compares values, so a preselected number
        // checks the box.
        holder.cbSelect.setChecked(selectList.contains(list.get(position).getDvcNum()));
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // identifyDevice is sent on every click, whether it checks or unchecks the box.
                int machine = Config.AddSceneDeviceList.get(position).getDvcNum();
                SerialHandler.getInstance().identifyDevice(machine);
                // The box has already toggled when onClick runs, so isChecked gives the new state.
                // Checking appends without a duplicate test and relies on the box alternating.
                if (((CheckBox) view).isChecked()) {
                    selectList.add(machine);
                    selectListDevices.add(Config.AddSceneDeviceList.get(position));
                    for(int i=0;i<selectListDevices.size();i++){
                        Log.e("addDVCToScene=",selectListDevices.get(i).toString());
                    }
                } else {
                    // Integer.valueOf makes this call remove(Object), which removes the number
                    // itself. A bare int would call remove(int) and drop the element at that index
                    // instead.
                    selectList.remove(Integer.valueOf(machine));
                    selectListDevices.remove(Config.AddSceneDeviceList.get(position));
                }
                // For temperature rows, the row's displayed temperature is written back into the
                // list device's current setpoint as hundredths of a Celsius degree. A Fahrenheit
                // value is converted first, so 77.0℉ becomes (77 - 32) * 5 / 9 * 100 = 2500. Mode
                // 3 writes coolSet and every other mode writes heatSet.
                if (DeviceTypeUtils.isCentralite(list.get(position))) {
                    temperature = holder.rowTemperature;
                    if (list.get(position).getMode() == 3) {
                        //冷模式时temperature = Coolset/100
                        if (tempUnit == 1) {
                            list.get(position).setCoolSet(temperature * 100);
                        } else {
                            list.get(position).setCoolSet((temperature - 32) * 5 / 9 * 100);
                        }
                    } else {
                        //热模式
                        if (tempUnit == 1) {
                            list.get(position).setHeatSet(temperature * 100);
                        } else {
                            list.get(position).setHeatSet((temperature - 32) * 5 / 9 * 100);
                        }
                    }
                }
                addChangedDvc(machine, Config.AddSceneDeviceList.get(position));

            }
        });

        // The box has already toggled, so isChecked gives the requested state; the setChecked
        // calls only repeat it alongside the icon change.
        holder.scPower.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int machine = Config.AddSceneDeviceList.get(position).getDvcNum();
                int OnOff = 1;
                // Reads the brightness from the Config.AddSceneDeviceList entry, so switching back
                // on restores it on the bar.
                brightLevel = Config.AddSceneDeviceList.get(position).getBright();
                if (holder.scPower.isChecked()) {
                    OnOff = 1;
                    holder.scPower.setChecked(true);
                    holder.scPower.setButtonDrawable(R.drawable.btn_open);
                    if (DeviceTypeUtils.isLamp(list.get(position)) || DeviceTypeUtils.isSocket(list.get(position))) {
                        SerialHandler.getInstance().setDeviceSwitchState(machine, OnOff);
                        // A stored brightness of 0 would make the bar look off, so the bar is
                        // shown at 1 instead. brightLevel itself stays 0 and is saved as 0 below.
                        if (brightLevel == 0) {
                            holder.sbProgress.setProgress(1);
                        } else {
                            holder.sbProgress.setProgress(brightLevel);
                        }
                    } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
                        SerialHandler.getInstance().DoorlockControl(list.get(position).getDvcNum(), OnOff);
                    }
                } else {
                    // Switching off sends DoorlockControl 0 to door locks; every other type gets a
                    // switch-off command and has the bar set to 0.
                    OnOff = 0;
                    holder.scPower.setChecked(false);
                    holder.scPower.setButtonDrawable(R.drawable.btn_close);
                    if (DeviceTypeUtils.isDoorlock(list.get(position))) {
                        SerialHandler.getInstance().DoorlockControl(list.get(position).getDvcNum(), OnOff);

                    } else {
                        SerialHandler.getInstance().setDeviceSwitchState(machine, OnOff);
                        holder.sbProgress.setProgress(0);
                    }
                }
                // State and brightness are written to the row's device and to every
                // Config.AddSceneDeviceList entry with the same number. The loop has no break, so
                // every duplicate entry is updated.
                list.get(position).setState(OnOff);
                list.get(position).setBright(brightLevel);
                for (int i = 0; i < Config.AddSceneDeviceList.size(); i++) {
                    if (machine == Config.AddSceneDeviceList.get(i).getDvcNum()) {
                        Config.AddSceneDeviceList.get(i).setState(OnOff);
                        Config.AddSceneDeviceList.get(i).setBright(brightLevel);
                    }
                }
                addChangedDvc(machine, Config.AddSceneDeviceList.get(position));
            }
        });
        // appDevices is set when a row's detail screen is opened. On a later bind with
        // Config.isChangeDevice set, that device is recorded as changed once and the reference is
        // cleared, so it is not recorded again.
        if (appDevices != null && Config.isChangeDevice) {
            addChangedDvc(appDevices.getDvcNum(), appDevices);
            appDevices = null;
        }
        // Opens a detail screen for colour-temperature lights, colour lights and temperature rows;
        // other types do nothing on this click. isSelected is recomputed by scanning selectList,
        // where == unboxes each Integer so the numbers are compared by value.
        holder.rlCtrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isSelected = false;
                for(int i=0;i<selectList.size();i++)
                {
                   if(list.get(position).getDvcNum()==selectList.get(i))
                   {
                       isSelected = true;
                       break;
                   }
                }

                if (DeviceTypeUtils.isColorTemp(list.get(position)) || DeviceTypeUtils.isColorLight(list.get(position))) {

                    appDevices=list.get(position);
                    Intent intent = new Intent(context, LampControlSceneActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device", list.get(position));
                    bundle.putBoolean("isSelect",isSelected);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called with a
                    // context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
                    // Before the screen opens, the row's displayed temperature times 100 is stored
                    // into coolSet for mode 3 or into heatSet otherwise, with no unit conversion,
                    // so the detail screen starts from what the row shows.
                    appDevices = list.get(position);
                    Intent intent = new Intent(context, CentraliteControllerActivity.class);
                    Bundle bundle = new Bundle();
                    temperature = holder.rowTemperature;
                    if (list.get(position).getMode() == 3) {
                        list.get(position).setCoolSet(temperature * 100);
                    } else {
                        list.get(position).setHeatSet(temperature * 100);
                    }
                    bundle.putSerializable("device", list.get(position));
                    bundle.putInt("isCreateScene", 1);
                    // isScene is 1 when no existing scene was passed in and 0 when one is being
                    // edited; isCreateScene is always 1 from here.
                    bundle.putInt("isScene", Config.SceneCentralite == null ? 1 : 0);
                    bundle.putBoolean("isSelect",isSelected);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });


        // Steps 1 degree in Celsius or 1.8 degrees in Fahrenheit from the row's own temperature,
        // capped at 30℃ or 86℉. At the cap the value and text are set and the handler returns
        // early, so nothing is stored and no change is recorded.
        holder.btnCentraliteUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                temperature = holder.rowTemperature;
                if (tempUnit == 1) {
                    temperature = temperature + 1;
                    // For example, 29.5 + 1 = 30.5 is above 30, so the row shows 30.0℃.
                    if (temperature > 30) {
                        temperature = 30;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("30.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                    // The new setpoint times 100 goes into the Config.AddSceneDeviceList entry,
                    // and when an existing scene is being edited it is also rounded into the
                    // matching data beans; 22.0 gives 2200.
                    if (list.get(position).getMode() == 3) {
                        Config.AddSceneDeviceList.get(position).setCoolSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {
                        Config.AddSceneDeviceList.get(position).setHeatSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }
                } else {
                    // 1.8 Fahrenheit degrees equal one Celsius degree, so each press is the same
                    // step in either unit.
                    temperature = (float) (temperature + 1.8);

                    if (temperature > 86) {
                        temperature = 86;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("86.0℉");
                        return;
                    }
                    // Float sums of 1.8 are inexact, so the label is rounded to one decimal while
                    // rowTemperature keeps the unrounded value.
                    BigDecimal b = new BigDecimal(temperature);
                    float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    holder.tvCentraliteTemp.setText(rounded + "℉");
                    if (list.get(position).getMode() == 3) {
                        // In Fahrenheit the stored setpoint is the Fahrenheit value times 100 with
                        // no conversion, so 77.0 gives 7700.
                        Config.AddSceneDeviceList.get(position).setCoolSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {
                        Config.AddSceneDeviceList.get(position).setHeatSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }
                }
                // Saving the value back to the holder lets the next press continue from here even
                // after other rows have overwritten the shared temperature.
                holder.rowTemperature = temperature;
                addChangedDvc(Config.AddSceneDeviceList.get(position).getDvcNum(), Config.AddSceneDeviceList.get(position));

            }
        });

        // Mirrors the up button with floors of 7℃ and 44℉. At the floor it returns early without
        // storing anything or recording a change.
        holder.btnCentraliteDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                temperature = holder.rowTemperature;
                if (tempUnit == 1) {
                    temperature = temperature - 1;
                    if (temperature < 7) {
                        temperature = 7;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("7.0℃");
                        return;
                    }
                    holder.tvCentraliteTemp.setText(temperature + "℃");
                    if (list.get(position).getMode() == 3) {
                        Config.AddSceneDeviceList.get(position).setCoolSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {
                        Config.AddSceneDeviceList.get(position).setHeatSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }
                } else {
                    // For example, 45.2 - 1.8 = 43.4 is below 44, so the row shows 44.0℉.
                    temperature = (float) (temperature - 1.8);
                    if (temperature < 44) {
                        temperature = 44;
                        holder.rowTemperature = temperature;
                        holder.tvCentraliteTemp.setText("44.0℉");
                        return;
                    }
                    BigDecimal b = new BigDecimal(temperature);
                    float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    holder.tvCentraliteTemp.setText(rounded + "℉");
                    if (list.get(position).getMode() == 3) {
                        Config.AddSceneDeviceList.get(position).setCoolSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), true, Math.round(temperature * 100));
                        }
                    } else {
                        Config.AddSceneDeviceList.get(position).setHeatSet(temperature * 100);
                        if (Config.SceneCentralite != null) {
                            setSceneSetpoint(list.get(position).getDvcNum(), false, Math.round(temperature * 100));
                        }
                    }
                }
                holder.rowTemperature = temperature;
                addChangedDvc(Config.AddSceneDeviceList.get(position).getDvcNum(), Config.AddSceneDeviceList.get(position));

            }
        });


        return view;
    }


    /**
     * Shared across rows. Each bind and handler reloads it before use, so it holds only the value
     * from the last of them.
     */
    int brightLevel = 0;// 当前亮度或进度值
    /**
     * Recomputed on each rlCtrl click and passed to the detail screen as isSelect.
     */
    boolean isSelected = false;
    class ViewHolder {
        @BindView(R.id.rl_ctrl_mid)
        LinearLayout rlCtrl;
        @BindView(R.id.ll_status)
        LinearLayout rlStatus;
        @BindView(R.id.sc_power)
        CheckBox scPower;
        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;
        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;
        @BindView(R.id.iv_lamp)
        ImageView ivLamp;
        @BindView(R.id.tv_lamp)
        TextView tvDvcName;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.sb_lamp)
        SeekBar sbProgress;
        @BindView(R.id.rl_root)
        RelativeLayout llRoot;
        @BindView(R.id.tv_centralite_temp)
        TextView tvCentraliteTemp;
        @BindView(R.id.tv_centralite_mode)
        TextView tvCentraliteMode;
        @BindView(R.id.btn_centralite_up)
        Button btnCentraliteUp;
        @BindView(R.id.btn_centralite_down)
        Button btnCentraliteDown;
        @BindView(R.id.ll_centerlite)
        LinearLayout llCenterlite;
        @BindView(R.id.tv_windowcover_progress)
        TextView tvWindowcoverProgress;
        @BindView(R.id.ll_centerlite_off)
        ChildClickableLinearLayout llCenterliteOff;
        /**
         * Kept so the next bind of this view can remove exactly this watcher.
         */
        TextWatcher tempWatcher;
        TextWatcher modeWatcher;
        /**
         * This row's temperature in the current unit. Binding and the step buttons set it; the
         * select, detail and step handlers read it.
         */
        float rowTemperature;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in a new list and redraws. Unlike the constructor, it does not remove null entries or
     * rebuild the selection, so selectList and the change lists carry over, keyed by device
     * number.
     */
    public void setDatas(ArrayList<AppDevices> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Writes a setpoint in hundredths into every non-null data bean of Config.SceneCentralite with
     * the given number: coolSet when cool is true, heatSet otherwise. Every caller checks that the
     * scene is non-null first, because the loop dereferences it.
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

    //增加变动设备
    private void addChangedDvc(int num, AppDevices appDevices) {
        // Records a device as edited, one entry per number. A new number is appended to both
        // lists, and then every entry with the same number is replaced by the given object, which
        // moves it to the end. For example, [A1, B2] with a new A1 object becomes [B2, A1] at i =
        // 0; at i = 1 the loop meets A1 again and removes and re-adds it, so the order stays [B2,
        // A1]. The size never changes inside the loop, so the loop ends.
        LogZS.e("SceneDeviceAdapter->addChangedDvc","是否改变"+num);
        if (!changeList.contains(num)) {
            changeList.add(num);
            changeListDevices.add(appDevices);
            LogZS.e("SceneDeviceAdapter->addChangedDvc","已添加的："+appDevices.toString());
        }

        for(int i=0;i<changeListDevices.size();i++)
        {
            if(appDevices.getDvcNum()==changeListDevices.get(i).getDvcNum())
            {
                changeListDevices.remove(changeListDevices.get(i));
                changeListDevices.add(appDevices);
                LogZS.e("SceneDeviceAdapter->addChangedDvc","更新的："+appDevices.toString());
            }
        }

    }


}
