/*
 * Shows one course column as a two-column grid below a header, loading pages from the presenter by
 * offset. init wires up the presenter, the refresh layout and the adapter, then requests offset 0.
 * The presenter replies through onHomeCourseInfo, which updates the header and then replaces or
 * appends the list depending on the offset. loadMore uses the current item count as the next
 * offset, pull-down restarts at 0, and load-more is switched off once the reported total has been
 * reached. Tapping an item opens its url through CyviTecProtocol.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseListAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseColumnContract;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCourseColumnPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.course.HomeCateList;
import com.cyvitec.tiku.lib.entity.home.course.HomeCourseCloumnRes;

@Route(path = "/main/homecoursecolumn")
public class HomeCourseColumnActivity extends BaseCommonRyActivity<HomeCourseColumnPresenter, HomeCourseListAdapter> implements HomeCourseColumnContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.tv_column_title)
    TextView tvColumnTitle;
    @BindView(R2.id.tv_ext)
    TextView tvExt;
    /**
     * Filled from the "id" route extra. Every page request sends it unchanged.
     */
    @Autowired(name = "id", required = true)
    String id;
    @BindView(R2.id.iv_header_pic)
    ImageView ivHeaderPic;

    /**
     * Reads nothing from the Bundle; id comes from the route injector instead.
     */
    @Override
    protected void bundleData(@Nullable Bundle getBundleData) {

    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected int initContentView() {
        return R.layout.main_activity_home_course_column;
    }

    /**
     * Only iv_back is bound to this handler, so the id check passes for every bound click.
     */
    @OnClick(R2.id.iv_back)
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
                onBackPressed();
        }
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        // Span count 2 with vertical orientation, so items are laid out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new HomeCourseListAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The first request passes true. loadMore passes true only when the list is empty, and
        // pull-down passes false.
        presenter.getHomeCourseInfo(true, this.id, 0);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onHomeCourseInfo(int offset, HomeCourseCloumnRes homeCourseCloumnRes) {
        if (homeCourseCloumnRes == null) return;
        if (homeCourseCloumnRes.info != null) {
            GlideUtils.loadImageView(this, homeCourseCloumnRes.info.onpic, ivHeaderPic, R.drawable.book_cover_default);
            tvColumnTitle.setText(homeCourseCloumnRes.info.title);
            // The text reads 共N次播放, where N is info.pnums; for example, pnums 120 gives 共120次播放.
            tvExt.setText("共" + homeCourseCloumnRes.info.pnums + "次播放");
        }
        // Offset 0 comes from the first load or a pull-down; it replaces the data and shows the
        // empty view if the list is empty. Any other offset appends the page to what is already
        // shown.
        if (offset == 0) {
            mAdapter.setNewData(homeCourseCloumnRes.list);
            if (AppUtil.isEmptyColls(homeCourseCloumnRes.list)) {
                showEmptyView();
            }
        } else {
            mAdapter.addData(homeCourseCloumnRes.list);
        }
        // Compares against the items now held. For example, a total of 25 with 25 items loaded
        // disables load-more and footer translation.
        if (homeCourseCloumnRes.total <= mAdapter.getData().size()) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps on a null item or an item whose url is empty.
        HomeCateList homeCateList = (HomeCateList) adapter.getItem(position);
        if (homeCateList == null || TextUtils.isEmpty(homeCateList.url)) {
            return;
        }
        CyviTecProtocol.protocolGoActivity(this, homeCateList.url, 3, "");
    }

    @Override
    public void loadMore() {
        // The current count becomes the next offset. For example, with 20 items loaded the next
        // request starts at 20. With no items loaded the call behaves like a first load and passes
        // true.
        int offset = mAdapter.getData().size();
        presenter.getHomeCourseInfo( offset == 0,this.id, offset);
    }

    @Override
    public void onPullDown() {
        // Restarts at offset 0, so onHomeCourseInfo replaces the list rather than appending.
        presenter.getHomeCourseInfo( false,this.id, 0);
    }

}
