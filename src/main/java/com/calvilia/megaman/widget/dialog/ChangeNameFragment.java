/*
 * Dialog with a single-line text field; OK passes the trimmed text to the host activity, which
 * onAttach requires to implement ChangeNameCallback.
 */
package com.calvilia.megaman.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 修改名称的对话框，确定后把新名称交给宿主 Activity（ChangeNameCallback）
 */
public class ChangeNameFragment extends DialogFragment {
    /**
     * Set in onAttach to the host activity.
     */
    ChangeNameCallback mCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText etName = new EditText(getContext());
        etName.setSingleLine(true);
        return new AlertDialog.Builder(getContext())
                .setView(etName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = etName.getText().toString().trim();
                    // Blank or whitespace-only input is ignored; OK still closes the dialog.
                    if (mCallback != null && !name.isEmpty()) {
                        mCallback.onNameChange(name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (ChangeNameCallback) activity;
        } catch (ClassCastException exception) {
            // Rethrown with the activity's description, so a host lacking the interface fails as
            // soon as the fragment attaches.
            throw new ClassCastException(activity.toString()
                + " must implement ChangeNameCallback");
        }
    }

    public interface ChangeNameCallback {
        void onNameChange(String name);
    }
}
