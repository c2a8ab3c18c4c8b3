/*
 * Looks up MainActivity's view pager, three home tabs and navigation bar in its layout and assigns
 * them to the activity's fields. unbind sets all five fields back to null and may be called only
 * once. No click listeners are attached here.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.HomeTabView;
import com.cyvitec.tiku.core.customview.ViewPagerNoScroll;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, which covers the activity's full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type. A layout
        // change that drops one of these views therefore fails here at bind time.
        target.viewPagger = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'viewPagger'", ViewPagerNoScroll.class);
        target.tabStudy = Utils.findRequiredViewAsType(source, R.id.tabStudy,
                "field 'tabStudy'",
                HomeTabView.class);
        target.tabMine = Utils.findRequiredViewAsType(source, R.id.tabMine,
                "field 'tabMine'",
                HomeTabView.class);
        target.tabQuality = Utils.findRequiredViewAsType(source, R.id.tabQuality,
                "field 'tabQuality'", HomeTabView.class);
        target.llMainNav = Utils.findRequiredViewAsType(source, R.id.llMainNav,
                "field 'llMainNav'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPagger = null;
        target.tabStudy = null;
        target.tabMine = null;
        target.tabQuality = null;
        target.llMainNav = null;
    }
}
