/*
 * Feeds a grid of scene cells for one room: each cell shows a scene icon, a name and an optional
 * status line tied to centralite devices. getView inflates or recycles a cell and first resets it
 * to the closed look. Then, when the scene has data beans, it paints the cell in the open or
 * closed style and writes a temperature or fan label from those beans. The temperature unit comes
 * from a shared preference read on every bind. The ViewHolder's views are filled by ButterKnife
 * through the generated binding class, and each cell carries its holder as its tag.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.math.BigDecimal;
import java.util.List;

public class RoomSceneNewAdapter extends BaseAdapter {
    private String TAG = RoomSceneNewAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference from the constructor; getCount, getItem and getView read it on every call,
     * so it must not be null.
     */
    private List<AppScenes> list;
    /**
     * Only stored and returned through its accessors; getView never reads it.
     */
    private int roomId;

    /**
     * Keeps references to all three arguments as given, with no checks.
     */
    public RoomSceneNewAdapter(Context context, List<AppScenes> list, int roomId) {
        this.context = context;
        this.list = list;
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the same value as getCount.
     */
    public int getListCount() {
        return list.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // Cells are square, with a side of the screen width divided by 2.4 and truncated; a 1080
        // px wide screen gives 450 by 450.
        int width = (int) (ScreenUtils.getScreenWidth(context) / 2.4);
        View v = null;
        if (view == null) {
            // Inflated against the parent without attaching it; the holder is stored as the tag so
            // recycled cells skip the view lookups.
            v = LayoutInflater.from(this.context).inflate(R.layout.item_scene, viewGroup, false);
            mHolder = new ViewHolder(v);
            v.setTag(mHolder);
            // Only new cells receive these params; a recycled cell keeps the size it was given
            // when it was inflated.
            v.setLayoutParams(new AbsListView.LayoutParams(width, width));
            v.setTag(mHolder);
        } else {
            v = view;
            // A recycled cell must carry a ViewHolder tag, which holds for every cell this method
            // inflated.
            mHolder = (ViewHolder) v.getTag();
        }

        // Hidden first so a recycled cell that showed the status line for another scene does not
        // keep it; it becomes visible only if a scene device is a centralite.
        mHolder.tvHascentralite.setVisibility(View.GONE);
        // Resolves each device ID of the scene and stops at the first centralite; with no devices,
        // or none matching, the line stays GONE.
        for (int i = 0; i < list.get(position).getSceneDevices().length; i++) {
            AppDevices device = DataUtils.getDvcById(list.get(position).getSceneDevices()[i]);
            if (DeviceTypeUtils.isCentralite(device)){
                // Because of the break, only the first centralite of this scene is kept.
                centraliteDevice = device;
                mHolder.tvHascentralite.setVisibility(View.VISIBLE);
                break;
            }else {
                mHolder.tvHascentralite.setVisibility(View.GONE);
            }
        }

        // Closed-style icon for the scene type; types 1 to 13 each have an icon, with 9 and any
        // unknown type both using the custom one. The open branch below replaces it.
        switch (list.get(position).getSceneType()) {
            case 2:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_cominghone_close);
                break;
            case 1:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_leavinghome_close);
                break;
            case 3:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_wakeup_close);
                break;
            case 4:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_sleep_close);
                break;
            case 5:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_having_dinner_close);
                break;
            case 7:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_watching_tv_close);
                break;
            case 8:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_movie_close);
                break;
            case 6:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_reading_close);
                break;
            case 9:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_custom_close);
                break;
            case 12:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_sunset_close);
                break;
            case 11:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_concentrate_close);
                break;
            case 10:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_relax_close);
                break;
            case 13:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_noon_close);
                break;
            default:
                mHolder.imgItemScene.setImageResource(R.drawable.ic_custom_close);
                break;
        }
        // Default name colour, reset on every bind for the same recycling reason; the open branch
        // recolours it.
        mHolder.tvItemSceneName.setTextColor(CompatUtils.getColor(context, R.color.color_text));
        mHolder.tvItemSceneName.setText(list.get(position).getSencesName());
        // Read on every bind with a default of -1; only 1 selects Celsius, so an unset preference
        // or any other value shows Fahrenheit.
        int sheShiDu = (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, -1);
        // Status text and colours are written only when the scene has data beans; the open or
        // closed state then picks the palette and drawables.
        if (list.get(position) != null && list.get(position).getDataBean() != null) {
            if (list.get(position).isOpen()) {
                mHolder.tvItemSceneName.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                // Every bean overwrites the same TextView, so with several beans only the last
                // one's mode, setpoint and icon remain visible.
                for (int i = 0; i < list.get(position).getDataBean().size(); i++) {
                    // Mode 3 shows coolSet with the cool drawable in the blue colour; modes 4, 5
                    // and 1 show heatSet instead, each with its own drawable, and any other mode
                    // shows a fan label.
                    if (list.get(position).getDataBean().get(i).getMode() == 3) {
                        if (sheShiDu == 1) {
                            //摄氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getCoolSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getCoolSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_6FADF3));
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_cool_scene, null);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without this the icon would have zero
                        // size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        // Gap of 20 pixels between the icon and the text.
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);
                    } else if (list.get(position).getDataBean().get(i).getMode() == 4) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_heat_scene, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);
                    } else if (list.get(position).getDataBean().get(i).getMode() == 5) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_eh_scene_open, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);

                    } else if (list.get(position).getDataBean().get(i).getMode() == 1) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_automode_open, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);

                    } else {
                        // For any other mode no temperature is shown: a fan value of 4 gives the
                        // on string, anything else the auto string, and the drawable is cleared so
                        // an earlier icon does not linger.
                        if (list.get(position).getDataBean().get(i).getFan() == 4) {
                            mHolder.tvHascentralite.setText(R.string.centralite_on);
                        } else {
                            mHolder.tvHascentralite.setText(R.string.centralite_auto);
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                        mHolder.tvHascentralite.setCompoundDrawables(null, null, null, null);
                    }
                }

                // Replaces the closed icon set earlier with the open variant, using the same type
                // mapping and the same custom fallback.
                switch (list.get(position).getSceneType()) {
                    case 2:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_cominghone_open);
                        break;
                    case 1:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_leavinghome_open);
                        break;
                    case 3:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_wakeup_open);
                        break;
                    case 4:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_sleep_open);
                        break;
                    case 5:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_having_dinner_open);
                        break;
                    case 7:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_watching_tv_open);
                        break;
                    case 8:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_movie_open);
                        break;
                    case 6:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_reading_open);
                        break;
                    case 9:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_custom_open);
                        break;
                    case 12:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_sunset_open);
                        break;
                    case 11:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_concentrate_open);
                        break;
                    case 10:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_relax_open);
                        break;
                    case 13:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_noon_open);
                        break;
                    default:
                        mHolder.imgItemScene.setImageResource(R.drawable.ic_custom_open);
                        break;
                }
                mHolder.tvItemSceneName.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
            } else {
                // Closed scenes keep the closed icon and default name colour from the reset; only
                // the status line is repainted, in grey and with closed-style drawables, using the
                // same mode rules and the same last-bean-wins order.
                for (int i = 0; i < list.get(position).getDataBean().size(); i++) {
                    if (list.get(position).getDataBean().get(i).getMode() == 3) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getCoolSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getCoolSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_DADADA));
                        // The closed cool case uses img_cool rather than the centralite drawable
                        // used when open.
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_cool, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);
                    } else if (list.get(position).getDataBean().get(i).getMode() == 4) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            float fahrenheit = new BigDecimal(cool * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(fahrenheit + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_DADADA));
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_heat, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);
                    } else if (list.get(position).getDataBean().get(i).getMode() == 5) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_DADADA));
                        // Mode 5 closed uses the centralite_eh_scene_close drawable.
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_eh_scene_close, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);

                    } else if (list.get(position).getDataBean().get(i).getMode() == 1) {
                        if (sheShiDu == 1) {
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2103");
                        } else {
                            //华氏度
                            BigDecimal b = new BigDecimal((float) list.get(position).getDataBean().get(i).getHeatSet()/100*1.8+32);
                            float cool = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            mHolder.tvHascentralite.setText(cool + "\u2109");
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_DADADA));
                        // Mode 1 closed uses the auto-mode close drawable.
                        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.centralite_automode_close, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mHolder.tvHascentralite.setCompoundDrawables(drawable, null, null, null);
                        mHolder.tvHascentralite.setCompoundDrawablePadding(20);

                    } else {
                        // Same fan rule as the open branch, in grey, with the drawable cleared.
                        if (list.get(position).getDataBean().get(i).getFan() == 4) {
                            mHolder.tvHascentralite.setText(R.string.centralite_on);
                        } else {
                            mHolder.tvHascentralite.setText(R.string.centralite_auto);
                        }
                        mHolder.tvHascentralite.setTextColor(CompatUtils.getColor(context, R.color.color_DADADA));
                        mHolder.tvHascentralite.setCompoundDrawables(null, null, null, null);
                    }
                }

            }
        }
        // The returned View carries the holder as its tag, so when this view comes back for
        // recycling the holder is found there.
        return v;
    }


    /**
     * Package-private and overwritten each time a bound scene contains a centralite; it is not
     * cleared when a later scene has none.
     */
    AppDevices centraliteDevice;

    /**
     * Caches the four views of a cell; ButterKnife fills the annotated fields from the generated
     * binding class when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_scene_name)
        TextView tvItemSceneName;
        @BindView(R.id.tv_hascentralite)
        TextView tvHascentralite;
        @BindView(R.id.img_item_scene)
        ImageView imgItemScene;
        @BindView(R.id.ll_item_scene)
        RelativeLayout llItemScene;

        ViewHolder(View view) {
            // Binding runs once per inflated cell; the returned Unbinder is not kept, so the view
            // references last as long as the holder does.
            ButterKnife.bind(this, view);
        }
    }


}
