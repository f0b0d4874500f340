/*
 * Shows a two-wheel hour and minute picker in a dialog and hands the chosen pair to a
 * TimeListener. newInstance puts the wheel lengths, the starting selection, the title and the
 * duration flag into the arguments Bundle, and keeps the listener in a field; onCreate reads the
 * arguments back. onCreateDialog inflates the layout and binds the views and buttons. It then
 * calls initWheels, which fills both wheels with zero-padded labels and calls initTime to set the
 * unit labels and preselect the starting values. The wheel listeners keep hour and min current,
 * and OK passes them to the listener.
 */
package com.calvilia.megaman.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvilia.megaman.R;
import com.aigestudio.wheelpicker.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * show the time picker
 */
public class TimePickerFragment extends DialogFragment {

    /** tag name */
    public static final String TAG = "TimePickerFragment";
    /** title */
    private static final String PARAM_TITLE = "TIME_TITLE";
    /** the max hours */
    private static final String PARAM_HOURS = "TIME_HOURS";
    /** the max minute */
    private static final String PARAM_MINS = "TIME_MINS";
    /** the select hour */
    private static final String PARAM_TVHOURS = "TIME_TVHOURS";
    /** the select minute */
    private static final String PARAM_TVMINS = "TIME_TVMINS";
    /** is duration */
    private static final String PARAM_TIME_ISDURATION = "TIME_ISDURATION";
    /**
     * Number of entries on the hour wheel; labels run from 0 to hours - 1, so 24 gives 00 to 23.
     */
    private int hours; // the max hours
    private int mins; // the max minute
    private String title;

    /**
     * Starting hour, used directly as a wheel position; this matches the value because labels
     * start at 00, so it should stay below hours.
     */
    private int tvHours; // the hour to show
    private int tvMins; // the minute to show
    /** is duration */
    private boolean isDuration;

    /** the picker of hour */
    private WheelPicker hourPicker;
    /** the picker of minute */
    private WheelPicker minPicker;
    /**
     * Bound in onCreateDialog; initTime rewrites their text for duration or clock mode.
     */
    TextView tvSec;
    TextView tvMin;
    TextView tvDialog;
    /** select hour */
    private int hour;
    /** select minute */
    private int min;

    /**
     * Held only in this field, not in the arguments; the OK handler skips the call when it is
     * null.
     */
    private TimeListener listener;

    /**
     * Packs every setting into the arguments so onCreate can restore them; the listener is
     * attached to the instance directly.
     */
    public static TimePickerFragment newInstance(int hours, int mins, int tvHours, int tvMins, String title, boolean isDuration, TimeListener listener) {
        Bundle args = new Bundle();
        args.putInt(PARAM_HOURS, hours);
        args.putInt(PARAM_MINS, mins);
        args.putInt(PARAM_TVHOURS, tvHours);
        args.putInt(PARAM_TVMINS, tvMins);
        args.putString(PARAM_TITLE, title);
        args.putBoolean(PARAM_TIME_ISDURATION, isDuration);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance; if getArguments() returned null, these reads
        // would throw.
        hours = getArguments().getInt(PARAM_HOURS);
        mins = getArguments().getInt(PARAM_MINS);
        title = getArguments().getString(PARAM_TITLE);
        tvHours = getArguments().getInt(PARAM_TVHOURS);
        tvMins = getArguments().getInt(PARAM_TVMINS);
        isDuration = getArguments().getBoolean(PARAM_TIME_ISDURATION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment builds the dialog before the view, so the dialog exists here; its window
        // background is cleared so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * init the wheel picker
     */
    private void initWheels() {

        List<String> hourData = new ArrayList<>();
        // Values below 10 get a leading zero: 7 becomes 07, while 12 stays 12.
        for (int i = 0; i < hours; i++){
            if(i < 10) {
                hourData.add("0" + i);
            }else{
                hourData.add("" + i);
            }
        }
        hourPicker.setData(hourData);
        List<String> minData = new ArrayList<>();
        for (int i = 0; i < mins; i++){
            if(i < 10) {
                minData.add("0" + i);
            }else{
                minData.add("" + i);
            }
        }
        minPicker.setData(minData);
        // add the listener of wheel
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Parses the label back to a number, so 07 yields 7; the picked value, not the
                // position, is stored.
                hour = Integer.parseInt(data.toString());
            }
        });
        minPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                min = Integer.parseInt(data.toString());
            }
        });

        // Cyclic wheels wrap from the last entry back to 00.
        minPicker.setCyclic(true);
        hourPicker.setCyclic(true);
        // Must come after setData, since the preselected positions index into these lists.
        initTime();
    }

    /**
     * init show the data, call it when ui created
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        // Duration mode labels the wheels min and sec and hides tv_dialog; clock mode puts a colon
        // at text size 30 between the wheels, blanks the second label and shows tv_dialog.
        if (isDuration) {
            tvMin.setText("min");
            tvSec.setText("sec");
            tvDialog.setVisibility(View.GONE);
        }else {
            tvMin.setText(":");
            tvSec.setText("");
            tvDialog.setVisibility(View.VISIBLE);
            tvMin.setTextSize(30);
        }
        // The passed-in values become both the selection and the result, so pressing OK without
        // scrolling returns the tvHours and tvMins given to newInstance.
        hour = tvHours;
        min = tvMins;
        hourPicker.setSelectedItemPosition(hour);
        minPicker.setSelectedItemPosition(min);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_picker, null, false);

        hourPicker = view.findViewById(R.id.hour_wheel);
        minPicker = view.findViewById(R.id.mins_wheel);
        tvMin = view.findViewById(R.id.tv_min);
        tvSec = view.findViewById(R.id.tv_sec);
        tvDialog = view.findViewById(R.id.tv_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_time_title);
        // the cancel action
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // the quit and send the data
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        // Cancel only dismisses; the listener is not called.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reports the selection before dismissing.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onTimeSelect(hour, min);
                }
                dismiss();

            }
        });
        // init ui of wheels
        initWheels();
        // Built only after initWheels has filled and preselected both wheels.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * Receives the selected values, not the wheel positions; the interface extends Serializable.
     */
    public interface TimeListener extends Serializable {
        void onTimeSelect(int selectHour, int selectMins);
    }
}
