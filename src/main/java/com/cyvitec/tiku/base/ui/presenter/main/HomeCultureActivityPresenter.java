/*
 * Drives the culture home screen's tab bar. It fetches the menu of title tabs, hands a changed
 * menu to the view, and picks which tab to select. Two bus subscriptions set up in attachView feed
 * it. A change notice triggers a silent refetch. A sticky selector event stores a wanted menu id
 * in locatedPoint and selects it at once if a menu is already held. localTitleMenuPosition(res)
 * resolves a pending locatedPoint, then the menu's tacit id, then a fixed fallback id, to a tab
 * index. onDestroy removes the sticky selector event so it is not delivered again to a later
 * subscriber.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.text.TextUtils;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.CultureMenuTitleChangeNotifyer;
import com.cyvitec.tiku.lib.util.rxbus.CultureTabSelector;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;

import javax.inject.Inject;

public class HomeCultureActivityPresenter extends BaseQkPresenter<HomeCultureContract.View,HomeCultureActivity> implements HomeCultureContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;

    /**
     * Last menu handed to the view. It is null until the first successful load and reset to null
     * on a load error, so a selector event arriving then only records locatedPoint.
     */
    private HomeCultureMenuTitleRes currMenuTitle;
    /**
     * Id of the tab at the position last reported through updateTabSelectedId; lets
     * localTitleMenuPosition(res) skip re-selecting the tab already shown.
     */
    private String currSelectId;
    /**
     * Menu id asked for by a CultureTabSelector event, kept pending until the private
     * localTitleMenuPosition selects that id and clears it.
     */
    private String locatedPoint;

    @Inject
    public HomeCultureActivityPresenter(){

    }

    @Override
    public void attachView(HomeCultureContract.View view, HomeCultureActivity context) {
        super.attachView(view, context);
        // Change notices refetch with isLoading false, so no dialog appears; both subscriptions
        // are bound to the view's lifecycle.
        RxBus.getDefault().toObserverable(CultureMenuTitleChangeNotifyer.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(notifyer->{
                    requestCultureCourseMenuList(false);
                });
        //课程列表选项卡定位
        RxBus.getDefault().toStickObserverable(CultureTabSelector.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(item->{
                    // Empty ids are dropped, so they never overwrite a pending id.
                    if (TextUtils.isEmpty(item.menuId))
                        return;
                    if (getView() == null)
                        return;
                    locatedPoint = item.menuId;
                    // With no menu loaded yet, the id stays pending and is applied later by
                    // localTitleMenuPosition(res).
                    if (currMenuTitle != null)
                        localTitleMenuPosition(currMenuTitle.menu,item.menuId);
                });
    }

    @Override
    public void requestCultureCourseMenuList(boolean isLoading) {
        if (isLoading)
            getView().showLoadingDialog();
        homeServiceApi.getCultureCourseMenuTitle()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCultureMenuTitleRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (isLoading)
                            getView().hideLoadingDialog();
                        getView().showNetErrView();
                        getView().showToastMsg(e.getMessage());
                        // Cleared so a later successful load always counts as a new menu and
                        // rebuilds the tabs.
                        currMenuTitle = null;
                    }

                    @Override
                    protected void onSuccess(Result<HomeCultureMenuTitleRes> homeCultureMenuTitleResResult) {
                        // A null result, null res or empty menu list shows the empty view and
                        // leaves currMenuTitle untouched.
                        if (homeCultureMenuTitleResResult == null
                                || homeCultureMenuTitleResResult.res == null
                                || AppUtil.isEmptyColls(homeCultureMenuTitleResResult.res.menu)){
                            getView().showEmptyView();
                        }else {
                            // Only a menu that differs by equals from the held one reaches
                            // onCreateTitleMenu, so a refetch returning the same menu does not
                            // rebuild the tabs.
                            if (!homeCultureMenuTitleResResult.res.equals(currMenuTitle)){
                                getView().onCreateTitleMenu(homeCultureMenuTitleResResult.res);
                                currMenuTitle = homeCultureMenuTitleResResult.res;
                            }
                        }
                        if (isLoading)
                            getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void localTitleMenuPosition(HomeCultureMenuTitleRes res) {
        // Precedence is pending id, then tacit, then the fixed id. Example: locatedPoint "a" and
        // currSelectId "a" returns with no change; locatedPoint null and tacit "b" selects the tab
        // whose id is "b".
        if(!TextUtils.isEmpty(locatedPoint)){
            if (TextUtils.equals(locatedPoint,currSelectId))
                return;
            localTitleMenuPosition(res.menu,locatedPoint);
            return;
        }
        if (!TextUtils.isEmpty(res.tacit)){
            localTitleMenuPosition(res.menu,res.tacit);
            return;
        }
        localTitleMenuPosition(res.menu,"10008");
    }

    /**
     * 设置选中选项卡位置
     */
    private void localTitleMenuPosition(List<HomeCultureMenuTitleRes.TitleMenu> menus, String menuId){
        //待定位的ID正在被设置，清除待定位标记
        if (TextUtils.equals(locatedPoint,menuId)) {
            locatedPoint = null;
        }
        // An empty id selects the first tab.
        if (TextUtils.isEmpty(menuId)){
            getView().setItemLocalPosition(0);
            return;
        }
        // Linear scan where the first item with an equal id wins and null entries are skipped but
        // still counted. Example: [null, {id "x"}, {id "y"}] with menuId "y" selects index 2. If
        // no id matches, index 0 is selected.
        int menuSize = menus.size();
        for (int i = 0;i < menuSize;i++){
            HomeCultureMenuTitleRes.TitleMenu item = menus.get(i);
            if (item == null){
                continue;
            }
            if (TextUtils.equals(item.id,menuId)){
                getView().setItemLocalPosition(i);
                return;
            }
        }
        getView().setItemLocalPosition(0);
    }

    /**
     * 更新TabLayout选中项
     */
    @Override
    public void updateTabSelectedId(int position) {
        // With no menu, or a position at or beyond the menu size, currSelectId keeps its old
        // value.
        if (currMenuTitle != null
                && currMenuTitle.menu != null
                && currMenuTitle.menu.size() > position){
            currSelectId = currMenuTitle.menu.get(position).id;
        }
    }

    /**
     * 神策搜索框点击埋点
     */
    @Override
    public void sensorsSearchPageClick() {
        SensorsAPI.track("SearchPageClick");
    }

    @Override
    public void onDestroy() {
        //移除选项卡定位粘性事件
        RxBus.getDefault().removeStickyEvent(CultureTabSelector.class);
        // The sticky event is removed before the base teardown runs.
        super.onDestroy();
    }
}
