/*
 * Controls one window cover: it shows the cover's name, battery and position, and sends open,
 * close, pause and move-to-percentage commands through SerialHandler. A drag or an open or close
 * tap shows a spinner and locks the seek bar. A message 2 posted 3000 ms later through MyHandler
 * unlocks it again. Broadcasts for the same device number replace the shown battery and position,
 * and message 1 resets the direction arrows. The receiver is registered in initView and removed in
 * onDestroy.
 */
package com.calvilia.megaman.home.room.device.windowcover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.VerticalSeekBarWindowCover;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

public class WindowCoverControlActivity extends BaseActivity implements VerticalSeekBarWindowCover.OnSeekBarChangeListener {

  @BindView(R.id.windowcover_seekbar)
  VerticalSeekBarWindowCover windowcoverSeekbar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_cover)
  TextView tvCover;

  @BindView(R.id.img_open)
  ImageView imgOpen;
  @BindView(R.id.img_close)
  ImageView imgClose;
  @BindView(R.id.img_pause)
  ImageView imgPause;
  @BindView(R.id.tv_windowcover_battery)
  TextView tvWindowcoverBattery;
  @BindView(R.id.window_progress)
  ProgressBar windowProgress;
  @BindView(R.id.ibtn_right)
  ImageButton ibtnRight;
  /**
   * Device read from the "device" extra. Its number addresses every command and filters incoming
   * broadcasts.
   */
  private AppDevices device;
  WindowCoverReceiver windowCoverReceiver;
  /**
   * Position chosen by the last drag, sent as the value of command 3.
   */
  private int percent = 0;
  /**
   * Last known cover position. It comes from the device at start, from each finished drag or from
   * a status broadcast. onStopTrackingTouch compares the new position with it to choose which
   * arrow to highlight.
   */
  private int progress = 0;
  private boolean isProgressChange = false;
  /**
   * Its messages come back to handleMsg on this activity; it carries the delayed unlock after each
   * command.
   */
  private final MyHandler handler = new MyHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_windowcover);
    ButterKnife.bind(this);
    initView();
  }

  /**
   * When the extra is absent, the method returns right after finish, so none of the view setup
   * below runs.
   */
  @Override
  public void initView() {
    ibtnRight.setVisibility(View.GONE);
    device = (AppDevices) getIntent().getSerializableExtra("device");
    if (device == null) {
      ToastUtils.show(this, "device error");
      finish();
      return;
    }
    tvTitle.setText(device.getName());
    windowcoverSeekbar.setOnSeekBarChangeListener(this);
    if (device.getOnline() == 1) {
      tvWindowcoverBattery.setText(device.getPowerWindow() + " %");
    } else {
      tvWindowcoverBattery.setText(getString(R.string.na));
    }

    // Sets both the seek bar and its label from the device's stored percentage, so 40 shows "40
    // %".
    progress = device.getPercnt();
    windowcoverSeekbar.setProgress(progress);
    tvCover.setText(progress + " %");

    windowCoverReceiver = new WindowCoverReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("act_window_cover");
    filter.addAction("act_window_cover_level");
    filter.addAction("act_window_cover_open");
    ContextCompat.registerReceiver(this, windowCoverReceiver, filter,
        ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  /**
   * Message 1 follows a matching status broadcast and clears both arrows and the spinner. Message
   * 2 arrives 3000 ms after a command, hides the spinner and gives touch control back to the seek
   * bar. Any other code is ignored.
   */
  private void handleMsg(Message msg) {
    switch (msg.what) {
      case 1:
        imgOpen.setImageResource(R.drawable.img_windowcover_up);
        imgClose.setImageResource(R.drawable.img_windowcover_down);
        windowProgress.setVisibility(View.GONE);
        break;
      case 2:
        windowProgress.setVisibility(View.GONE);
        windowcoverSeekbar.setOnTouchEnable(true);
        break;
      default:
        break;

    }
  }

  @Override
  public void onStartTrackingTouch(VerticalSeekBarWindowCover seekBar) {

  }

  /**
   * Keeps the label in step with the thumb while it is dragged.
   */
  @Override
  public void onProgressChanged(VerticalSeekBarWindowCover seekBar, int progress,
                                boolean fromUser) {
    tvCover.setText(progress + " %");
  }

  /**
   * Sends the released position as command 3 and locks the seek bar for 3 seconds. Example: with
   * progress at 20, releasing at 60 gives a positive difference, so the down arrow is highlighted,
   * progress becomes 60, and 60 is sent. Releasing at 20 again highlights neither arrow.
   */
  @Override
  public void onStopTrackingTouch(VerticalSeekBarWindowCover seekBar) {
    isProgressChange = true;
    windowProgress.setVisibility(View.VISIBLE);
    tvCover.setText(seekBar.getProgress() + " %");
    percent = seekBar.getProgress();

    if (seekBar.getProgress() - progress > 0) {
      imgClose.setImageResource(R.drawable.img_windowcover_down_select);
      imgOpen.setImageResource(R.drawable.img_windowcover_up);
    } else if (seekBar.getProgress() - progress < 0) {
      imgOpen.setImageResource(R.drawable.img_windowcover_up_select);
      imgClose.setImageResource(R.drawable.img_windowcover_down);
    } else {
      imgOpen.setImageResource(R.drawable.img_windowcover_up);
      imgClose.setImageResource(R.drawable.img_windowcover_down);
    }
    // progress must change only after the comparison above; updating it earlier would make the
    // difference always zero.
    progress = seekBar.getProgress();
    SerialHandler.getInstance().WindowCoverControl(device.getDvcNum(), 3,percent);
    windowcoverSeekbar.setOnTouchEnable(false);
    handler.sendEmptyMessageDelayed(2, 3000);
  }


  /**
   * Open, close and pause send commands 0, 1 and 2 with a value of 0. Open and close show the
   * spinner and lock the seek bar until message 2 arrives after 3000 ms. Pause unlocks it at once.
   */
  @OnClick({R.id.ibtn_left, R.id.ll_open, R.id.ll_close, R.id.ll_pause})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_open:
        isProgressChange = false;
        windowProgress.setVisibility(View.VISIBLE);
        windowcoverSeekbar.setOnTouchEnable(false);
        handler.sendEmptyMessageDelayed(2, 3000);
        //open
        imgOpen.setImageResource(R.drawable.img_windowcover_up_select);
        imgClose.setImageResource(R.drawable.img_windowcover_down);
        SerialHandler.getInstance().WindowCoverControl(device.getDvcNum(), 0, 0);
        break;
      case R.id.ll_close:
        isProgressChange = false;
        windowProgress.setVisibility(View.VISIBLE);
        windowcoverSeekbar.setOnTouchEnable(false);
        handler.sendEmptyMessageDelayed(2, 3000);
        //close
        imgOpen.setImageResource(R.drawable.img_windowcover_up);
        imgClose.setImageResource(R.drawable.img_windowcover_down_select);
        SerialHandler.getInstance().WindowCoverControl(device.getDvcNum(), 1, 0);
        break;
      case R.id.ll_pause:
        isProgressChange = false;
        windowProgress.setVisibility(View.GONE);
        windowcoverSeekbar.setOnTouchEnable(true);
        //pause
        imgOpen.setImageResource(R.drawable.img_windowcover_up);
        imgClose.setImageResource(R.drawable.img_windowcover_down);
        SerialHandler.getInstance().WindowCoverControl(device.getDvcNum(), 2, 0);
        break;
      case R.id.ibtn_left:
        finish();
        break;
      default:
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // the receiver is not registered when the device extra was missing
    if (windowCoverReceiver != null) {
      unregisterReceiver(windowCoverReceiver);
    }
  }

  /**
   * Sends each message through BaseHandler to the activity given at construction. Being static, it
   * captures no activity the way an inner class would.
   */
  private static class MyHandler extends BaseHandler<WindowCoverControlActivity> {

    public MyHandler(WindowCoverControlActivity activity) {
      super(activity);
    }

    @Override
    public void handleMsg(WindowCoverControlActivity activity, Message msg) {
      activity.handleMsg(msg);
    }

  }

  private class WindowCoverReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Only "act_window_cover" changes the screen, and only when the broadcast's device number
      // equals this activity's. The level and open actions pass the filter but do nothing here.
      switch (intent.getAction()) {
        case "act_window_cover":
          Bundle bundle = intent.getExtras();
          AppDevices windowCover = (AppDevices) bundle.getSerializable("windowcover");
          if (device.getDvcNum() == windowCover.getDvcNum()) {
            handler.sendEmptyMessage(1);
            if (windowCover.getOnline() == 1) {
              tvWindowcoverBattery.setText(windowCover.getPowerWindow() + " %");
            } else {
              tvWindowcoverBattery.setText(getString(R.string.na));
            }
            // The reported position replaces progress, so the next drag is compared against where
            // the cover actually is.
            progress = windowCover.getPercnt();
            windowcoverSeekbar.setProgress(progress);
            tvCover.setText(progress + " %");
          }

          break;
        case "act_window_cover_level":
          break;
        case "act_window_cover_open":
          break;
      }
    }

  }
}
