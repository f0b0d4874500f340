/*
 * Shows discovered cameras, or a single "no camera" placeholder row when the list is empty. That
 * row's button starts Wi-Fi setup. Device rows show the name, a shared cached preview image, and
 * one online or offline label for all rows. Each device row's gallery icon opens the gallery
 * activity. Rows are recycled through a tag-held ViewHolder. Placeholder rows are never reused as
 * device rows.
 */
package com.weldevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.us.R;
import com.weldevo.activity.IpCameraGalleryListActivity;
import com.weldevo.activity.wifi.WifiConfigSetup1ActivityIpCamera;
import com.dordato.ipclibrary.model.DiscoveryDev;

import java.io.File;
import java.util.List;

public class IpCameraListAdapter extends BaseAdapter {

    private List<DiscoveryDev> list;
    private Context context;
    /**
     * One flag covers every row, so all devices show the same online or offline status.
     */
    private boolean onLine;

    public IpCameraListAdapter(Context context, List<DiscoveryDev> list, boolean onLine) {
        this.context = context;
        this.list = list;
        this.onLine = onLine;
    }

    @Override
    public int getCount() {
        // An empty list reports one row so the placeholder can be drawn. getItem still reads the
        // list directly, so it only works when the list is non-empty.
        if (list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (list.size() == 0) { //空布局
            // The placeholder is inflated fresh each time and given no ViewHolder tag, so it is
            // never reused as a device row.
            View v = LayoutInflater.from(context).inflate(R.layout.widget_no_camera, viewGroup, false);
            Button btnAdd = v.findViewById(R.id.btn_ipcamera_add);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WifiConfigSetup1ActivityIpCamera.class);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            return v;
        } else {
            // The placeholder has no ViewHolder tag, so the instanceof check makes a recycled
            // placeholder get replaced by a newly inflated row.
            if (view == null || !(view.getTag() instanceof ViewHolder)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_ipcamera_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            DiscoveryDev dev = list.get(position);
            LogZS.e("IpCameraListAdapter", dev.name);
            LogZS.e("IpCameraListAdapter", dev.ip);
            LogZS.e("IpCameraListAdapter", dev.uid);
            holder.tvDeviceName.setText(list.get(position).name);
            //设置预览图
            File imgFile = new File(AduroSmart.CACHE_PATH + File.separator + "Thumbnail.jpg");
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                holder.imgBg.setImageBitmap(myBitmap);
            }
            // Both branches set the text, so a recycled row never keeps the previous status.
            if (onLine) {
                holder.tvOnline.setText(R.string.online);
            } else {
                holder.tvOnline.setText(R.string.offline);
            }

            //open gallery activity
            holder.imgGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IpCameraGalleryListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // sound button has no action
            holder.imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }

    }

    /**
     * Cached in the row's tag so rebinding skips view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.img_gallery)
        ImageView imgGallery;
        @BindView(R.id.img_sound)
        ImageView imgSound;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
