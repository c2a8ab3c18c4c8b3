/*
 * Connects a MapLiveOpenRewardActivity to its layout. The constructor finds every required view
 * and assigns it to the activity's matching field. It also attaches listeners so that the close
 * icon and complete button call onViewClick, and the crystal and ticket labels call showPop. Four
 * view fields remember those clickable views so unbind can later detach each listener. After
 * unbind, every bound field on the activity is null and the binding cannot be unbound again.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class MapLiveOpenRewardActivity_ViewBinding implements Unbinder {
  private MapLiveOpenRewardActivity target;

  /**
   * These four fields hold exactly the views that get click listeners, in the order they are
   * bound: close icon, complete button, crystal label, ticket label.
   */
  private View view2131427753;
  private View view2131427438;
  private View view2131428329;
  private View view2131428335;

  @UiThread
  public MapLiveOpenRewardActivity_ViewBinding(MapLiveOpenRewardActivity target) {
    // Binding from the decor view lets lookups reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLiveOpenRewardActivity_ViewBinding(final MapLiveOpenRewardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, makes this lookup throw IllegalStateException
    // naming the field, so every listed id must exist in the layout.
    target.mTvRewardName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvRewardName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSome = Utils.findRequiredViewAsType(source, R.id.tv_some, "field 'tvSome'", TextView.class);
    target.mIvBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'mIvBackgroundAnim'", ImageView.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mIvReward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_page, "field 'ivClosePage' and method 'onViewClick'");
    target.ivClosePage = Utils.castView(view, R.id.iv_close_page, "field 'ivClosePage'", ImageView.class);
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.iv_property, "field 'ivProperty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mCompleteBtn' and method 'onViewClick'");
    target.mCompleteBtn = Utils.castView(view, R.id.btn_complete, "field 'mCompleteBtn'", Button.class);
    view2131427438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'mStart1'", ImageView.class);
    target.mStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start2, "field 'mStart2'", ImageView.class);
    target.mStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start3, "field 'mStart3'", ImageView.class);
    target.tvAddExp = Utils.findRequiredViewAsType(source, R.id.tvAddExp, "field 'tvAddExp'", TextView.class);
    // findRequiredView plus castView is used where the view also needs a listener, because the
    // untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAddCrystal, "field 'tvAddCrystal' and method 'showPop'");
    target.tvAddCrystal = Utils.castView(view, R.id.tvAddCrystal, "field 'tvAddCrystal'", TextView.class);
    view2131428329 = view;
    // Debounced, so a rapid double tap on a bonus label opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddTicket, "field 'tvAddTicket' and method 'showPop'");
    target.tvAddTicket = Utils.castView(view, R.id.tvAddTicket, "field 'tvAddTicket'", TextView.class);
    view2131428335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLiveOpenRewardActivity target = this.target;
    // Clearing target first means that a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRewardName = null;
    target.tvName = null;
    target.tvSome = null;
    target.mIvBackgroundAnim = null;
    target.mIvReward = null;
    target.ivClosePage = null;
    target.ivProperty = null;
    target.mCompleteBtn = null;
    target.mStart1 = null;
    target.mStart2 = null;
    target.mStart3 = null;
    target.tvAddExp = null;
    target.tvAddCrystal = null;
    target.tvAddTicket = null;

    // Removing the listeners drops their captured reference to the activity, and nulling the
    // fields leaves the binding holding no views.
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
    view2131427438.setOnClickListener(null);
    view2131427438 = null;
    view2131428329.setOnClickListener(null);
    view2131428329 = null;
    view2131428335.setOnClickListener(null);
    view2131428335 = null;
  }
}
