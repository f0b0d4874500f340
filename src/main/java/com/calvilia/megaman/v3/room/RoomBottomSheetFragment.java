/*
 * Shows a bottom-sheet menu of room actions for one group id. getInstance stores the id in the
 * arguments, onCreate reads it back, and onCreateView wires the scene, device and cancel rows. The
 * scene row opens AddSceneActivityNew with the id as "roomId". When the id is 0, that row and its
 * divider are hidden. The device row opens RoomEditorActivity with the group that DataUtils looks
 * up. The application context captured in onAttach and cleared in onDetach is what the click
 * handlers use to build intents, so they rely on the fragment still being attached.
 */
package com.calvilia.megaman.v3.room;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvilia.megaman.R;
import com.calvilia.megaman.home.room.scene.AddSceneActivityNew;
import com.calvilia.megaman.setting.management.room.RoomEditorActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RoomBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * The key text is "title" but it holds the group id. The writer and the reader both use this
     * constant, so they stay consistent.
     */
    private static final String ARG_GROUP_ID = "title";
    private TextView tvScene;
    private View line;
    private int groupId;
    private Context context;

    public static RoomBottomSheetFragment getInstance(int groupId) {
        RoomBottomSheetFragment roomBottomSheetFragment = new RoomBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_ID, groupId);
        roomBottomSheetFragment.setArguments(args);
        return roomBottomSheetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the application context rather than the activity. It is used only to construct
        // intents, and the fragment's own startActivity launches them.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, groupId stays 0, which hides the scene row below.
        if (getArguments() != null) {
            groupId = getArguments().getInt(ARG_GROUP_ID);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        // FLAG_BLUR_BEHIND is added only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sheet_room, container, false);
        tvScene = view.findViewById(R.id.tv_scene);
        line = view.findViewById(R.id.line);
        // An id of 0 offers no scene action, so both the row and its divider line are removed from
        // the layout.
        if (groupId != 0) {
            tvScene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed first so it does not remain over the activity being
                    // launched.
                    dismiss();
                    Intent intent = new Intent(context, AddSceneActivityNew.class);
                    intent.putExtra("roomId", groupId);
                    LogZS.e(this.getClass().getSimpleName(),groupId+"");
                    startActivity(intent);
                }
            });
        } else {
            tvScene.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        TextView tvDevice = TextView.class.cast(view.findViewById(R.id.tv_device));
        tvDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Both branches send whatever getGrpById returns for groupId, so the editor
                // receives the same extra whatever the id is.
                if (groupId == 0) {
                    Intent intent = new Intent(context, RoomEditorActivity.class);
                    intent.putExtra("group", DataUtils.getGrpById(groupId));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RoomEditorActivity.class);
                    intent.putExtra("group", DataUtils.getGrpById(groupId));
                    startActivity(intent);
                }
            }
        });
        TextView tvCancel = TextView.class.cast(view.findViewById(R.id.tv_cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the context after detach means a click arriving later would build its intent
        // with a null context.
        context = null;
    }

}
