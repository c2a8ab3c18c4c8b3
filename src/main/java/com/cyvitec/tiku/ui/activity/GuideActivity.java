/*
 * Onboarding pager. Four guide fragments in a fixed order go into a GuidePagerAdapter, and a
 * circle indicator follows the pager. When the last guide signals onGuideFinished, the injected
 * UserSession marks the guide as shown, the login screen opens with null user info, and this
 * activity finishes.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.indicator.CirclePageIndicator;
import com.cyvitec.tiku.ui.activity.login.LoginActivity;
import com.cyvitec.tiku.ui.adapter.GuidePagerAdapter;
import com.cyvitec.tiku.ui.fragment.guide.FirstGuideFragment;
import com.cyvitec.tiku.ui.fragment.guide.FourthGuideFragment;
import com.cyvitec.tiku.ui.fragment.guide.SecondGuideFragment;
import com.cyvitec.tiku.ui.fragment.guide.ThirdGuideFragment;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuideActivity extends BaseActivity implements FourthGuideFragment.GuideFragmentListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewIndicator)
    CirclePageIndicator viewIndicator;
    /**
     * settings is injected in initInjector, which BaseActivity calls before initUiAndData, so it
     * is ready before any guide callback.
     */
    @Inject
    UserSession settings;

    private GuidePagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onGuideFinished() {
        // The flag is set before navigating, so it is recorded even though this activity finishes
        // right after.
        settings.setGuideShown(true);
        LoginActivity.startWithUserInfo(mContext, null);
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FirstGuideFragment.newInstance());
        fragments.add(SecondGuideFragment.newInstance());
        fragments.add(ThirdGuideFragment.newInstance());
        // This activity implements only FourthGuideFragment's listener, so the last page is the
        // one that ends the guide.
        fragments.add(FourthGuideFragment.newInstance());
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager before the indicator is attached to it.
        viewIndicator.setViewPager(viewPager);
    }
}
