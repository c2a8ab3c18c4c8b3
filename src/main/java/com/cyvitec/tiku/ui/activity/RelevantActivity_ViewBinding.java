/*
 * Binds the related-users screen's back icon and list to the activity's fields and routes
 * back-icon clicks to its onClick. unbind clears both fields and the listener.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class RelevantActivity_ViewBinding<T extends RelevantActivity> extends BaseActivity_ViewBinding<T>
{
  private View viewImgBack;

  public RelevantActivity_ViewBinding(final T target, View source)
  {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // A debouncing listener guards against quick repeated taps before forwarding the view.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.lvRelevant = Utils.findRequiredViewAsType(source, R.id.lvRelevant, "field 'lvRelevant'", ListView.class);
  }

  @Override
  public void unbind()
  {
    // The local reference lets this class null its fields after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.imgBack = null;
    target.lvRelevant = null;

    // Removing the listener stops the back icon from calling into the activity after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
