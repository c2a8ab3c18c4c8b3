/*
 * Wires the views of an AILiveControllerCover from an inflated layout and routes five of them to
 * its onViewClick. The constructor looks up each id in source and stores the view in the target's
 * field. For the clickable views it also keeps a private reference and sets a debouncing listener.
 * unbind reverses this: it clears the target fields, detaches those listeners, and may run only
 * once.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.ailive.AiLiveSeekBar;

public class AILiveControllerCover_ViewBinding implements Unbinder {
  private AILiveControllerCover target;

  /**
   * These private copies of the clickable views let unbind remove the listeners after the target's
   * own fields have been set to null.
   */
  private View backIconView;

  private View playStateView;

  private View barrageView;

  private View hideChatView;

  private View showChatView;

  /**
   * Must run on the UI thread with a source that contains every listed id; a missing id or a view
   * of the wrong type makes the required lookup throw, with the field named in the message.
   */
  @UiThread
  public AILiveControllerCover_ViewBinding(AILiveControllerCover target, View source) {
    this.target = target;

    View view;
    target.ctlRoot = Utils.findRequiredViewAsType(source, R.id.ctlRoot, "field 'ctlRoot'", ConstraintLayout.class);
    target.rlBackRatio = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_container, "field 'rlBackRatio'", RelativeLayout.class);
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    // Looked up as a plain View first and cast second, because the same View object also receives
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread turn, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    playStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Display-only fields: found and typed but given no listener.
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", AiLiveSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivBarrage, "field 'ivBarrage' and method 'onViewClick'");
    target.ivBarrage = Utils.castView(view, R.id.ivBarrage, "field 'ivBarrage'", ImageView.class);
    barrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ailive_controller_cover_hide_chat, "field 'ailive_controller_cover_hide_chat' and method 'onViewClick'");
    target.ailive_controller_cover_hide_chat = Utils.castView(view, R.id.ailive_controller_cover_hide_chat, "field 'ailive_controller_cover_hide_chat'", RelativeLayout.class);
    hideChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ailive_controller_cover_show_chat, "field 'ailive_controller_cover_show_chat' and method 'onViewClick'");
    target.ailive_controller_cover_show_chat = Utils.castView(view, R.id.ailive_controller_cover_show_chat, "field 'ailive_controller_cover_show_chat'", RelativeLayout.class);
    showChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AILiveControllerCover target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so the binding no longer holds the cover.
    this.target = null;

    target.ctlRoot = null;
    target.rlBackRatio = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.ivBarrage = null;
    target.ailive_controller_cover_hide_chat = null;
    target.ailive_controller_cover_show_chat = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them attached would keep the cover reachable from its views.
    backIconView.setOnClickListener(null);
    backIconView = null;
    playStateView.setOnClickListener(null);
    playStateView = null;
    barrageView.setOnClickListener(null);
    barrageView = null;
    hideChatView.setOnClickListener(null);
    hideChatView = null;
    showChatView.setOnClickListener(null);
    showChatView = null;
  }
}
