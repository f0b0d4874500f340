/*
 * Fills an AdapterView with one row per AppGateway, plus one separator row when there is more than
 * one gateway and a current gateway ID is set. getView picks either the separator or a gateway
 * row, converts the row position to a list index and passes it to setItem. setItem sets the name,
 * ID, status icon and info icon from GlobalVar state and sets the click actions. A tap on the info
 * area either opens GatewayDetailActivity or goes to onScanClick, and a tap on the row goes to
 * onItemMain. Binding also writes to shared preferences and to the gateway entities.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;

import java.util.List;

public class GatewayManageAdapter extends BaseAdapter {
    private static final String TAG = "GatewayManageAdapter";
    private Context context;
    private List<AppGateway> list;
    /**
     * Both methods receive the list index of the gateway, not the row position in the list view.
     */
    interface ItemClickListener{
        void onScanClick(int i);
        void onItemMain(int i);
    }
    private ItemClickListener clickListener;
    /**
     * The guide tip is shown only while this is 0, so one adapter instance shows it at most once.
     */
    private int showTimes =0;

    public GatewayManageAdapter(Context context,List<AppGateway> list){
        this.list=list;
        this.context=context;
    }
    public void setClickListener(ItemClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public int getCount() {
        // One extra row is added for the separator. For example, 3 gateways give 4 rows.
        if(list.size()>1&&!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)){
            return list.size()+1;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 1 is the separator whenever getCount added it. It is inflated fresh each time and
        // never reuses convertView.
        if(list.size()>1&&!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)&&position==1){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_boundary, parent,false);
        }else {
            ViewHolder viewHolder=null;
            if (convertView != null ) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gtw_new, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // A recycled separator view has no ViewHolder tag, so getTag returns null and a
            // gateway row is inflated in its place.
            if(viewHolder==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gtw_new, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Row positions are mapped around the separator. Row 0 shows gateway 0 and any row p
            // above 1 shows gateway p-1, so with 3 gateways row 3 shows index 2.
            if(list.size()>1&&!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)){
                if(position==0){
                    setItem(viewHolder,0);
                }else if(position>1){
                    setItem(viewHolder,position-1);
                }

            }else {
                setItem(viewHolder,position);
            }
            // The tip is anchored to the first row's info icon and appears only when the stored
            // guide step is 2. Storing 3 moves the guide on, so the tip is not shown again.
            if(list.size()>0&&position==0&&showTimes==0){
                if ((int)SharedPreUtils.get(context,"guide_page_main",-1)==2){showTimes++;
                    GuideShowUtils.showNextTipViewOnCreatedRight(context,viewHolder.ivInfo,context.getString(R.string.guide_scanqr));
                    SharedPreUtils.put(context,"guide_page_main",3);
                }
            }
        }
            return convertView;
        }


    private void setItem(ViewHolder viewHolder,int position){
        // The click listeners below capture this list index, so the callbacks and the detail
        // screen get the gateway index rather than the row position.
        AppGateway gtw = list.get(position);
        viewHolder.tvNo.setText("ID: "+gtw.getGatewayNo());
        // If the flag is off, or the name is null or equal to the gateway number, the default name
        // is shown and is also written back into the list entry.
        if (AduroSmart.isAduroSmart&&gtw.getGatewayName() != null && !gtw.getGatewayName().equals(gtw.getGatewayNo())) {
            viewHolder.tvName.setText(list.get(position).getGatewayName());
        }else {
            list.get(position).setGatewayName("ZigBee Hub");
            viewHolder.tvName.setText("ZigBee Hub");
        }
        // The current gateway is treated as current only while GlobalVar.currentGateway is set.
        // Otherwise it goes to the branch for other gateways.
        if (list.get(position).getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)&&GlobalVar.currentGateway!=null) {
            // In this branch any non-null key counts as present, even an empty one.
            if(list.get(position).getGatewayKey() !=null){
                LogZS.e(TAG,"key not null"+list.get(position).getGatewayNo());
                if(GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)){
                    viewHolder.ivState.setImageResource(R.drawable.ic_settings_zigbee_bridge_gateway_open);
                }else {
                    viewHolder.ivState.setImageResource(R.drawable.ic_gateway_online);
                }

                viewHolder.ivInfo.setImageResource(R.drawable.ic_settings_zigbee_bridge_help);
                viewHolder.rlInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetail(position);
                    }
                });
            }else {
                LogZS.e(TAG,"key null"+list.get(position).getGatewayNo());
                viewHolder.ivInfo.setImageResource(R.drawable.ic_settings_zigbee_bridge_scanning);
                viewHolder.rlInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onScanClick(position);
                    }
                });
                viewHolder.ivState.setImageResource(R.drawable.ic_settings_zigbee_bridge_gateway_close);
            }

        } else {
            // For other gateways, presence in broadCastMap picks the closed icon, and absence
            // picks the offline icon. The key decides whether the info area opens details or
            // starts a scan.
            if(GlobalVar.broadCastMap.containsKey(list.get(position).getGatewayNo())) {
                if( !TextUtils.isEmpty(list.get(position).getGatewayKey())){
                    LogZS.e(TAG,"key not null"+list.get(position).getGatewayNo());
                    viewHolder.ivInfo.setImageResource(R.drawable.ic_settings_zigbee_bridge_help);
                    viewHolder.rlInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(position);
                        }
                    });
                }else {
                    LogZS.e(TAG,"key null"+list.get(position).getGatewayNo());
                    viewHolder.ivInfo.setImageResource(R.drawable.ic_settings_zigbee_bridge_scanning);
                    viewHolder.rlInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onScanClick(position);
                        }
                    });
                }
                viewHolder.ivState.setImageResource(R.drawable.ic_settings_zigbee_bridge_gateway_close);
            }else {
                //offline
                viewHolder.ivState.setImageResource(R.drawable.ic_gateway_line_down);
                viewHolder.ivInfo.setImageResource(R.drawable.ic_settings_zigbee_bridge_help);
                viewHolder.rlInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetail(position);
                    }
                });
            }

        }
        // Every listener is set again on each bind, so a recycled row never keeps the action of
        // the gateway it showed before. setClickListener must be called before any tap, because
        // clickListener is used without a null check.
        viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemMain(position);
            }
        });
    }

    /**
     * Passes the list index as the "position" extra and clears GatewayManageActivity.showConnInfo
     * before the activity starts.
     */
    private void showDetail(int position){
        Intent mIntent = new Intent(context, GatewayDetailActivity.class);
        mIntent.putExtra("position", position);
        GatewayManageActivity.showConnInfo = false;
        context.startActivity(mIntent);
    }
    static class ViewHolder {
        @BindView(R.id.tv_gtw_name)
        TextView tvName;
        @BindView(R.id.tv_gtw_id)
        TextView tvNo;
        @BindView(R.id.iv_info)
        ImageView ivInfo;
        @BindView(R.id.img_state)
        ImageView ivState;
        @BindView(R.id.rl_info)
        RelativeLayout rlInfo;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
