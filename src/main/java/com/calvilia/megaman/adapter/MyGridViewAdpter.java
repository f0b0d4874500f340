/*
 * Shows one page of a paged grid of room groups, taken from a list shared across pages, and turns
 * grid taps into navigation. getCount, getItem and getItemId convert page-relative positions to
 * absolute list indices using the page number and page size. getView sizes each cell from the
 * screen, sets the cell's name and icon from the group type, and shows first-run guide tips driven
 * by shared-preference flags. A tap opens a room detail screen, or asks for the group list to be
 * reloaded; the list's last entry instead opens a bottom action sheet for adding a scene or a
 * room. The showTimes counter is kept across getView calls, so once any tip has appeared this
 * adapter shows no more.
 */
package com.calvilia.megaman.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.home.addroom.AddRoomActivity;
import com.calvilia.megaman.home.room.scene.AddSceneActivityNew;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v2.room.RoomDetailActivity;
import com.calvilia.megaman.v2.room.RoomDetailNewActivity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the caller's list reference rather than a copy, so changes to that list show up in the
 * next getCount and getView.
 */
public class MyGridViewAdpter extends BaseAdapter {

    FragmentManager fragmentManager;
    private Context context;
    private List<AppGroups> lists;
    /**
     * Zero-based page number; together with mPargerSize it gives this page's first absolute index,
     * mIndex * mPargerSize.
     */
    private int mIndex;
    private int mPargerSize;


    /**
     * Counts guide tips shown by this adapter; every tip check requires it to be zero, so it
     * blocks all later tips.
     */
    private int showTimes = 0;

    /**
     * Caches the item layout's child views and is stored as the cell's tag, so a recycled cell
     * skips findViewById.
     */
    static class ViewHolder {
        private TextView tv_name;
        private ImageView img_item;
        private RelativeLayout rl_room_item;

    }

    public MyGridViewAdpter(Context context, FragmentManager fragmentManager, LinkedList<AppGroups> list, int index, int pargerSize) {
        super();
        this.fragmentManager = fragmentManager;
        this.context = context;
        lists = list;
        mIndex = index;
        mPargerSize = pargerSize;
    }

    /**
     * Full pages report mPargerSize; the last page reports what remains. With 10 items and page
     * size 4, pages 0 and 1 give 4, and page 2 gives 10 - 8 = 2.
     */
    public int getCount() {
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size()
                - mIndex * mPargerSize;

    }

    /**
     * Adds the page offset to the position, for example page 2, position 1, page size 4 gives list
     * index 9.
     */
    public AppGroups getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // Cells are about 1/2.2 of the screen width, so two columns fit with spare room. A 1080 px
        // wide screen gives 490 px.
        int widths = (int) (width / 2.2);
        int heights = (int) (height / 4.4);
        // Tablets replace the phone height ratio of 1/4.4 with 1/2.8 in landscape and 1/3.9 in
        // portrait.
        if (ScreenUtils.isPad(context)) {
            if (ScreenUtils.isHorizontalScreen(context)) {
                heights = (int) (height / 2.8);
            } else {
                heights = (int) (height / 3.9);

            }
        }

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item);
            holder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            holder.rl_room_item = (RelativeLayout) convertView.findViewById(R.id.rl_room_item);
            // Size is applied only when a cell is inflated; a recycled cell keeps the size it was
            // given then.
            convertView.setLayoutParams(new AbsListView.LayoutParams(widths, heights));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same offset as getItem, captured as final so the click listener can use it.
        final int absoluteIndex = mIndex * mPargerSize + position;
        // The listener is replaced on every bind, so a recycled cell acts on its current index and
        // not a stale one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the last index of the whole list, not of this page, so only one
                // cell in the whole grid opens the sheet.
                if (absoluteIndex == lists.size() - 1) {
                    showBottomSheetDialog(lists.get(absoluteIndex).getGroup_id());

                } else {

                    try {
                        // A group known to DataUtils opens a detail screen (which one depends on
                        // AppUtils.isUseNewColorDisc) with the id as "roomNum". An unknown group
                        // triggers a fresh group-list request and a "refreshRoom" broadcast so
                        // listeners reload.
                        if (DataUtils.getGrpById(lists.get(absoluteIndex).getGroup_id()) != null) {
                            Intent intent=null;
                            if (AppUtils.isUseNewColorDisc()){
                                intent = new Intent(context, RoomDetailNewActivity.class);
                            }else {
                                intent = new Intent(context, RoomDetailActivity.class);
                            }

                            intent.putExtra("roomNum", lists.get(absoluteIndex).getGroup_id());
                            context.startActivity(intent);
                        } else {
                            SerialHandler.getInstance().getGroupList();
                            Intent intent = new Intent();
                            intent.setAction("refreshRoom");
                            context.sendBroadcast(intent);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        SerialHandler.getInstance().getGroupList();
                        notifyDataSetChanged();
                    }


                }
            }
        });


        //房间空页面，添加房间
        if (lists.size() > 0 && position == 0 && showTimes == 0) {
            // Each preference defaults to -1 when unset. A tip shows only for the exact values
            // checked below, and each tip writes a new value so it is not shown again.
            int isAdd = (int) SharedPreUtils.get(context, "add_device", -1);
            int inRoom = (int) SharedPreUtils.get(context, "add_device_inroom", -1);
            int addScene = (int) SharedPreUtils.get(context, "add_scene", -1);
            int page = (int) SharedPreUtils.get(context, "guide_page_main", -1);

            //场景家居
            if (page == 10) {
                showTimes = showTimes + 1;
                GuideShowUtils.showNextTipViewOnCreatedLeftItem(context, holder.img_item, context.getString(R.string.helpcenter_main_7));
                SharedPreUtils.put(context, "guide_page_main", 11);
            }

            //添加房间内设备
            if (inRoom == 0) {
                showTimes = showTimes + 1;
                GuideShowUtils.showNextTipViewOnCreatedLeftItem(context, holder.img_item, context.getString(R.string.helpcenter_adddeviceinroom_1));
                SharedPreUtils.put(context, "add_device_inroom", 1);
            }
            //添加场景
            if (addScene == 0) {
                showTimes = showTimes + 1;
                GuideShowUtils.showNextTipViewOnCreatedLeftItem(context, holder.img_item, context.getString(R.string.helpcenter_add_scene_1));
                SharedPreUtils.put(context, "add_scene", 1);
            }

        }

        // 101 is the fallback when getGroupType throws: the name is set and the image is left as
        // it was.
        int typeGroup = 101;

        // Name and icon are bound only when the parent's child count equals this position. On
        // other calls the cell is returned with whatever content it already had.
        if (parent.getChildCount() == position) {
            //当前房间的种类
            try {
                typeGroup = lists.get(absoluteIndex).getGroupType();
            }catch (Exception e){

            }

            //点击添加房间引导气泡
            if (typeGroup == 100 && lists.size() > 0 && showTimes == 0) {

                int isAdd = (int) SharedPreUtils.get(context, "add_room", -1);
                int page = (int) SharedPreUtils.get(context, "guide_page_main", -1);
                if (isAdd == 0) {
                    try {
                        // Pauses the calling thread for 200 ms before placing the tip.
                        Thread.sleep(200);
                        showTimes = showTimes + 1;
                        GuideShowUtils.showNextTipViewOnCreatedCenterItem(context, holder.img_item, context.getString(R.string.helpcenter_main_1));
                        SharedPreUtils.put(context, "add_room", 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (page == 4) {
                    showTimes = showTimes + 1;
                    GuideShowUtils.showNextTipViewOnCreatedCenterItem(context, holder.img_item, context.getString(R.string.helpcenter_main_1));
                    SharedPreUtils.put(context, "guide_page_main", 5);
                }
            }

            // Types 1 to 9 show the group's own name with a type-specific icon. Type 0 and type
            // 100 use fixed text and icons. Any other type uses the group name, or the "other"
            // string when the name is empty, with the generic icon.
            switch (typeGroup) {
                case 0:
                    holder.tv_name.setText(R.string.all_device);
                    holder.img_item.setImageResource(R.drawable.ic_rooms_all_devices_big);
                    break;
                case 1:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_living_room_big);
                    }

                    break;
                case 5:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_restaurant_big);
                    }

                    break;

                case 2:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_kitchen_big);
                    }

                    break;
                case 4:
                    if (lists.get(absoluteIndex) != null) {

                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_bathroom_big);
                    }
                    break;
                case 3:
                    if (lists.get(absoluteIndex) != null) {

                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_badroom_big);
                    }
                    break;
                case 6:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_toilet_big);
                    }
                    break;
                case 7:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_office_big);
                    }

                    break;
                case 8:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_corridor_big);
                    }

                    break;
                case 9:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                        holder.img_item.setImageResource(R.drawable.ic_rooms_other_big);
                    }
                    break;
                case 100:
                    holder.tv_name.setText(R.string.add_room2);
                    holder.img_item.setImageResource(R.drawable.ic_rooms_add_rooms_big);
                    break;
                // Only the text is set here, so a recycled cell keeps the icon from its previous
                // binding.
                case 101:
                    if (lists.get(absoluteIndex) != null) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                    }
                    break;
                default:
                    if (lists.get(absoluteIndex) != null && !TextUtils.isEmpty(lists.get(absoluteIndex).getGroup_name())) {
                        holder.tv_name.setText(lists.get(absoluteIndex).getGroup_name());
                    }else {
                        holder.tv_name.setText(R.string.other);
                    }

                    holder.img_item.setImageResource(R.drawable.ic_rooms_other_big);

                    break;

            }


        }

        return convertView;
    }


    /**
     * Builds a bottom action sheet with entries for adding a scene, adding a room, and cancelling;
     * each entry dismisses the dialog before acting. The scene entry is active only for the
     * Megaman app type and a nonzero groupId; otherwise it is hidden.
     */
    private void showBottomSheetDialog(final int groupId) {

        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_home, null);
        TextView tv_scene = (TextView) view.findViewById(R.id.tv_scene);
        View line = view.findViewById(R.id.line);
        tv_scene.setVisibility(View.VISIBLE);
        // The divider is hidden in both branches, so it never shows in this sheet.
        line.setVisibility(View.GONE);
        if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN && groupId != 0) {
            tv_scene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent sceneIntent = new Intent(context, AddSceneActivityNew.class);
                    sceneIntent.putExtra("roomId", groupId);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                    // Activity.
                    sceneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(sceneIntent);
                }
            });

        } else {
            tv_scene.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        TextView tv_room = TextView.class.cast(view.findViewById(R.id.tv_room));
        tv_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent addroomIntent = new Intent(context, AddRoomActivity.class);
                addroomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(addroomIntent);
            }
        });

        TextView tv_cancel = TextView.class.cast(view.findViewById(R.id.tv_cancel));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A minimum width far larger than any screen makes the content stretch to the full width
        // the dialog window allows.
        view.setMinimumWidth(5000);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is an offset from the bottom edge, so the sheet sits 20 px above
        // it.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }



}
