/*
 * Shows a paged list of answer records of one type, which arrives as the "type" extra. The
 * presenter is asked for pages of 20 at pageIndex. onRecordsLoaded replaces the adapter data for
 * page 0 and appends it for later pages, and on page 0 switches between the list and a no-data
 * panel. Refresh and the empty-state retry both reset pageIndex to 0, while load-more advances it
 * before requesting. Tapping a row opens that record's url through PushRouter.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.home.Record;
import com.cyvitec.tiku.lib.entity.home.RecordEntity;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.adapter.RecordAdapter;
import com.cyvitec.tiku.ui.view.RecordView;
import com.cyvitec.tiku.ui.presenter.RecordPresenter;

import javax.inject.Inject;

/**
 * <p>
 * 查看答题记录请求后台
 * <p>
 * 负责显示答题记录
 */
public class RecordActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener,
                                                                             OnLoadMoreListener, RecordView {
    @Inject
    RecordPresenter presenter;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.linRecordContent)
    LinearLayout linRecordContent;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;
    RecyclerHelper recyclerHelper;
    /**
     * Shared by every loader and by onRecordsLoaded, where it decides replace versus append, so it
     * must hold the page of the request in flight.
     */
    private int pageIndex = 0;
    /**
     * Default type 2 is also used when the "type" extra is absent.
     */
    private int recordType = 2;

    public static void start(Context context, int recordType) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("type", recordType);
        context.startActivity(intent);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_record;
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        recordType = getIntent().getIntExtra("type", 2);
        // stateView, loadController, adapter and recyclerView are inherited fields; the retry
        // handler restarts from the first page.
        stateView = new EmptyStateView(mContext, linRecordContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 0;
                loadRecords();
            }
        });
        loadController = new RecyclerManagerBuilder();
        adapter = new RecordAdapter(mContext);
        // The helper wraps the adapter with a vertical LinearLayoutManager; the divider, click
        // listener, mode and load-more listener are all set before into() attaches it to
        // recyclerView.
        recyclerHelper = loadController.create(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerHelper.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        recyclerHelper.setMode(RecyclerMode.BOTH).setOnLoadMoreListener(this).into(recyclerView, mContext);
        loadRecords();
    }

    private void loadRecords() {
        // Page size is fixed at 20; the page index comes from the shared field.
        presenter.loadRecords(recordType, pageIndex, 20);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadRecords();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Adapter items are cast to Record, so the adapter has to hold only Record entries.
        Record record = (Record) adapter.getItem(position);
        // The record's url is handed to PushRouter together with a source label.
        PushRouter.open(this, record.url, 3, "刷题记录");
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRecordsLoaded(RecordEntity o) {
        // Example: the first load has pageIndex 0 and 0 items, so the panel shows and the list
        // hides; after onLoadMore pageIndex is 1 and items are appended. Later pages never change
        // the panel's visibility.
        if (pageIndex == 0) {
            adapter.setData(o.list);
            if (o.list.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                linNoData.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                linNoData.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(o.list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The index goes up before the request so onRecordsLoaded sees a non-zero page and
        // appends.
        pageIndex++;
        loadRecords();
    }
}
