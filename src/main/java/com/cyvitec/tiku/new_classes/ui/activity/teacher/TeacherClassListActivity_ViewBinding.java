/*
 * Binds TeacherClassListActivity's tab indicator, pager, add button, empty-state container and
 * Group from a root view. Each is looked up by id as a required view of the stated type. Clicks on
 * tvAddClass go through a debounced listener to onViewClick. unbind() may run once: it nulls every
 * bound field and detaches the add button's listener.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.new_classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherClassListActivity_ViewBinding implements Unbinder {
    private TeacherClassListActivity target;
    private View tvAddClassView;

    @UiThread
    public TeacherClassListActivity_ViewBinding(TeacherClassListActivity target) {
        // The decor view serves as the lookup root, so this constructor needs the activity's
        // layout to be inflated already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherClassListActivity_ViewBinding(final TeacherClassListActivity target, View source) {
        this.target = target;

        View view;
        target.magicTablayout = Utils.findRequiredViewAsType(source, R.id.magicTablayout, "field 'magicTablayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvAddClass, "field 'tvAddClass' and method 'onViewClick'");
        target.tvAddClass = Utils.castView(view, R.id.tvAddClass, "field 'tvAddClass'", RoundTextView.class);
        // Kept here so that unbind() can still detach the listener after the activity's tvAddClass
        // field has been nulled.
        tvAddClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llClassListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llClassListEmptyLayout, "field 'llClassListEmptyLayout'", LinearLayoutCompat.class);
        target.gEmptyDelegate = Utils.findRequiredViewAsType(source, R.id.gEmptyDelegate, "field 'gEmptyDelegate'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherClassListActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated call throws instead of
        // running against a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicTablayout = null;
        target.viewPager = null;
        target.tvAddClass = null;
        target.llClassListEmptyLayout = null;
        target.gEmptyDelegate = null;

        // tvAddClass is the only view given a listener in the constructor, so it is the only one
        // detached here.
        tvAddClassView.setOnClickListener(null);
        tvAddClassView = null;
    }
}
