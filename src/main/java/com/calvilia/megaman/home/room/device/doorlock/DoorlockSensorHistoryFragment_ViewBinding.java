/*
 * Connects the fragment's bound fields to the views in its layout, and sends clicks on the two day
 * arrows and the clear label to the fragment's onClick. The constructor throws through Utils if a
 * required id is missing from the layout or a view has the wrong type. unbind undoes every step
 * and may run only once.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvilia.megaman.R;

public class DoorlockSensorHistoryFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a second unbind uses that to detect it has already run and throws.
     */
    private DoorlockSensorHistoryFragment target;
    
    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * fragment's own fields have been cleared.
     */
    private View view7f090235;
    
    private View view7f090234;
    
    private View view7f090740;
    
    @UiThread
    public DoorlockSensorHistoryFragment_ViewBinding(final DoorlockSensorHistoryFragment target, View source)
    {
        this.target = target;
        
        View view;
        view = Utils.findRequiredView(source, R.id.img_date_down, "field 'imgDateDown' and method 'onClick'");
        target.imgDateDown = Utils.castView(view, R.id.img_date_down, "field 'imgDateDown'", ImageView.class);
        view7f090235 = view;
        // DebouncingOnClickListener filters out a click that follows another too closely, then
        // calls the fragment's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        // tvDate and lvSmokeHistory get no click handler, so they are only looked up and cast.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_date_add, "field 'imgDateAdd' and method 'onClick'");
        target.imgDateAdd = Utils.castView(view, R.id.img_date_add, "field 'imgDateAdd'", ImageView.class);
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoke_clear, "field 'tvSmokeClear' and method 'onClick'");
        target.tvSmokeClear = Utils.castView(view, R.id.tv_smoke_clear, "field 'tvSmokeClear'", TextView.class);
        view7f090740 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.lvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.lv_smoke_history, "field 'lvSmokeHistory'",
                                                             ListView.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        DoorlockSensorHistoryFragment target = this.target;
        // Clearing target just below is what makes a repeated call end up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.imgDateDown = null;
        target.tvDate = null;
        target.imgDateAdd = null;
        target.tvSmokeClear = null;
        target.lvSmokeHistory = null;
        
        // The listeners come off the stored views, which this object still holds even though the
        // fragment's fields are now null.
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
        view7f090740.setOnClickListener(null);
        view7f090740 = null;
    }
}
