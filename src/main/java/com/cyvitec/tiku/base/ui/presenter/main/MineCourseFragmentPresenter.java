/*
 * Presenter for a course list shown in a Fragment. It loads either the user's training items or
 * course items page by page, turns the responses into a typed list of MineCourseEntity rows and
 * hands them to the view. attachView subscribes to bus events, and payment and VIP-purchase events
 * set needRefresh. That refresh reaches the view through payUpdate only while uiIsShow is true,
 * which onResume and onPause switch, so an event that arrives while paused is replayed on the next
 * resume. getMineTrain and getMineCourse share page and isLoading: a call with showLoadingError
 * true restarts at page 1, and a failed later page steps page back by one.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.entity.mine.MineCourseEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineTrainRes;
import com.cyvitec.tiku.lib.entity.mine.MineVipCourseWrapper;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineGrade;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineTab;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineCourseFragmentPresenter extends BaseQkPresenter<MineCourseContract.View, Fragment>
        implements MineCourseContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    TVInteractionServiceApi tvIntServiceApi;

    /**
     * One-based page number sent with each request. Only calls with showLoadingError true reset it
     * to 1; otherwise the value already set by the caller is used.
     */
    public int page;
    /**
     * True from the moment a request starts until its observer reaches onError or onSuccess.
     */
    protected boolean isLoading;
    /**
     * Set by onResume and cleared by onPause; eventRefresh does nothing while it is false.
     */
    private boolean uiIsShow;
    /**
     * Pending refresh raised by a payment or VIP-purchase event; it is cleared once payUpdate has
     * been called.
     */
    private boolean needRefresh;
    public String tab;

    @Inject
    public MineCourseFragmentPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(MineCourseContract.View v, Fragment context) {
        // Runs first so getView() returns the view used by the subscriptions below. Each
        // subscription is tied to the view's lifecycle through getBindToLifecycle.
        super.attachView(v, context);

        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(aBoolean -> {
                    needRefresh = true;
                    eventRefresh();
                });

        RxBus.getDefault().toObserverable(EvUpdateMineGrade.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(vsMessage -> getView().updateGrade(vsMessage.getGrade()));

        RxBus.getDefault().toObserverable(EvUpdateMineTab.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(vsMessage -> {
                    // Only a tab value of "2" updates the grade; events for other tabs are
                    // ignored.
                    if (TextUtils.equals(vsMessage.tab, "2")) {
                        getView().updateGrade(vsMessage.getGrade());
                    }
                });

        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evRefreshForBuyVip -> {
                    needRefresh = true;
                    eventRefresh();
                });
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    private void eventRefresh() {
        // Both flags must hold. For example, an event while paused leaves needRefresh true and the
        // view untouched until onResume sets uiIsShow and calls back here.
        if (uiIsShow && needRefresh) {
            needRefresh = false;
            getView().payUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        uiIsShow = true;
        // If getView() is null, the pending refresh is kept for a later resume.
        if (needRefresh && getView() != null) {
            eventRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        uiIsShow = false;
    }

    @Override
    public void getMineTrain(boolean showLoadingError, String subject) {
        if (showLoadingError) {
            if (getView() != null) {
                getView().showLoadingView();
            }
            // A full reload shows the loading view and restarts from the first page.
            page = 1;
        }
        isLoading = true;
        // The response is delivered only while the view's lifecycle allows, through
        // getBindToLifecycle.
        homeServiceApi.getMineTrain(page, subject).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MineTrainRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        isLoading = false;
                        if (getView() != null) {
                            getView().showToastMsg(e.sMessage);
                            // A failed first load switches the screen to the network error view. A
                            // failed later page only reports a load-more error and lowers page by
                            // one, so a failure on page 3 leaves page at 2.
                            if (showLoadingError) {
                                getView().showNetErrView();
                            } else {
                                getView().loadMoreError();
                                page--;
                            }
                            getView().requestEnd(null);
                        }
                    }

                    @Override
                    protected void onSuccess(Result<MineTrainRes> result) {
                        isLoading = false;
                        if (resultValid(result)) {
                            // A null or empty list shows the empty view only on a full reload. For
                            // a later page nothing is added and only requestEnd is called.
                            if (result.res.list != null && result.res.list.size() > 0) {
                                List<MineCourseEntity> mineCourseEntities = packageTrainData(result.res);
                                if (getView() != null) {
                                    // page == 1 tells the view whether these rows are the first
                                    // page.
                                    getView().setMineCourse(mineCourseEntities, page == 1);
                                }
                            } else {
                                if (getView() != null && showLoadingError) {
                                    getView().showEmptyView();
                                }
                            }
                            if (getView() != null) {
                                getView().requestEnd(null);
                            }
                        } else {
                            // A response with no res counts as a failure on a full reload but is
                            // silent on load-more, and page is not lowered here.
                            if (getView() != null) {
                                if (showLoadingError) {
                                    getView().showNetErrView();
                                }
                                getView().requestEnd(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void getMineCourse(boolean showLoadingError, String subject, String camp, String isVip, String jump) {
        if (showLoadingError) {
            getView().showLoadingView();
            page = 1;
        }
        isLoading = true;

        Observable<Result<MineCourseRes>> reqObl = homeServiceApi.getMineCourse(page, subject, camp, isVip, jump);

        //如果不是vip, 则赋一个空的observable 不请求vip接口
        Observable<Result<MineVipCourseWrapper>> vipObl = Observable.just(new Result<>());
        // isVip must be non-null, since equals is called on it, and only the value "1" triggers
        // the VIP request. Otherwise the placeholder Result takes part in zip, and it passes
        // resultValid only if its res is non-null.
        if (isVip.equals("1")) {
            vipObl = homeServiceApi.getMineVipCourse();
        }

        // zip waits for both sources and pairs their items, so onSuccess sees the course and VIP
        // results together. An error from either source goes to onError, and the other result is
        // dropped.
        Observable.zip(reqObl, vipObl, Pair::new)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Pair<Result<MineCourseRes>, Result<MineVipCourseWrapper>>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        isLoading = false;
                        getView().showToastMsg(e.sMessage);
                        if (showLoadingError) {
                            getView().showNetErrView();
                        } else {
                            page--;
                            getView().loadMoreError();
                        }
                        getView().requestEnd(null);
                    }

                    @Override
                    protected void onSuccess(Pair<Result<MineCourseRes>, Result<MineVipCourseWrapper>> result) {
                        isLoading = false;
                        // Four cases follow: both valid, only the VIP result valid, only the
                        // course result valid, or neither. For example, with isVip "0" and a
                        // placeholder whose res is null, a course response with items takes the
                        // third branch and builds rows without the VIP banner.
                        if (resultValid(result.first) && resultValid(result.second)) {
                            // The empty path is taken only when both the course list and the VIP
                            // goods list are empty; camp info is still passed to the view.
                            if (AppUtil.isEmptyColls(result.first.res.list) && AppUtil.isEmptyColls(result.second.res.goodList)) {
                                if (showLoadingError) {
                                    getView().showEmptyView();
                                }
                                getView().onCampInfo(result.first.res.camp);
                            } else {
                                List<MineCourseEntity> mineCourseEntities = packageData(result.first.res, result.second.res, jump);
                                getView().setMineCourse(mineCourseEntities, page == 1);
                            }
                            getView().requestEnd(result.first);
                        } else if (resultValid(result.second)) {
                            // When the course result is missing, an empty VIP list counts as a
                            // load failure rather than an empty page.
                            if (AppUtil.isEmptyColls(result.second.res.goodList)) {
                                if (showLoadingError) {
                                    getView().showNetErrView();
                                }
                                getView().requestEnd(null);
                            } else {
                                // Passing null for the course part yields at most the VIP banner
                                // row. There is no row at all if UserInfoCache says the user is
                                // not VIP or if jump is 1, 2 or 3.
                                List<MineCourseEntity> mineCourseEntities = packageData(null, result.second.res, jump);
                                getView().setMineCourse(mineCourseEntities, page == 1);
                                getView().requestEnd(null);
                            }
                        } else if (resultValid(result.first)) {
                            if (AppUtil.isEmptyColls(result.first.res.list)) {
                                if (showLoadingError) {
                                    getView().showEmptyView();
                                }
                                getView().onCampInfo(result.first.res.camp);
                                getView().requestEnd(result.first);
                            } else {
                                List<MineCourseEntity> mineCourseEntities = packageData(result.first.res, null, jump);
                                getView().setMineCourse(mineCourseEntities, page == 1);
                                getView().requestEnd(result.first);
                            }
                        } else {
                            // Neither result is usable; unlike in onError, page is left unchanged.
                            if (showLoadingError) {
                                getView().showNetErrView();
                            }
                            getView().requestEnd(null);
                        }
                    }
                });
    }

    /**
     * Wraps each training item as a type 1 row and writes the response's systime into the item
     * itself, so the original TrainingItem objects are modified. It expects a non-null list, which
     * the caller checks before calling.
     */
    private List<MineCourseEntity> packageTrainData(MineTrainRes mineTrainRes) {
        List<MineCourseEntity> datas = new ArrayList<>();
        if (mineTrainRes != null) {
            for (TrainingItem item : mineTrainRes.list) {
                MineCourseEntity courseEntity = new MineCourseEntity();
                courseEntity.itemType = 1;
                courseEntity.trainEntity = item;
                courseEntity.trainEntity.systime = mineTrainRes.systime;
                datas.add(courseEntity);
            }
        }
        return datas;
    }

    /**
     * Builds rows in a fixed order: an optional VIP banner (type 4), then every course item
     * retyped to 2 in place, then an optional umsg footer (type 3). For example, three courses, a
     * non-empty umsg, a VIP user with goods and jump "0" give five rows typed 4, 2, 2, 2, 3.
     */
    protected List<MineCourseEntity> packageData(MineCourseRes mineCourseRes, MineVipCourseWrapper mineVipCourseWrapper, String jump) {
        List<MineCourseEntity> datas = new ArrayList<>();

        //vip广告跳转 jump 为 1/2/3 时不显示广告
        if (mineVipCourseWrapper != null && !AppUtil.isEmptyColls(mineVipCourseWrapper.goodList)
                && UserInfoCache.getInstance().isVip()
                && !TextUtils.equals("1", jump)
                && !TextUtils.equals("2", jump)
                && !TextUtils.equals("3", jump)) {
            MineCourseEntity courseEntity = new MineCourseEntity();
            courseEntity.url = mineVipCourseWrapper.url;
            courseEntity.title = mineVipCourseWrapper.text;
            courseEntity.itemType = 4;
            courseEntity.vipCourses = mineVipCourseWrapper.goodList;
            datas.add(courseEntity);
        }

        // A non-null course result must carry a non-null list, because it is iterated directly.
        if (mineCourseRes != null) {
            for (MineCourseEntity item : mineCourseRes.list) {
                item.itemType = 2;
                datas.add(item);
            }
            if (!TextUtils.isEmpty(mineCourseRes.umsg)) {
                MineCourseEntity umsgItem = new MineCourseEntity();
                umsgItem.itemType = 3;
                umsgItem.umsg = mineCourseRes.umsg;
                datas.add(umsgItem);
            }
        }

        return datas;
    }

    /**
     * Reports whether a request from getMineTrain or getMineCourse is still in flight.
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns false for a null result or a result whose res is null. The payload itself is not
     * checked, so an empty list still counts as valid.
     */
    protected boolean resultValid(Result result) {
        return !(result == null || result.res == null);
    }
}
