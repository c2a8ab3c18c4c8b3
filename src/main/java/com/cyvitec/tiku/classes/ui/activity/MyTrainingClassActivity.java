/*
 * Shows a training class as three pages (news, study plan and rank) in a NoScrollViewPager under a
 * custom tab strip. The class id and starting tab arrive through ARouter extras or saved state.
 * init attaches the presenter and requests the class info. Only when onTrainingInfo receives it
 * are the header filled, the fragments built and the pager adapter installed before the starting
 * tab is selected. Tab clicks call selectTab. Leaving by the back control or the back key posts a
 * refresh event on RxBus first.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.MyTrainingClassesContract;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassTrainingNewsFragment;
import com.cyvitec.tiku.classes.ui.fragment.ClassesRank310Fragment;
import com.cyvitec.tiku.classes.ui.presenter.MyTrainingClassPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.util.rxbus.EvTabClassRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 训练班内容
 */
@Route(path = "/clas/trainingclass")
public class MyTrainingClassActivity extends BaseQkActivity<MyTrainingClassPresenter> implements MyTrainingClassesContract.View, ClassesObtainParamListener {
    /**
     * Filled by the ARouter injector from the classid extra; the presenter request and every
     * fragment are keyed by it.
     */
    @Autowired(name = "classid")
    public String classid;

    @BindView(R2.id.llTop)
    LinearLayout llTop;
    @BindView(R2.id.llTab)
    LinearLayout llTab;
    @BindView(R2.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.tv_grade_title)
    TextView tvTitle;
    @BindView(R2.id.tvGrade)
    TextView tvGrade;
    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;

    @BindView(R2.id.tv_classes_news)
    TextView tvClassesNews;
    @BindView(R2.id.tv_classes_plan)
    TextView tvClassesPlan;
    @BindView(R2.id.tv_classes_rank)
    TextView tvClassesRank;

    @BindView(R2.id.tv_classes_news_bottom)
    ImageView tvClassesNewsBottom;
    @BindView(R2.id.tv_classes_plan_bottom)
    ImageView tvClassesPlanBottom;
    @BindView(R2.id.tv_classes_rank_bottom)
    ImageView tvClassesRankBottom;

    /**
     * Page indices passed straight to the pager by selectTab, so they must follow the order
     * initFragments fills mList.
     */
    public static final int FLAG_NEWS = 0;
    public static final int FLAG_PLAN = 1;
    public static final int FLAG_RNAK = 2;

    /**
     * Backing list for RankTabAdapter; empty until onTrainingInfo runs initFragments.
     */
    private List<Fragment> mList = new ArrayList<>();

    private ClassTrainingNewsFragment newsFragment;
    private ClassTraingingPlanFragment planFragment;
    private ClassesRank310Fragment rank310Fragment;

    /**
     * 0 动态    1 学习计划    2 排名
     */
    @Autowired(name = "selectTabNum")
    public int selectTabNum;

    private TrainingClassInfoResV2 mRes;
    private String cidType = "";

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_training_class;
    }

    @Override
    public void initInjector() {
        // Builds the component from the application-wide component plus an activity module for
        // this instance, then injects this activity's fields.
        DaggerClasActivityComponent.builder()
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build().inject(this);

    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Restored state overrides the intent extras; a missing tabNum key falls back to 1, the
        // study plan tab.
        if (savedInstanceState != null) {
            classid = savedInstanceState.getString("classid");
            selectTabNum = savedInstanceState.getInt("tabNum", 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in bundleData.
        outState.putString("classid", classid);
        outState.putInt("tabNum", selectTabNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // The pager stays without an adapter until this request answers through onTrainingInfo.
        presenter.getTrainingInfo(classid);
    }

    private void initFragments() {
        // All three fragments get the same class id.
        newsFragment = ClassTrainingNewsFragment.newInstance(classid);
        mList.add(newsFragment);

        planFragment = ClassTraingingPlanFragment.newInstance(classid);
        mList.add(planFragment);

        rank310Fragment = ClassesRank310Fragment.newInstance(classid);
        mList.add(rank310Fragment);
    }

    private void setTopBg() {
        llTop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        llTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
    }

    /**
     * Resets all three titles and indicators, then marks only the requested one, so exactly one
     * tab looks active for 0 to 2; for example, type 2 shows the rank page and its indicator. Any
     * other value matches no case and leaves every tab unhighlighted. The pager jumps without
     * animation.
     */
    private void selectTab(int type) {
        tvClassesNews.setSelected(false);
        tvClassesPlan.setSelected(false);
        tvClassesRank.setSelected(false);

        tvClassesNewsBottom.setVisibility(View.INVISIBLE);
        tvClassesPlanBottom.setVisibility(View.INVISIBLE);
        tvClassesRankBottom.setVisibility(View.INVISIBLE);

        viewPager.setCurrentItem(type, false);
        switch (type) {
            case FLAG_NEWS:
                tvClassesNews.setSelected(true);
                tvClassesNewsBottom.setVisibility(View.VISIBLE);
                break;
            case FLAG_PLAN:
                tvClassesPlan.setSelected(true);
                tvClassesPlanBottom.setVisibility(View.VISIBLE);
                break;
            case FLAG_RNAK:
                tvClassesRank.setSelected(true);
                tvClassesRankBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R2.id.tv_classes_news, R2.id.tv_classes_plan, R2.id.tv_classes_rank, R2.id.tv_classes_news_bottom, R2.id.tv_classes_plan_bottom, R2.id.tv_classes_rank_bottom,
              R2.id.tvTitleBack})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to the analytics helper before branching on the id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // Posts the refresh event before finishing, as onBackPressed does, so listeners are told
        // whichever way the user leaves.
        if (id == R.id.tvTitleBack) {
            RxBus.getDefault().post(new EvTabClassRefresh());
            finish();

        } else if (id == R.id.tv_classes_news || id == R.id.tv_classes_news_bottom) {
            //动态tab
            TreeMap<String, String> argss = new TreeMap<>();
            // Title and indicator ids lead to the same tab. Each tab sends a campTabClick event
            // whose tab_value names it before switching.
            argss.put("tab_value", "动态");
            SensorsAPI.track("campTabClick", argss);
            selectTab(FLAG_NEWS);
        } else if (id == R.id.tv_classes_plan || id == R.id.tv_classes_plan_bottom) {
            //学习计划
            TreeMap<String, String> argss = new TreeMap<>();
            argss.put("tab_value", "学习计划");
            SensorsAPI.track("campTabClick", argss);
            selectTab(FLAG_PLAN);
        } else if (id == R.id.tv_classes_rank || id == R.id.tv_classes_rank_bottom) {
            TreeMap<String, String> argss = new TreeMap<>();
            argss.put("tab_value", "排名");
            SensorsAPI.track("campTabClick", argss);
            selectTab(FLAG_RNAK);
        }
    }

    @Override
    public void onTrainingInfo(TrainingClassInfoResV2 mRes) {
        this.mRes = mRes;
        // Header text comes from the response, and stitle is wrapped in full-width parentheses.
        tvTitle.setText(mRes.title);
        tvTitle.getPaint().setFakeBoldText(true);
        tvGrade.setText("（" + mRes.stitle + "）");
        setTopBg();
        // Fragments must exist before the adapter is set, because RankTabAdapter reads mList for
        // its count and pages.
        initFragments();

        // With three pages, retaining four on each side means no fragment is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);//ViewPage一次缓存4个tab

        viewPager.setAdapter(new RankTabAdapter(getSupportFragmentManager()));

        // Applies the tab from the extras or saved state; for example, 1 opens the study plan
        // page.
        selectTab(selectTabNum);
    }

    @Override
    public String getClassId() {
        return classid;
    }

    public TrainingClassInfoResV2 getmRes() {
        return mRes;
    }

    public String getCidType() {
        return cidType;
    }

    /**
     * 修改tab选中
     *
     * @param index
     */
    public void setTabChange(int index) {
        if (viewPager != null) {
            // Does nothing when viewPager is null; the bound is the pager's current child view
            // count, not the adapter's page count.
            if (index <= viewPager.getChildCount()) {
                selectTab(index);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same refresh event as the back control, sent before the default back handling finishes
        // the activity.
        RxBus.getDefault().post(new EvTabClassRefresh());
        super.onBackPressed();
    }

    /**
     * This screen supplies no grade, gid, cid or server cid to ClassesObtainParamListener callers,
     * so these return null, while getFuncName gives a fixed label.
     */
    @Override
    public String getGrade() {
        return null;
    }

    @Override
    public String getGid() {
        return null;
    }

    @Override
    public String getFuncName() {
        return "训练班";
    }

    @Override
    public String getCid() {
        return null;
    }

    @Override
    public String getServerCid() {
        return null;
    }

    /**
     * Serves mList by position; the fragment manager calls getItem only when a page has no
     * existing fragment.
     */
    public class RankTabAdapter extends FragmentPagerAdapter {

        public RankTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
