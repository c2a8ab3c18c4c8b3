/*
 * Connects PracticeFragment's annotated view fields and click handlers to an inflated layout, and
 * undoes that connection. The constructor finds each required id in source and casts it to the
 * field's type. For imgChangeBook and knowledge it also installs a debouncing listener that
 * forwards to target.onClick. unbind nulls the fields, removes both listeners and clears target,
 * so a second call throws.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.autoscroll.AutoScrollViewPager;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> implements Unbinder {
  /**
   * Set to null by unbind; unbind relies on that null to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imgChangeBookView;

  private View knowledgeView;

  public PracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The description string names the field and method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.imgChangeBook, "field 'imgChangeBook' and method 'onClick'");
    target.imgChangeBook = Utils.castView(view, R.id.imgChangeBook, "field 'imgChangeBook'", ImageView.class);
    imgChangeBookView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so fast double
    // taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgChangeSync = Utils.findRequiredViewAsType(source, R.id.rgChangeSync, "field 'rgChangeSync'", RadioGroup.class);
    target.vpAutoScroll = Utils.findRequiredViewAsType(source, R.id.vpAutoScroll, "field 'vpAutoScroll'", AutoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.knowledge, "field 'knowledge' and method 'onClick'");
    target.knowledge = Utils.castView(view, R.id.knowledge, "field 'knowledge'", TextView.class);
    knowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgChangeBook = null;
    target.rgChangeSync = null;
    target.vpAutoScroll = null;
    target.knowledge = null;

    // Listeners are removed before the saved views are dropped, so neither view keeps a reference
    // to the fragment.
    imgChangeBookView.setOnClickListener(null);
    imgChangeBookView = null;
    knowledgeView.setOnClickListener(null);
    knowledgeView = null;

    this.target = null;
  }
}
