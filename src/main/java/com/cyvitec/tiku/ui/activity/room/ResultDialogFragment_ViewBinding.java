/*
 * Binds ResultDialogFragment's annotated view fields to views in the dialog layout and routes
 * clicks on the close, analysis and share views to its onClick. The constructor looks up each
 * required view by id and casts it to the field's type. unbind reverses this by setting every
 * field to null, detaching the three click listeners and clearing target, so a second call throws.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class ResultDialogFragment_ViewBinding<T extends ResultDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can still detach their listeners after the
   * fragment's own fields are set to null.
   */
  private View imgCloseView;

  private View btnAnalysisView;

  private View btnShareView;

  public ResultDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and receives the click listener. findRequiredView throws
    // when the id is missing, and its message names the field and the method.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lvResult, "field 'lvResult'", ListView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imgTop'", ImageView.class);
    target.tvChangeArenaDesc = Utils.findRequiredViewAsType(source, R.id.tvChangeArenaDesc, "field 'tvChangeArenaDesc'", TextView.class);
    target.viewShadowB = Utils.findRequiredView(source, R.id.viewShadowB, "field 'viewShadowB'");
    target.viewShadowT = Utils.findRequiredView(source, R.id.viewShadowT, "field 'viewShadowT'");
    view = Utils.findRequiredView(source, R.id.btnAnalysis, "field 'btnAnalysis' and method 'onClick'");
    target.btnAnalysis = Utils.castView(view, R.id.btnAnalysis, "field 'btnAnalysis'", Button.class);
    btnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of the first unbind, so a second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.lvResult = null;
    target.imgTop = null;
    target.tvChangeArenaDesc = null;
    target.viewShadowB = null;
    target.viewShadowT = null;
    target.btnAnalysis = null;
    target.btnShare = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnAnalysisView.setOnClickListener(null);
    btnAnalysisView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;

    this.target = null;
  }
}
