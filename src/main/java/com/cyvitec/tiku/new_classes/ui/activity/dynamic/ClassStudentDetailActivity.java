/*
 * Student version of the class detail screen, reached by route path. It hides teacher-only
 * controls after the shared view setup, supplies a student page adapter keyed by classId, and
 * injects itself through the component the base activity built.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.StudentDynamicPageAdapter;

@Route(path = "/class/detail/student")
public class ClassStudentDetailActivity extends ClassDetailActivity {

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the shared listeners and title stay in place while the
        // management, analysis, divider, floating-menu and blur views are hidden.
        btnManagerClass.setVisibility(View.GONE);
        btnScoreAnalysis.setVisibility(View.GONE);
        btnScoreAnalysis1.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
        horizontalDivider.setVisibility(View.GONE);
        floatingActionMenu.setVisibility(View.GONE);
        blurBg.setVisibility(View.GONE);
    }

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        // classId was already read in init before the magic indicator calls this. The activity is
        // passed as the adapter's last argument.
        return new StudentDynamicPageAdapter(getSupportFragmentManager(), classId, this);
    }

    @Override
    public void initInjector() {
        // Depends on mActivityComponent having been built in onCreate before this call.
        mActivityComponent.inject(this);
    }
}
