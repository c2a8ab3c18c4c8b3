/*
 * Shows one video series: a header with the series title, episode count, play count, intro and
 * cover, and a ViewPager with one page per category plus a matching title strip. init attaches the
 * presenter, sets up the pager and requests the series by columnId. The presenter answers through
 * onVideoColumnInfo, which fills the header, builds the titles and adapter, and opens catId's
 * page. Pager swipes and title clicks keep each other in step through onPageSelected and
 * onSlideTitleClick. The arrow button toggles the header between an expanded and a collapsed
 * height, tracked by nowRotateNum.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.finder.SlideTitleView;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.finder.FinderVideoColumnAdapter;
import com.cyvitec.tiku.base.ui.contract.finder.FinderDetailContract;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderDetailPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.finder.FinderCateList;
import com.cyvitec.tiku.lib.entity.finder.FinderSeriesinfo;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoColumnRes;

import java.util.ArrayList;
import java.util.List;

//发现-系列
@Route(path = "/find/videocolumn")
public class FinderVideoColumnActivity extends BaseQkActivity<FinderDetailPresenter> implements FinderDetailContract.View, ViewPager.OnPageChangeListener, SlideTitleView.OnSlideTitleClickListener {
    /**
     * Required series id; init requests it, and a null value is only logged during injection.
     */
    @Autowired(name = "id", required = true)
    public String columnId;

    /**
     * Optional category id; if it matches a category id, that page is opened once the data
     * arrives.
     */
    @Autowired(name = "catId", required = false)
    public String catId;


    @BindView(R2.id.mSlideTitleView)
    SlideTitleView mSlideTitleView;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_column_title)
    TextView tvColumnTitle;
    @BindView(R2.id.tv_ext)
    TextView tvExt;
    @BindView(R2.id.tv_intro)
    TextView tvIntro;
    @BindView(R2.id.iv_header_pic)
    ImageView ivHeaderPic;
    @BindView(R2.id.iv_column_arrow)
    ImageView ivColumnArrow;
    @BindView(R2.id.rl_finder_hader)
    RelativeLayout rlFinderHader;

    /**
     * Titles for the slide strip, rebuilt on each setTab call; title i matches pager page i.
     */
    private List<SlideTitleView.TitleBean> slideTitle;

    @Override
    protected int initContentView() {
        return R.layout.find_activity_finder_video_column;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // On recreation, restores both ids from the keys that onSaveInstanceState writes; catId
        // travels under the key "outState" in both places, so the two methods must change
        // together.
        if (null != bundle) {
            columnId = bundle.getString("id");
            catId = bundle.getString("outState");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("id", columnId);
        outState.putString("outState", catId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The view must be attached before getVideoColumnInfo, because the presenter reports its
        // result through onVideoColumnInfo.
        presenter.attachView(this,this);

        setViewPager();

        presenter.getVideoColumnInfo(columnId);
    }

    private void setViewPager() {
        // Retains up to three pages on each side of the current one, so switching between nearby
        // categories does not rebuild their pages.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
    }

    private void setTab(List<FinderCateList> catlist) {
        //viewpager滑动页面
        slideTitle = new ArrayList<>();
        for (int i = 0; i < catlist.size(); i++) {
            FinderCateList courseCategoriesBean = catlist.get(i);
            SlideTitleView.TitleBean titleBean = new SlideTitleView.TitleBean();

            titleBean.id = courseCategoriesBean.id;
            titleBean.name = courseCategoriesBean.name;
            titleBean.position = i;
            // Only the first title starts selected, which matches the pager's default page 0.
            titleBean.isSelect = i == 0;

            slideTitle.add(titleBean);
        }

        // The strip is shown only for two or more categories; with zero or one it is hidden, since
        // there is nothing to switch between.
        if (!AppUtil.isEmptyColls(slideTitle) && slideTitle.size() != 1) {
            mSlideTitleView.setVisibility(View.VISIBLE);
            mSlideTitleView.setData(slideTitle);

            mSlideTitleView.setOnSlideTitleClickListener(this);
        } else {
            mSlideTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the strip's highlight to the page that was swiped to.
        mSlideTitleView.setTitleSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onVideoColumnInfo(FinderVideoColumnRes data) {
        if (null == data) {
            return;
        }

        FinderSeriesinfo seriesinfo = data.seriesinfo;
        if (null != seriesinfo) {
            tvColumnTitle.setText(seriesinfo.name);
            // For example, total 12 and playnum 3400 give "共12集      3400次播放".
            tvExt.setText("共" + seriesinfo.total + "集      " + seriesinfo.playnum + "次播放");
            tvIntro.setText(seriesinfo.intro);
            GlideUtils.loadImageView(this, seriesinfo.pic, ivHeaderPic, R.drawable.book_cover_default);
        }
        
        // The same catlist feeds both the strip and the adapter, so title position i and page i
        // refer to the same category.
        setTab(data.catlist);
        mViewPager.setAdapter(new FinderVideoColumnAdapter(getSupportFragmentManager(), data.catlist));
        // Each matching category calls setCurrentItem, so if ids repeat, the last match wins; with
        // no match the pager stays on page 0.
        if (!TextUtils.isEmpty(catId)) {
            for (int i = 0; i < data.catlist.size(); i++) {
                if (TextUtils.equals(catId, data.catlist.get(i).id)) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_column_arrow})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to the analytics helper before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_column_arrow) {
            // startTopArrowAnim flips nowRotateNum before the check below, so 180 here means the
            // arrow has just turned away from 0. The first click rotates 0→180 and expands; the
            // second rotates 180→360, resets the field to 0 and collapses.
            startTopArrowAnim();
            if (nowRotateNum == 180f) {
                showCloumnInfo(true);
            } else {
                showCloumnInfo(false);
            }
        }
    }

    /**
     * 展开或隐藏集合信息
     * @param isExpand
     */
    private void showCloumnInfo(boolean isExpand) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlFinderHader.getLayoutParams();

        if (isExpand) {
            // The expanded header is 247dp tall and shows the intro; the collapsed header is 204dp
            // with the intro hidden.
            layoutParams.height = DeviceUtil.dip2px(this, 247);
            tvIntro.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = DeviceUtil.dip2px(this, 204);
            tvIntro.setVisibility(View.GONE);
        }

        // The params must be set again for the new height to be laid out.
        rlFinderHader.setLayoutParams(layoutParams);
    }

    /**
     * Current arrow angle, only ever 0 or 180; it is both the next animation's start angle and the
     * expand/collapse flag that onClick reads.
     */
    private float nowRotateNum = 0;

    private void startTopArrowAnim() {
        // Clears the previous rotation so a quick second click starts from the stored angle rather
        // than mid-animation.
        ivColumnArrow.clearAnimation();

        Animation rotaAnimation = new RotateAnimation(
                nowRotateNum, nowRotateNum + 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f

        );

        // Keeps the arrow at its end angle after the 500 ms animation; without this the image
        // would snap back to its unrotated state.
        rotaAnimation.setFillAfter(true);
        rotaAnimation.setDuration(500);

        if (nowRotateNum == 0) {
            nowRotateNum = 180;
        } else {
            nowRotateNum = 0;
        }

        ivColumnArrow.startAnimation(rotaAnimation);
    }

    /**
     * ViewPage与SliderTitle滑动联动
     * @param position
     */
    @Override
    public void onSlideTitleClick(int position) {
        // Jumps without smooth scrolling; onPageSelected then moves the strip's highlight.
        mViewPager.setCurrentItem(position, false);
    }
}
