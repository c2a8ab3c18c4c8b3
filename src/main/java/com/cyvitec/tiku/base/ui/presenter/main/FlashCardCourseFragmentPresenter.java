/*
 * Loads the flash-card course list for one navigation tab, reusing the paging fields, view
 * contract and packageData of the inherited course presenter. getMineCourse zips the flash-card
 * request with a freshly constructed Result for the VIP half, so the success handler always
 * receives a pair and chooses among four branches by which halves pass the inherited resultValid
 * check. The inherited page and isLoading fields are shared with the base class: a call that shows
 * loading resets page to 1, and a failed load-more steps page back by one.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.core.util.Pair;

import com.cyvitec.tiku.base.ui.contract.main.MineCourseContract;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.mine.MineCourseEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineVipCourseWrapper;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

//闪卡学习
public class FlashCardCourseFragmentPresenter extends MineCourseFragmentPresenter {

    /**
     * Empty constructor for injection; the factory fills injected fields such as the inherited
     * homeServiceApi after construction.
     */
    @Inject
    public FlashCardCourseFragmentPresenter() {
    }

    @Override
    public void getMineCourse(final boolean showLoading, String course_nav_id, String grade_id, String course_type, final String course_nav) {
        // A call that shows the loading view is a fresh load, so page restarts at 1; a silent call
        // keeps the current page, as load-more does.
        if (showLoading) {
            getView().showLoadingView();
            page = 1;
        }
        // Stays true until one of the callbacks runs; both clear it first.
        isLoading = true;
        // zip emits a single pair once both sources have emitted; if the flash-card request fails,
        // onError runs instead and no pair is built.
        Observable.zip(
                homeServiceApi.getFlashCards(course_nav_id, course_type, course_nav),
                Observable.just(new Result<MineVipCourseWrapper>()),
                Pair::new)
                .compose(((MineCourseContract.View) getView()).getBindToLifecycle())
                .subscribe(new BaseRxObserver<Pair<Result<MineCourseRes>, Result<MineVipCourseWrapper>>>() {

                    @Override
                    protected void onError(ResponeThrowable t) {
                        // On a first load the whole screen switches to the network-error view; on
                        // load-more only the footer error is shown. Either way the view is told
                        // the request ended with no result.
                        isLoading = false;
                        getView().showToastMsg(t.sMessage);
                        if (showLoading) {
                            getView().showNetErrView();
                        } else {
                            page--;//加载失败的时候，如果是加载更多。需要把页码减一。下次加载更多，才能获取到正确的页
                            getView().loadMoreError();
                        }
                        ((MineCourseContract.View) getView()).requestEnd(null);
                    }

                    @Override
                    protected void onSuccess(Pair<Result<MineCourseRes>, Result<MineVipCourseWrapper>> stringResultPair) {
                        isLoading = false;
                        // With both halves valid, the empty case needs both the course list and
                        // the VIP goods list to be empty; otherwise packageData merges the two.
                        if (resultValid(stringResultPair.first) && resultValid(stringResultPair.second)) {
                            //课程和vip都没有数据
                            if (AppUtil.isEmptyColls(stringResultPair.first.res.list) && AppUtil.isEmptyColls(stringResultPair.second.res.goodList)) {
                                // The empty view replaces the screen only on a first load, but
                                // camp info is forwarded either way, so a load-more that returns
                                // nothing still updates it.
                                if (showLoading) {
                                    getView().showEmptyView();
                                }
                                getView().onCampInfo(stringResultPair.first.res.camp);
                            } else {
                                // page == 1 tells the view whether this batch is the first page;
                                // course_nav is passed through unchanged.
                                List<MineCourseEntity> mineCourseEntities = packageData(stringResultPair.first.res, stringResultPair.second.res, course_nav);
                                ((MineCourseContract.View) getView()).setMineCourse(mineCourseEntities, page == 1);
                                ((MineCourseContract.View) getView()).requestEnd(stringResultPair.first);
                            }
                            ((MineCourseContract.View) getView()).requestEnd(stringResultPair.first);
                        } else if (resultValid(stringResultPair.second)) {
                            //只有vip
                            if (AppUtil.isEmptyColls(stringResultPair.second.res.goodList)) {
                                // A VIP-only result with no goods counts as a network error on a
                                // first load, not as empty.
                                if (showLoading) {
                                    getView().showNetErrView();
                                }
                                ((MineCourseContract.View) getView()).requestEnd(null);
                            } else {
                                //包含vip
                                List<MineCourseEntity> mineCourseEntities = packageData(null, stringResultPair.second.res, course_nav);
                                ((MineCourseContract.View) getView()).setMineCourse(mineCourseEntities, page == 1);
                                ((MineCourseContract.View) getView()).requestEnd(null);
                            }


                        } else if (resultValid(stringResultPair.first)) {
                            //只有课程
                            if (AppUtil.isEmptyColls(stringResultPair.first.res.list)) {
                                // Course-only result with an empty list: same handling as the
                                // empty case above, without a requestEnd call.
                                if (showLoading) {
                                    getView().showEmptyView();
                                }
                                getView().onCampInfo(stringResultPair.first.res.camp);
                            } else {
                                List<MineCourseEntity> mineCourseEntities = packageData(stringResultPair.first.res, null, course_nav);
                                ((MineCourseContract.View) getView()).setMineCourse(mineCourseEntities, page == 1);
                                ((MineCourseContract.View) getView()).requestEnd(stringResultPair.first);
                            }

                        } else {
                            // Neither half passed resultValid, so this is handled like a failure,
                            // except that page is left unchanged here.
                            if (showLoading) {
                                getView().showNetErrView();
                            }
                            ((MineCourseContract.View) getView()).requestEnd(null);
                        }
                    }
                });

    }
}
