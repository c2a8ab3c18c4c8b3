/*
 * Shows one subject tab of the home page as a two-column grid of recommended courses, and opens a
 * course or category page when a child view of an item is tapped. The tab id and name arrive
 * through the fragment arguments. init builds the list and the empty/error layout, then loads
 * data. The presenter fetches recommendations for the tab and the current grade and calls back
 * onHomeRecomInfo, which replaces the adapter's data. The tab name also picks the pay source
 * passed on when a course opens, and it is sent with the click analytics.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseFragmentPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomModel;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

//首页 -- 推荐recyview,分类recycleview
// implement 实现 BaseQuickAdapter.OnItemChildClickListener 点击事件
public class HomeCourseFragment extends BaseComRyFragment<HomeCourseFragmentPresenter, HomeCourseAdapter> implements
    HomeCourseContract.View, BaseQuickAdapter.OnItemChildClickListener {
  private String id;//选项卡id
  private String tabName;//选项卡名 -- 语文，数学等
  /**
   * Id of the tab currently selected in the parent pager, set through onPageSelected; it starts
   * empty, so pageIsVisible is false until a selection arrives.
   */
  private String mPageSelectedId = "";
  private GridLayoutManager layoutManager;
  /**
   * Grade and book used for the last request; the retry buttons of the empty layout reuse them.
   */
  private HomeGradeEntity gradeEntity;

  @Inject
  GuideOneSettingHelper oneSettingHelper;
  @Inject
  SettingPrefHelper settingPrefHelper;

  /**
   * Stores the tab id and name in the arguments, where bundleData reads them back.
   */
  public static HomeCourseFragment newInstance(String id, String tabName) {
    Bundle args = new Bundle();
    args.putString("id", id);
    args.putString("tabName", tabName);
    HomeCourseFragment fragment = new HomeCourseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initInjector() {
    mFragmentComponent.inject(this);
  }

  @Override
  public int layoutId() {
    return R.layout.fragment_home_course;
  }

  @Override
  protected void bundleData(@Nullable Bundle savedInstanceState) {
    if (getArguments() != null) {
      id = getArguments().getString("id");
      tabName = getArguments().getString("tabName");
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  protected void init() {
    presenter.attachView(this, this);
    // 在 BaseComRyFragment中通过以下这个方法中创建recycleview
    initRecycleView(R.id.recyclerView);

    layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    //设置RecyclerView具有固定大小。
    recyclerView.setHasFixedSize(true);

    mAdapter = new HomeCourseAdapter(tabName);//首页课程列表
    mAdapter.bindToRecyclerView(recyclerView);
    // 为recycleview 设置滑动监听器
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Calls showGuide only when scrolling comes to rest, not on every scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          Logger.d("HomeCourseFragment", "recyclerView onScrollStateChanged");
          showGuide();
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    //设置item子控件的点击监听
    mAdapter.setOnItemChildClickListener(this);
    // EmptyQkLayout takes the list and the adapter, so it is built after both; loadDate then sets
    // gradeEntity, which its retry listeners read.
    initEmptyLayout();
    loadDate();
  }

  @Override
  public void loadDate() {
    gradeEntity = getCurGradeEntity();
    if (gradeEntity == null)
      return;
    presenter.getHomeRecomInfo(true, id, gradeEntity.grade, gradeEntity.book);
  }

  //获取当前年级
  public HomeGradeEntity getCurGradeEntity() {
    //从sharedPreference获取相应年级
    HomeGradeEntity gradeEntity = GradeBookUtil.getHomeStudyGrade(settingPrefHelper);
    // Falls back step by step: the saved study grade, else the sync grade's id with book "1", else
    // grade "1" with book "1", so this method never returns null. Example: no study grade and a
    // sync grade with id "3" gives grade "3", book "1".
    if (gradeEntity == null) {
      GradeCourse gradeCourse = GradeBookUtil.getHomeSyncGrade(settingPrefHelper);//同步年级
      if (gradeCourse != null) {
        gradeEntity = new HomeGradeEntity();
        gradeEntity.book = "1";
        gradeEntity.grade = gradeCourse.id;
      } else {
        gradeEntity = new HomeGradeEntity();
        gradeEntity.book = "1";
        gradeEntity.grade = "1";
      }
    }
    return gradeEntity;
  }

  //初始化空布局，设置回调事件
  private void initEmptyLayout() {
    // Skips all empty-layout setup when the fragment has no context.
    if (getContext() == null)
      return;
    emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
    //设置调用getHomeRecomInfo方法的错误按钮单击监听器
    emptyQkLayout.setErrorButtonClickListener(v -> {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      presenter.getHomeRecomInfo(true, id, gradeEntity.grade, gradeEntity.book);
    });
    //设置调用getHomeRecomInfo方法的空按钮单击监听器
    emptyQkLayout.setEmptyButtonClickListener(v -> {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      presenter.getHomeRecomInfo(true, id, gradeEntity.grade, gradeEntity.book);
    });
    emptyQkLayout.setEmptyLayoutId(R.layout.view_home_course_empty);
    //设置RecyclerView的空视图的高度
    emptyQkLayout.setEmptyAndContentHeight(DeviceUtil.dip2px(mContext, 200f));
    //设置错误RecyclerView布局的高度。
    emptyQkLayout.setErrorHei(DeviceUtil.dip2px(mContext, 200f));
  }

  //显示引导
  @Override
  public void showGuide() {

  }

  /**
   * Looks up the laid-out view for an adapter position; a negative position counts as not visible,
   * and a position with no view is passed on as null.
   */
  private boolean isVisibleItem(int position) {
    if (position >= 0) {
      View first = layoutManager.findViewByPosition(position);
      return isItemVisibile(first);
    }
    return false;
  }

  /**
   * Counts a view as visible only when its on-screen rectangle is at least its measured size in
   * both directions; a null view counts as visible. Example: measured height 300 px with a visible
   * rect from top 100 to bottom 350 gives 250 < 300, so false.
   */
  public boolean isItemVisibile(View view) {
    if (view == null) {
      return true;
    }
    Rect rect = new Rect();
    boolean visible = view.getGlobalVisibleRect(rect);
    boolean heightV = (rect.bottom - rect.top) >= view.getMeasuredHeight();
    boolean widthV = (rect.right - rect.left) >= view.getMeasuredWidth();
    return visible && heightV && widthV;
  }

  /**
   * True only for the tab whose id matches the last selected id; an empty or null id never
   * matches.
   */
  private boolean pageIsVisible() {
    return !TextUtils.isEmpty(id) && id.equals(mPageSelectedId);
  }

  @Override
  public void onPageSelected(String typeId) {
    mPageSelectedId = typeId;
  }

  @Override
  public void onHomeRecomInfo(HomeRecomRes homeRecomRes) {
    try {
      List<HomeRecomModel> list = presenter.packageData(homeRecomRes);//将homeRecomRes里面的内容拿出来
      // Resets both guide positions to -1 before the new data is shown.
      mAdapter.setShowGuidePostion(-1, -1);
      ((HomeCourseAdapter) mAdapter).setNewData(list);//数据添加到adapter中
    } catch (Exception e) {
      // Any failure while packaging or setting the data is only printed, and the adapter keeps its
      // previous items.
      e.printStackTrace();
    }
  }

  //为项目设置单击侦听器（回调方法）
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // A tap that comes too soon after the previous one is ignored.
    if (ClickUtil.isFastDoubleClick())
      return;
    HomeRecomModel recModel = (HomeRecomModel) adapter.getItem(position);
    if (recModel == null)
      return;
    int viewId = view.getId();
    // The category's more link needs a title with a non-empty url; otherwise the tap does nothing.
    if (viewId == R.id.tvClassifyMore) {
      //更多课程
      if (recModel.title == null || TextUtils.isEmpty(recModel.title.url))
        return;
      CyviTecProtocol.protocolGoActivity(getActivity(), recModel.title.url, 3, "");
    } else if (viewId == R.id.clHomeCourse || viewId == R.id.clHomeCourseSingle) {
      //内容页面
      if (recModel.course == null
          || TextUtils.isEmpty(recModel.course.url))
        return;
      // Pay source is chosen by tab name; for example, tab 数学 gives "9". Any other tab name leaves
      // it empty before it goes to QUtils.getPaySource.
      String paySource = "";

      switch (tabName) {
        case "英语":
          paySource = "10";
          break;
        case "通识":
          paySource = "11";
          break;
        case "语文":
          paySource = "8";
          break;
        case "数学":
          paySource = "9";
          break;
      }
      CyviTecProtocol.protocolGoActivity(getActivity(), recModel.course.url,
          3, QUtils.getPaySource(paySource));

      //首页-素养课程点击加入神策统计
      TreeMap<String, String> param = new TreeMap<>();
      param.put("tab_value_name", tabName);//首页当前课程tab
      // An empty category title is sent as 无, so the property is never blank.
      param.put("module_name", TextUtils.isEmpty(recModel.course.ctitle) ? "无" : recModel.course.ctitle);//课程分类（一级）
      param.put("shouye_course_id", recModel.course.id);//素养课id
      param.put("shouye_course_name", recModel.course.title);//素养课名称
      SensorsAPI.track("homepageSuyangClick", param);
      // Courses whose zero field equals 1 also send a separate zeroYuanPayClick event.
      if (recModel.course.zero == 1) {
        //首页-零元课程点击
        TreeMap<String, String> paramZero = new TreeMap<>();
        paramZero.put("zeroYuanPayClick", "首页课程位");
        SensorsAPI.track("zeroYuanPayClick", paramZero);
      }
    }
  }

  @Override
  public void onDestroyView() {
    // Removes the scroll listener, which refers to this fragment, before the view is torn down, so
    // showGuide is not called for a destroyed view.
    if (null != recyclerView) {
      recyclerView.clearOnScrollListeners();
    }
    super.onDestroyView();
  }
}
