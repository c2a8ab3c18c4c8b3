/*
 * Binds the activity's view fields and click handlers to views looked up by id in a source view,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view.
 * Each required lookup throws if the id is absent or the view has the wrong type. Clicks on
 * tvDetailsClassNameMorePickUp and tvTitleRight both go to target.onClick through
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. The two
 * view fields keep those views so their listeners can be removed.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.new_classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherTaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TeacherTaskDetailsActivity target;

  /**
   * Holds the tvTitleRight view so unbind can detach its click listener.
   */
  private View view2131429221;

  /**
   * Holds the tvDetailsClassNameMorePickUp view so unbind can detach its click listener.
   */
  private View view2131429001;

  @UiThread
  public TeacherTaskDetailsActivity_ViewBinding(TeacherTaskDetailsActivity target) {
    // Uses the decor view so ids are found anywhere in the window, including title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTaskDetailsActivity_ViewBinding(final TeacherTaskDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvDetailsClassName = Utils.findRequiredViewAsType(source, R.id.tvDetailsClassName, "field 'tvDetailsClassName'", AppCompatTextView.class);
    target.tvDetailsHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvDetailsHeaderTitle, "field 'tvDetailsHeaderTitle'", AppCompatTextView.class);
    target.tvDetailsCompleteNumber = Utils.findRequiredViewAsType(source, R.id.tvDetailsCompleteNumber, "field 'tvDetailsCompleteNumber'", AppCompatTextView.class);
    target.tvClassTaskCompletePercent = Utils.findRequiredViewAsType(source, R.id.tvClassTaskCompletePercent, "field 'tvClassTaskCompletePercent'", AppCompatTextView.class);
    // One lookup serves both purposes: the view fills the field and also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvDetailsClassNameMorePickUp, "field 'tvDetailsClassNameMorePickUp' and method 'onClick'");
    target.tvDetailsClassNameMorePickUp = Utils.castView(view, R.id.tvDetailsClassNameMorePickUp, "field 'tvDetailsClassNameMorePickUp'", AppCompatTextView.class);
    view2131429001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpTeacherDetailsContainer = Utils.findRequiredViewAsType(source, R.id.vpTeacherDetailsContainer, "field 'vpTeacherDetailsContainer'", NoScrollViewPager.class);
    target.llBasicInfoContainer = Utils.findRequiredViewAsType(source, R.id.llBasicInfoContainer, "field 'llBasicInfoContainer'", ConstraintLayout.class);
    target.rpivCompleteProgress = Utils.findRequiredViewAsType(source, R.id.rpivCompleteProgress, "field 'rpivCompleteProgress'", RoundRectFProgressImageView.class);
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.llEmptyContainer, "field 'llEmptyContainer'", LinearLayout.class);
    // tvTitleRight has no field in the activity, so it is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    view2131429221 = view;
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
    TeacherTaskDetailsActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.magicIndicator = null;
    target.tvDetailsClassName = null;
    target.tvDetailsHeaderTitle = null;
    target.tvDetailsCompleteNumber = null;
    target.tvClassTaskCompletePercent = null;
    target.tvDetailsClassNameMorePickUp = null;
    target.vpTeacherDetailsContainer = null;
    target.llBasicInfoContainer = null;
    target.rpivCompleteProgress = null;
    target.llEmptyContainer = null;

    // Removing the listeners drops their references to the activity.
    view2131429001.setOnClickListener(null);
    view2131429001 = null;
    view2131429221.setOnClickListener(null);
    view2131429221 = null;
  }
}
