/*
 * Loads the culture course menu titles from the home service, has the view build a tab menu from
 * them, and decides which tab to select. Three fields are shared across calls: currMenuTitle holds
 * the menu last shown, locatedPoint holds a pending target menu id from a bus event, and
 * currSelectId holds the id of the tab the user has selected. attachView must run before anything
 * else, because it subscribes to the bus events that trigger a quiet refetch or move the
 * selection. Any target id that cannot be found in the list falls back to index 0.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.text.TextUtils;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureFragment;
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

public class HomeCulturePresenter extends BaseQkPresenter<HomeCultureContract.View, HomeCultureFragment> implements HomeCultureContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    public HomeCulturePresenter() {}

    private HomeCultureMenuTitleRes currMenuTitle;
    private String locatedPoint;
    private String currSelectId;

    @Override
    public void attachView(HomeCultureContract.View view, HomeCultureFragment context) {
        super.attachView(view, context);
        // A menu-change notification refetches the menu without showing the loading dialog.
        RxBus.getDefault().toObserverable(CultureMenuTitleChangeNotifyer.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(notifyer -> requestCultureCourseMenuList(false));
        // The sticky stream still delivers a selector that was posted before this presenter
        // attached. onDestroy removes it so it is not replayed later.
        RxBus.getDefault().toStickObserverable(CultureTabSelector.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(selector -> {
                    if (!TextUtils.isEmpty(selector.menuId) && getView() != null) {
                        locatedPoint = selector.menuId;
                        // If no menu has loaded yet, locatedPoint stays pending until the public
                        // localTitleMenuPosition is called with a loaded menu.
                        if (currMenuTitle != null) localTitleMenuPosition(currMenuTitle.menu, selector.menuId);
                    }
                });
    }

    @Override
    public void requestCultureCourseMenuList(boolean showLoading) {
        if (showLoading) getView().showLoadingDialog();
        homeServiceApi.getCultureCourseMenuTitle()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCultureMenuTitleRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (showLoading) getView().hideLoadingDialog();
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.getMessage());
                        // Clearing the cached menu makes the next successful response rebuild the
                        // tabs, even when that response matches the menu shown before the error.
                        currMenuTitle = null;
                    }

                    @Override
                    protected void onSuccess(Result<HomeCultureMenuTitleRes> result) {
                        if (result == null || result.res == null || AppUtil.isEmptyColls(result.res.menu)) {
                            getView().showEmptyView();
                        } else  if (!result.res.equals(currMenuTitle)) {
                            getView().onCreateTitleMenu(result.res);
                            currMenuTitle = result.res;
                        }
                        // The loading dialog is hidden on both the empty and the non-empty path.
                        if (showLoading) getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void localTitleMenuPosition(HomeCultureMenuTitleRes menuTitleRes) {
        // The target is chosen in this order: the pending locatedPoint, then the menu's tacit id,
        // then a fixed fallback id. If the pending id is already the selected tab, nothing is
        // moved.
        if (!TextUtils.isEmpty(locatedPoint)) {
            if (!TextUtils.equals(locatedPoint, currSelectId))localTitleMenuPosition(menuTitleRes.menu, locatedPoint);
        } else if (!TextUtils.isEmpty(menuTitleRes.tacit)) {
            localTitleMenuPosition(menuTitleRes.menu, menuTitleRes.tacit);
        } else {
            localTitleMenuPosition(menuTitleRes.menu, "10008");
        }
    }

    /**
     * Does a linear search for the first non-null entry whose id matches lableId and selects its
     * index. For example, ids [a, b, c] with "b" selects 1. An empty id or no match selects 0.
     * list must not be null.
     */
    private void localTitleMenuPosition(List<HomeCultureMenuTitleRes.TitleMenu> list, String lableId) {
        // A pending target is consumed once it has been applied, so it does not override later
        // default selections.
        if (TextUtils.equals(locatedPoint, lableId)) locatedPoint = null;
        if (TextUtils.isEmpty(lableId)) {
            getView().setItemLocalPosition(0);
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HomeCultureMenuTitleRes.TitleMenu titleMenu = list.get(i);
            if (titleMenu != null && TextUtils.equals(titleMenu.id, lableId)) {
                getView().setItemLocalPosition(i);
                return;
            }
        }
        getView().setItemLocalPosition(0);
    }

    @Override
    public void updateTabSelectedId(int position) {
        // A position past the end of the list leaves currSelectId unchanged instead of throwing.
        if (currMenuTitle != null && currMenuTitle.menu != null && currMenuTitle.menu.size() > position) {
            currSelectId = currMenuTitle.menu.get(position).id;
        }
    }

    @Override
    public void sensorsSearchPageClick() {
        SensorsAPI.track("SearchPageClick");
    }

    @Override
    public void onDestroy() {
        // The sticky selector is removed before the base teardown, so a later presenter does not
        // receive a stale tab target.
        RxBus.getDefault().removeStickyEvent(CultureTabSelector.class);
        super.onDestroy();
    }
}
