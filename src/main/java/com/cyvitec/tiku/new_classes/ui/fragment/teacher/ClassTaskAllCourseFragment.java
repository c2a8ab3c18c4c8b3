/*
 * First step of a teacher's task creation, where courses are chosen by subject. init asks the
 * presenter for the teacher's course list under subject "0" and marks step 0 in the top view. On
 * success, the subject list in data.option.ctype drives both the pager and the tabs. initViewPager
 * removes invalid subjects from that list in place and adds one ClassTaskChooseCourseFragment per
 * remaining subject. initTab then reads the same trimmed list, so tab i always matches page i. A
 * failure, a null option or an empty ctype leaves the screen without pages or tabs.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherCoursePowerRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskCourseItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherCourseSubject;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassChooseCourseFmPageAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskAllCourseContract;
import com.cyvitec.tiku.new_classes.ui.customview.FlipPagerTitleView;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.ClassTaskAllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 教师-创建任务-选择课程页
 */
public class ClassTaskAllCourseFragment extends BaseClassesFragment<ClassTaskAllCoursePresenter> implements ClassTaskAllCourseContract.View {


    @BindView(R.id.magicTablayout)
    MagicIndicator magicTablayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.topView)
    TeacherCreateTaskTopView topView;

    private ClassChooseCourseFmPageAdapter adapter;
    /**
     * Pages are appended in subject order by initViewPager, and their positions are what the tab
     * clicks select.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static ClassTaskAllCourseFragment newInstance() {
        ClassTaskAllCourseFragment fragment = new ClassTaskAllCourseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_task_all_course;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // "0" is the subject id for the full list; initViewPager checks the same id to give that
        // page the unfiltered list.
        presenter.getTeacherPowerList("0");//学科0是全部列表
        // Step 0 of the top view; the confirm page marks step 2.
        topView.updateUI(0);
    }


    /**
     * 数据成功
     *
     * @param data
     */
    @Override
    public void onTeacherPowerListSuc(ClassTeacherCoursePowerRes data) {
        // Returns before building anything, so a missing option or empty subject list shows
        // neither tabs nor pages.
        if (data.option == null || AppUtil.isEmptyColls(data.option.ctype)) {
            return;
        }
        List<TeacherCourseSubject> typeList = data.option.ctype;
        // initViewPager must run before initTab, because it removes invalid subjects from typeList
        // and initTab counts tabs from that same list. For example, with ctype [all "0", math, an
        // entry without a title], the untitled entry is removed, and two pages and two tabs
        // result.
        initViewPager(typeList, data.list);
        initTab(typeList);


    }

    /**
     * 数据获取失败
     */
    @Override
    public void onTeacherPowerListFail() {

    }


    /**
     * 初始化ViewPager
     *
     * @param subjectList
     * @param allList
     */
    private void initViewPager(List<TeacherCourseSubject> subjectList, List<ClassTeacherTaskCourseItem> allList) {
        // The loop checks size() on every pass, so removing entries inside the loop stays within
        // bounds.
        for (int i = 0; i < subjectList.size(); i++) {
            TeacherCourseSubject item = subjectList.get(i);
            // A subject missing a title or id is removed from the list, so it gets neither a page
            // nor a tab.
            if (item == null || TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.id)) {
                // remove shifts the next subject into index i, and the decrement makes the loop
                // look at it again. For example, removing index 1 out of 3 moves the old index 2
                // to index 1, which is checked next. The removal also changes data.option.ctype
                // itself.
                subjectList.remove(i);
                i--;
                continue;
            }
            List<ClassTeacherTaskCourseItem> list;
            if (TextUtils.equals("0", item.id)) {  //全部是传全部列表
                list = allList;
            } else {
                // Any other subject gets a list that the presenter picks from allList by this
                // subject's id.
                list = presenter.getCurTypeList(item.id, allList);//分科数据特殊处理，传该科目的列表
            }
            fragmentList.add(ClassTaskChooseCourseFragment.newInstance(list));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ClassChooseCourseFmPageAdapter(fragmentList, getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }


    /**
     * 初始化顶部tab
     */
    private void initTab(final List<TeacherCourseSubject> subjectList) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A pivot of 0.5 keeps the selected title near the middle of the strip while scrolling.
        commonNavigator.setScrollPivotX(0.5f);
        // Adjust mode, where titles share the width, is turned on only for tablets; on other
        // devices the titles stay scrollable.
        commonNavigator.setAdjustMode(DeviceUtil.isTablet(getContext()));
        magicTablayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This transparent divider reports a width of 10dp, which puts a 10dp gap between
        // neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });

        // Links the pager and the indicator, so swiping moves the tab highlight.
        ViewPagerHelper.bind(magicTablayout, viewPager);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the trimmed subject list, which has exactly as many entries
                // as fragmentList.
                return subjectList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                FlipPagerTitleView simplePagerTitleView = new FlipPagerTitleView(context, 15);
                simplePagerTitleView.setText(subjectList.get(index).title);
                UiUtil.setFonntsFzltyStandard(context, simplePagerTitleView);
                simplePagerTitleView.setSwitchSize(14, 18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#434d53"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                // The final index captured here is the page position of this title, so a tap
                // switches to the matching page.
                simplePagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1db4ff"));
                return indicator;
            }
        });
    }


}
