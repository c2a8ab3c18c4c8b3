/*
 * Pages a class feed of DynamicBase items from the server into a fragment's view and keeps
 * everything loaded in one list. refreshData sets the page number to zero, fetches through the
 * subclass's realRefresh and replaces the list; loadMore fetches through realLoadMore and appends
 * to it. On success both pass the next page number to setCurrentPageNum and compare the list size
 * with the server's total to tell the view whether more pages remain. The same list object is
 * handed to onDataLoaded on every load.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicWrapper;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IDynamicContact;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseDynamicPresenter extends BaseQkPresenter<BaseDynamicFragment, IDynamicContact.View> implements IDynamicContact.Presenter {
    @Inject
    ClassNewServiceApi service;
    @Inject
    GuideOneSettingHelper settingHelper;

    /**
     * Items loaded so far: cleared and refilled on a successful refresh, appended to on load-more,
     * and left as is when a request fails so the view can keep showing them.
     */
    private final List<DynamicBase> dynamicBases = new ArrayList<>();

    @Override
    public void refreshData(String classId, int pageSize) {
        // Paging restarts before the request goes out; a successful response then moves the page
        // number on from the page the server reports.
        setCurrentPageNum(0); // 刷新动态
        realRefresh(classId, pageSize)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DynamicWrapper>>() {
                    @Override
                    protected void onSuccess(Result<DynamicWrapper> result) {
                        getView().onRefreshFinish(true); // 刷新成功，刷新按钮删除刷新指示
                        DynamicWrapper res = result.res;
                        //http请求成功
                        if (result.state == 1 && res != null) {
                            // Stores the page after the one returned: for res.pageNum 0 the stored
                            // page becomes 1. The pre-increment also changes res.pageNum itself.
                            setCurrentPageNum(++res.pageNum);
                            if (CollectionUtil.isEmpty(res.list)) {
                                dynamicBases.clear();
                                getView().onDataLoaded(dynamicBases);
                                getView().showEmptyView();
                            } else {
                                dynamicBases.clear();
                                dynamicBases.addAll(res.list);
                                getView().showContent();
                                getView().onDataLoaded(dynamicBases);
                            }

                            // Paging ends once the loaded count reaches the server total: 20
                            // loaded of total 20 calls noMore, 20 of 45 calls loadMoreFinish. An
                            // empty first page with total 0 also ends in noMore.
                            if (CollectionUtil.getCount(dynamicBases) >= res.total) {
                                getView().noMore();
                            } else {
                                getView().loadMoreFinish();
                            }

                        } else {
                            // http 请求返回错误
                            if (CollectionUtil.isEmpty(dynamicBases)) {
                                // 用户并没有数据，直接在content页面提示错误信息
                                getView().showErrorView();
                            } else {
                                // A failed state with items already on screen shows the old list
                                // again instead of the error view.
                                getView().showContent();
                                getView().onDataLoaded(dynamicBases);
                            }
                            // loadMoreError is called for a failed state whether or not the error
                            // view was shown.
                            getView().loadMoreError();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A transport or parse error keeps existing items visible and shows the
                        // error view only when nothing has been loaded; the refresh is then
                        // reported as failed.
                        if (CollectionUtil.isEmpty(dynamicBases)) {
                            getView().showErrorView();
                        } else {
                            getView().showContent();
                        }
                        getView().onRefreshFinish(false);
                    }
                });
    }

    @Override
    public void loadMore(String classId, int pageSize) {
        realLoadMore(classId, pageSize)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DynamicWrapper>>() {
                    @Override
                    protected void onSuccess(Result<DynamicWrapper> result) {
                        DynamicWrapper res = result.res;
                        //http请求成功
                        if (result.state == 1 && res != null) {
                            // Same page bookkeeping as refresh: the stored page is one past the
                            // page the server returned.
                            setCurrentPageNum(++res.pageNum);
                            // An empty page appends nothing, but the view still receives the list
                            // and the total check still runs.
                            if (!CollectionUtil.isEmpty(res.list)) {
                                dynamicBases.addAll(res.list);
                            }
                            getView().onDataLoaded(dynamicBases);

                            if (CollectionUtil.getCount(dynamicBases) >= res.total) {
                                getView().noMore();
                            } else {
                                getView().loadMoreFinish();
                            }
                        } else {
                            getView().loadMoreError();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failed load-more leaves both the list and the stored page number
                        // unchanged.
                        getView().loadMoreError();
                    }
                });
    }

    /**
     * Subclasses supply the request for the first page; refreshData subscribes to it bound to the
     * view's lifecycle and replaces the list with its result.
     */
    public abstract Observable<Result<DynamicWrapper>> realRefresh(String classId, int pageSize);

    /**
     * Subclasses supply the request for a further page; loadMore appends its list to the items
     * already loaded.
     */
    public abstract Observable<Result<DynamicWrapper>> realLoadMore(String classId, int pageSize);

    /**
     * Receives 0 at the start of refreshData and the next page number after each successful
     * response; subclasses decide where the value is kept.
     */
    public abstract void setCurrentPageNum(int pageNum);

}
