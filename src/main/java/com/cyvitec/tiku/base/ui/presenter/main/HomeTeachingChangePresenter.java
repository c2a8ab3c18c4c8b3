/*
 * Loads a teacher's textbooks per subject and saves a chosen book, showing a loading dialog around
 * each request. getTeachingBookList turns the MATHS, ENGLISH and CHINESE entries of the response
 * into an ordered list for the view. postSaveTeachingBook saves a book, stores the returned tip
 * flag and text in settings under the current user id, and posts an EvHomeTeachingChange on RxBus.
 * Both requests pass through the view's lifecycle transformer and show a failure's message as a
 * toast.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeTeachingChangeActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeTeachingChangeContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBook;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBookRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeTeachingChange;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeTeachingChangePresenter extends BaseQkPresenter<HomeTeachingChangeContract.View, HomeTeachingChangeActivity>
implements HomeTeachingChangeContract.Presenter {

    /**
     * homeServiceApi and setting are assigned by the members injector after construction, so they
     * are null until injection has run.
     */
    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    SettingPrefHelper setting;

    @Inject
    public HomeTeachingChangePresenter() {
    }

    @Override
    public void attachView(HomeTeachingChangeContract.View view, HomeTeachingChangeActivity activity) {
        super.attachView(view, activity);
    }


    @Override
    public void getTeachingBookList(String teacher_id) {
        // The dialog is shown before the request and hidden on both the success and error paths
        // whenever the view is still present.
        getView().showLoadingDialog();
        homeServiceApi.getTeachingBookList(teacher_id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeTeachingBookRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The view may be gone by the time the response arrives, so the view calls
                        // in this observer are guarded by a null check.
                        if (null != getView()){
                            getView().hideLoadingDialog();
                            getView().onTeachingBookInfoError();
                            getView().showToastMsg(throwable.getMessage());
                        }

                    }

                    @Override
                    protected void onSuccess(Result<HomeTeachingBookRes> homeTeachingBookResResult) {

                        if (null == getView()){
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A null result or null res hides the dialog but calls neither
                        // onTeachingBookInfo nor onTeachingBookInfoError, so the view gets no list
                        // and no error.
                        if (null != homeTeachingBookResResult && null != homeTeachingBookResResult.res) {

                            // Collect the books that are present, each labelled with its subject name
                            List<HomeTeachingBook> list = new ArrayList<>();
                            // List order is fixed as maths, English, Chinese: if ENGLISH is null
                            // the view gets two entries, MATHS then CHINESE, and if all three are
                            // null it gets an empty list.
                            if (null != homeTeachingBookResResult.res.MATHS) {
                                homeTeachingBookResResult.res.MATHS.title = "数学";
                                list.add(homeTeachingBookResResult.res.MATHS);
                            }
                            if (null != homeTeachingBookResResult.res.ENGLISH) {
                                homeTeachingBookResResult.res.ENGLISH.title = "英语";
                                list.add(homeTeachingBookResResult.res.ENGLISH);
                            }
                            if (null != homeTeachingBookResResult.res.CHINESE) {
                                homeTeachingBookResResult.res.CHINESE.title = "语文";
                                list.add(homeTeachingBookResResult.res.CHINESE);
                            }
                            // The titles are written onto the response objects themselves, so the
                            // view receives those same instances with title set.
                            getView().onTeachingBookInfo(list);
                        }
                    }
                });
    }

    @Override
    public void postSaveTeachingBook(String bookId,
                                     String subjectType) {
        getView().showLoadingDialog();
        homeServiceApi.postSaveTeachingBook(bookId,subjectType)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeachingBookSave>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeachingBookSave> teachingBookSaveResult) {
                        getView().hideLoadingDialog();
                        // The view is told of success before the settings are written, and the tip
                        // values and event are handled only when res is not null.
                        getView().onPostTeachingBookSucc();
                        if(null != teachingBookSaveResult.res){
                            // Both tip values are stored per user, keyed by the current user id
                            // read from the same settings helper.
                            setting.setIsBookTip(setting.getCurUserId(),teachingBookSaveResult.res.is_tip);
                            setting.setBookTip(setting.getCurUserId(),teachingBookSaveResult.res.tip_text);
                            // The event carries the whole TeachingBookSave and is posted after
                            // both settings writes.
                            RxBus.getDefault().post(new EvHomeTeachingChange(teachingBookSaveResult.res));
                        }
                    }
                });
    }
}
