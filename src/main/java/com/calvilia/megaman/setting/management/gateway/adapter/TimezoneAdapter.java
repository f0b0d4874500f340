/*
 * Inflates one item_timezone row per Timezone in the list and fills its two text views from the
 * entry's name and description.
 */
package com.calvilia.megaman.setting.management.gateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.Timezone;

import java.util.List;

/**
 * Rows of GatewayTimezoneActivity: each time zone ID with its display name.
 */
public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes appear once
     * the adapter is notified.
     */
    private List<Timezone> timezoneList;
    private Context context;

    public TimezoneAdapter(List<Timezone> timezoneList, Context context) {
        this.timezoneList = timezoneList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_timezone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Timezone timezone = timezoneList.get(position);
        holder.tvName.setText(timezone.getName());
        holder.tvDescription.setText(timezone.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row and never
        // reads the null list.
        return timezoneList == null ? 0 : timezoneList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDescription;

        /**
         * Both text views are looked up once per row, so binding only has to set the text.
         */
        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_timezone_name);
            tvDescription = view.findViewById(R.id.tv_timezone_description);
        }
    }
}
