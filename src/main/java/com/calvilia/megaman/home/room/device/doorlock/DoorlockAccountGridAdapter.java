/*
 * Feeds a grid of square cells, one per lock user, each with an icon, a name, a status text and an
 * on/off toggle whose look is picked by the user's status code (100, 1 or 3). Flipping a toggle
 * sends an enable (1) or disable (3) command for that user through the serial handler and shows a
 * counting dialog. The dialog closes itself after ten seconds unless dismissDialog closes it
 * sooner. Tapping a cell opens AccountsDetailActivity for that user. One dialog instance is shared
 * by every row; it is created on the first toggle and then reused.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppLockUser;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.List;

public class DoorlockAccountGridAdapter extends BaseAdapter {
    private static final String TAG = "DoorlockAccountGridAdapter";
    private Context context;
    private List<AppLockUser> data;
    private int deviceId;
    /**
     * Shared by all cells; stays null until the first toggle that has a password, and is never
     * reset afterwards.
     */
    private Dialog progressDialog;
    /**
     * The value "BE468" changes how unnamed users are labelled and which command code the toggle
     * sends (11 instead of 9).
     */
    private String modeId;

    public DoorlockAccountGridAdapter(Context context, List<AppLockUser> data, int deviceId,String modeId) {
        this.context = context;
        this.data = data;
        this.deviceId = deviceId;
        this.modeId = modeId;
    }

    @Override
    public int getCount() {
        // data must be non-null; every position handed to the other methods indexes straight into
        // it.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable when the list changes.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The cell side is the screen width divided by 2.4, truncated; for example a 1080 px
        // screen gives 1080 / 2.4 = 450 px.
        int accountWidth= (int) (ScreenUtils.getScreenWidth(context)/2.4);

        if (convertView == null) {
            // Inflating without a parent drops the layout root's own size, so the square size is
            // applied by hand just below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lock_account, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(accountWidth,accountWidth);
            convertView.setLayoutParams(params);
            convertView.setTag(viewHolder);

        } else {
            // A recycled cell keeps its views and its earlier text and visibility; everything
            // shown must be reset below.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only codes 100, 1 and 3 touch these views. Any other code leaves whatever the recycled
        // cell showed before. Code 100 is the master account: the toggle is hidden and the master
        // icon is used.
        if (data.get(position).getStatus() == 100) {
            viewHolder.tvAccountAble.setVisibility(View.VISIBLE);
            viewHolder.tvAccountName.setVisibility(View.VISIBLE);
            viewHolder.cbDoorlockAccount.setVisibility(View.INVISIBLE);
            viewHolder.tvAccountAble.setText(context.getString(R.string.doorlock_user_enable));
            viewHolder.imgAccount.setImageResource(R.drawable.ic_settings_masteraccount);
        } else if (data.get(position).getStatus() == 1) {
            viewHolder.tvAccountAble.setVisibility(View.VISIBLE);
            viewHolder.tvAccountName.setVisibility(View.VISIBLE);
            viewHolder.cbDoorlockAccount.setVisibility(View.VISIBLE);
            viewHolder.tvAccountAble.setText(context.getString(R.string.doorlock_user_enable));
            viewHolder.cbDoorlockAccount.setChecked(true);
            viewHolder.cbDoorlockAccount.setButtonDrawable(R.drawable.btn_open);
            viewHolder.imgAccount.setImageResource(R.drawable.ic_settings_account);
        } else if (data.get(position).getStatus() == 3) {
            viewHolder.tvAccountAble.setVisibility(View.VISIBLE);
            viewHolder.tvAccountName.setVisibility(View.VISIBLE);
            viewHolder.cbDoorlockAccount.setVisibility(View.VISIBLE);
            viewHolder.tvAccountAble.setText(context.getString(R.string.doorlock_user_disable));
            viewHolder.cbDoorlockAccount.setChecked(false);
            viewHolder.cbDoorlockAccount.setButtonDrawable(R.drawable.btn_close);
            viewHolder.imgAccount.setImageResource(R.drawable.ic_settings_account);
        }

        // Without a name the label is built from the user id, padded to two digits: id 7 gives "ID
        // 07" and id 12 gives "ID 12". Outside BE468, id 0 shows the master account string
        // instead; on BE468, id 0 becomes "ID 00".
        if (TextUtils.isEmpty(data.get(position).getUserName())) {
            if ("BE468".equals(modeId)) {
                if (data.get(position).getUserId() < 10) {
                    viewHolder.tvAccountName.setText("ID 0" + data.get(position).getUserId());
                } else {
                    viewHolder.tvAccountName.setText("ID " + data.get(position).getUserId());
                }
            } else {
                if (data.get(position).getUserId() == 0) {
                    viewHolder.tvAccountName.setText(context.getString(R.string.lock_master_account));
                } else if (data.get(position).getUserId() < 10) {
                    viewHolder.tvAccountName.setText("ID 0" + data.get(position).getUserId());
                } else {
                    viewHolder.tvAccountName.setText("ID " + data.get(position).getUserId());
                }
            }
        } else {
            viewHolder.tvAccountName.setText(data.get(position).getUserName());
        }

        // Effectively-final copy so the listener below can reach this cell's views.
        ViewHolder lockHolder = viewHolder;
        // The listener is replaced on every getView call, so a recycled cell's toggle always acts
        // on the position it currently shows.
        viewHolder.cbDoorlockAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int enable;
                // A CheckBox has already flipped its state when onClick runs, so isChecked is the
                // requested new state: checked asks for 1 (enable), unchecked asks for 3
                // (disable).
                if (lockHolder.cbDoorlockAccount.isChecked()) {
                    enable = 1;
                } else {
                    enable = 3;
                }

                // With no password, the flip is undone and no command or dialog is started.
                if (TextUtils.isEmpty(data.get(position).getPassword())) {
                    lockHolder.cbDoorlockAccount.setChecked(!lockHolder.cbDoorlockAccount.isChecked());
                    return;
                }

                if (progressDialog == null) {
                    // The count passed here, 10, matches the 10000 ms auto-dismiss below.
                    progressDialog = DialogUtils.createCountingDialog(context, 10);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();

                // Fallback close: after 10 s the dialog is dismissed if it is still up. The
                // runnable is not cancelled when dismissDialog closes the dialog earlier.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, 10000);

                // The user's name goes into the global Config field before the command is sent.
                Config.doorLockUserName = data.get(position).getUserName();
                // Both branches send the same arguments; only the command code differs: 11 for
                // BE468, 9 otherwise.
                if ("BE468".equals(modeId)) {
                    if (!TextUtils.isEmpty(data.get(position).getPassword())) {
                        SerialHandler.getInstance().DoorlockSet(deviceId, 11, data.get(position).getUserId(), enable, "111", data.get(position).getLen(), data.get(position).getPassword());
                    }
                } else {
                    if (!TextUtils.isEmpty(data.get(position).getPassword())) {
                        SerialHandler.getInstance().DoorlockSet(deviceId, 9, data.get(position).getUserId(), enable, "111", data.get(position).getLen(), data.get(position).getPassword());
                    }
                }
            }
        });

        // A tap anywhere on the cell opens the detail screen with the device id, the mode id and
        // the whole user object under "deviceid", "modeId" and "lockuser".
        viewHolder.rlItemAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("deviceid", deviceId);
                bundle.putString("modeId",modeId);
                bundle.putSerializable("lockuser", data.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Its fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_account_name)
        TextView tvAccountName;
        @BindView(R.id.tv_account_able)
        TextView tvAccountAble;
        @BindView(R.id.cb_doorlock_account)
        CheckBox cbDoorlockAccount;
        @BindView(R.id.img_account)
        ImageView imgAccount;
        @BindView(R.id.rl_item_lockaccount)
        RelativeLayout rlItemAccount;
        @BindView(R.id.img_doorlock_delete)
        ImageView imgDoorlockDelete;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the owner close the shared dialog early; it does nothing if no toggle has created it
     * yet or it is already hidden.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
