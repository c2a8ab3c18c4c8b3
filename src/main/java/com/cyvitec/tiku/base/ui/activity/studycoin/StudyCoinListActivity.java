/*
 * Shows the study coin records in a RecyclerView with pull-to-refresh and load-more. Every load
 * goes through presenter.getCoinList(flag, offset), where flag is true only when the adapter holds
 * no data. coinList replaces the adapter data when the index is 0 and appends it otherwise. If the
 * first load fails, the EmptyQkLayout error button retries it from offset 0.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.studycoin.PowerListAdapter;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinListContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinListPresenter;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.lib.newentity.PowerList;

import java.util.List;

@Route(path = "/study/coinList")
public class StudyCoinListActivity extends BaseCommonRyActivity<StudyCoinListPresenter, PowerListAdapter>
        implements BaseQuickAdapter.OnItemClickListener,StudyCoinListContract.View {

    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, StudyCoinListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.coin_activity_list;
    }


    @Override
    public void initInjector() {

        actComponent.inject(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        setOnBack();
        //初始化recycleView
        initRecyclerView(R.id.recyclerView);
        //初始化SmartRefreshLayout
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        // Attached before the first getCoinList call further down.
        presenter.attachView(this, this);
        setCenterText("学币明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mAdapter = new PowerListAdapter();
        mAdapter.setOnItemClickListener(this);
        // Wraps the recycler and adapter so that empty and error states can be shown over the
        // list.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Retry always reloads from offset 0 with the empty flag set.
                presenter.getCoinList(true,0);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The first load runs only after the adapter is set, so coinList always has mAdapter to
        // fill.
        presenter.getCoinList(true,0);
    }

    @Override
    public void pageBrowseStatic(String codeVal) {
        super.pageBrowseStatic("学币明细");
    }

    @Override
    public void coinList(int index,List<PowerList> res) {
        if (index == 0) {
            mAdapter.setNewData(res);
        } else {
            mAdapter.addData(res);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onPullDown() {
        // Pull-down always restarts at offset 0; the flag is true only when nothing is loaded yet.
        presenter.getCoinList(mAdapter.getData().size()==0,0);
    }

    @Override
    public void loadMore() {
        int size = mAdapter.getData().size();
        presenter.getCoinList(size==0,size);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    public String getFuncName() {
        return "学币明细";
    }
}
