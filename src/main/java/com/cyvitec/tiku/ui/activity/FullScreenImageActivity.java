/*
 * Shows the image paths from the "image" string-array extra in a pager, opened at the "index"
 * extra (default 0). The pager adapter gets this activity as its DismissListener, and onDismiss
 * finishes the activity.
 */
package com.cyvitec.tiku.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ExtendedViewPager;
import com.cyvitec.tiku.ui.adapter.ImagePagerAdapter;
import com.cyvitec.tiku.ui.contract.DismissListener;

/**
 * 全屏查看图片
 * 单击图片关闭
 */
public class FullScreenImageActivity extends BaseActivity implements DismissListener {

    @BindView(R.id.viewPager)
    ExtendedViewPager viewPager;

    @Override
    public void onDismiss(Object object) {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_full_screen_image;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // ButterKnife has already bound viewPager in onCreate; this lookup assigns the same view
        // again.
        viewPager = (ExtendedViewPager) findViewById(R.id.viewPager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, getIntent().getStringArrayExtra("image"), this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Overriding the transition in onPause plays scale_alpha_out as the exit animation, with
        // no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.scale_alpha_out);
    }
}
