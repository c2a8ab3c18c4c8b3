/*
 * Binds the wrong-answer analysis screen's layout views to the activity's fields by id, and sends
 * clicks on tvLast, tvNext and imgBack to the activity's onViewClicked. The constructor looks up
 * each required view in the source view and casts it to the expected type. It also keeps the three
 * clickable views here so that unbind can detach their listeners. unbind works once: it clears the
 * activity fields and the listeners, and any later call throws.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;

public class NatWrongAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private NatWrongAnalysisActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvLastView;

  private View tvNextView;

  /**
   * imgBack has no field on the activity, so this is the only reference unbind can use to clear
   * its listener.
   */
  private View imgBackView;

  @UiThread
  public NatWrongAnalysisActivity_ViewBinding(NatWrongAnalysisActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatWrongAnalysisActivity_ViewBinding(final NatWrongAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConScrollViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    // Bound as a plain View, with no type cast.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.relBottom, "field 'relBottom'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
    tvLastView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, which gets the clicked view and can tell
        // the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    // Only a click handler is bound here; the activity has no field for imgBack.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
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
    NatWrongAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.viewPager = null;
    target.rlContent = null;
    target.scrollView = null;
    target.llContent = null;
    target.progressTextView = null;
    target.viewEmpty = null;
    target.relBottom = null;
    target.tvLast = null;
    target.tvNext = null;
    target.titleView = null;
    target.topLayout = null;
    target.ivCover = null;
    target.statusLayout = null;

    // Removes the listeners so these views stop referencing anonymous listeners that hold the
    // activity.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
