/*
 * Attaches the guide screen's ViewPager and CirclePageIndicator to a GuideActivity after the base
 * binding runs, and clears both fields on unbind. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType fail at bind time.
 */
package com.cyvitec.tiku.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.indicator.CirclePageIndicator;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  public GuideActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.viewIndicator, "field 'viewIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so both fields can still be cleared after the base
    // class unbinds.
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.viewIndicator = null;
  }
}
