/*
 * Binds ModifySexAreaActivity's sex and province/city wheel pickers and two content containers
 * from the inflated layout, and sends taps on the cancel and complete views to the activity's
 * onClick(View). The parent binding is built first, then these lookups run. unbind undoes the work
 * in the other direction: it nulls the activity's fields and detaches both click listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class ModifySexAreaActivity_ViewBinding<T extends ModifySexAreaActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the cancel listener; completeView does the same for the
   * complete view.
   */
  private View cancelView;

  private View completeView;

  public ModifySexAreaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.sexWheelView = Utils.findRequiredViewAsType(source, R.id.sexWheelView, "field 'sexWheelView'", WheelView.class);
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wvProvince, "field 'wvProvince'", WheelView.class);
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wvCity, "field 'wvCity'", WheelView.class);
    target.llSexAreaContent = Utils.findRequiredViewAsType(source, R.id.llSexAreaContent, "field 'llSexAreaContent'", LinearLayout.class);
    target.llAreaContent = Utils.findRequiredViewAsType(source, R.id.llAreaContent, "field 'llAreaContent'", LinearLayout.class);
    // Both listeners pass on the tapped view, so the activity's single onClick(View) has to tell
    // cancel from complete by the view it receives.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the fields below are still cleared on this
    // activity whatever the parent does with its own reference.
    ModifySexAreaActivity target = this.target;
    super.unbind();

    target.sexWheelView = null;
    target.wvProvince = null;
    target.wvCity = null;
    target.llSexAreaContent = null;
    target.llAreaContent = null;

    // The listeners are removed before the references are dropped. unbind must run at most once,
    // because a second call would dereference these nulled fields.
    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
