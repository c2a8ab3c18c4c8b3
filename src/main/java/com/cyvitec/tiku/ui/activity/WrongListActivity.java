/*
 * Shows the wrong-answer book: a list of courses with saved wrong answers. The list is loaded
 * through an injected presenter, which calls back showWrongList or clearWrongList. initUiAndData
 * attaches the presenter, builds the adapter and recycler helper, inflates the empty view and
 * starts the first load. A refresh reloads the list, and tapping an item opens that course's list.
 * The empty view is shown as a list header when the list is cleared and removed when data arrives;
 * the presenter is detached in onDestroy.
 */
package com.cyvitec.tiku.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.wrong.WrongItem;
import com.cyvitec.tiku.lib.entity.wrong.WrongList;
import com.cyvitec.tiku.ui.adapter.WrongItemAdapter;
import com.cyvitec.tiku.ui.activity.wrong.WrongCourseListActivity;
import com.cyvitec.tiku.ui.view.WrongListView;
import com.cyvitec.tiku.ui.presenter.WrongListPresenter;

import javax.inject.Inject;

public class WrongListActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener, OnRefreshListener, WrongListView {
    @Inject
    WrongListPresenter presenter;
    @BindView(R.id.linWrongContent)
    LinearLayout linWrongContent;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    RecyclerHelper recyclerHelper;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;

    /**
     * Inflated once by initEmptyView and reused as the list header whenever there are no items.
     */
    View emptyView = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, WrongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_list;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached first, so the load started at the end of this method has a view to call back.
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("错题本");
        // loadController, adapter and recyclerView are inherited fields that are set up here.
        loadController = new RecyclerManagerBuilder();
        adapter = new WrongItemAdapter(mContext);
        recyclerHelper = loadController
                .build(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        recyclerHelper.setOnItemClickListener(this);
        // Registers this activity for refresh callbacks and attaches the helper to recyclerView.
        recyclerHelper.setMode(RecyclerMode.TOP)
                .setOnRefreshListener(this)
                .into(recyclerView, mContext);

        initEmptyView();

        // The first load passes true; a user refresh passes false.
        loadWrongList(true);
    }

    private void loadWrongList(boolean silent) {
        presenter.loadWrongList(silent);
    }

    private void initEmptyView() {
        if (emptyView == null) {
            // Inflated with recyclerView as the parent for its layout params but not attached, so
            // the helper can add it as a header later.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_wrong_empty, recyclerView, false );
        }
    }

    private void showEmptyView() {
        // A header count of zero means the empty view is not showing, and the check stops the same
        // view being added twice; this assumes the empty view is the only header.
        if (recyclerHelper.getHeaderViewCount() <= 0) {
            recyclerHelper.addHeaderView(emptyView);
        }
    }

    private void hideEmptyView() {
        if (recyclerHelper.getHeaderViewCount() > 0) {
            recyclerHelper.removeHeaderView(emptyView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK triggers a reload; all other results are ignored.
        switch (requestCode) {
            case 0:
                if (Activity.RESULT_OK == resultCode) {
                    loadWrongList(true);
                }
                break;
        }
    }

    @OnClick({R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    /* ---------------刷新界面--------------- */

    @Override
    public void onRefresh() {
        loadWrongList(false);
    }

    /* -------------------------点击课程列表（错题本）---------------------- */

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        // The position is used directly as an adapter index, and the item is cast to WrongItem.
        WrongItem wrongItem = (WrongItem) adapter.getItem(position);
        WrongCourseListActivity.start(mContext, wrongItem);
    }

    /* -------------------------课程列表显示---------------------- */

    @Override
    public void showWrongList(WrongList wrongList) {
        hideEmptyView();
        // New items are appended with addAll; this method does not clear what is already shown.
        adapter.addAll(wrongList.list);
    }

    @Override
    public void clearWrongList() {
        // The list is emptied and redrawn before the empty view is added as a header.
        adapter.clear();
        adapter.notifyDataSetChanged();
        showEmptyView();
    }

    /* -----------------------生命周期--------------------- */

    @Override
    protected void onDestroy() {
        // Detached before the base class finishes destruction, undoing the attachView made at
        // setup.
        presenter.detachView();
        super.onDestroy();
    }

}
