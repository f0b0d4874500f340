/*
 * Shows a picture of a four-key remote and swaps it to highlight whichever key region the user
 * taps, choosing among the meg, scene and lighting image sets. The remote type comes from the
 * arguments that newInstance writes and is read in onCreateView. onCreateView also binds the views
 * with ButterKnife and simulates a tap on the first key to pick the starting image. The host
 * activity must implement FuncSelectorListener, or attaching fails.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;

public class RemoteCtrl4KeyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_key)
    RelativeLayout rlKey;
    @BindView(R.id.rl_key1)
    RelativeLayout rlKey1;
    @BindView(R.id.rl_key2)
    RelativeLayout rlKey2;
    @BindView(R.id.rl_key3)
    RelativeLayout rlKey3;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.v_key1)
    View vKey1;

    public static final String TYPE_ID = "typeId";
    private int typeId = -1;
    /**
     * Taken from the host context in onAttach; a host that does not implement FuncSelectorListener
     * gets a ClassCastException at attach time.
     */
    FuncSelectorListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FuncSelectorListener) {
            listener = (FuncSelectorListener) context;
        } else {
            throw new ClassCastException("Activity must implement KeySelectListener!");
        }
    }

    /**
     * The fragment must be created through this factory, since onCreateView reads typeId from the
     * arguments and needs the arguments bundle to be present.
     */
    public static RemoteCtrl4KeyFragment newInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ID, typeId);
        RemoteCtrl4KeyFragment fragment = new RemoteCtrl4KeyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This flag is sticky: isSceneRemotes only ever sets it to true and never back to false, so
     * once typeId has matched it stays set for the fragment's life.
     */
    boolean sceneRemote = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent, so a bundle without typeId behaves like a
        // non-scene remote rather than failing.
        typeId = getArguments().getInt(TYPE_ID);
        View view = inflater.inflate(R.layout.fragment_ctrl_4key, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The result is discarded; the call only sets sceneRemote from typeId before the image
        // choice below.
        isSceneRemotes();
        if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
            ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on_meg);
        } else {
            if (isSceneRemotes()) {
                ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on);
            }
        }
        // Example: in the non-meg app with typeId 2064, the branch above sets the lighting key1
        // picture. This simulated tap then goes through the bound onClick and replaces it with the
        // scene key1 picture.
        vKey1.performClick();
        return view;
    }

    /**
     * Returns the stored flag rather than a fresh comparison, so the answer stays true after the
     * first match.
     */
    private boolean isSceneRemotes() {
        // 2064 is the scene remote type
        if (typeId == 2064) {
            sceneRemote = true;
        }
        return sceneRemote;
    }

    /**
     * Each of v_key1 to v_key4 picks an image from one of three sets. The meg set is used whenever
     * APP_TYPE is the Megaman value, otherwise the scene set when the remote type matched,
     * otherwise the lighting set.
     */
    @OnClick({R.id.v_key1, R.id.v_key2, R.id.v_key3, R.id.v_key4, R.id.rl_key, R.id.rl_key1, R.id.rl_key2, R.id.rl_key3})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_key1:
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on_meg);
                } else {
                    if (isSceneRemotes()) {
                        ivPic.setImageResource(R.drawable.img_scene_remotes_key1_on);

                    } else {
                        ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on);
                    }
                }
                break;
            case R.id.v_key2:
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    ivPic.setImageResource(R.drawable.img_lighting_remotes_key2_on_meg);
                } else {
                    if (isSceneRemotes()) {
                        ivPic.setImageResource(R.drawable.img_scene_remotes_key2_on);
                    } else {
                        ivPic.setImageResource(R.drawable.img_lighting_remotes_key2_on);
                    }
                }
                break;
            case R.id.v_key3:
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    ivPic.setImageResource(R.drawable.img_lighting_remotes_key3_on_meg);
                } else {
                    if (isSceneRemotes()) {
                        ivPic.setImageResource(R.drawable.img_scene_remotes_key3_on);
                    } else {
                        ivPic.setImageResource(R.drawable.img_lighting_remotes_key3_on);
                    }
                }
                break;
            // Taps on the rl_key regions reach this method but leave the picture unchanged.
            case R.id.rl_key:
                break;
            case R.id.rl_key1:
                break;
            case R.id.rl_key2:
                break;
            case R.id.rl_key3:
                break;
            case R.id.v_key4:
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    ivPic.setImageResource(R.drawable.img_lighting_remotes_key4_on_meg);
                } else {
                    if (isSceneRemotes()) {
                        ivPic.setImageResource(R.drawable.img_scene_remotes_key4_on);
                    } else {
                        ivPic.setImageResource(R.drawable.img_lighting_remotes_key4_on);
                    }
                }
                break;
        }
    }
}
