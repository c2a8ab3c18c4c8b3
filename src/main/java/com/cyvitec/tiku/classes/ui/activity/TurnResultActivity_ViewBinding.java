/*
 * Wires a TurnResultActivity to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's fields, and sends clicks on the go-to-game text and the
 * close icon to the activity's onClick. unbind undoes all of this, and only once. The binding
 * keeps its own references to the two clickable views so their listeners can be cleared later,
 * even though the close icon has no field on the activity.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class TurnResultActivity_ViewBinding implements Unbinder {
  private TurnResultActivity target;

  private View tvToGameView;

  private View ivCloseView;

  @UiThread
  public TurnResultActivity_ViewBinding(TurnResultActivity target) {
    // With no root given, the search starts from the window's decor view, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnResultActivity_ViewBinding(final TurnResultActivity target, View source) {
    this.target = target;

    target.ivBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'ivBackgroundAnim'", ImageView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start_1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start_2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start_3, "field 'start3'", ImageView.class);
    target.tv_reward_name = Utils.findRequiredViewAsType(source, R.id.tv_reward_name, "field 'tv_reward_name'", TextView.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_to_game, "field 'tv_to_game' and method 'onClick'");
    target.tv_to_game = Utils.castView(view, R.id.tv_to_game, "field 'tv_to_game'", TextView.class);
    tvToGameView = view;
    // DebouncingOnClickListener forwards clicks to doClick and drops rapid repeat clicks, so
    // onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails fast here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundAnim = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.tv_reward_name = null;
    target.ivReward = null;
    target.tv_to_game = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, which they
    // reference through target.
    tvToGameView.setOnClickListener(null);
    tvToGameView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
