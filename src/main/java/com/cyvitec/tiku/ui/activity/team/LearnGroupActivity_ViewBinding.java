/*
 * Binds LearnGroupActivity's layout views to its fields and sends clicks on the back text and the
 * apply text to the activity's onClick. The constructor finds each required view by id and checks
 * its type. The two clickable views are also kept in this binding's own fields. unbind clears the
 * activity's fields first and then removes the two listeners through those kept views. Any new
 * BindView or OnClick field on the activity needs a matching lookup here and a matching null
 * assignment in unbind.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.CircleProgressView;
import com.cyvitec.tiku.customview.GroupUserLayout;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class LearnGroupActivity_ViewBinding<T extends LearnGroupActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These are kept apart from the activity's fields because unbind nulls those fields before it
   * removes the listeners.
   */
  private View tvTitleBackView;
  private View tvApplyView;

  public LearnGroupActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // If the id is missing from the layout, the lookup fails with the description text. castView
    // then checks that the view is a TextView before the field is assigned.
    target.tvTitleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'"), R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps on back calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.guLayout = Utils.findRequiredViewAsType(source, R.id.guLayout, "field 'guLayout'", GroupUserLayout.class);
    target.tvGroupGradeAndSubject = Utils.findRequiredViewAsType(source, R.id.tvGroupGradeAndSubject, "field 'tvGroupGradeAndSubject'", TextView.class);
    target.tvGroupBookVersion = Utils.findRequiredViewAsType(source, R.id.tvGroupBookVersion, "field 'tvGroupBookVersion'", TextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tvGroupDesc, "field 'tvGroupDesc'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgressView.class);
    // Apply gets the same debouncing, which keeps quick double taps from sending two join requests
    // through joinGroup.
    target.tvApply = Utils.castView(view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'"), R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScores = Utils.findRequiredViewAsType(source, R.id.tvScores, "field 'tvScores'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.guLayout = null;
    target.tvGroupGradeAndSubject = null;
    target.tvGroupBookVersion = null;
    target.tvGroupDesc = null;
    target.progress = null;
    target.tvApply = null;
    target.tvScores = null;
    target.tvNotes = null;

    // Removing the listeners means the released views can no longer call onClick on the activity.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
