/*
 * Wires ModifyNickNameActivity's layout to its fields and click handlers. The constructor looks up
 * the title bar and the nickname field. It attaches debouncing click listeners that route the save
 * button to onClick() and the back title to onClick(View). unbind clears those fields and
 * listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove its listener.
   */
  private View saveNickView;

  private View titleBackView;

  public ModifyNickNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    // The save button is bound to no field; its only binding is the no-argument onClick.
    view = Utils.findRequiredView(source, R.id.btnSaveNick, "method 'onClick'");
    saveNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() so it is still at hand for clearing the fields
    // below.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.etNickname = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    saveNickView.setOnClickListener(null);
    saveNickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
