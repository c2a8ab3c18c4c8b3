/*
 * Fills ComBaseStudyPureVideoActivity's close and skip button fields from its view tree and sends
 * clicks on both to its onClick. Each view is also kept here so that unbind can remove its
 * listener once.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.che;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComBaseStudyPureVideoActivity_ViewBinding implements Unbinder {
  private ComBaseStudyPureVideoActivity target;

  private View view2131427614;

  private View view2131427420;

  @UiThread
  public ComBaseStudyPureVideoActivity_ViewBinding(ComBaseStudyPureVideoActivity target) {
    // Searches from the decor view, so the layout must already be inflated, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComBaseStudyPureVideoActivity_ViewBinding(final ComBaseStudyPureVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the click listener for the same view.
    view = Utils.findRequiredView(source, R.id.ivClosePage, "field 'ivClosePage' and method 'onClick'");
    target.ivClosePage = Utils.castView(view, R.id.ivClosePage, "field 'ivClosePage'", ImageView.class);
    view2131427614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    view2131427420 = view;
    // The debounced listener calls onClick only once when the user taps twice in quick succession.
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
    ComBaseStudyPureVideoActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosePage = null;
    target.btnSkip = null;

    // Listeners are removed so the views no longer reach the activity through target.
    view2131427614.setOnClickListener(null);
    view2131427614 = null;
    view2131427420.setOnClickListener(null);
    view2131427420 = null;
  }
}
