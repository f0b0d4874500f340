/*
 * Lets the user assign one function to a single key of a multi-key controller, then returns the
 * chosen function code to the caller. The launching intent supplies the key index, the codes
 * already assigned to every key, the function type picked earlier, a group number whose scenes are
 * listed, a device type and the result code to reply with. The on, off, up, down and flip
 * checkboxes plus the scene list act as one exclusive choice. Each checked handler clears the
 * others, stores a code in selectedFunction and runs funcAvailable, which rejects a code another
 * key already uses.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.List;

public class KeyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "KeyActivity";

    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.cb_up)
    CheckBox cbUp;
    @BindView(R.id.cb_down)
    CheckBox cbDown;
    @BindView(R.id.cb_on)
    CheckBox cbOn;
    @BindView(R.id.cb_off)
    CheckBox cbOff;
    @BindView(R.id.flip_on)
    CheckBox flipOn;
    @BindView(R.id.lv_fun_scn)
    ListView lvScn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_split)
    View vSplit;
    @BindView(R.id.rl_flip)
    RelativeLayout rlFlip;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.rl_fun_up)
    RelativeLayout rlFunUp;
    @BindView(R.id.rl_fun_down)
    RelativeLayout rlFunDown;
    @BindView(R.id.rl_fun_on)
    RelativeLayout rlFunOn;
    @BindView(R.id.rl_fun_off)
    RelativeLayout rlFunOff;

    public static final String DATA_KEY_FUNC = "key";
    public static final int RESULT_KEY_FUNC = 3;//Result

    /**
     * Code sent back for this key: 0 on, 1 off, 2 and 3 level up and down, 4 and 5
     * colour-temperature steps, 6 and 7 colour up and down, 16 flip, a scene number ORed with 0x80
     * for a scene, and -1 for none.
     */
    int selectedFunction = -1;//选择的第几个功能
    int keyIndex = -1;//按键索引
    int funcType = -1;//功能类型
    /**
     * Current code per key, indexed by key number; read to preselect this key and to spot codes
     * held by other keys, never written here.
     */
    int[] funcOfKeys;//全部按键功能
    //场景功能
    List<AppScenes> scenes;
    SceneSelectAdapter sceneAdapter;
    int groupNum = -1;
    int typeId = -1;
    /**
     * Result code echoed back on confirm; a missing extra gives -1, the value of
     * Activity.RESULT_OK.
     */
    int resultCode = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_key_function);
        ButterKnife.bind(this);

        // All extras are read before initView, which depends on them. func_of_keys must be
        // present, because the loop below reads its length.
        Intent intent = getIntent();
        keyIndex = intent.getIntExtra(DATA_KEY_FUNC, -1);//按键索引
        funcOfKeys = intent.getIntArrayExtra("func_of_keys");
        funcType = intent.getIntExtra("keyFun", -1);
        groupNum = intent.getIntExtra("grpNum", -1);
        typeId = intent.getIntExtra("typeId", -1);
        resultCode = intent.getIntExtra("result", -1);

        // The flip row and its divider stay visible only for typeId 2064; any other type,
        // including a missing extra, hides them.
        if (typeId != 2064) {
            rlFlip.setVisibility(View.GONE);//其他设备类型隐藏Flip选项
            vSplit.setVisibility(View.GONE);
        }

        // Picks this key's stored code; if keyIndex is -1 or past the end, nothing matches and
        // selectedFunction stays -1. Example: funcOfKeys {0, 2, 133} with keyIndex 2 gives 133.
        for (int i = 0; i < funcOfKeys.length; i++) {
            if (keyIndex == i) {
                this.selectedFunction = funcOfKeys[i];//当前选择的功能索引
                break;
            }
        }
        initView();
    }


    @Override
    public void initView() {
        if (Config.connectSuccess) {
            rlMainProgress.setVisibility(View.GONE);
        }
        // Shows the key 1-based: keyIndex 0 is titled with the key string followed by 1.
        tvTitle.setText(getString(R.string.key) + " " + (keyIndex + 1));
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        // The list and adapter must exist before refreshList and selectFunction, since both use
        // sceneAdapter.
        scenes = new ArrayList<>();
        sceneAdapter = new SceneSelectAdapter(this, scenes, new SceneSelectAdapter.SelectCallback() {
            @Override
            public void onSelect(int scnNum) {
                //选中场景
                flipOn.setChecked(false);
                cbOn.setChecked(false);
                cbOff.setChecked(false);
                cbDown.setChecked(false);
                cbUp.setChecked(false);

                // Keeps the scene number's low byte and sets bit 0x80, so scene 5 becomes 0x85
                // (133).
                selectedFunction = (scnNum & 0x000000FF) | 0x00000080;//设置选中的场景功能模式

                // On a clash funcAvailable has already cleared everything, so the list is
                // refreshed only when the code is accepted.
                if (funcAvailable(selectedFunction)) {
                    sceneAdapter.notifyDataSetChanged();
                }
                LogZS.d(TAG + "->onSelect", "选中场景：" + scnNum + " KEY:" + KeyActivity.this.selectedFunction);
            }
        });

        refreshList();//刷新列表显示
        // selectFunction runs before setEvent, so its setChecked(true) fires no listener; the
        // stored code is shown without clearing other boxes or repeating the duplicate check.
        selectFunction();//初始化选中的功能
        setEvent();//点击事件
    }

    private void refreshList() {
        //刷新场景列表
        scenes.clear();
        // The adapter shares this list, so replacing its contents keeps list positions equal to
        // scenes indexes used by the item click handler.
        List<AppScenes> list = DataUtils.getScnInGrp(groupNum);
        scenes.addAll(list);

        sceneAdapter.notifyDataSetChanged();
    }

    //选择已设置的功能
    private void selectFunction() {
        // 2, 4 and 6 all show as up, and 3, 5 and 7 as down, because the boxes do not carry the
        // function type.
        switch (selectedFunction) {
            case 0:
                cbOn.setChecked(true);
                break;
            case 1:
                cbOff.setChecked(true);
                break;
            case 2:
                cbUp.setChecked(true);
                break;
            case 3:
                cbDown.setChecked(true);
                break;
            case 4:
                cbUp.setChecked(true);
                break;
            case 5:
                cbDown.setChecked(true);
                break;
            case 6:
                cbUp.setChecked(true);
                break;
            case 7:
                cbDown.setChecked(true);
                break;
            case 16://flip
                flipOn.setChecked(true);
                break;
            default:
                break;
        }

        // Scene codes are those above 0x80, and the low seven bits give the scene number: 133 &
        // 0x7F = 5. A code of exactly 0x80 (scene 0) is not restored, and the highlight is set
        // only if DataUtils still finds the scene.
        if (selectedFunction > 0x00000080) {
            int scnNum = selectedFunction & 0x0000007F;
            if (DataUtils.getScnById(scnNum) != null) {
                sceneAdapter.setSelectedScnNum(scnNum);
                sceneAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setEvent() {
        // Every listener acts only when its box becomes checked. The setChecked(false) calls other
        // handlers make therefore do nothing, which stops recursion, and unchecking a box leaves
        // selectedFunction unchanged.
        flipOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cbOn.setChecked(false);
                    cbOff.setChecked(false);
                    cbDown.setChecked(false);
                    cbUp.setChecked(false);

                    sceneAdapter.setSelectedScnNum(-1);
                    sceneAdapter.notifyDataSetChanged();//场景列表刷新
                    selectedFunction = 16;
                    // The result is ignored here; on a clash funcAvailable has already unchecked
                    // this box and reset selectedFunction to -1.
                    funcAvailable(selectedFunction);

                    LogZS.d(TAG + "->onCheckedChanged", "开：" + KeyActivity.this.selectedFunction);
                }
            }
        });

        cbOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flipOn.setChecked(false);
                    //清理其他选项
                    cbOff.setChecked(false);
                    cbDown.setChecked(false);
                    cbUp.setChecked(false);

                    sceneAdapter.setSelectedScnNum(-1);
                    sceneAdapter.notifyDataSetChanged();//场景列表刷新
                    selectedFunction = 0;
                    funcAvailable(selectedFunction);

                    LogZS.d(TAG + "->onCheckedChanged", "开：" + KeyActivity.this.selectedFunction);
                }
            }
        });

        cbOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flipOn.setChecked(false);
                    //清理其他选项
                    cbOn.setChecked(false);
                    cbDown.setChecked(false);
                    cbUp.setChecked(false);

                    sceneAdapter.setSelectedScnNum(-1);
                    sceneAdapter.notifyDataSetChanged();//场景列表刷新
                    selectedFunction = 1;
                    funcAvailable(selectedFunction);

                    LogZS.d(TAG + "->onCheckedChanged", "关：" + KeyActivity.this.selectedFunction);
                }
            }
        });

        cbUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flipOn.setChecked(false);
                    //清理其他选项
                    cbOff.setChecked(false);
                    cbDown.setChecked(false);
                    cbOn.setChecked(false);
                    sceneAdapter.setSelectedScnNum(-1);
                    sceneAdapter.notifyDataSetChanged();

                    // The up code depends on the function type picked earlier. For colour
                    // temperature the Aduro app type uses 4 and other types 5, and the down
                    // handler swaps the two.
                    switch (funcType) {
                        case FunctionActivity.FUN_LEVEL:
                            selectedFunction = 2;
                            break;
                        case FunctionActivity.FUN_COLOR_TEMP:
                            if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                                selectedFunction = 4;
                            } else {
                                selectedFunction = 5;
                            }
                            break;
                        case FunctionActivity.FUN_COLOR:
                            selectedFunction = 6;
                            break;
                        default:
                            // With no known funcType there is no up code, so a toast is shown and
                            // the duplicate check is skipped.
                            ToastUtils.show(KeyActivity.this, getString(R.string.no_function));
                            return;
                    }
                    funcAvailable(selectedFunction);

                    LogZS.d(TAG + "->onCheckedChanged", "UP:" + KeyActivity.this.selectedFunction);
                }
            }
        });

        cbDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flipOn.setChecked(false);
                    //清理其他选项
                    cbOff.setChecked(false);
                    cbOn.setChecked(false);
                    cbUp.setChecked(false);

                    sceneAdapter.setSelectedScnNum(-1);
                    sceneAdapter.notifyDataSetChanged();//场景列表刷新

                    switch (funcType) {
                        case FunctionActivity.FUN_LEVEL:
                            selectedFunction = 3;
                            break;
                        case FunctionActivity.FUN_COLOR_TEMP:
                            if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
                                selectedFunction = 5;
                            } else {
                                selectedFunction = 4;
                            }
                            break;
                        case FunctionActivity.FUN_COLOR:
                            selectedFunction = 7;
                            break;
                        default:
                            ToastUtils.show(KeyActivity.this, getString(R.string.no_function));
                            break;
                    }
                    funcAvailable(selectedFunction);

                    LogZS.d(TAG + "->onCheckedChanged", "DOWN:" + KeyActivity.this.selectedFunction);
                }
            }
        });

        //设置场景列表
        lvScn.setAdapter(sceneAdapter);
        lvScn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //选中场景
                flipOn.setChecked(false);
                cbOn.setChecked(false);
                cbOff.setChecked(false);
                cbDown.setChecked(false);
                cbUp.setChecked(false);

                // Position i indexes the same scenes list the adapter shows. Unlike the adapter
                // callback, this path also sets the highlighted scene once the code is accepted.
                int scnNum = scenes.get(i).getScnId();//选中场景ID
                selectedFunction = (scnNum & 0x000000FF) | 0x00000080;//设置选中的场景功能模式

                if (funcAvailable(selectedFunction)) {
                    sceneAdapter.setSelectedScnNum(scnNum);
                    sceneAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.rl_fun_up, R.id.rl_fun_down, R.id.rl_fun_on, R.id.rl_fun_off, R.id.rl_flip, R.id.ibtn_left, R.id.tv_right})
    @Override
    public void onClick(View view) {
        // Each row toggles its checkbox, so checking goes through the listeners above, while
        // unchecking by row leaves selectedFunction as it was.
        switch (view.getId()) {
            case R.id.rl_fun_up:
                if (cbUp.isChecked()){
                    cbUp.setChecked(false);
                }else {
                    cbUp.setChecked(true);
                }
                break;
            case R.id.rl_fun_down:
                if (cbDown.isChecked()){
                    cbDown.setChecked(false);
                }else {
                    cbDown.setChecked(true);
                }
                break;
            case R.id.rl_fun_on:
                if (cbOn.isChecked()){
                    cbOn.setChecked(false);
                }else {
                    cbOn.setChecked(true);
                }
                break;
            case R.id.rl_fun_off:
                if (cbOff.isChecked()){
                    cbOff.setChecked(false);
                }else {
                    cbOff.setChecked(true);
                }
                break;
            case R.id.rl_flip:
                if (flipOn.isChecked()){
                    flipOn.setChecked(false);
                }else {
                    flipOn.setChecked(true);
                }
                break;
            case R.id.ibtn_left:
                // Finishing without setResult gives the caller RESULT_CANCELED, so the choice is
                // discarded.
                finish();
                break;
            case R.id.tv_right:
                // Returns the current code under DATA_KEY_FUNC with the caller's result code. The
                // code is -1 if nothing was selected or a clash cleared it.
                Intent intent = new Intent();
                intent.putExtra(DATA_KEY_FUNC, selectedFunction);
                setResult(resultCode, intent);
                finish();
                break;
        }
    }

    //清理选中的
    private void clearSelection() {
        // Resets to no function; the boxes' listeners see false and do nothing, so this cannot
        // loop back here.
        selectedFunction = -1;
        flipOn.setChecked(false);
        cbOn.setChecked(false);
        cbOff.setChecked(false);
        cbUp.setChecked(false);
        cbDown.setChecked(false);
        sceneAdapter.setSelectedScnNum(-1);
        sceneAdapter.notifyDataSetChanged();
    }

    //增加的功能是否已经被使用
    private boolean funcAvailable(int func) {
        boolean available = true;

        // On and off may be shared by several keys, so they skip the duplicate check.
        if (func == 0 || func == 1) { //开关是重复功能-通用
            return available;
        }

        // Any other code clashes if a different key holds it; the key's own slot is skipped, so
        // re-choosing its current code passes. Example: with funcOfKeys {0, 2, 133} and keyIndex
        // 0, choosing 2 matches index 1. That shows a toast, clears the selection and returns
        // false.
        for (int i = 0; i < funcOfKeys.length; i++) {
            if (funcOfKeys[i] == func && i != keyIndex) {
                ToastUtils.show(this, getString(R.string.func_selected));
                clearSelection();
                return false;
            }
        }

        return available;
    }
}
