/*
 * Shows TemperatureLog entries, one item_log row per entry, each row holding a single line of text
 * built from that entry's fields.
 */
package com.calvilia.megaman.setting.management.about;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.TemperatureLog;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class LogAdapter extends BaseQuickAdapter<TemperatureLog, BaseViewHolder> {

    public LogAdapter(ArrayList<TemperatureLog> logs) {
        super(R.layout.item_log, logs);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TemperatureLog item) {
        // Values are joined as they come. For example, month 3, day 7, hour 9, minute 5, number 2
        // and temperature 4000, given as plain ints, produce "时间:3-7 9:5 编号:2 色温:4000", with no
        // zero padding.
        String str = "时间:" + item.getMon() + "-" + item.getDay() + " " + item.getHour() + ":" + item.getMin() + " " + "编号:" + item.gettNum() + " " + "色温:" + item.getTemp();
        // The same text is also passed to LogZS.e each time a row is bound.
        LogZS.e("LogAdapter", str);
        helper.setText(R.id.tv_log, str);

    }

}
