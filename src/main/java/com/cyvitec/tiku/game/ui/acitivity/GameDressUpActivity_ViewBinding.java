/*
 * Binds the activity's views and click handlers to the layout and later clears them. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity; the back button, the three tabs and the coloring button also get a debouncing listener
 * that forwards to onViewClicked, and those views are kept so unbind can remove the listeners.
 * unbind nulls every field it set and may be called once; a second call throws
 * IllegalStateException.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.GameDecPreviewView;

public class GameDressUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private GameDressUpActivity target;

  /**
   * These views are held only so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View ivBackClickView;
  private View tvHouseClickView;
  private View tvYardClickView;
  private View tvSceneryClickView;
  private View rlColoringClickView;

  @UiThread
  public GameDressUpActivity_ViewBinding(GameDressUpActivity target) {
    // Binds against the window's decor view, so the content view must already be set for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDressUpActivity_ViewBinding(final GameDressUpActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and goes into the error raised when the view is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, on top of the activity's own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    tvHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yard, "field 'tvYard' and method 'onViewClicked'");
    target.tvYard = Utils.castView(view, R.id.tv_yard, "field 'tvYard'", TextView.class);
    tvYardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenery, "field 'tvScenery' and method 'onViewClicked'");
    target.tvScenery = Utils.castView(view, R.id.tv_scenery, "field 'tvScenery'", TextView.class);
    tvSceneryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coloring, "field 'rlColoring' and method 'onViewClicked'");
    target.rlColoring = Utils.castView(view, R.id.rl_coloring, "field 'rlColoring'", RelativeLayout.class);
    rlColoringClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are bound with one combined find-and-cast call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'tvFlowerNum'", TextView.class);
    target.ivBuilding = Utils.findRequiredViewAsType(source, R.id.iv_building, "field 'ivBuilding'", GameDecPreviewView.class);
    target.clOuter = Utils.findRequiredViewAsType(source, R.id.cl_outer, "field 'clOuter'", ConstraintLayout.class);
    target.rvOuter = Utils.findRequiredViewAsType(source, R.id.rv_outer, "field 'rvOuter'", RoundedImageView.class);
    target.rvInnter = Utils.findRequiredViewAsType(source, R.id.rv_innter, "field 'rvInnter'", RoundedImageView.class);
    target.rvTrips = Utils.findRequiredViewAsType(source, R.id.tv_trips, "field 'rvTrips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDressUpActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvHouse = null;
    target.tvYard = null;
    target.tvScenery = null;
    target.rlColoring = null;
    target.recyclerView = null;
    target.tvFlowerNum = null;
    target.ivBuilding = null;
    target.clOuter = null;
    target.rvOuter = null;
    target.rvInnter = null;
    target.rvTrips = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled; this drops the listeners' references to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvHouseClickView.setOnClickListener(null);
    tvHouseClickView = null;
    tvYardClickView.setOnClickListener(null);
    tvYardClickView = null;
    tvSceneryClickView.setOnClickListener(null);
    tvSceneryClickView = null;
    rlColoringClickView.setOnClickListener(null);
    rlColoringClickView = null;
  }
}
