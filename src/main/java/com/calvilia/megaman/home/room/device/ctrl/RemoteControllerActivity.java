/*
 * Lets the user set up one remote-control device: the room (group) it drives, its control
 * function, what each key does, whether it is enabled, and its name. The device comes in as the
 * "device" intent extra. refreshData copies it into keyFuncs, groupId, ctrlFunction and enabled,
 * and refreshUI shows those fields. The room, function and per-key choices come back through
 * onActivityResult from three child activities. done sends the settings through SerialHandler and
 * waits; a DataReceiver broadcast, or a five-second timeout, becomes a message for handleMsg,
 * which closes the waiting dialog.
 */
package com.calvilia.megaman.home.room.device.ctrl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v3.widget.GuideView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.Arrays;

public class RemoteControllerActivity extends BaseActivity implements View.OnClickListener {
	
	@BindView(R.id.ibtn_left)
	ImageButton ibtnLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.fl_content)
	FrameLayout flContent;
	@BindView(R.id.ibtn_right)
	ImageButton ibtnRight;
	@BindView(R.id.et_name)
	TextView etName;
	@BindView(R.id.tv_room_name)
	TextView tvRoomName;
	@BindView(R.id.rl_where)
	RelativeLayout rlWhere;
	@BindView(R.id.tv_fun)
	TextView tvFun;
	@BindView(R.id.rl_fun)
	RelativeLayout rlFun;
	@BindView(R.id.tv_key)
	TextView tvKey;
	@BindView(R.id.rl_key)
	RelativeLayout rlKey;
	@BindView(R.id.tv_key1)
	TextView tvKey1;
	@BindView(R.id.rl_key1)
	RelativeLayout rlKey1;
	@BindView(R.id.tv_key2)
	TextView tvKey2;
	@BindView(R.id.rl_key2)
	RelativeLayout rlKey2;
	@BindView(R.id.tv_key3)
	TextView tvKey3;
	@BindView(R.id.rl_key3)
	RelativeLayout rlKey3;
	@BindView(R.id.tv_del)
	TextView tvDel;
	@BindView(R.id.rl_main_progress)
	RelativeLayout rlMainProgress;
	@BindView(R.id.v_key1)
	View vKey1;
	@BindView(R.id.tv_key4)
	TextView tvKey4;
	@BindView(R.id.tv_key_fun)
	TextView tvKeyFun;
	@BindView(R.id.iv_pic)
	ImageView ivPic;
	@BindView(R.id.rl_enable)
	RelativeLayout rlEnable;
	@BindView(R.id.sc_enable)
	SwitchButton scEnable;
	
	private static final String TAG = "RemoteControllerActivity";
	
	/**
	 * Bundle keys for the key picker. setKeys writes RESULT through this constant but writes the
	 * others as literals of the same strings, so a renamed key must change in both places.
	 */
	public static final String RESULT = "result";
	public static final String DATA_KEY = "key";
	public static final String DATA_KEY_FUNCS = "func_of_keys";
	public static final String DATA_FUN = "keyFun";
	public static final String DATA_DEV_TYPEID = "typeId";
	public static final String DATA_GRP_NUM = "grpNum";
	
	Fragment currentFragment;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	
	/**
	 * One function code per physical key, indexed by keyIndex. refreshData takes it from the
	 * device or sizes it from the device's button count.
	 */
	int[] keyFuncs;
	AppDevices device;
	/**
	 * -1 until refreshData loads the device, then 1 or 0 from the switch; refreshUI treats values
	 * of 1 or more as on.
	 */
	int enabled = -1;
	/**
	 * A groupId of 0 or less means no room is chosen, and a ctrlFunction of -1 means no function
	 * is chosen; done and setKeys both refuse to go on in either case.
	 */
	int groupId = -1;
	int ctrlFunction = -1;
	int btnCount = 0;
	/**
	 * Key slot being edited (0..3), set by the rl_key rows before setKeys. onActivityResult stores
	 * the returned code at this index.
	 */
	int keyIndex = 1;
	
	/**
	 * Once isSceneRemotes sees typeId 2064 it sets this, and nothing clears it.
	 */
	boolean sceneRemote = false;
	Dialog countingDialog;
	DataReceiver dataReceiver;
	/**
	 * Set by the name field's TextWatcher; done sends a rename only when this is true.
	 */
	boolean nameChanged = false;
	
	public static final int REQUEST_ROOM = 1;
	public static final int REQUEST_FUNC = 2;
	public static final int REQUEST_KEY = 3;
	private View decorView;
	private FrameLayout rootContent;
	private GuideView guideView;
	private int typeId = -1;
	private boolean showGuide = false;
	/**
	 * Messages 0 to 2 posted here reach handleMsg through MyHandler.
	 */
	private final MyHandler handler = new MyHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Phones are locked to portrait; tablets keep their normal orientation.
		if (!ScreenUtils.isPad(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_remote_controller);
		// Views must be bound before initView touches them.
		ButterKnife.bind(this);
		ScreenUtils.fullScreen(this);
		decorView = getWindow().getDecorView();
		rootContent = decorView.findViewById(android.R.id.content);
		initView();
	}
	
	@Override
	public void initView() {
		
		// Registered before any device work so that device broadcasts are caught from the start;
		// onDestroy unregisters it.
		initReceiver();
		
		// The progress overlay stays visible unless a connection is already up.
		if (Config.connectSuccess) {
			rlMainProgress.setVisibility(View.GONE);
		}
		
		// The device extra is required: it is dereferenced on the next line, and refreshData, done
		// and the receiver all read it.
		device = (AppDevices) getIntent().getSerializableExtra("device");
		showGuide = getIntent().getBooleanExtra("showGuide", false);
		// typeId has to be set before isSceneRemotes is consulted.
		typeId = device.getTypeId();
		if (AduroSmart.isAduroSmart) {
			if (isSceneRemotes()) {
				ivPic.setImageResource(R.drawable.img_scene_remotes_key1_on);
			} else {
				ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on);
			}
		} else {
			ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on_meg);
		}
		
		tvRight.setVisibility(View.VISIBLE);
		ibtnRight.setVisibility(View.GONE);
		// The name text is filled in before setEvent attaches the TextWatcher, so this first fill
		// is not counted as a rename.
		etName.setText(device.getName());
		tvTitle.setText(device.getName());
		
		// refreshData must run before refreshUI, which reads the fields that refreshData sets.
		refreshData();
		
		refreshUI();
		
		setEvent();
	}
	
	private boolean isSceneRemotes() {
		if (typeId == 2064) {
			sceneRemote = true;
		}
		return sceneRemote;
	}
	
	private void showGuideView() {
		if (guideView == null) {
			guideView = new GuideView(this, R.layout.guide_common);
		}
		guideView.setImageResource(R.drawable.img_remotes);
		guideView.setOnNextClickListener(new GuideView
				.OnNextClickListener() {
			@Override
			public void onClick() {
				rootContent.removeView(guideView);
			}
		});
		rootContent.addView(guideView);
	}
	
	private void initReceiver() {
		dataReceiver = new DataReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("controller_add");
		filter.addAction("controller_reduce");
		filter.addAction("act_dvc_alt");
		this.registerReceiver(dataReceiver, filter);
	}
	
	/**
	 * Codes 0 and 1 are on and off, and 2 to 7 are increase/decrease pairs for brightness (2,3),
	 * colour temperature (4,5) and colour (6,7); 16 is toggle. The labels for 4 and 5 swap
	 * depending on APP_TYPE.
	 */
	private String getKeyFunStr(int funcCode) {
		switch (funcCode) {
			case 0:
				return getString(R.string.fun_on);
			case 1:
				return getString(R.string.fun_off);
			case 2:
				return getString(R.string.brightness_add);
			case 3:
				return getString(R.string.brightness_reduce);
			case 4:
				if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
					return getString(R.string.color_temp_add);
				} else {
					return getString(R.string.color_temp_reduce);
				}
			case 5:
				if (AduroSmart.APP_TYPE == Config.APP_TYPE_ADURO) {
					return getString(R.string.color_temp_reduce);
				} else {
					return getString(R.string.color_temp_add);
				}
			case 6:
				return getString(R.string.color_add);
			case 7:
				return getString(R.string.color_reduce);
			case 16:
				return getString(R.string.func_toggle_on);
		}
		// Other codes refer to a scene; the low 7 bits hold its id
		AppScenes all_scn_by_id = DataUtils.getScnById(funcCode & 0x7F);
		return all_scn_by_id != null ? all_scn_by_id.getSencesName() : "";
	}
	
	/**
	 * Function 0, 1 or 2 gives the brightness, colour temperature or colour label; -1 and any
	 * other value give an empty string.
	 */
	private String getFunctionStr(int functionType) {
		String str = "";
		switch (functionType) {
			case 0:
				str = getString(R.string.fun_brightness);
				break;
			case 1:
				str = getString(R.string.func_color_temp);
				break;
			case 2:
				str = getString(R.string.func_color);
				break;
		}
		return str;
	}
	
	private void initContent() {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		
		if (btnCount == 6) {
			currentFragment = RemoteCtrl6KeyFragment.newInstance();
			fragmentTransaction.add(R.id.fl_content, currentFragment, "6key");
			fragmentTransaction.commit();
		} else {
			currentFragment = RemoteCtrl4KeyFragment.newInstance(device.getTypeId());
			fragmentTransaction.add(R.id.fl_content, currentFragment, "4key");
			fragmentTransaction.commit();
		}
		
	}
	
	private void setEvent() {
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				nameChanged = true;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		scEnable.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				// Only the field changes here; the device gets the setting when done sends it.
				enabled = isChecked ? 1 : 0;
				LogZS.d("RemoteControllerActivity->onCheckedChanged", "启动：" + enabled);
			}
		});
	}
	
	@Override
	@OnClick({R.id.ibtn_left, R.id.tv_right, R.id.rl_where, R.id.rl_fun, R.id.rl_key, R.id.rl_key1, R.id.rl_key2, R.id
			.rl_key3, R.id.rl_name, R.id.tv_del, R.id.v_key1, R.id.v_key2, R.id.v_key3, R.id.v_key4})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ibtn_left:
				onBackPressed();
				
				break;
			case R.id.tv_right:
				done();
				
				break;
			case R.id.rl_where:
				selectRoom();
				
				break;
			case R.id.rl_fun:
				selectFunction();
				
				break;
			// The four rl_key rows pick slot 0..3 and pass 100 plus the slot to setKeys. The
			// preview image and row highlight change here only when isAduroSmart is false.
			case R.id.rl_key:
				keyIndex = 0;
				setKeys(100);
				if (!AduroSmart.isAduroSmart) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on_meg);
					rlKey.setBackgroundResource(R.color.color_F1F1F1);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.white);
				}
				break;
			case R.id.rl_key1:
				keyIndex = 1;
				setKeys(101);
				if (!AduroSmart.isAduroSmart) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key2_on_meg);
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.color_F1F1F1);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.white);
				}
				break;
			case R.id.rl_key2:
				keyIndex = 2;
				setKeys(102);
				
				if (!AduroSmart.isAduroSmart) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key3_on_meg);
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.color_F1F1F1);
					rlKey3.setBackgroundResource(R.color.white);
				}
				break;
			case R.id.rl_key3:
				keyIndex = 3;
				setKeys(103);
				
				if (!AduroSmart.isAduroSmart) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key4_on_meg);
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.color_F1F1F1);
				}
				break;
			// The v_key views only change the preview image and row highlight; they never open the
			// key picker.
			case R.id.v_key1:
				if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key1_on_meg);
					rlKey.setBackgroundResource(R.color.color_F1F1F1);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.white);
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
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.color_F1F1F1);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.white);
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
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.color_F1F1F1);
					rlKey3.setBackgroundResource(R.color.white);
				} else {
					if (isSceneRemotes()) {
						ivPic.setImageResource(R.drawable.img_scene_remotes_key3_on);
					} else {
						ivPic.setImageResource(R.drawable.img_lighting_remotes_key3_on);
					}
				}
				
				break;
			case R.id.v_key4:
				if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
					ivPic.setImageResource(R.drawable.img_lighting_remotes_key4_on_meg);
					rlKey.setBackgroundResource(R.color.white);
					rlKey1.setBackgroundResource(R.color.white);
					rlKey2.setBackgroundResource(R.color.white);
					rlKey3.setBackgroundResource(R.color.color_F1F1F1);
				} else {
					if (isSceneRemotes()) {
						ivPic.setImageResource(R.drawable.img_scene_remotes_key4_on);
					} else {
						ivPic.setImageResource(R.drawable.img_lighting_remotes_key4_on);
					}
					
				}
				
				break;
			case R.id.rl_name:
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				LayoutInflater inflater = LayoutInflater.from(this);
				View layout = inflater.inflate(R.layout.dialog_install_code, null);
				// This local etName hides the field, so the activity's name label is reached as
				// this.etName.
				final EditText etName = (EditText) layout.findViewById(R.id.et_install_code);
				final Button btnCancel = (Button) layout.findViewById(R.id.btn_install_cancel);
				final Button btnOk = (Button) layout.findViewById(R.id.btn_install_search);
				TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
				tv_name.setText(R.string.name);
				btnOk.setText(R.string.ok);
				etName.setHint("");
				etName.setText(this.etName.getText().toString().trim());
				etName.setSelection(this.etName.getText().toString().length());
				
				final Dialog dialog = builder.create();
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.show();
				// The layout is set after show so that it replaces the content AlertDialog builds
				// when it is first created.
				dialog.getWindow().setContentView(layout);
				// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText in
				// the custom layout.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				dialog.getWindow().setGravity(Gravity.CENTER);
				
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (TextUtils.isEmpty(etName.getText().toString().trim())) {
							ToastUtils.show(RemoteControllerActivity.this, getString(R.string.empty));
							return;
						}
						// The limit counts encoded bytes, not characters, on the untrimmed text:
						// in UTF-8, eleven 3-byte characters make 33 bytes and are rejected.
						if (etName.getText().toString().getBytes().length > 32) {
							ToastUtils.show(RemoteControllerActivity.this, getString(R.string.name_too_long));
						} else {
							// Setting the label fires the TextWatcher, which sets nameChanged so
							// that done sends the new name.
							RemoteControllerActivity.this.etName.setText(etName.getText().toString().trim());
							dialog.dismiss();
						}
						
					}
				});
				
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				
				break;
			case R.id.tv_del:
				// No local state changes here. If a controller_reduce broadcast for this device
				// arrives, the receiver reloads the data and posts message 2.
				SerialHandler.getInstance().delCtrlKey(device.getDvcNum());

				break;
			
		}
	}
	
	/**
	 * Checks the function before the room, the reverse of done, so the toast differs when both are
	 * missing. what is 100 plus keyIndex, and onActivityResult picks the label to update from
	 * result codes 100 to 103.
	 */
	private void setKeys(int what) {
		if (ctrlFunction == -1) {
			ToastUtils.show(this, getString(R.string.no_function));
		} else if (groupId <= 0) {
			ToastUtils.show(this, getString(R.string.room_chose));
		} else {
			Intent intent = new Intent(this, KeyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt(RESULT, what);
			bundle.putInt("key", keyIndex);
			bundle.putIntArray("func_of_keys", keyFuncs);
			bundle.putInt("keyFun", ctrlFunction);
			bundle.putInt("grpNum", groupId);
			bundle.putInt("typeId", device.getTypeId());
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_KEY);
		}
	}
	
	private void selectFunction() {
		Intent intent = new Intent(this, FunctionActivity.class);
		startActivityForResult(intent, REQUEST_FUNC);
	}
	
	private void selectRoom() {
		Intent intent = new Intent(this, SelectRoomsActivity.class);
		startActivityForResult(intent, REQUEST_ROOM);
	}
	
	private void done() {
		if (groupId <= 0) {
			ToastUtils.show(this, getString(R.string.room_chose));
		} else if (ctrlFunction == -1) {
			ToastUtils.show(this, getString(R.string.no_function));
		} else {
			// 添加按键
			SerialHandler.getInstance().addCtrlKey(device.getDvcNum(), enabled, groupId, ctrlFunction, keyFuncs);
			// Keys and enable state go out first, then the rename, only when the name was edited.
			if (nameChanged) {//更换了名字
				String name = etName.getText().toString().trim();
				SerialHandler.getInstance().alertDvc(device.getDvcNum(), 0, name, -1);
			}
			countingDialog = DialogUtils.createCountingDialog(RemoteControllerActivity.this, 32);
			countingDialog.setCanceledOnTouchOutside(false);
			countingDialog.show();
			// Message 0 reports a timeout after five seconds unless message 1 or 2 removes it
			// first.
			handler.sendEmptyMessageDelayed(0, 5 * 1000);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is used only when data is non-null; a cancelled pick leaves the state
		// unchanged but is still logged.
		switch (requestCode) {
			case REQUEST_ROOM:
				if (data != null) {
					onRoomActivityResult(data);
				}
				LogZS.d(TAG + "->onActivityResult", "房间：" + groupId);
				break;
			case REQUEST_FUNC:
				if (data != null) {
					onFuncActivityResult(data);
				}
				LogZS.d(TAG + "->onActivityResult", "功能：" + ctrlFunction);
				break;
			case REQUEST_KEY:
				if (data != null) {
					switch (resultCode) {
						case 100:
							try {
								// A missing extra stores -1, which the label lookup treats as a
								// scene id (-1 & 0x7F = 127). An index outside keyFuncs throws,
								// and the catch shows the toast and leaves the label unchanged.
								keyFuncs[keyIndex] = data.getIntExtra("key", -1);
								tvKey1.setText(getKeyFunStr(keyFuncs[keyIndex]));
							} catch (Exception e) {
								ToastUtils.show(this, "The remote controller is abnormal");
							}
							break;
						case 101:
							try {
								keyFuncs[keyIndex] = data.getIntExtra("key", -1);
								tvKey2.setText(getKeyFunStr(keyFuncs[keyIndex]));
							} catch (Exception e) {
								ToastUtils.show(this, "The remote controller is abnormal");
							}
							break;
						case 102:
							try {
								keyFuncs[keyIndex] = data.getIntExtra("key", -1);
								tvKey3.setText(getKeyFunStr(keyFuncs[keyIndex]));
							} catch (Exception e) {
								ToastUtils.show(this, "The remote controller is abnormal");
							}
							break;
						case 103:
							try {
								keyFuncs[keyIndex] = data.getIntExtra("key", -1);
								tvKey4.setText(getKeyFunStr(keyFuncs[keyIndex]));
							} catch (Exception e) {
								ToastUtils.show(this, "The remote controller is abnormal");
							}
							break;
					}
				}
				break;
		}
	}
	
	private void onFuncActivityResult(Intent data) {
		int func = data.getIntExtra("keyFun", -1);
		// The remap runs only on a real change, and it is given the new function. A missing extra
		// gives -1, which turns codes 2 to 7 into 0 (even) or 1 (odd).
		if (func != ctrlFunction) {
			resetUpDown(func);
		}
		this.ctrlFunction = func;
		tvFun.setText(getFunctionStr(ctrlFunction));
	}
	
	// Remaps the increase/decrease key codes (2..7) to the pair of the new function
	private void resetUpDown(int ctrlFunction) {
		// Example: switching to colour temperature (1) turns brightness-up 2 into 1*2+2 = 4 and
		// brightness-down 3 into 1*2+3 = 5. Codes 0, 1 and 8 or more, such as toggle and scenes,
		// stay as they are.
		for (int i = 0; i < keyFuncs.length; i++) {
			if (keyFuncs[i] > 1 && keyFuncs[i] < 8) {
				if (keyFuncs[i] % 2 == 0) {
					keyFuncs[i] = ctrlFunction * 2 + 2;
				} else {
					keyFuncs[i] = ctrlFunction * 2 + 3;
				}
			}
		}
		// Redraws all key labels, and also the function, room and switch, from the current fields.
		refreshUI();
	}
	
	/**
	 * When no room comes back, only the label is cleared; groupId keeps its earlier value.
	 */
	private void onRoomActivityResult(Intent data) {
		AppGroups room = (AppGroups) data.getSerializableExtra("room");
		if (room != null) {
			groupId = room.getGroup_id();
			tvRoomName.setText(room.getGroup_name());
		} else {
			tvRoomName.setText("");
		}
		
	}
	
	/**
	 * Being a static nested class, it holds no implicit activity reference; it receives the
	 * activity through BaseHandler and forwards to handleMsg.
	 */
	private static class MyHandler extends BaseHandler<RemoteControllerActivity> {
		public MyHandler(RemoteControllerActivity activity) {
			super(activity);
		}
		
		@Override
		public void handleMsg(RemoteControllerActivity activity, Message msg) {
			activity.handleMsg(msg);
		}
	}
	/**
	 * 0 is the timeout from done. 1 is a confirmed save: it cancels the timeout and closes the
	 * screen. 2 follows a key deletion: it cancels the timeout but keeps the screen open.
	 */
	private void handleMsg(Message msg) {
		switch (msg.what) {
			case 0:
				ToastUtils.show(RemoteControllerActivity.this, getString(R.string.alt_time_out));
				if (countingDialog != null && countingDialog.isShowing())
					countingDialog.dismiss();
				break;
			case 1:
				handler.removeMessages(0);
				ToastUtils.show(RemoteControllerActivity.this, getString(R.string.alert_remote));
				if (countingDialog != null && countingDialog.isShowing())
					countingDialog.dismiss();
				finish();
				break;
			case 2:
				handler.removeMessages(0);
				ToastUtils.show(RemoteControllerActivity.this, getString(R.string.reset_success));
				if (countingDialog != null && countingDialog.isShowing())
					countingDialog.dismiss();
				break;
				
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with initReceiver so that the receiver does not outlive the activity.
		if (dataReceiver != null) {
			unregisterReceiver(dataReceiver);
		}
	}
	
	/**
	 * Each action carries a device number, and broadcasts for other devices are dropped. Every
	 * handler reloads device from DataUtils by its number.
	 */
	class DataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = null;
			switch (intent.getAction()) {
				case "controller_add"://已连接上遥控器
					bundle = intent.getBundleExtra("controller_add");
					if (bundle != null) {
						int dvc_num = bundle.getInt("controller_add");
						// Only device is reloaded, not the key fields, because message 1 closes
						// the screen.
						if (dvc_num != device.getDvcNum())
							return;
						// 配置成功，查询数据库
						device = DataUtils.getDvcById(device.getDvcNum());
						handler.sendEmptyMessage(1);
					}
					
					break;
				case "controller_reduce"://已断开链接
					bundle = intent.getBundleExtra("controller_reduce");
					if (bundle != null) {
						int dvc_num = bundle.getInt("controller_reduce");
						if (dvc_num != device.getDvcNum())
							return;
						// 查询数据库
						device = DataUtils.getDvcById(device.getDvcNum());
						// Reloads both data and UI from the stored device, so any unsaved edits on
						// this screen are replaced.
						refreshData();
						refreshUI();
						handler.sendEmptyMessage(2);
					}
					
					break;
				case "act_dvc_alt":
					AppDevices altered = (AppDevices) intent.getSerializableExtra("act_dvc_alt");
					if (altered == null || altered.getDvcNum() != device.getDvcNum())
						break;
					device = DataUtils.getDvcById(device.getDvcNum());
					// This runs after setEvent attached the TextWatcher, so it also sets
					// nameChanged.
					etName.setText(device.getName());
					handler.sendEmptyMessage(1);
					break;
			}
		}
	}
	
	/**
	 * Pulls all editable state from device; it runs at start and after controller_reduce. With no
	 * stored key functions, every key starts at code 0.
	 */
	private void refreshData() {
		btnCount = device.getBtnCount();
		if (device.getKeyFunc() == null) {
			keyFuncs = new int[btnCount];
			Arrays.fill(keyFuncs, 0);
		} else {
			keyFuncs = device.getKeyFunc();
		}
		enabled = device.getEnable();
		groupId = device.getCtrlGrpNum();
		ctrlFunction = device.getCtrlFun();
	}
	
	private void refreshUI() {
		tvFun.setText(getFunctionStr(ctrlFunction));
		
		try {
			tvKey1.setSelected(true);
			tvKey2.setSelected(true);
			tvKey3.setSelected(true);
			tvKey4.setSelected(true);
			// Assumes at least four entries. A shorter array throws here and shows the toast, and
			// labels from that index on keep their old text; the room and switch lines below still
			// run.
			tvKey1.setText(getKeyFunStr(keyFuncs[0]));
			tvKey2.setText(getKeyFunStr(keyFuncs[1]));
			tvKey3.setText(getKeyFunStr(keyFuncs[2]));
			tvKey4.setText(getKeyFunStr(keyFuncs[3]));
			
		} catch (Exception e) {
			ToastUtils.show(this, "The remote controller is abnormal");
		}
		AppGroups grp = DataUtils.getGrpById(groupId);
		if (grp != null) {
			tvRoomName.setText(grp.getGroup_name());
		} else {
			tvRoomName.setText("");
		}
		// Both -1 (never loaded) and 0 show the switch as off.
		scEnable.setChecked(enabled >= 1);
	}
}
