/*
 * Shows the detail list for one culture entry chosen by the routed id. init attaches the
 * presenter, binds a CultureDetailListAdapter to the RecyclerView and asks the presenter for the
 * list. The presenter answers through onCreatedCultureDetailsList, which reports a page view using
 * the first item's name and then fills the adapter. Taps on items of view type 5 open the item's
 * protocol url and report a click that carries the same first-item name.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.main.CultureDetailListAdapter;
import com.cyvitec.tiku.base.ui.contract.main.CultureDetailListContract;
import com.cyvitec.tiku.base.ui.presenter.main.CultureDetailPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.List;

@Route(path = "/home/culturedetail")
public class CultureDetailActivity extends BaseCommonRyActivity<CultureDetailPresenter, CultureDetailListAdapter> implements CultureDetailListContract.View {


    /**
     * Assigned by CultureDetailActivity_ViewBinding.
     */
    @BindView(R.id.rvHomeCultureDetailList)
    RecyclerView rvHomeCultureDetailList;

    /**
     * Filled from the "id" intent extra by the route injector. init passes it to
     * requestCultureDetailList, so it must be set before init runs.
     */
    @Autowired(name = "id", required = true)
    public String id;

    @Override
    protected int initContentView() {
        return R.layout.common_culture_detail_list;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        mAdapter = new CultureDetailListAdapter();
        mAdapter.bindToRecyclerView(rvHomeCultureDetailList);
        mAdapter.setOnItemClickListener(onItemClickListener);
        rvHomeCultureDetailList.setHasFixedSize(true);
        presenter.requestCultureDetailList(id);
    }

    @OnClick(R.id.ivHomeCultureDetail)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreatedCultureDetailsList(List<HomeRecomendListPackage> list) {
        sendSensorSuYangPageSumShow(list.get(0).bigChineseItemEntry.name);
        mAdapter.setNewData(list);
    }
    private void sendSensorSuYangPageSumShow(String courseTitle) {
        presenter.sendSensorSuYangPageSumShow(courseTitle);
    }

    /**
     * Acts only on items of view type 5; taps on every other type are ignored.
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        int viewType = adapter.getItemViewType(position);
        if (viewType != 5) {
            return;
        }
        //标准跳转
        List data = adapter.getData();
        // Returns when the adapter holds no data or fewer items than position.
        if (AppUtil.isEmptyColls(data) || data.size() < position) {
            return;
        }
        Object hor = data.get(position);
        // Ignores items that are not HomeRecomendListPackage, and packages without onesEntrie,
        // since the url to open comes from onesEntrie.
        if (hor instanceof HomeRecomendListPackage) {
            HomeRecomendListPackage listPackage = (HomeRecomendListPackage) hor;
            if (listPackage.onesEntrie == null) {
                return;
            }
            // Skips both the navigation and the report while the activity is finishing.
            if (!isFinishing()) {
                CyviTecProtocol.protocolGoActivity(CultureDetailActivity.this, listPackage.onesEntrie.url, 3, "");
                // Reports a fixed page label, the first item's name as the course title, the
                // entry's gid with "无" as the fallback, and the entry's title.
                CultureDetailActivity.this.sendSensorSuYangPagePayClick(
                        "聚合页",
                        ((HomeRecomendListPackage) adapter.getData().get(0)).bigChineseItemEntry.name,
                        UiUtil.getSafeString(listPackage.onesEntrie.gid, "无").toString(),
                        listPackage.onesEntrie.title);
            }
        }
    };

    private void sendSensorSuYangPagePayClick(String courseName, String courseTitle, String id,String productTitle) {
        presenter.sendSensorSuYangPagePayClick(courseName, courseTitle, id, productTitle);
    }



}
