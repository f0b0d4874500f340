/*
 * Presents a six-key selector and reports the chosen key to the host activity as a number from 1
 * to 6. onAttach requires the host to implement FuncSelectorListener. onCreateView binds the views
 * and clicks the first key, so key 1 is reported as the default. onClick maps each key id to its
 * number.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;

public class RemoteCtrl6KeyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.v_key1)
    View vKey1;
    private FuncSelectorListener keyListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement the listener throws here, so attaching fails before
        // the first click could need keyListener.
        if (context instanceof FuncSelectorListener) {
            keyListener = (FuncSelectorListener) context;
        } else {
            throw new ClassCastException("Activity must implement KeySelectListener");
        }
    }

    public static RemoteCtrl6KeyFragment newInstance() {
        Bundle bundle = new Bundle();
        RemoteCtrl6KeyFragment fragment = new RemoteCtrl6KeyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before performClick, because it attaches the listener that the
        // click triggers; keyListener is already set by onAttach at this point.
        View view = inflater.inflate(R.layout.fragment_ctrl_6key, container,false);
        unbinder = ButterKnife.bind(this, view);

        // Click the default selector
        vKey1.performClick();

        return view;
    }

    @OnClick({R.id.v_key1, R.id.v_key2_1, R.id.v_key2_2, R.id.v_key3_1, R.id.v_key3_2, R.id.v_key4})
    @Override
    public void onClick(View v) {
        // Ids map to numbers in this order: v_key1→1, v_key2_1→2, v_key2_2→3, v_key3_1→4,
        // v_key3_2→5, v_key4→6. Any other id falls through with no callback.
        switch (v.getId()){
            case R.id.v_key1:
                keyListener.onKeySelected(1);
                break;
            case R.id.v_key2_1:
                keyListener.onKeySelected(2);
                break;
            case R.id.v_key2_2:
                keyListener.onKeySelected(3);
                break;
            case R.id.v_key3_1:
                keyListener.onKeySelected(4);
                break;
            case R.id.v_key3_2:
                keyListener.onKeySelected(5);
                break;
            case R.id.v_key4:
                keyListener.onKeySelected(6);
                break;
        }
    }

}
