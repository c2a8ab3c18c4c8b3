/*
 * Paged list of the user's own feedback, opened through actionLaunch. The skip field holds the
 * current page index, starts at 0 and is shared by every path that loads data. The empty-view
 * button and pull-down reset it to 0, load-more increments it, and each then calls getMyFeed. The
 * presenter replies through onGetMyFeed, which reads skip at that moment to decide whether to
 * replace or append rows.
 */
package com.cyvitec.tiku.base.ui.activity.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.feed.FeedListAdapter;
import com.cyvitec.tiku.base.ui.contract.feed.FeedListContract;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedListPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.entity.MyFeed;

import java.util.List;

public class FeedListActivity extends BaseQkRyActivity<FeedListPresenter, FeedListAdapter> implements FeedListContract.View {

    /**
     * This is a page index, not a row count; getMyFeed turns it into a row offset.
     */
    private int skip;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void actionLaunch(Context context) {
        context.startActivity(new Intent(context, FeedListActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.feed_activity_my_feed;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initSmartRefresh(R.id.smartRefreshLayout);
        initRecyclerView(R.id.recyclerView);

        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        Drawable drawableBack = ContextCompat.getDrawable(mContext, R.drawable.icon_back_gray);
        // Bounds are set to the drawable's own size before it becomes the back item's left image.
        drawableBack.setBounds(0, 0, drawableBack.getIntrinsicWidth(), drawableBack.getIntrinsicHeight());
        tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(drawableBack, null, null, null);
        tvTitleTitle.setTextColor(Color.parseColor("#333333"));
        setCenterText("反馈列表");
        setOnBack();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FeedListAdapter();
        recyclerView.setHasFixedSize(true);
        mAdapter.bindToRecyclerView(recyclerView);

        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyDrawable(R.drawable.core_feekback_empty_content);
        emptyQkLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                skip = 0;
                getMyFeed();
            }
        });
        getMyFeed();
    }

    @Override
    public void pageBrowseStatic(String page) {
        super.pageBrowseStatic("我的反馈");
    }

    @Override
    public String getFuncName() {
        return "我的反馈";
    }

    private void getMyFeed() {
        // The offset is skip times a page size of 20 and is sent along with skip itself; for skip
        // 2 the presenter gets "40" and "2".
        presenter.getMyFeed(String.valueOf(skip * 20), String.valueOf(skip));
    }

    @Override
    public void onPullDown() {
        skip = 0;
        getMyFeed();
    }

    @Override
    public void loadMore() {
        skip++;
        getMyFeed();
    }

    @Override
    public void onGetMyFeed(List<MyFeed> myFeedList) {
        // Both indicators are stopped on every response, because either a pull-down or a load-more
        // may have started one.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // A skip of 0 means a first load or a refresh, so the list is replaced; any later page is
        // appended.
        if (skip == 0) {
            ((FeedListAdapter) mAdapter).setNewData(myFeedList);
        } else {
            ((FeedListAdapter) mAdapter).addData(myFeedList);
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

}
