/*
 * Connects the dialog's annotated view fields to views in its window and wires the two buttons to
 * its onClick. The constructor looks up each view by id and casts it, failing when a view is
 * missing or has the wrong type. unbind undoes this by nulling every field and detaching the click
 * listeners. The binding holds the dialog until unbind, which may be called only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class AiChallengeResultDialog_ViewBinding implements Unbinder {
  private AiChallengeResultDialog target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  private View resetClickView;
  private View nextClickView;

  @UiThread
  public AiChallengeResultDialog_ViewBinding(AiChallengeResultDialog target) {
    // The dialog's window and content must already exist, since views are searched from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiChallengeResultDialog_ViewBinding(final AiChallengeResultDialog target, View source) {
    this.target = target;

    // The description string is used only in the error message when the lookup fails.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.mIvBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'mIvBackgroundAnim'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'star3'", ImageView.class);
    target.imgContentBg = Utils.findRequiredViewAsType(source, R.id.img_content_bg, "field 'imgContentBg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgAvar = Utils.findRequiredViewAsType(source, R.id.img_avar, "field 'imgAvar'", ImageView.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    target.tvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_success_rate, "field 'tvSuccessRate'", TextView.class);
    View view;
    // The button is looked up once and used for both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    resetClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // re-enabled, then calls the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutChat = Utils.findRequiredView(source, R.id.layout_chat, "field 'layoutChat'");
    target.tvFlower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tvFlower'", TextView.class);
    target.chatGroup = Utils.findRequiredViewAsType(source, R.id.group_chat, "field 'chatGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextClickView = view;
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
    AiChallengeResultDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.mIvBackgroundAnim = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.imgContentBg = null;
    target.tvContent = null;
    target.imgAvar = null;
    target.tvSuccessNum = null;
    target.tvSuccessRate = null;
    target.btnReset = null;
    target.layoutChat = null;
    target.tvFlower = null;
    target.chatGroup = null;
    target.btnNext = null;

    // Removing the listeners stops the anonymous classes, which hold the dialog, from keeping it
    // reachable through the views.
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
