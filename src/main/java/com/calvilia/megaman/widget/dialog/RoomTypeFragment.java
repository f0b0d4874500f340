/*
 * List dialog of room types; tapping a row passes its name, icon resource and type code to the
 * host activity, which onAttach requires to implement RoomTypeCallback.
 */
package com.calvilia.megaman.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvilia.megaman.utils.RoomUtils;

/**
 * 选择房间类型的对话框，选中后把类型名称、图标和类型交给宿主 Activity（RoomTypeCallback）
 */
public class RoomTypeFragment extends DialogFragment {
    /**
     * Display order of the list; a tapped index maps back through this array, so name, icon and
     * code always come from the same entry.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 10, 9};
    RoomTypeCallback mCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = RoomUtils.getRoomTypeName(TYPES[i]);
        }
        return new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    if (mCallback != null) {
                        // Reuses the names already shown instead of looking them up again.
                        mCallback.onTypeChoose(names[which], RoomUtils.getRoomTypeImageRes(TYPES[which], 1), TYPES[which]);
                    }
                })
                .create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (RoomTypeCallback) activity;
        } catch (ClassCastException exception) {
            // Same check as in ChangeNameFragment: a host without the interface fails at attach.
            throw new ClassCastException(activity.toString()
                + " must implement RoomTypeCallback");
        }
    }

    public interface RoomTypeCallback {
        void onTypeChoose(String name, int res, int roomType);
    }
}
