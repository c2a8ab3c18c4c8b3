/*
 * Shows a two-column grid of support book entries fetched through the injected presenter, with a
 * title-bar action that routes to another page. init attaches this view to the presenter, sets up
 * the title bar, list, divider and empty/error layout, and then asks for the first list. The
 * presenter answers through supportList, which replaces the adapter's data and adds a header and
 * footer. init dereferences presenter, so it depends on initInjector having filled that field
 * first.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.DividerGridItemDecoration;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.R2;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;
import com.garrora.qingke.sdkmod.oth.injector.DaggerOtherActivityComponet;
import com.garrora.qingke.sdkmod.oth.ui.adapter.finder.OthSupportBookAdapter;
import com.garrora.qingke.sdkmod.oth.ui.contact.finder.OthSupportBookContract;
import com.garrora.qingke.sdkmod.oth.ui.presenter.finder.OthSupportBookPresenter;

import java.util.List;

@Route(path = "/qkoth/supportbook")
public class OthSupportBookActivity extends BaseQkRyActivity<OthSupportBookPresenter, OthSupportBookAdapter> implements OthSupportBookContract.View {

    @Override
    public void initInjector() {
        // Builds the module's Dagger component around an ActivityModule for this activity and
        // injects its fields, including presenter.
        DaggerOtherActivityComponet.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }


    @Override
    protected int initContentView() {
        return R.layout.qkoth_activity_support_book;
    }

    @OnClick({R2.id.tvTitleRight})
    public void onViewClick() {
        // Taps that ClickUtil reports as a rapid repeat are dropped, so a double tap cannot open
        // the routed page twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Navigates by route path and passes needBackPage as a boolean extra set to true.
        ARouter
                .getInstance()
                .build("/qkoth/takepicguide")
                .withBoolean("needBackPage", true)
                .navigation(mContext);

    }

    @Override
    protected void init() {
        // Attaching comes before any request, so the presenter has a view to call supportList on
        // when the reply arrives.
        presenter.attachView(this, this);
        setOnBack();
        setTitleRightDrawable(R.drawable.qkwdt_comn_support_book_title_right_icon);
        setTitleRightText("示例");
        setTitleRightColor(R.color.color_828D93);
        setCenterText("规则说明");
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setDisableBothRefresh();
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(ContextCompat.getDrawable(mContext, R.drawable.qkoth_select_grade_area_line), 1));  //添加线分割线
        mAdapter = new OthSupportBookAdapter();
        // The empty/error wrapper is built around the same recycler view and adapter, and its
        // error button repeats the first-page request (true, 0) that is used for the initial load
        // below.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getSupportList(true, 0);
            }
        });
        recyclerView.setAdapter(mAdapter);
        presenter.getSupportList(true, 0);
    }

    /**
     * Nothing is read from the launch bundle or the saved state.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void supportList(int total, int page, List<SupportBook> data) {
        // setNewData replaces the whole list rather than appending, so total and page are not used
        // here.
        mAdapter.setNewData(data);
        addHeaderAndFooterView();
    }

    private void addHeaderAndFooterView() {
        // Inflated with recyclerView as parent but not attached, so the layout params suit the
        // list while the adapter does the adding.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_support_book_header, recyclerView, false);
        mAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.qkoth_support_book_footer, recyclerView, false);
        mAdapter.addFooterView(footerView);
    }

    @Override
    public String getFuncName() {
        // No function name is reported for this screen.
        return null;
    }
}
