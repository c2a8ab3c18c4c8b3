/*
 * Shows the user's search records with pull-down refresh, paging and a clear-all action. init
 * attaches this view to the presenter, sets up the list, refresh layout, adapter and empty layout,
 * then requests offset 0. The presenter answers through searchRecList, which replaces the list for
 * offset 0 and appends for any other offset. Tapping a row resolves its SupportBook and opens the
 * search result route with that book's id. The title's right view clears all records after a
 * confirmation dialog.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.DividerItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.dog.DialogUtil;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.entity.SearchLessRec;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.injector.DaggerOtherActivityComponet;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSearchHistoryAdapter;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSearchHistoryContract;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSearchHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录
 */

@Route(path = "/qkoth/searchlessrec")
public class OthSearchHistoryActivity extends
        BaseQkRyActivity<OthSearchHistoryPresenter, OthSearchHistoryAdapter> implements OthSearchHistoryContract.View, BaseQuickAdapter.OnItemClickListener {

    @Override
    protected int initContentView() {
        return R.layout.qkoth_common_title_refresh_ry;
    }

    @Override
    public void initInjector() {
        DaggerOtherActivityComponet.builder().activityModule(new ActivityModule(this)).build()
                .inject(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        // Must come before any loadData call, because results come back through this view's
        // searchRecList.
        presenter.attachView(this,this);
        setOnBack();
        setCenterText("搜课记录");
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();

        recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(1,
                ContextCompat.getDrawable(mContext, R.drawable.qkoth_selected_classes_line)));
        smartRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_f4f6f9));

        mAdapter = new OthSearchHistoryAdapter();
        mAdapter.setOnItemClickListener(this);
        // Tapping the error button reloads from offset 0 with the first-load flag set.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                presenter.loadData(true, 0);
            }
        });
        recyclerView.setAdapter(mAdapter);
        presenter.loadData(true, 0);
    }

    @Override
    public void onPullDown() {
        // Always reloads from offset 0; the flag is true only when the list is empty, so 0 items
        // gives true and 12 gives false.
        presenter.loadData(mAdapter.getData().size() == 0,
                0);
    }

    @Override
    public void loadMore() {
        // The next page starts at the current item count, so 40 loaded items gives offset 40 with
        // flag false.
        int offset = mAdapter.getData().size();
        presenter.loadData(offset == 0, offset);
    }

    @Override
    public void searchRecList(int offset, List<SearchLessRec> searchLessRecList) {
        // Called on every result, but addHeaderView adds the header only once.
        addHeaderView();
        if (offset == 0) {
            mAdapter.setNewData(searchLessRecList);
        } else {
            mAdapter.addData(searchLessRecList);
        }
        // A page shorter than 20 is treated as the last one: 20 items leaves load-more enabled, 7
        // disables it. Nothing in this class turns it back on.
        if (searchLessRecList.size() < 20) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
        // "清空" is shown only when items are present; otherwise the text is set to empty.
        if (mAdapter.getData().size() > 0) {
            setTitleRightText("清空");
        } else {
            setTitleRightText("");
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @OnClick(2131428257)
    public void onClickView() {
        // With no records there is nothing to clear, so no dialog opens.
        if (mAdapter.getData().size() == 0) {
            return;
        }
        DialogUtil.createCommonDialog(
                new CommonDialogConfigOptions(this).cancelable(false).canceledOnTouchOutside(false)
                        .content("确定删除所有搜课记录吗?").cancelText("取消").confirmText("确定")
                        .confirmColor(Color.parseColor("#ffffff")).confirmBg(R.drawable.qkoth_bg_round_blude)
                        .cancelColor(Color.parseColor("#828d93")).cancelListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).confirmListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // After clearing in the presenter, searchRecList(0, empty list) empties
                        // the adapter, disables load-more because 0 is less than 20, and blanks
                        // the title text before the empty view is shown.
                        presenter.clearAllData();
                        searchRecList(0, new ArrayList<>());
                        showEmptyView();
                    }
                })).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchLessRec searchLessRec = (SearchLessRec) adapter.getItem(position);
        // Header rows and positions with no item are ignored.
        if (searchLessRec == null || searchLessRec.isHeader) {
            return;
        }
        // Parses the stored JSON only the first time; the result is cached in supportBook, so
        // later taps skip the parse. t is cast to GsonEntity here.
        if (searchLessRec.supportBook == null && searchLessRec.t != null) {
            searchLessRec.supportBook = GsonUtil.GsonToBean(((GsonEntity) searchLessRec.t).gsonContent, SupportBook.class);
        }
        // Rows whose JSON yields no book are not opened.
        if (searchLessRec.supportBook == null) {
            return;
        }
        ARouter.getInstance()
                .build("/qkoth/searchresult")
                .withString("filePath", "")
                .withString("bookPageId", searchLessRec.supportBook.id)
                .navigation(mContext);
    }

    public void addHeaderView() {
        // Keeps the list at a single header no matter how many pages arrive.
        if (mAdapter.getHeaderLayoutCount() >= 1) {
            return;
        }
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.qkoth_activity_search_less_rec_header, recyclerView, false);
        mAdapter.addHeaderView(view);
    }

    @Override
    protected void bundleData(@Nullable Bundle extras) {

    }
}
