/*
 * Binds the reward screen's views from the activity's layout into its fields and wires two
 * clickable views to its onClick handler. The constructor looks up each view by id, casts it, and
 * stores it on the target activity. tvComplete and ivBack are both stored as fields and also kept
 * here as raw views so their listeners can be detached later. unbind clears every field and
 * listener, and may run only once per binding.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComOpenRewardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ComOpenRewardActivity target;

  /**
   * Kept only so unbind can remove the click listener; unlike the target's field it is never cast.
   */
  private View tvCompleteView;

  private View ivBackView;

  @UiThread
  public ComOpenRewardActivity_ViewBinding(ComOpenRewardActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComOpenRewardActivity_ViewBinding(final ComOpenRewardActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.pbSpirt = Utils.findRequiredViewAsType(source, R.id.pbSpirt, "field 'pbSpirt'", ProgressBar.class);
    target.tvAwakeProcess = Utils.findRequiredViewAsType(source, R.id.tvAwakeProcess, "field 'tvAwakeProcess'", TextView.class);
    target.tvSpirit = Utils.findRequiredViewAsType(source, R.id.tvSpirit, "field 'tvSpirit'", ImageView.class);
    target.ivStartLarge = Utils.findRequiredViewAsType(source, R.id.ivStartLarge, "field 'ivStartLarge'", ImageView.class);
    target.ivStartMiddle = Utils.findRequiredViewAsType(source, R.id.ivStartMiddle, "field 'ivStartMiddle'", ImageView.class);
    target.ivStartSmall = Utils.findRequiredViewAsType(source, R.id.ivStartSmall, "field 'ivStartSmall'", ImageView.class);
    // Lookup and cast are split here because this view is both a field and a click source; the
    // description string covers both uses in any error.
    View view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // The debouncing listener drops clicks that arrive before its previous click has been released
    // on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onClick(View), so the activity must tell them apart
        // by the view's id.
        target.onClick(v);
      }
    });
    target.relExampleContent = Utils.findRequiredViewAsType(source, R.id.relExampleContent, "field 'relExampleContent'", ConstraintLayout.class);
    target.flSpirtContent = Utils.findRequiredViewAsType(source, R.id.flSpirtContent, "field 'flSpirtContent'", FrameLayout.class);
    target.llProcessContent = Utils.findRequiredViewAsType(source, R.id.llProcessContent, "field 'llProcessContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivProperty1 = Utils.findRequiredViewAsType(source, R.id.ivProperty1, "field 'ivProperty1'", ImageView.class);
    target.ivProperty2 = Utils.findRequiredViewAsType(source, R.id.ivProperty2, "field 'ivProperty2'", ImageView.class);
    target.ivProperty3 = Utils.findRequiredViewAsType(source, R.id.ivProperty3, "field 'ivProperty3'", ImageView.class);
    target.ivProperty4 = Utils.findRequiredViewAsType(source, R.id.ivProperty4, "field 'ivProperty4'", ImageView.class);
    target.llPropertyContent = Utils.findRequiredViewAsType(source, R.id.llPropertyContent, "field 'llPropertyContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComOpenRewardActivity target = this.target;
    // A second call fails fast instead of nulling fields that may already belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.pbSpirt = null;
    target.tvAwakeProcess = null;
    target.tvSpirit = null;
    target.ivStartLarge = null;
    target.ivStartMiddle = null;
    target.ivStartSmall = null;
    target.tvComplete = null;
    target.relExampleContent = null;
    target.flSpirtContent = null;
    target.llProcessContent = null;
    target.scrollView = null;
    target.ivProperty1 = null;
    target.ivProperty2 = null;
    target.ivProperty3 = null;
    target.ivProperty4 = null;
    target.llPropertyContent = null;
    target.ivBack = null;

    // Removing the listeners matters because each anonymous listener captures the target activity
    // and would keep it reachable through the view.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
