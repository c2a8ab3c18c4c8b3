/*
 * Binds NatBossActivity's views. The constructor searches one root view for each required id,
 * casts the match to the expected widget type and stores it in the matching activity field. It
 * also attaches debounced click listeners to tvNext and the refresh icon, and both forward to the
 * activity's onViewClicked. unbind() clears every field and both listeners, and it may be called
 * only once per binding.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;
import com.garrora.qingke.sdkmod.nat.ui.widget.RadioStarView;
import com.garrora.qingke.sdkmod.nat.ui.widget.TimeProgressView;

public class NatBossActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value means the bindings have already been
   * cleared.
   */
  private NatBossActivity target;

  /**
   * Kept so that unbind() can detach the click listener it installed on this view.
   */
  private View tvNextClickView;

  private View ivQuestionRefreshView;

  @UiThread
  public NatBossActivity_ViewBinding(NatBossActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatBossActivity_ViewBinding(final NatBossActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view has a different
    // type; the quoted string names the field in that error message.
    target.imgAvatarMe = Utils.findRequiredViewAsType(source, R.id.imgAvatarMe, "field 'imgAvatarMe'", CircleImageView.class);
    target.rsMe = Utils.findRequiredViewAsType(source, R.id.rsMe, "field 'rsMe'", RadioStarView.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.linUser, "field 'linUser'", LinearLayout.class);
    target.imgAvatarBoss = Utils.findRequiredViewAsType(source, R.id.imgAvatarBoss, "field 'imgAvatarBoss'", CircleImageView.class);
    target.rsBoss = Utils.findRequiredViewAsType(source, R.id.rsBoss, "field 'rsBoss'", RadioStarView.class);
    target.linBoss = Utils.findRequiredViewAsType(source, R.id.linBoss, "field 'linBoss'", LinearLayout.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.relTop, "field 'relTop'", RelativeLayout.class);
    target.tpMe = Utils.findRequiredViewAsType(source, R.id.tpMe, "field 'tpMe'", TimeProgressView.class);
    target.tpBoss = Utils.findRequiredViewAsType(source, R.id.tpBoss, "field 'tpBoss'", TimeProgressView.class);
    target.linProgress = Utils.findRequiredViewAsType(source, R.id.linProgress, "field 'linProgress'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.linQuestionView = Utils.findRequiredViewAsType(source, R.id.linQuestionView, "field 'linQuestionView'", LinearLayout.class);
    target.flUserWrongContainer = Utils.findRequiredViewAsType(source, R.id.fl_user_wrong_container, "field 'flUserWrongContainer'", RelativeLayout.class);
    target.linNext = Utils.findRequiredViewAsType(source, R.id.linNext, "field 'linNext'", LinearLayout.class);
    View view;
    // tvNext is both a field and a click target, so it is looked up once and cast separately, and
    // the same View instance serves both roles.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // onViewClicked does not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spMe = Utils.findRequiredViewAsType(source, R.id.spv_mine_wrong_questions, "field 'spMe'", ImageView.class);
    target.spBoss = Utils.findRequiredViewAsType(source, R.id.spv_devil_wrong_questions, "field 'spBoss'", ImageView.class);
    target.tvQuestionInfo = Utils.findRequiredViewAsType(source, R.id.tv_subject_index, "field 'tvQuestionInfo'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'llContent'", RelativeLayout.class);
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'answerContentView'", AnswerLinearLayout.class);
    // The refresh icon has no field in the activity; it is looked up only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_question_refresh, "method 'onViewClicked'");
    ivQuestionRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NatBossActivity target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.imgAvatarMe = null;
    target.rsMe = null;
    target.linUser = null;
    target.imgAvatarBoss = null;
    target.rsBoss = null;
    target.linBoss = null;
    target.relTop = null;
    target.tpMe = null;
    target.tpBoss = null;
    target.linProgress = null;
    target.tvTime = null;
    target.linQuestionView = null;
    target.flUserWrongContainer = null;
    target.linNext = null;
    target.tvNext = null;
    target.spMe = null;
    target.spBoss = null;
    target.tvQuestionInfo = null;
    target.tvUserName = null;
    target.statusLayout = null;
    target.llContent = null;
    target.answerContentView = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer keep it reachable.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    ivQuestionRefreshView.setOnClickListener(null);
    ivQuestionRefreshView = null;
  }
}
