/*
 * Two view helpers. One sets a ListView's height to the summed heights of its rows plus the
 * dividers between them. The other reads a color resource through the call that matches the
 * running Android version.
 */
package com.calvilia.megaman.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

public class CompatUtils {

    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            // Every row is built fresh because no convertView is passed.
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, 3 rows of 40 px with 2 px dividers give 120
        // + 2·2 = 124, and an empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static final int getColor(final Context context, final int id) {
        // From API 23 ContextCompat resolves the color. Older versions call
        // Resources.getColor(int) directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context,id);
        } else {
            return context.getResources().getColor(id);
        }
    }

}
