/*
 * Wires SetActivity to its layout: finds the title bar and the settings ListView and stores them
 * in the activity, and sends back title clicks to the activity's onClick. Row and logout clicks
 * are set up by the activity itself in setupList. unbind clears the fields and the listener.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SetActivity_ViewBinding<T extends SetActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener it sets.
   */
  private View backButton;

  public SetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    // Required lookup, so setupList can always use listViewSetting without a null check.
    target.listViewSetting = Utils.findRequiredViewAsType(source, R.id.listViewSetting, "field 'listViewSetting'", ListView.class);
    backButton = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can be cleared after super.unbind, whatever that call does to
    // this.target.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.listViewSetting = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
