/*
 * Attaches the main screen's no-scroll pager and nav RadioGroup to a MainActivity after the base
 * binding runs, and clears both fields on unbind. A missing or mistyped view makes
 * findRequiredViewAsType fail at bind time.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ViewPagerNoScroll;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPagger = Utils.findRequiredViewAsType(source, R.id.viewPagger, "field 'viewPagger'", ViewPagerNoScroll.class);
    target.rbMainNav = Utils.findRequiredViewAsType(source, R.id.rbMainNav, "field 'rbMainNav'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can still be cleared after the base class unbinds.
    T target = this.target;

    super.unbind();

    target.viewPagger = null;
    target.rbMainNav = null;
  }
}
