/*
 * Feeds a list view with AppDevices rows, each showing the name, the type name plus the short
 * address in hexadecimal, a type icon and the room (group) name. With an empty list it reports one
 * item and renders a placeholder two thirds of the screen tall, with an add-device button that
 * opens a device-type screen. The first real row can also show a one-time guide tip, driven by an
 * "edit_device" counter in shared preferences. Shortcut mode, set by the caller before the list
 * draws, hides the placeholder's prompt and button and each row's edit icon.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.util.Collections;
import java.util.List;

public class DeviceManageAdapter extends BaseAdapter {

    private static final String TAG = "DeviceManageAdapter";
    private Context context;
    private List<AppDevices> list;
    /**
     * True while the scale pulse started by addAnimator is running; its listener sets and clears
     * it.
     */
    private boolean isPlaying = false;
    private int showTimes = 0;
    /**
     * When true, getView hides the placeholder's text and add button and the row edit icon.
     */
    private boolean isDeviceShortcut = false;
    private int triggerDvc;

    public DeviceManageAdapter(Context context, List<AppDevices> list) {
        this.context = context;
        this.list = list;
        // Removes every null entry from the very list the caller passed in, since the field shares
        // that reference, so getView can dereference each item.
        list.removeAll(Collections.singleton(null));
    }

    @Override
    public int getCount() {
        // An empty list still counts as one item so getView is asked for position 0 and can return
        // the placeholder view.
        if (list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    public void setTriggerDvc(int triggerDvc) {
        this.triggerDvc = triggerDvc;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDeviceShortcut(boolean deviceShortcut) {
        isDeviceShortcut = deviceShortcut;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Empty-state branch: a new placeholder is inflated on each call and convertView is not
        // reused.
        if (list.size() == 0) {
            View headview = LayoutInflater.from(context).inflate(R.layout.widget_device_headview, null);
            TextView tvh = headview.findViewById(R.id.tv_);
            final Button btnh = headview.findViewById(R.id.btn_add);
            //屏幕高度
            int screenHeight = ScreenUtils.getScreenHeight(context);
            if (isDeviceShortcut) {
                btnh.setVisibility(View.GONE);
                tvh.setVisibility(View.GONE);
            } else {
                btnh.setVisibility(View.VISIBLE);
                tvh.setVisibility(View.VISIBLE);
            }
            // Opens the in-network controller type screen when AduroSmart.isAduroSmart is set,
            // otherwise the plain type screen; both receive roomAddDevice and groupId extras of 0.
            btnh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (AduroSmart.isAduroSmart) {
                        intent = new Intent(context, DeviceTypeInNetControllerActivity.class);
                    } else {
                        intent = new Intent(context, DeviceTypeActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("roomAddDevice", 0);
                    bundle.putInt("groupId", 0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // Height is two thirds of the screen: a 1920-pixel screen gives 1920 / 1.5 = 1280
            // pixels, truncated to an int.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5));
            headview.setLayoutParams(params);
            return headview;
        }

        ViewHolder sHolder;
        // A recycled row carries its ViewHolder in its tag, so the child lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_manage, null);
            sHolder = new ViewHolder(convertView);
            convertView.setTag(sHolder);
        } else {
            sHolder = (ViewHolder) convertView.getTag();

        }
        // A recycled view with no holder tag, such as the placeholder returned while the list was
        // empty, is replaced by a freshly inflated row.
        if (sHolder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_manage, parent, false);
            sHolder = new ViewHolder(convertView);
            convertView.setTag(sHolder);
        }

        // The tip is shown over row 0 only when the stored edit_device value is exactly 1; it is
        // then written as 2, so later draws skip it, and the default of -1 or any other value
        // shows nothing.
        if (list.size() > 0 && position == 0 && showTimes == 0) {
            //have edit or not
            int count = (int) SharedPreUtils.get(context, "edit_device", -1);
            switch (count) {
                case 1:
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context,
                            (sHolder).rlSearchResult, context.getString(R.string.helpcenter_editdevice_2));
                    SharedPreUtils.put(context, "edit_device", count + 1);

                    break;

            }
        }

        if (isDeviceShortcut) {
            sHolder.imgEditor.setVisibility(View.GONE);
        }

        //online status is not shown
        sHolder.ivOnline.setVisibility(View.GONE);

        try {
            // The room label shows only for a nonzero group id whose group DataUtils can find; an
            // exception from the lookup is caught and printed so the rest of the row is still
            // filled.
            if (list.get(position).getGroupid() != 0) {

                sHolder.tvGroup.setVisibility(View.VISIBLE);
                AppGroups group = DataUtils.getDeviceInGroup(list.get(position));

                if (group != null) {
                    sHolder.tvGroup.setText(group.getGroup_name());
                } else {
                    sHolder.tvGroup.setVisibility(View.GONE);
                }
            } else {
                sHolder.tvGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sHolder.tvDevice.setText(list.get(position).getName());

        // parseLong reads the stored address as decimal and throws NumberFormatException on a
        // non-numeric string; nothing here catches it. A stored "4660" is shown as the type name
        // followed by "-1234".
        Long shortAddr = Long.parseLong(list.get(position).getShortaddr());

        sHolder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(position))
                + "-" + Long.toHexString(shortAddr));

        sHolder.img.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(list.get(position)));
        return convertView;
    }

    /**
     * Pulses the view's scale on both axes together from 1 to 0.8 and back over 2000 ms, with the
     * listener toggling isPlaying at start and end.
     */
    private void addAnimator(ImageView view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX",
                new float[]{1f, 0.8f, 1f});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY",
                new float[]{1f, 0.8f, 1f});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(2000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    /**
     * Per-row view references filled by ButterKnife from item_device_manage; getView keeps one
     * holder in each row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.ic_editor)
        ImageView imgEditor;
        @BindView(R.id.rl_search_result)
        RelativeLayout rlSearchResult;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_online)
        TextView tvOnline;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
