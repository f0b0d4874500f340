/*
 * Lists the lamp devices it is given in a ListView, with at most one row expanded into an edit
 * panel. The expanded row is chosen by selectedIndex. Tapping it shows an on/off switch, a
 * brightness seek bar, and two color pickers (one for color, one for temperature), switched by
 * three tab labels. Save builds a fresh AppDevices from the row's device and the panel values and
 * passes it with the row position to OnCheckListener. Close collapses the row again. Each getView
 * call rebinds every listener and resets the expanded or collapsed state, so recycled rows take
 * the state of the position they now show.
 */
package com.calvilia.megaman.schedule.selectlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.widget.ColorPicker;

import java.util.List;

public class ScheduleLampAdapter extends BaseAdapter {

    /**
     * Receives the configured device when Save is tapped; if it is null, Save does nothing.
     */
    private OnCheckListener onCheckListener; //点击事件

    public void setOnCheckListener(OnCheckListener mOnCheckListener){
        this.onCheckListener = mOnCheckListener;
    }
    private Context mContext;
    private List<AppDevices> mList;
    /**
     * Position of the expanded row; -1 means every row is collapsed.
     */
    int selectedIndex = -1 ;

    public ScheduleLampAdapter(Context context, List<AppDevices> list) {
        this.mContext = context;
        mList = list;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged to redraw the rows.
     */
    public void setIndex(int index){
        selectedIndex = index ;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row inflates the item layout and keeps its holder in the view tag, and recycled
        // rows reuse that holder. Inflating with a null parent means the root view's layout
        // parameters from the XML are not applied.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_lamp, null);
            viewHolder = new ViewHolder(view);
            // Copies the bound views into the fields read by the getters, which the tab listeners
            // below use.
            viewHolder.setLlStatus(viewHolder.llStatus);
            viewHolder.setCtPalette(viewHolder.ctPalette);
            viewHolder.setCtPaletteTop(viewHolder.ctPaletteTop);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Listeners are set on every bind rather than once per view, so each one captures the
        // holder and position of the row it currently shows.
        viewHolder.plBright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tabs act as exclusive pages: brightness shows llStatus, color shows
                // ctPalette, and temperature shows ctPaletteTop, hiding the other two each time.
                viewHolder.getLlStatus().setVisibility(View.VISIBLE);
                viewHolder.getCtPalette().setVisibility(View.GONE);
                viewHolder.getCtPaletteTop().setVisibility(View.GONE);
            }
        });

        viewHolder.plColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.getLlStatus().setVisibility(View.GONE);
                viewHolder.getCtPalette().setVisibility(View.VISIBLE);
                viewHolder.getCtPaletteTop().setVisibility(View.GONE);
            }
        });

        viewHolder.plTamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.getLlStatus().setVisibility(View.GONE);
                viewHolder.getCtPalette().setVisibility(View.GONE);
                viewHolder.getCtPaletteTop().setVisibility(View.VISIBLE);
            }
        });

        viewHolder.sbLamp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Shows the raw progress as a percentage label, e.g. progress 40 → "40%".
                viewHolder.tvBright.setText(i+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewHolder.tvLamp.setText(mList.get(i).getName());
        // The attribute line reads "typeId : shortaddr".
        viewHolder.tvAttr.setText(mList.get(i).getTypeId()+" : "+mList.get(i).getShortaddr());


        // Both pickers tint the row header and the panel with the chosen color as a live preview;
        // the preview itself is not stored.
        viewHolder.ctPalette.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int selectedColor, int mode) {
                viewHolder.rlLamp.setBackgroundColor(selectedColor);
                viewHolder.llPanel.setBackgroundColor(selectedColor);
            }
        });

        viewHolder.ctPaletteTop.setOnColorChangeListener(new ColorPicker.OnColorChangeListener() {
            @Override
            public void onColorChange(int selectedColor, int mode) {
                viewHolder.rlLamp.setBackgroundColor(selectedColor);
                viewHolder.llPanel.setBackgroundColor(selectedColor);
            }
        });

        viewHolder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing every row redraws the list, which also resets the switch to off
                // because of the unselected branch below.
                selectedIndex = -1 ;
                notifyDataSetChanged();
            }
        });

        viewHolder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckListener != null){

                    // A fresh AppDevices is filled rather than the list item being edited, so the
                    // shown list stays unchanged; only name, mac, shortaddr and endpoint are
                    // copied from the source device.
                    AppDevices appDevices = new AppDevices();
                    appDevices.setName(mList.get(i).getName());
                    appDevices.setMac(mList.get(i).getMac());
                    appDevices.setShortaddr(mList.get(i).getShortaddr());
                    appDevices.setEndpoint(mList.get(i).getEndpoint());
                    // A checked switch maps to state 0 and an unchecked one to state 1.
                    if (viewHolder.switchBtn.isChecked()) {
                        appDevices.setState(0);
                    }else {
                        appDevices.setState(1);
                    }

                    float[] result = new float[3];
                    // colorToHSV fills hue in degrees (0–360) and saturation and value as 0–1,
                    // read from the current color of ctPalette.
                    Color.colorToHSV(viewHolder.ctPalette.getPixel(), result);
                    float hue = result[0];
                    float saturation = result[1];
                    float value = result[2];
                    // Scales the progress, read as a percent, to 0–255 with integer division: 50 →
                    // 12750/100 = 127, and 100 → 255.
                    appDevices.setBright(viewHolder.sbLamp.getProgress()*255/100);
                    int nowColor = viewHolder.ctPalette.getPixel();
                    appDevices.setColor(viewHolder.ctPalette.getPixel());
                    int red = Color.red(nowColor);
                    int green = Color.green(nowColor);
                    int blue = Color.blue(nowColor);
                    // Saturation 0–1 becomes 0–255 by truncation: 0.5 → 127.
                    appDevices.setColorSat((int) (saturation*255));
                    // Hue degrees become 0–255: 180 → 180/360*255 = 127.5 → 127. Both brightness
                    // and color settings are always sent, whichever tab was last open.
                    appDevices.setColorHue((int) (hue/360*255));
                    appDevices.setTemp(viewHolder.ctPaletteTop.getTemper());

                    onCheckListener.onCheck(i,appDevices);
                }
            }
        });
        // This runs on every bind, so the expanded row always starts with the switch on and the
        // collapsed rows with it off; any earlier toggle on a recycled view is overwritten.
        if (selectedIndex == i) {
            viewHolder.switchBtn.setChecked(true);
            viewHolder.rlVisiblityOne.setVisibility(View.VISIBLE);
            viewHolder.llViisiblityTwo.setVisibility(View.VISIBLE);
            viewHolder.imgSave.setVisibility(View.VISIBLE);
            viewHolder.imgClose.setVisibility(View.VISIBLE);
            viewHolder.imgSelect.setVisibility(View.GONE);
        }else {
            viewHolder.switchBtn.setChecked(false);
            viewHolder.rlVisiblityOne.setVisibility(View.GONE);
            viewHolder.llViisiblityTwo.setVisibility(View.GONE);
            viewHolder.imgClose.setVisibility(View.GONE);
            viewHolder.imgSave.setVisibility(View.GONE);
            viewHolder.imgSelect.setVisibility(View.VISIBLE);
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_lamp)
        TextView tvLamp;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tv_bright)
        TextView tvBright;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.rl_ctrl_mid)
        RelativeLayout rlLamp;
        @BindView(R.id.pl_bright)
        TextView plBright;
        @BindView(R.id.pl_color)
        TextView plColor;
        @BindView(R.id.pl_tamp)
        TextView plTamp;
        @BindView(R.id.ll_panel)
        LinearLayout llPanel;
        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;
        @BindView(R.id.sb_lamp)
        SeekBar sbLamp;
        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;
        @BindView(R.id.ll_status)
        RelativeLayout llStatus;
        @BindView(R.id.ct_palette)
        ColorPicker ctPalette;
        @BindView(R.id.ct_palette_top)
        ColorPicker ctPaletteTop;
        /**
         * Unannotated copies of llStatus, ctPalette and ctPaletteTop; they stay null until getView
         * calls the setters, so the getters return null before that.
         */
        RelativeLayout statusLayout;
        ColorPicker palette;
        ColorPicker paletteTop;
        @BindView(R.id.switch_btn)
        SwitchCompat switchBtn;
        @BindView(R.id.rl_visiblity_one)
        RelativeLayout rlVisiblityOne;
        @BindView(R.id.ll_visiblity_two)
        LinearLayout llViisiblityTwo;
        @BindView(R.id.img_close)
        ImageView imgClose;
        @BindView(R.id.img_save)
        ImageView imgSave;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public RelativeLayout getLlStatus() {
            return statusLayout;
        }

        public void setLlStatus(RelativeLayout statusLayout) {
            this.statusLayout = statusLayout;
        }

        public ColorPicker getCtPalette() {
            return palette;
        }

        public void setCtPalette(ColorPicker ctPalette) {
            this.palette = ctPalette;
        }

        public ColorPicker getCtPaletteTop() {
            return paletteTop;
        }

        public void setCtPaletteTop(ColorPicker ctPaletteTop) {
            this.paletteTop = ctPaletteTop;
        }
    }

    /**
     * Called with the row position and the newly built device when Save is tapped.
     */
    public interface OnCheckListener{
        void onCheck(int index,AppDevices appDevices);
    }
}
