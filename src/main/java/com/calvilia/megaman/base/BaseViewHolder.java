/*
 * Plain RecyclerView view holder that only wraps the item view, for adapters that need no extra
 * fields.
 */
package com.calvilia.megaman.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder  extends RecyclerView.ViewHolder {



    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
