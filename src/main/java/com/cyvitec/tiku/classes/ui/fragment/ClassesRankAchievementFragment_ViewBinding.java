/*
 * Binds ClassesRankAchievementFragment's annotated fields and click handler to its layout. The
 * constructor looks up each required view in source, assigns it to the target field, and puts a
 * debouncing listener that calls target.onClick on the own-rank panel and on the achievement-count
 * area. unbind undoes this by clearing the fields and detaching both listeners, and it may be
 * called only once.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;

public class ClassesRankAchievementFragment_ViewBinding implements Unbinder {
  private ClassesRankAchievementFragment target;

  /**
   * Keeps the clicked panel so unbind can remove its listener; the field named below does the same
   * for the achievement-count view.
   */
  private View view7f0b0317;

  private View view7f0b023d;

  @UiThread
  public ClassesRankAchievementFragment_ViewBinding(final ClassesRankAchievementFragment target,
      View source) {
    this.target = target;

    View view;
    target.llMyRank = Utils.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'llMyRank'", LinearLayout.class);
    // This one view supplies both the rootItem field and the onClick target, so it is looked up
    // once and cast after.
    view = Utils.findRequiredView(source, R.id.rl_rank_achievement_myself, "field 'rootItem' and method 'onClick'");
    target.rootItem = Utils.castView(view, R.id.rl_rank_achievement_myself, "field 'rootItem'", RelativeLayout.class);
    view7f0b0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'myAvatar'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvMyName'", TextView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvAchieveNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_num, "field 'tvAchieveNum'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // Found only for its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ll_my_achieve_num, "method 'onClick'");
    view7f0b023d = view;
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
    ClassesRankAchievementFragment target = this.target;
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyRank = null;
    target.rootItem = null;
    target.myAvatar = null;
    target.tvMyName = null;
    target.tvStudyNum = null;
    target.tvAchieveNum = null;
    target.tvSort = null;

    view7f0b0317.setOnClickListener(null);
    view7f0b0317 = null;
    view7f0b023d.setOnClickListener(null);
    view7f0b023d = null;
  }
}
