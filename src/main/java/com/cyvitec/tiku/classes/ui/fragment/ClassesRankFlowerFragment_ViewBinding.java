/*
 * Binds views from a ClassesRankFlowerFragment layout to the fragment's fields, sends clicks on
 * the rl_classes_rank_flower_myself row to the fragment's onClick, and undoes both on unbind. The
 * constructor looks up each id in source and throws if a view is missing or of the wrong type. The
 * clickable row is also kept privately so unbind can detach its listener. unbind may run once; a
 * second call throws.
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

public class ClassesRankFlowerFragment_ViewBinding implements Unbinder {
  private ClassesRankFlowerFragment target;

  /**
   * Holds the row that carries the click listener so unbind can remove it; null after unbind.
   */
  private View view7f0b0307;

  @UiThread
  public ClassesRankFlowerFragment_ViewBinding(final ClassesRankFlowerFragment target,
      View source) {
    this.target = target;

    View view;
    target.llMyRank = Utils.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'llMyRank'", LinearLayout.class);
    // One lookup serves both the rootItem field and the click handler, so the view is found once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.rl_classes_rank_flower_myself, "field 'rootItem' and method 'onClick'");
    target.rootItem = Utils.castView(view, R.id.rl_classes_rank_flower_myself, "field 'rootItem'", RelativeLayout.class);
    view7f0b0307 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'myAvatar'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvMyName'", TextView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvAchieveNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_num, "field 'tvAchieveNum'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesRankFlowerFragment target = this.target;
    // this.target is nulled right after this check, so a repeated unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyRank = null;
    target.rootItem = null;
    target.myAvatar = null;
    target.tvMyName = null;
    target.tvStudyNum = null;
    target.tvAchieveNum = null;
    target.tvSort = null;

    // The anonymous listener holds the fragment; clearing it stops the row view from keeping the
    // fragment reachable.
    view7f0b0307.setOnClickListener(null);
    view7f0b0307 = null;
  }
}
