/*
 * Binds GameHonorRankActivity's back icon, question icon and two containers to its fields, and
 * sends clicks on both icons to onViewClick(View). Every id is looked up as required, so the
 * constructor fails if the layout lacks one. unbind() clears the fields and listeners and throws
 * on a second call.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.game.R;

public class GameHonorRankActivity_ViewBinding implements Unbinder {
  private GameHonorRankActivity target;

  private View ivTitleBackView;

  private View ivQuestionView;

  @UiThread
  public GameHonorRankActivity_ViewBinding(GameHonorRankActivity target) {
    // The decor view is the search root, so the ids may be anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameHonorRankActivity_ViewBinding(final GameHonorRankActivity target, View source) {
    this.target = target;

    View view;
    target.llMyRank = Utils.findRequiredView(source, R.id.rl_game_honor_my, "field 'llMyRank'");
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onViewClick'");
    // castView throws with this description if the view is not an ImageView; the ivQuestion field
    // below takes the plain View.
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onViewClick'");
    target.ivQuestion = view;
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHonorRankActivity target = this.target;
    // A second call throws, because the nulled target is the only record that bindings were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyRank = null;
    target.flBottom = null;
    target.ivTitleBack = null;
    target.ivQuestion = null;

    // Removing the listeners drops the target reference they captured, so the views no longer keep
    // the activity reachable.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
