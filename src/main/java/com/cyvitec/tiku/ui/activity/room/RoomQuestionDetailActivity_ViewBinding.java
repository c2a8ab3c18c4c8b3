/*
 * Binds the back image and the question list of RoomQuestionDetailActivity on top of the base
 * activity binding. Clicks on the back image go to the activity's onClick through a debouncing
 * listener. unbind clears both fields and detaches the listener, which is the only reason the view
 * is kept in imgBackViewRef.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class RoomQuestionDetailActivity_ViewBinding<T extends RoomQuestionDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View imgBackViewRef;

  public RoomQuestionDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvQuestions = Utils.findRequiredViewAsType(source, R.id.lvQuestions, "field 'lvQuestions'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is copied to a local before super.unbind runs, so the fields below can still be
    // reached through it.
    super.unbind();

    target.imgBack = null;
    target.lvQuestions = null;

    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
  }
}
