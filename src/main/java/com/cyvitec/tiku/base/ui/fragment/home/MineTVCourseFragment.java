/*
 * Shows the user's TV course records for the grade and book chosen in the parent HomeMineFragment,
 * in a recycler list that becomes a two-column grid on tablets. Each load reads the grade from the
 * parent and asks the presenter for a fresh list; onTVCourse puts the result into the adapter, and
 * showEmptyView clears it. Tapping a record routes to the TV interaction list for its course id.
 * The empty and error buttons, grade changes, payments and resumes after a hidden grade change all
 * reload the list.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.MineTVCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.main.MineTVCourseContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MineTVCourseFragmentPresenter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineTVCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class MineTVCourseFragment extends BaseComRyFragment<MineTVCourseFragmentPresenter,MineTVCourseAdapter> implements MineTVCourseContract.View, BaseQuickAdapter.OnItemClickListener {

    public static MineTVCourseFragment newInstance() {
        Bundle args = new Bundle();
        MineTVCourseFragment fragment = new MineTVCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
       mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);


        // The fragment must be hosted by a HomeMineFragment for this cast to succeed; with no
        // parent the field is null and getDate never sends a request.
        homeMineFragment = (HomeMineFragment) getParentFragment();
        boolean isTablet = DeviceUtil.isTablet(getActivity());
        // Two spans on tablets, one on phones.
        int spanCount =isTablet ? 2 : 1;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),spanCount));
        mAdapter = new MineTVCourseAdapter(isTablet);
        recyclerView.setAdapter(mAdapter);
        if (isTablet) {
            // Items of view type 1 take one of the two spans, so two of them sit side by side;
            // every other type takes both spans and fills a whole row.
            mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    if (mAdapter.getItemViewType(position) == 1) return 1;
                    return 2;
                }
            });
            // The 6 dp spacing decoration is added only for the tablet grid.
            recyclerView.addItemDecoration(new MineCourseItemDecoration(DeviceUtil.dip2px(getActivity(), 6), 1));
        }
        mAdapter.setOnItemClickListener(this);
        // Runs after the adapter is set, because the empty layout is built around the recycler
        // view and that adapter.
        initEmptyLayout();
        getDate(true);
    }




    /**
     * Re-reads the grade first, so each load uses the parent's current grade and book; without a
     * grade no request is sent. Every caller here passes true.
     */
    private void getDate(boolean isRefresh) {
        initGrade();
        if (curGrade == null) return;
        presenter.getTVCourseList(isRefresh,curGrade.grade,curGrade.book);
    }

    private HomeMineFragment homeMineFragment;

    private void initEmptyLayout() {
        // Without a context, no empty layout is created.
        if (getContext()==null) {
            return;
        }
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyLayoutId(R.layout.common_view_empty);
        emptyQkLayout.setEmptyDrawable(R.drawable.core_ic_tv_course_empty);
        emptyQkLayout.setEmptyTipTxt("还没有学习记录哦\n扫描TV端二维码学习吧");
        emptyQkLayout.setEmptyHeight(DeviceUtil.dip2px(mContext,400));
        // Both the error button and the empty button retry with a refresh.
        emptyQkLayout.setErrorButtonClickListener(this::onUpdateTVCourseList);
        emptyQkLayout.setEmptyButtonClickListener(this::onUpdateTVCourseList);
    }




    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly, and a null entry is skipped.
        List<MineTVCourseEntity> datas = mAdapter.getData();
        MineTVCourseEntity item = datas.get(position);
        if (item==null) return;
        ARouter.getInstance().build("/tv/tvinteractionlist").withString("courseId",item.courseid).navigation();
    }

    @Override
    public void onTVCourse(List<MineTVCourseEntity> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void showEmptyView() {
        // Clearing the data after the base handling leaves no rows from an earlier load.
        super.showEmptyView();
        if (mAdapter!=null) mAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Set when a grade change arrives while the fragment is hidden, so onResume reloads; only an
     * updateGrade while visible clears it.
     */
    private boolean  isUpdate;

    @Override
    public void updateGrade(HomeGradeEntity gradeEntity) {
        // The argument is not read; getDate re-reads the grade from the parent anyway.
        initGrade();
        if (isVisible()) {
            isUpdate = false;
            getDate(true);
        } else {
            isUpdate = true;
        }
    }

    @Override
    public void payUpdate() {
        // Reloads whether or not the fragment is visible.
        getDate(true);
    }

    private HomeGradeEntity  curGrade;

    private void initGrade()
    {

        if(homeMineFragment != null)
        {
            curGrade = homeMineFragment.getCurGradeEntity();
        }
    }



    /**
     * Takes a View so it can serve as the empty and error button click listener.
     */
    private void onUpdateTVCourseList(View view) {
        getDate(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            getDate(true);
        }
    }
}
