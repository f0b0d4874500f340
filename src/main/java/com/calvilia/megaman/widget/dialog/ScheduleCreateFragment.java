/*
 * Shows a dialog with two tappable rows; tapping either one closes the dialog and reports a type
 * code to the hosting activity. onAttach casts the activity to SelectTypeCallback before the
 * dialog is built, and the click handlers read that reference. The rl_ctrl_mid row passes 2 and
 * the rl_scene row passes 0.
 */
package com.calvilia.megaman.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvilia.megaman.R;

public class ScheduleCreateFragment extends DialogFragment {
    /**
     * Set in onAttach; the click handlers check it for null before calling it.
     */
    SelectTypeCallback mCallback;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = createBuilder(savedInstanceState);
        return builder.create();
    }

    /**
     * Returns the configured builder rather than a dialog, and onCreateDialog calls create on it.
     */
    protected AlertDialog.Builder createBuilder(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_schedule_select, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        RelativeLayout rlCtrlMid = view.findViewById(R.id.rl_ctrl_mid);
        RelativeLayout rlScene = view.findViewById(R.id.rl_scene);
        rlCtrlMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the choice.
                dismiss();
                if (mCallback != null) {
                    mCallback.onTypeChoose(2);
                }
            }
        });
        rlScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onTypeChoose(0);
                }
            }
        });
        builder.setView(view);
        return builder;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (SelectTypeCallback) activity;
        } catch (ClassCastException exception) {
            // Replaces the cast error with one naming the activity, so a host without the
            // interface fails at attach time rather than on a tap.
            throw new ClassCastException(activity.toString()
                + " must implement SelectTypeCallback");
        }
    }

    public interface SelectTypeCallback {
        void onTypeChoose(int which);
    }
}
