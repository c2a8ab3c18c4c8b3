/*
 * Connects a ClassesPlanGiftResultActivity to its layout. The constructor finds each required view
 * in the source hierarchy, stores it in the matching activity field, and routes taps on the close
 * icon and the complete button to the activity's onViewClick. Two view fields keep those clickable
 * views so that unbind can detach their listeners. unbind reverses all of this, may run only once
 * per binding, and leaves every bound activity field null.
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

public class ClassesPlanGiftResultActivity_ViewBinding implements Unbinder {
  private ClassesPlanGiftResultActivity target;

  /**
   * Keeps the close icon so unbind can remove its click listener. The next field does the same for
   * the complete button.
   */
  private View view2131427753;
  private View view2131427438;

  @UiThread
  public ClassesPlanGiftResultActivity_ViewBinding(ClassesPlanGiftResultActivity target) {
    // Lookups start from the window's decor view, so any view in the activity's whole window can
    // be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassesPlanGiftResultActivity_ViewBinding(final ClassesPlanGiftResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the view is absent
    // or has another class. The layout must therefore contain every listed id.
    target.mTvRewardName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvRewardName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSome = Utils.findRequiredViewAsType(source, R.id.tv_some, "field 'tvSome'", TextView.class);
    target.mIvBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'mIvBackgroundAnim'", ImageView.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mIvReward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_page, "field 'ivClosePage' and method 'onViewClick'");
    target.ivClosePage = Utils.castView(view, R.id.iv_close_page, "field 'ivClosePage'", ImageView.class);
    view2131427753 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has re-enabled it after
    // the first one, so a rapid double tap calls onViewClick once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesPlanGiftResultActivity target = this.target;
    // Clearing target first means that a second unbind call throws here.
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

    // Removing the listeners drops their captured reference to the activity.
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
    view2131427438.setOnClickListener(null);
    view2131427438 = null;
  }
}
