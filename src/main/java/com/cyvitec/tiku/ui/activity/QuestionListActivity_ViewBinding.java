/*
 * Binds the question list screen's back icon, title, list and try bar to the activity's fields and
 * routes clicks on the back icon and the try bar to its onClick. unbind later clears those fields
 * and listeners. Each required lookup fails, naming the quoted field, when the layout lacks that
 * id.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class QuestionListActivity_ViewBinding<T extends QuestionListActivity> extends BaseActivity_ViewBinding<T>
{
  private View viewImgBack;

  private View viewLinTry;

  public QuestionListActivity_ViewBinding(final T target, View source)
  {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // A debouncing listener guards against quick repeated taps before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvQuestions = Utils.findRequiredViewAsType(source, R.id.lvQuestions, "field 'lvQuestions'", ListView.class);
    view = Utils.findRequiredView(source, R.id.linTry, "field 'linTry' and method 'onClick'");
    target.linTry = Utils.castView(view, R.id.linTry, "field 'linTry'", LinearLayout.class);
    viewLinTry = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    // The target is kept in a local so its fields can still be nulled after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.imgBack = null;
    target.tvTitle = null;
    target.lvQuestions = null;
    target.linTry = null;

    // The listeners are removed and the view references dropped so the views no longer call into
    // the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLinTry.setOnClickListener(null);
    viewLinTry = null;
  }
}
