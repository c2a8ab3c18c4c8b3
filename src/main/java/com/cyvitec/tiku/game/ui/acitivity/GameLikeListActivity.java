/*
 * Shows a paged list of users who visited or liked the current user, lets the user like or unlike
 * each entry, and opens an entry's game home page. init wires the recycler view, refresh layout,
 * adapter and presenter, then requests page 0. The presenter answers through LikeListInfo for each
 * page, and through doLikeSuccess or cancelLikeSuccess after a like request, which edit the
 * adapter item and redraw its row. Pull-down always asks for page 0, while load-more passes the
 * current row count, so page works as an offset.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.adapter.GameLikeListAdapter;
import com.cyvitec.tiku.game.ui.contract.GameLikeListContract;
import com.cyvitec.tiku.game.ui.presenter.GameLikeListPresenter;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeItem;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeRes;

/**
 * The list screen's base class supplies recyclerView, the refresh layout, mAdapter and
 * emptyQkLayout. This class is also the presenter's view and the adapter's child-click listener.
 */
public class GameLikeListActivity extends BaseQkRyActivity<GameLikeListPresenter, GameLikeListAdapter> implements GameLikeListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * 调用启动器
     *
     * @param context
     */
    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, GameLikeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.game_activity_like_list;
    }

    @Override
    public void initInjector() {
        // Builds a Dagger component from the application component and injects this activity. The
        // cast requires the Application to be a QkBaseApplication.
        DaggerGameActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    public String getFuncName() {
        // The title string that init puts into tvTitle.
        return "访问记录";
    }

    @Override
    protected void init() {
        tvTitle.setText(getFuncName());
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();

        // Attaches this view before the first getLikeList call so the presenter's callbacks have
        // somewhere to go.
        presenter.attachView(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GameLikeListAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(recyclerView);
        // The empty placeholder wraps the recycler view and adapter and is shown right away,
        // before the first page is requested.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.showEmpty(R.drawable.take_search_empty, "还没有人访问过你哦～");
        emptyQkLayout.setEmptyTextColor(Color.parseColor("#633005"));
        recyclerView.setAdapter(mAdapter);

        // The first request passes true and page 0, which is the same value onPullDown and
        // loadMore compute when the adapter has no rows.
        presenter.getLikeList(true, 0);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void LikeListInfo(int page, GameLikeRes item) {
        // An empty page changes nothing. A refresh that returns no items keeps the old rows, and a
        // load-more adds none.
        if (AppUtil.isEmptyColls(item.list)) {
            return;
        }

        //第一次加载
        if (page == 0) {
            // Page 0 replaces all rows; any other page appends. For example, a refresh after 40
            // rows resets the list to the new first page.
            mAdapter.setNewData(item.list);
        } else {
            mAdapter.addData(item.list);
        }
    }

    @SensorsDataInstrumented
    @OnClick(R2.id.tv_back)
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.tv_back) {
            //  返回
            finish();
        }
    }

    @Override
    public void doLikeSuccess(int pos) {
        // pos is the adapter position that onItemChildClick passed to presenter.doLike. Setting
        // islike to "1" and playingAnimation makes the rebound row show the liked state with its
        // animation.
        GameLikeItem dataBean = mAdapter.getItem(pos);
        dataBean.islike = "1";
        dataBean.playingAnimation = true;
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void cancelLikeSuccess(int pos) {
        GameLikeItem dataBean = mAdapter.getItem(pos);
        // Same as doLikeSuccess but sets islike to "0" for an unliked row.
        dataBean.islike = "0";
        dataBean.playingAnimation = true;
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        int page = 0;
        // Always reloads from offset 0. The flag is true only when the list has no rows yet.
        presenter.getLikeList(mAdapter.getData().size() == 0, page);
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // The row count is the next offset. For example, with 20 rows loaded the request asks for
        // page 20.
        int page = mAdapter.getData().size();
        presenter.getLikeList(mAdapter.getData().size() == 0, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GameLikeItem item = (GameLikeItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_like_layout) {
            //点赞
            presenter.doLike("3", item.uid, TextUtils.equals(item.islike, "1") ? 0 : 1, position);
        } else if (id == R.id.iv_avatar) {
            //跳转到游戏的个人主页
            ARouter.getInstance().build("/game/index").withString("uid", item.uid).withBoolean("isPortrait", true)
                    .withString("uname", item.uname).withString("source", "赞过我的").navigation();
        }

    }

    @Override
    public void finish() {
        // Requests landscape before finishing, then replaces the exit transition with a fade.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.finish();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
