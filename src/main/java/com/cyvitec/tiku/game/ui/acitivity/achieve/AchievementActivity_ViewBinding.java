/*
 * Binds the views of an AchievementActivity to its fields by looking each resource id up under a
 * root view. It also wires three of those views to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root, and the
 * two-argument one does every lookup. unbind clears each bound field, detaches the three listeners
 * and works only once, since a second call throws IllegalStateException. Construct it on the UI
 * thread after the layout is in place, because every lookup is required and fails when its id is
 * absent.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.game.R;

public class AchievementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that bindings were already cleared.
   */
  private AchievementActivity target;

  /**
   * Kept apart from target.tv_tostudy so unbind can still reach the view to detach its listener
   * after the field is cleared.
   */
  private View tvToStudyView;

  private View tvPromotionView;

  /**
   * iv_close has no field on the activity, so this is the only reference to it that unbind can
   * use.
   */
  private View ivCloseView;

  @UiThread
  public AchievementActivity_ViewBinding(AchievementActivity target) {
    // Using the decor view as root means the ids are searched across the whole window, not one
    // content subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    // Reused for the three clickable views, each found first as a plain View so the same instance
    // can go into the field and get a listener.
    View view;
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rlContentLayout, "field 'rlContentLayout'", RelativeLayout.class);
    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.cardViewPager, "field 'cardViewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_tostudy, "field 'tv_tostudy' and method 'onClick'");
    target.tv_tostudy = Utils.castView(view, R.id.tv_tostudy, "field 'tv_tostudy'", TextView.class);
    tvToStudyView = view;
    // All three listeners forward to the same target.onClick, so the activity must tell the views
    // apart, for example by id; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty_notice = Utils.findRequiredViewAsType(source, R.id.tv_empty_notice, "field 'tv_empty_notice'", TextView.class);
    target.ll_props_layout = Utils.findRequiredViewAsType(source, R.id.ll_props_layout, "field 'll_props_layout'", LinearLayout.class);
    target.rlWarriorExclusive = Utils.findRequiredViewAsType(source, R.id.rlWarriorExclusive, "field 'rlWarriorExclusive'", RelativeLayout.class);
    target.iv_props_pic_01 = Utils.findRequiredViewAsType(source, R.id.iv_props_pic_01, "field 'iv_props_pic_01'", ImageView.class);
    target.iv_props_lock_01 = Utils.findRequiredViewAsType(source, R.id.iv_props_lock_01, "field 'iv_props_lock_01'", ImageView.class);
    target.tv_props_name_01 = Utils.findRequiredViewAsType(source, R.id.tv_props_name_01, "field 'tv_props_name_01'", TextView.class);
    target.tv_props_state_01 = Utils.findRequiredViewAsType(source, R.id.tv_props_state_01, "field 'tv_props_state_01'", TextView.class);
    target.iv_props_pic_02 = Utils.findRequiredViewAsType(source, R.id.iv_props_pic_02, "field 'iv_props_pic_02'", ImageView.class);
    target.iv_props_lock_02 = Utils.findRequiredViewAsType(source, R.id.iv_props_lock_02, "field 'iv_props_lock_02'", ImageView.class);
    target.tv_props_name_02 = Utils.findRequiredViewAsType(source, R.id.tv_props_name_02, "field 'tv_props_name_02'", TextView.class);
    target.tv_props_state_02 = Utils.findRequiredViewAsType(source, R.id.tv_props_state_02, "field 'tv_props_state_02'", TextView.class);
    target.iv_props_pic_03 = Utils.findRequiredViewAsType(source, R.id.iv_props_pic_03, "field 'iv_props_pic_03'", ImageView.class);
    target.iv_props_lock_03 = Utils.findRequiredViewAsType(source, R.id.iv_props_lock_03, "field 'iv_props_lock_03'", ImageView.class);
    target.tv_props_name_03 = Utils.findRequiredViewAsType(source, R.id.tv_props_name_03, "field 'tv_props_name_03'", TextView.class);
    target.tv_props_state_03 = Utils.findRequiredViewAsType(source, R.id.tv_props_state_03, "field 'tv_props_state_03'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.sv_has_data = Utils.findRequiredViewAsType(source, R.id.sv_has_data, "field 'sv_has_data'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tv_promotion' and method 'onClick'");
    target.tv_promotion = Utils.castView(view, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
    tvPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name tvProgressText differs from its id tv_progress_text, so search for the id
    // when matching the layout.
    target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgressText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // Bound only for its click, so nothing is assigned to the activity here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so any later call sees null and throws.
    AchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusContent = null;
    target.rlContentLayout = null;
    target.cardViewPager = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_user_name = null;
    target.tv_tostudy = null;
    target.tv_empty_notice = null;
    target.ll_props_layout = null;
    target.rlWarriorExclusive = null;
    target.iv_props_pic_01 = null;
    target.iv_props_lock_01 = null;
    target.tv_props_name_01 = null;
    target.tv_props_state_01 = null;
    target.iv_props_pic_02 = null;
    target.iv_props_lock_02 = null;
    target.tv_props_name_02 = null;
    target.tv_props_state_02 = null;
    target.iv_props_pic_03 = null;
    target.iv_props_lock_03 = null;
    target.tv_props_name_03 = null;
    target.tv_props_state_03 = null;
    target.ll_empty = null;
    target.sv_has_data = null;
    target.tv_promotion = null;
    target.tvProgressText = null;
    target.progress = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    tvToStudyView.setOnClickListener(null);
    tvToStudyView = null;
    tvPromotionView.setOnClickListener(null);
    tvPromotionView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
