/*
 * Help-and-feedback screen at route "/feed/backlist" that shows a list of question items fetched
 * by the presenter. init attaches the presenter, sets up the refresh layout and recycler view,
 * switches off both refresh directions and requests the list once. A success lands in
 * feedQueListSuccess, while empty and network-error results go through the overridden
 * showEmptyView and showNetErrView. Tapping an item opens its page in the web view route. The
 * right title item opens FeedListActivity, and the feedback button opens the add-feedback route.
 */
package com.cyvitec.tiku.base.ui.activity.feed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.feed.FeedBackListAdapter;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackListContract;
import com.cyvitec.tiku.base.ui.presenter.feed.FeedBackListPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.newentity.FeedList;

import java.util.List;

@Route(path = "/feed/backlist")
public class FeedBackListActivity extends BaseQkRyActivity<FeedBackListPresenter, FeedBackListAdapter> implements FeedBackListContract.View {

    @BindView(R2.id.tvFeedText)
    TextView tvFeedText;
    @BindView(R2.id.group)
    Group group;

    @Override
    protected int initContentView() {
        return R.layout.activity_feed_back_list;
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

        setCenterText("帮助与反馈");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tvTitleRight.setText("我的反馈");
        setOnBack();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FeedBackListAdapter();
        recyclerView.setHasFixedSize(true);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no data yields a null item, and the tap is ignored.
                FeedList item = (FeedList) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The page URL is built from the item id and then passed through
                // QUtils.getWebViewUrl; for id 12 the raw URL is Config.BASE_URL followed by
                // "misc/faq/get?id=12&h5=1".
                ARouter.getInstance()
                        .build("/comn/webview")
                        .withString("url", QUtils.getWebViewUrl(Config.BASE_URL + "misc/faq/get?id=" + item.id+"&h5=1"))
                        .withString("source", "")
                        .navigation();
            }
        });
        // After this, the list is fetched only by the initial request at the end of init and by
        // the error button's retry.
        setDisableBothRefresh();

        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyDrawable(R.drawable.core_feekback_empty_content);
        // The retry repeats the same request init makes; there is no paging state to reset.
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                presenter.getFeedQuestionList();
            }
        });
        presenter.getFeedQuestionList();
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @OnClick({R2.id.tvTitleRight, R2.id.btnMyFeedBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvTitleRight) {
            FeedListActivity.actionLaunch(mContext);
        } else if (id == R.id.btnMyFeedBack) {
            // This is the route AddFeedBackActivity is registered under.
            ARouter.getInstance().build("/feed/addfeed").navigation();
        }
    }

    /**
     * The group is made visible on every outcome (empty, network error or success), so its views
     * show whatever the list holds.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetErrView() {
        super.showNetErrView();
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void feedQueListSuccess(List<FeedList> feedList) {
        // The text view is shown only on success; the empty and error paths leave it as it was.
        tvFeedText.setVisibility(View.VISIBLE);
        group.setVisibility(View.VISIBLE);
        ((FeedBackListAdapter)mAdapter).setNewData(feedList);

    }
}
