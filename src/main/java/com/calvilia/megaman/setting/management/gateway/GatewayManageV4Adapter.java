/*
 * Binds AppGateway items into item_gateway_manage_v4 rows through BaseQuickAdapter, which calls
 * convert once for each item being shown. convert sets the ID and name text. It then picks the
 * status and info icons from GlobalVar.CURRENT_GTW_ID, GlobalVar.currentGateway and
 * GlobalVar.broadCastMap. The adapter sets no click handlers itself.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GatewayManageV4Adapter extends BaseQuickAdapter<AppGateway, BaseViewHolder> {
    private static final String TAG = "GatewayManageV4Adapter";


    private Context context;

    public GatewayManageV4Adapter(Context context) {
        super(R.layout.item_gateway_manage_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppGateway gtw) {
        helper.setText(R.id.tv_gtw_id, "ID: " + gtw.getGatewayNo());
        // The stored name is shown only when the flag is set and the name is non-null and differs
        // from the gateway number. Otherwise the default name is saved into the entity and then
        // shown.
        if (AduroSmart.isAduroSmart && (gtw.getGatewayName() != null && !gtw.getGatewayName().equals(gtw.getGatewayNo()))) {
            helper.setText(R.id.tv_gtw_name, gtw.getGatewayName());
        } else {
            gtw.setGatewayName("ZigBee Hub");
            helper.setText(R.id.tv_gtw_name, gtw.getGatewayName());
        }
        // A gateway is current only when its ID matches and currentGateway is non-null. With a
        // non-null key (an empty one counts), its status is open if the ID is in broadCastMap and
        // online if not. Without a key it shows closed, with the scanning info icon.
        if (gtw.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID) && GlobalVar.currentGateway != null) {
            if (gtw.getGatewayKey() != null) {
                LogZS.e(TAG, "key not null" + gtw.getGatewayNo());
                if (GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
                    helper.setImageResource(R.id.img_state, R.drawable.ic_settings_zigbee_bridge_gateway_open);
                } else {
                    helper.setImageResource(R.id.img_state, R.drawable.ic_gateway_online);
                }

                helper.setImageResource(R.id.iv_info, R.drawable.ic_settings_zigbee_bridge_help);
            } else {
                LogZS.e(TAG, "key null" + gtw.getGatewayNo());
                helper.setImageResource(R.id.iv_info, R.drawable.ic_settings_zigbee_bridge_scanning);
                helper.setImageResource(R.id.img_state, R.drawable.ic_settings_zigbee_bridge_gateway_close);
            }

        } else {
            // Other gateways show closed when present in broadCastMap and offline when absent.
            // Only a present gateway with a null or empty key gets the scanning info icon; every
            // other case gets the help icon.
            if (GlobalVar.broadCastMap.containsKey(gtw.getGatewayNo())) {
                if (!TextUtils.isEmpty(gtw.getGatewayKey())) {
                    LogZS.e(TAG, "key not null" + gtw.getGatewayNo());
                    helper.setImageResource(R.id.iv_info, R.drawable.ic_settings_zigbee_bridge_help);
                } else {
                    LogZS.e(TAG, "key null" + gtw.getGatewayNo());
                    helper.setImageResource(R.id.iv_info, R.drawable.ic_settings_zigbee_bridge_scanning);
                }
                helper.setImageResource(R.id.img_state, R.drawable.ic_settings_zigbee_bridge_gateway_close);
            } else {
                //offline
                helper.setImageResource(R.id.img_state, R.drawable.ic_gateway_line_down);
                helper.setImageResource(R.id.iv_info, R.drawable.ic_settings_zigbee_bridge_help);
            }

        }
    }
}
