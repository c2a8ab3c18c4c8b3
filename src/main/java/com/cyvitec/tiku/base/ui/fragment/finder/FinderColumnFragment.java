/*
 * Shows one finder column's videos in a two-column pull-to-refresh grid. newInstance stores sid
 * and cataid in the arguments, bundleData reads them back, and init builds the grid and asks the
 * presenter for the first page with those ids. The presenter answers through onColumnVideoList,
 * which replaces or appends rows and switches off load-more once every item is shown. Tapping a
 * row logs an analytics event and opens the video detail route.
 */
package com.cyvitec.tiku.base.ui.fragment.finder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComFragmentComponent;
import com.cyvitec.tiku.base.ui.adapter.finder.FinderColumnAdapter;
import com.cyvitec.tiku.base.ui.contract.finder.FinderColumnListContract;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderColumnVideoListPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;

import java.util.TreeMap;

public class FinderColumnFragment extends BaseQkRyFragment<FinderColumnVideoListPresenter, FinderColumnAdapter>
        implements FinderColumnListContract.View, BaseQuickAdapter.OnItemClickListener {

    private String sid;
    private String cataid;

    public static FinderColumnFragment newInstance(String sid,String cataid){
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("cataid", cataid);
        FinderColumnFragment fragment = new FinderColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds its own component instead of extending BaseComRyFragment, so it needs an attached
     * activity whose application is a QkBaseApplication.
     */
    @Override
    public void initInjector() {
        DaggerComFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.find_fragment_finder_column;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Without arguments, sid and cataid stay null and are passed to the presenter as null.
        if(getArguments() != null){
            sid = getArguments().getString("sid");
            cataid = getArguments().getString("cataid");
        }
    }

    @Override
    protected void init() {
        // The view is attached to the presenter before the first request, since init ends by
        // loading data.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new FinderColumnAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        presenter.getColumnVideoList(true,sid,cataid,0);

    }

    @Override
    public void onColumnVideoList(int pull, Page<FinderVideoList> res) {
        if(res == null){
            return;
        }
        // A pull value of 0 replaces all rows and any other value appends; for example, 20 rows
        // plus a page of 10 gives 30.
        if(pull == 0){
            mAdapter.setNewData(res.list);
        }else {
            mAdapter.addData(res.list);
        }
        // For example, with a total of 30 and 30 rows shown, load-more and footer translation are
        // switched off.
        if(res.total<=mAdapter.getData().size()){
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FinderVideoList list = (FinderVideoList) adapter.getItem(position);
        if(list == null){
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("clicked_item", list.title);
        SensorsAPI.track("faxian_video", map);

        // The route receives the row's id as videoid; the analytics event sent just before it
        // records the clicked title.
        ARouter.getInstance().build("/find/videodetail").withString("videoid",list.id).navigation();
    }

    @Override
    public void loadMore(){
        // Passes the number of rows already shown, for example 30. The flag is true only while the
        // grid is still empty.
        int dataCount = mAdapter.getData().size();
        presenter.getColumnVideoList(dataCount==0,sid,cataid,dataCount);
    }

    @Override
    public void onPullDown() {
        // Pull-down asks again from an item count of 0 with the flag false.
        presenter.getColumnVideoList(false,sid,cataid,0);
    }
}
