/*
 * Drives a full player controller: a top bar with a back button and a bottom bar with play/pause,
 * full-screen, position and duration text. Both bars fade in and out together and hide five
 * seconds after they appear. Group-value updates, and the values read on each attach, decide
 * whether the top bar may show, which full-screen icon is used and whether it is visible, and
 * whether taps work. Timer updates write formatted position and duration text until a seek turns
 * them off; the seek-bar listener sends a seek 300 ms after a drag ends, and the player's seek
 * events turn timer updates back on. Views are bound in onReceiverBind, so it must run before any
 * event or tap arrives.
 */
package com.garrora.qingke.sdklib.exo.cover.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.exo.R;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.log.PLog;
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;

/**
 * <p>
 * 控制器
 */
public class MoeControllerCover extends BaseCover implements OnTouchGestureListener, OnTimerUpdateListener {

  private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 0x65;
  private boolean mGestureEnable = true;

  private Handler mHandler;
  private boolean mControllerTopEnable;

  private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener;

  View top, bottom;
  ImageView back, restart_or_pause;
  FrameLayout flRestartOrPause;
  TextView position, duration;
  ImageView full_screen;
  FrameLayout flFullScreen;

  /**
   * Last progress passed to sendSeekEvent; it stays -1 until the first seek, and the seek runnable
   * does nothing while it is negative.
   */
  private int mSeekProgress = -1;


  public MoeControllerCover(Context context) {
    super(context);
    // Main-looper handler, so the delayed hide changes views on the UI thread.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
          PLog.d(getTag().toString(), "msg_delay_hidden...");
          setControllerState(false);
        }
      }
    };
    mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
      @Override
      public String[] filterKeys() {
        return new String[]{"complete_show", "timer_update_enable", "data_source", "isLandscape", "controller_top_enable"};
      }

      @Override
      public void onValueUpdate(String key, Object value) {
        if (key.equals("complete_show")) {
          // A completion that is shown hides the controls and disables taps; once it is cleared,
          // taps work again.
          boolean complete = (boolean) value;
          if (complete) {
            setControllerState(false);
          }
          setGestureEnable(!complete);
        } else if (key.equals("controller_top_enable")) {
          mControllerTopEnable = (boolean) value;
          // Disabling the top bar hides it at once; enabling it shows nothing until the controller
          // is next shown.
          if (!mControllerTopEnable) {
            setTopContainerState(false);
          }
        } else if (key.equals("isLandscape")) {
          setSwitchScreenIcon((boolean) value);
        } else if (key.equals("timer_update_enable")) {
          // Lets other receivers turn the timer-driven position text on or off.
          mTimerUpdateProgressEnable = (boolean) value;
        } else if (key.equals("data_source")) {
          DataSource dataSource = (DataSource) value;
          setTitle(dataSource);
        }
      }
    };
  }

  @Override
  public void onReceiverBind() {
    super.onReceiverBind();
    top = findViewById(R.id.top);
    bottom = findViewById(R.id.bottom);
    back = (ImageView) findViewById(R.id.back);
    restart_or_pause = (ImageView) findViewById(R.id.restart_or_pause);
    flRestartOrPause = (FrameLayout) findViewById(R.id.flRestartOrPause);
    position = (TextView) findViewById(R.id.position);
    duration = (TextView) findViewById(R.id.duration);
    full_screen = (ImageView) findViewById(R.id.full_screen);
    flFullScreen = (FrameLayout) findViewById(R.id.flFullScreen);
    back.setOnClickListener(this::onClick);
    restart_or_pause.setOnClickListener(this::onClick);
    flRestartOrPause.setOnClickListener(this::onClick);
    full_screen.setOnClickListener(this::onClick);
    flFullScreen.setOnClickListener(this::onClick);
    // Both bars start hidden, so the first single tap shows them.
    top.setVisibility(View.GONE);
    bottom.setVisibility(View.GONE);
    getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
  }

  private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags update the text right away; progress changes made in code are skipped
      // here.
      if (fromUser) {
        updateUI(progress, seekBar.getMax());
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Records the release as a click with the analytics SDK, then schedules the seek.
      SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
      sendSeekEvent(seekBar.getProgress());
    }
  };

  @Override
  protected void onCoverAttachedToWindow() {
    super.onCoverAttachedToWindow();
    // Re-reads the group values on each attach; controller_top_enable defaults to false and
    // screen_switch_enable to true when absent.
    setTitle((DataSource) getGroupValue().get("data_source"));
    mControllerTopEnable = getGroupValue().getBoolean("controller_top_enable", false);
    if (!mControllerTopEnable) {
      setTopContainerState(false);
    }
    setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
  }

  @Override
  protected void onCoverDetachedToWindow() {
    super.onCoverDetachedToWindow();
    // Bars are hidden without animation and the pending hide is dropped, so a re-attached cover
    // starts with its controls hidden.
    top.setVisibility(View.GONE);
    bottom.setVisibility(View.GONE);
    removeDelayHiddenMessage();
  }

  @Override
  protected View onCreateCoverView(Context context) {
    return View.inflate(context, R.layout.qkexo_palyer_moe_controller_cover, null);
  }

  @Override
  public void onPlayerEvent(int eventCode, Bundle bundle) {
    switch (eventCode) {
      // seek finished
      case -99015:
      case -99014:
        // Turns timer-driven text updates back on after sendSeekEvent switched them off.
        mTimerUpdateProgressEnable = true;
        break;
      // data source set
      case -99001:
        // Clearing the format makes the next timer update rebuild it from the new duration;
        // updateUI(0, 0) resets both texts until then.
        mTimeFormat = null;
        updateUI(0, 0);
        setBottomSeekBarState(true);
        DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
        getGroupValue().putObject("data_source", dataSource);
        setTitle(dataSource);
        break;
      // play state changed
      case -99031:
        int status = bundle.getInt("int_data");
        // Status 4 marks the icon selected and status 3 clears it; other statuses leave it
        // unchanged.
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

  private void onClick(View view) {
    int i = view.getId();
    if (i == R.id.back) {
      // request back
      notifyReceiverEvent(-100, null);
    } else if (i == R.id.restart_or_pause || i == R.id.flRestartOrPause) {
      // Selected means a click asks to resume, unselected asks to pause; the icon is then flipped
      // so the next click asks for the opposite.
      boolean isPlaying = restart_or_pause.isSelected();
      if (isPlaying) {
        requestResume(null);
      } else {
        requestPause(null);
      }
      restart_or_pause.setSelected(!isPlaying);
    } else if (i == R.id.full_screen || i == R.id.flFullScreen) {
      // request to toggle the screen
      notifyReceiverEvent(-104, null);
    }
  }

  @Override
  public void onDown(MotionEvent event) {

  }

  @Override
  public void onSingleTapUp(MotionEvent event) {
    if (!mGestureEnable)
      return;
    toggleController();
  }

  private void toggleController() {
    // The bottom bar decides, because the top bar may be disabled and stay hidden while the
    // controller is shown.
    if (isControllerShow()) {
      setControllerState(false);
    } else {
      setControllerState(true);
    }
  }

  private void setControllerState(boolean show) {
    if (show) {
      // Showing arms the five-second hide; hiding cancels it so no hide message stays queued after
      // a manual hide.
      sendDelayHiddenMessage();
    } else {
      removeDelayHiddenMessage();
    }
    setTopContainerState(show);
    setBottomContainerState(show);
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
    removeDelayHiddenMessage();
    mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5 * 1000);
  }

  private void removeDelayHiddenMessage() {
    mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
  }

  private boolean isControllerShow() {
    return bottom.getVisibility() == View.VISIBLE;
  }

  private String mTimeFormat;
  private boolean mTimerUpdateProgressEnable = true;
  private ObjectAnimator mTopAnimator;
  private ObjectAnimator mBottomAnimator;

  @Override
  public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
    if (!mTimerUpdateProgressEnable) {
      return;
    }
    if (mTimeFormat == null) {
      // The format is chosen once per data source from the duration in seconds, e.g. 125000 ms
      // gives getFormat(125).
      mTimeFormat = TimeUtil.getFormat(duration / 1000);
    }
    updateUI(currentPosition, duration);
  }

  private void setSwitchScreenIcon(boolean isLandscape) {
    full_screen.setImageResource(isLandscape ? R.drawable.qkexo_icon_exit_full_screen : R.drawable.qkexo_icon_full_screen);
  }

  private void setTopContainerState(boolean state) {
    // With the top bar disabled, no animation runs and it is simply hidden, whatever state is
    // asked for.
    if (mControllerTopEnable) {
      top.clearAnimation();
      cancelTopAnimation();
      // Alpha runs 0 to 1 over 300 ms when showing and 1 to 0 when hiding. Cancelling the old
      // animator first runs its end callback before this one starts, so a show's onAnimationStart
      // sets VISIBLE after any GONE from an interrupted hide. The bar is made visible at start for
      // a fade-in and set GONE only at end for a fade-out, so it stays visible while fading.
      mTopAnimator = ObjectAnimator.ofFloat(top, "alpha", state ? 0.0f : 1.0f, state ? 1.0f : 0.0f).setDuration(300);
      mTopAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);
          if (state) {
            top.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (!state) {
            top.setVisibility(View.GONE);
          }
        }
      });
      mTopAnimator.start();
    } else {
      top.setVisibility(View.GONE);
    }
  }

  private void setBottomContainerState(boolean state) {
    bottom.clearAnimation();
    cancelBottomAnimation();
    // Same fade and visibility order as the top bar, but applied whatever controller_top_enable
    // holds.
    mBottomAnimator = ObjectAnimator.ofFloat(bottom, "alpha", state ? 0.0f : 1.0f, state ? 1.0f : 0.0f).setDuration(300);
    mBottomAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (state) {
          bottom.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!state) {
          bottom.setVisibility(View.GONE);
        }
      }
    });
    mBottomAnimator.start();

    // The seek-bar state is set opposite to the bar's visibility.
    setBottomSeekBarState(!state);
  }

  public void hideController(){
    // Fades both bars in, the top only when enabled, and arms the five-second hide.
    setTopContainerState(true);
    setBottomContainerState(true);
    sendDelayHiddenMessage();
  }

  private void setBottomSeekProgress(int position, int duration) {

  }

  private void setBottomSeekBarState(boolean show) {

  }

  private void cancelTopAnimation() {
    // Listeners are removed after cancel, so the old animator's callbacks run once during cancel
    // and never again.
    if (mTopAnimator != null) {
      mTopAnimator.cancel();
      mTopAnimator.removeAllListeners();
      mTopAnimator.removeAllUpdateListeners();
    }
  }

  private void cancelBottomAnimation() {
    if (mBottomAnimator != null) {
      mBottomAnimator.cancel();
      mBottomAnimator.removeAllListeners();
      mBottomAnimator.removeAllUpdateListeners();
    }
  }

  private void setScreenSwitchEnable(boolean screenSwitchEnable) {
    full_screen.setVisibility(screenSwitchEnable ? View.VISIBLE : View.GONE);
  }

  public void setGestureEnable(boolean gestureEnable) {
    mGestureEnable = gestureEnable;
  }

  private void updateUI(int position, int duration) {
    // Position and duration share mTimeFormat, so both texts use the format chosen from the
    // duration.
    setBottomSeekProgress(position, duration);
    setCurrTime(position);
    setTotalTime(duration);
  }

  private void setCurrTime(int position) {
    this.position.setText(TimeUtil.getTime(mTimeFormat, position));
  }

  private void setTotalTime(int duration) {
    this.duration.setText(TimeUtil.getTime(mTimeFormat, duration));
  }

  private void setTitle(DataSource dataSource) {
    // A null data source or an empty title leaves the current title untouched.
    if (dataSource == null) {
      return;
    }
    String title = dataSource.getTitle();
    if (TextUtils.isEmpty(title)) {
      return;
    }
    setTitle(title);
  }

  private void setTitle(String title) {

  }

  private void sendSeekEvent(int progress) {
    // Timer updates stop so they cannot overwrite the dragged position; calls within 300 ms
    // replace the pending runnable, so only the last progress is sent.
    mTimerUpdateProgressEnable = false;
    mSeekProgress = progress;
    mHandler.removeCallbacks(mSeekEventRunnable);
    mHandler.postDelayed(mSeekEventRunnable, 300);
  }

  private Runnable mSeekEventRunnable = new Runnable() {
    @Override
    public void run() {
      if (mSeekProgress < 0)
        return;
      // The bundle comes from BundlePool and carries the progress under int_data for requestSeek.
      Bundle bundle = BundlePool.obtain();
      bundle.putInt("int_data", mSeekProgress);
      requestSeek(bundle);
    }
  };
}
