/*
 * Builds the app's loading-style dialogs. Each one inflates a layout, picks its info text from a
 * small set of integer type codes, and wraps the result in a Dialog with the loadingDialog style.
 * An instance remembers the last dialog it built in loadingDialog, which getDialog hands back and
 * cancel dismisses. The static variants build a fresh dialog on each call and never touch instance
 * state. No method here shows a dialog; callers call show() themselves.
 */
package com.calvilia.megaman.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvilia.megaman.R;

public class DialogUtils {
    private Context mContext;
    /**
     * Last dialog built by the instance createCountingDialog; getDialog returns it and cancel
     * dismisses it.
     */
    private Dialog loadingDialog;

    public DialogUtils(Context context) {
        this.mContext = context;

    }

    /**
     * Builds a new dialog on every call and overwrites loadingDialog, so an earlier dialog from
     * this instance is no longer reachable through getDialog or cancel.
     */
    public Dialog createCountingDialog(int dialogType) {
        Dialog dialog = null;
        // Inflating with a null parent drops the layout's root LayoutParams, which is why
        // setContentView below passes WRAP_CONTENT params explicitly.
        View v = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                R.layout.widget_loadding, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_loading);// 加载布局
        ImageView imgarrow = (ImageView) v.findViewById(R.id.img);// 提示图标
        TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
        // Type codes 30 and 32 to 37 each pick their own string; every other value, for example 31
        // or 0, falls through to the saving text.
        if (dialogType == 30) {
            tvInfo.setText(mContext.getString(R.string.tip_connect));
        } else if (dialogType == 32) {
            tvInfo.setText(mContext.getString(R.string.loading));
        } else if (dialogType == 33) {
            tvInfo.setText(mContext.getString(R.string.deleting));
        }
        else if (dialogType == 34) {
            tvInfo.setText(mContext.getString(R.string.login_dialog));
        }
        else if (dialogType == 35) {
            tvInfo.setText(mContext.getString(R.string.please_wait));
        }else if (dialogType == 36) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdate));
        }else if (dialogType == 37) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdatefinish));
        } else  {
            tvInfo.setText(mContext.getString(R.string.saving));
        }

        dialog = new Dialog(mContext, R.style.loadingDialog);
        loadingDialog = dialog;

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        return dialog;

    }

    /**
     * Returns the cached dialog whenever one exists, ignoring dialogType: after getDialog(30), a
     * later getDialog(33) still gives the dialog with the tip_connect text. A dialog is built only
     * when none is cached yet.
     */
    public Dialog getDialog(int dialogType) {
        if (loadingDialog != null) {
            return loadingDialog;
        } else {
            return createCountingDialog(dialogType);
        }

    }

    /**
     * Does nothing when no dialog was built. Otherwise it dismisses the dialog and drops the
     * Context but leaves loadingDialog set, so getDialog afterwards returns the dismissed dialog.
     * This instance can no longer build dialogs, since createCountingDialog reads mContext.
     */
    public void cancel() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            mContext = null;
        }
    }

    /**
     * Same text mapping and layout as the instance method, but it builds from the given Context,
     * keeps no reference, and never affects getDialog or cancel.
     */
    public static Dialog createCountingDialog(Context mContext, int dialogType) {
        Dialog dialog = null;
        View v = LayoutInflater.from(mContext.getApplicationContext())
                .inflate(R.layout.widget_loadding, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_loading);// 加载布局
        ImageView imgarrow = (ImageView) v.findViewById(R.id.img);// 提示图标
        TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
        if (dialogType == 30) {
            tvInfo.setText(mContext.getString(R.string.tip_connect));
        } else if (dialogType == 32) {
            tvInfo.setText(mContext.getString(R.string.loading));
        } else if (dialogType == 33) {
            tvInfo.setText(mContext.getString(R.string.deleting));
        }
        else if (dialogType == 34) {
            tvInfo.setText(mContext.getString(R.string.login_dialog));
        }
        else if (dialogType == 35) {
            tvInfo.setText(mContext.getString(R.string.please_wait));
        }
        else if (dialogType == 36) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdate));
        }
        else if (dialogType == 37) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdatefinish));
        }
        else  {
            tvInfo.setText(mContext.getString(R.string.saving));
        }

        dialog = new Dialog(mContext, R.style.loadingDialog);

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        return dialog;
    }

    /**
     * Differs from the static createCountingDialog only in inflating widget_loadding_v4; the type
     * mapping, dialog style and WRAP_CONTENT sizing are the same.
     */
    public static Dialog createBottomDialog(Context mContext, int dialogType) {
        Dialog dialog = null;
        View v = LayoutInflater.from(mContext.getApplicationContext())
                .inflate(R.layout.widget_loadding_v4, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_loading);// 加载布局
        ImageView imgarrow = (ImageView) v.findViewById(R.id.img);// 提示图标
        TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
        if (dialogType == 30) {
            tvInfo.setText(mContext.getString(R.string.tip_connect));
        } else if (dialogType == 32) {
            tvInfo.setText(mContext.getString(R.string.loading));
        } else if (dialogType == 33) {
            tvInfo.setText(mContext.getString(R.string.deleting));
        }
        else if (dialogType == 34) {
            tvInfo.setText(mContext.getString(R.string.login_dialog));
        }
        else if (dialogType == 35) {
            tvInfo.setText(mContext.getString(R.string.please_wait));
        }
        else if (dialogType == 36) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdate));
        }
        else if (dialogType == 37) {
            tvInfo.setText(mContext.getString(R.string.update_reset_coorupdatefinish));
        }
        else  {
            tvInfo.setText(mContext.getString(R.string.saving));
        }

        dialog = new Dialog(mContext, R.style.loadingDialog);

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        return dialog;
    }
}
