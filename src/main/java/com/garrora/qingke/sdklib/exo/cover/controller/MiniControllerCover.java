/*
 * Shows a small overlay with a play/pause button and a full-screen button over the player, and
 * hides it again five seconds after it appears. Views are looked up in onReceiverBind, which also
 * flips the controls' visibility and starts the hide timer, so the views must be bound before taps
 * or player events arrive. A single tap flips visibility when gestures are enabled, and the
 * main-thread handler clears the controls when its delayed message fires. Detaching from the
 * window drops any pending message. Player events keep the play/pause icon's selected state in
 * step with the player and publish the data source to the group values.
 */
package com.garrora.qingke.sdklib.exo.cover.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.qingke.sdklib.exo.R;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.log.PLog;
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;

/**
 * <p>
 * 控制器
 */
public class MiniControllerCover extends BaseCover implements OnTouchGestureListener, OnTimerUpdateListener {

  /**
   * Identifies the delayed hide message; sendDelayHiddenMessage removes by this code before
   * sending, so the handler holds at most one pending hide.
   */
  private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 0x65;
  private boolean mGestureEnable = true;

  private Handler mHandler;

  private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener;

  ImageView restart_or_pause;
  FrameLayout flRestartOrPause;
  FrameLayout flFullScreen;

  public MiniControllerCover(Context context) {
    super(context);
    // Bound to the main looper so the delayed hide runs on the UI thread, where changing view
    // visibility is allowed.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
          PLog.d(getTag().toString(), "msg_delay_hidden...");
          setVideoController(false);
        }
      }
    };
    // Registered in onReceiverBind; filterKeys limits callbacks to these five group keys.
    mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
      @Override
      public String[] filterKeys() {
        return new String[]{"complete_show", "timer_update_enable", "data_source", "isLandscape", "controller_top_enable"};
      }

      @Override
      public void onValueUpdate(String key, Object value) {
        // the keys are observed but no value is handled by this cover
        if (key.equals("complete_show")) {
        } else if (key.equals("controller_top_enable")) {
        } else if (key.equals("isLandscape")) {
        } else if (key.equals("timer_update_enable")) {
        } else if (key.equals("data_source")) {
        }
      }
    };
  }

  @Override
  public void onReceiverBind() {
    super.onReceiverBind();
    flRestartOrPause = (FrameLayout) findViewById(R.id.flRestartOrPause);
    restart_or_pause = (ImageView) findViewById(R.id.restart_or_pause);
    flFullScreen = (FrameLayout) findViewById(R.id.flFullScreen);
    // The icon and its frame both route to onClick, and onClick treats their ids alike, so a tap
    // on either region has the same effect.
    restart_or_pause.setOnClickListener(this::onClick);
    flRestartOrPause.setOnClickListener(this::onClick);
    flFullScreen.setOnClickListener(this::onClick);
    // Flips visibility from whatever the inflated layout set: if the play/pause frame starts
    // visible this hides the controls, otherwise it shows them and arms the five-second hide.
    toggleController();
    getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
  }

  private void onClick(View view) {
    int i = view.getId();
    if (i == R.id.restart_or_pause || i == R.id.flRestartOrPause) {
      // The icon's selected state drives the request: selected means a click asks to resume,
      // unselected asks to pause, and the state is then flipped so the next click asks for the
      // opposite.
      boolean isPlaying = restart_or_pause.isSelected();
      if (isPlaying) {
        requestResume(null);
      } else {
        requestPause(null);
      }
      restart_or_pause.setSelected(!isPlaying);

    } else if (i == R.id.flFullScreen) {
      // request to toggle the screen
      notifyReceiverEvent(-104, null);
    }
  }


  @Override
  protected void onCoverAttachedToWindow() {
    super.onCoverAttachedToWindow();
  }

  @Override
  protected void onCoverDetachedToWindow() {
    super.onCoverDetachedToWindow();
    // Dropping the pending hide keeps the handler from changing these views after the cover leaves
    // the window.
    removeDelayHiddenMessage();
  }

  @Override
  protected View onCreateCoverView(Context context) {
    return View.inflate(context, R.layout.qkexo_palyer_empty_controller_cover, null);
  }

  @Override
  public void onPlayerEvent(int eventCode, Bundle bundle) {
    switch (eventCode) {
      // data source set
      case -99001:
        // The bundle must be non-null here; the data source is stored under data_source so
        // receivers watching that group key get it.
        DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
        getGroupValue().putObject("data_source", dataSource);
        break;
      // play state changed
      case -99031:
        int status = bundle.getInt("int_data");
        // Status 4 marks the icon selected and status 3 clears it; any other status leaves it as
        // it was.
        if (status == 4) {
          restart_or_pause.setSelected(true);
        } else if (status == 3) {
          restart_or_pause.setSelected(false);
        }
        break;
    }
  }

  @Override
  public int getCoverLevel() {
    return levelLow(1);
  }

  @Override
  public void onErrorEvent(int eventCode, Bundle bundle) {

  }

  @Override
  public void onReceiverEvent(int eventCode, Bundle bundle) {

  }

  @Override
  public void onDown(MotionEvent event) {

  }

  @Override
  public void onSingleTapUp(MotionEvent event) {
    // While gestures are disabled through setGestureEnable, taps neither show nor hide the
    // controls.
    if (!mGestureEnable)
      return;
    toggleController();
  }

  private void toggleController() {
    // The play/pause frame's visibility stands for both controls, since setVideoController always
    // changes the two frames together.
    if (isControllerShow()) {
      setVideoController(false);
    } else {
      setVideoController(true);
      sendDelayHiddenMessage();
    }
  }

  private void setVideoController(boolean show) {
    if (show) {
      flRestartOrPause.setVisibility(View.VISIBLE);
      flFullScreen.setVisibility(View.VISIBLE);
    } else {
      flRestartOrPause.setVisibility(View.GONE);
      flFullScreen.setVisibility(View.GONE);
    }
  }


  @Override
  public void onDoubleTap(MotionEvent event) {

  }

  @Override
  public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

  }

  @Override
  public void onEndGesture() {

  }

  private void sendDelayHiddenMessage() {
    PLog.d(getTag().toString(), " send msg_delay_hidden...");
    // Removing first restarts the countdown instead of queueing a second hide, e.g. a re-show at 3
    // s hides at 8 s, not at 5 s.
    removeDelayHiddenMessage();
    mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5 * 1000);
  }

  private void removeDelayHiddenMessage() {
    mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
  }

  private boolean isControllerShow() {
    return flRestartOrPause.getVisibility() == View.VISIBLE;
  }

  /**
   * Makes both frames visible and restarts the five-second timer, after which the handler hides
   * them.
   */
  public void hideController(){
    flRestartOrPause.setVisibility(View.VISIBLE);
    flFullScreen.setVisibility(View.VISIBLE);
    sendDelayHiddenMessage();
  }

  @Override
  public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {

  }

  public void setGestureEnable(boolean gestureEnable) {
    mGestureEnable = gestureEnable;
  }
}
