/*
 * Loads and refreshes a course map screen. getMapCourseInfo fetches a pack's units and lessons,
 * flattens them into SynYwListItem rows through getMapStudyData and copyNormalItem, and hands both
 * the raw bean and the rows to the view. getMapCourseButton and getMapBottomInfo fetch the buttons
 * and the bottom bar for a pack as separate requests. The pack id from the last getMapCourseInfo
 * call is kept in packId, and the event subscriptions made in attachView reload the map silently
 * with that id, so those events do nothing until getMapCourseInfo has run once. Requests run on
 * the io scheduler and report on the main thread.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.ui.activity.ComRnMapActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComRnMapContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapBottomInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonListBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonlistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapUnitlistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComRnMapPresenter extends BaseQkPresenter<ComRnMapContract.View, ComRnMapActivity> implements ComRnMapContract.Presenter {
    /**
     * Pack id from the most recent getMapCourseInfo call, null until then; the event handlers
     * check it with TextUtils.isEmpty, so a null or empty id skips the reload.
     */
    private String packId;

    @Inject
    public ComRnMapPresenter() {
    }

    @Override
    public void attachView(ComRnMapContract.View view, ComRnMapActivity host) {
        // The subscriptions below call getView().getBindToLifecycle() at once, so they come after
        // the base attach.
        super.attachView(view, host);

        // Reloads the map on each class-day study completion event with isLoading false, so no
        // loading or error page replaces the current content; the Disposable is also added to
        // disposables.
        RxBus.getDefault().toObserverable(EvClassDayStudyComp.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvClassDayStudyComp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvClassDayStudyComp result) {
                        // Events that arrive after the view is gone are dropped.
                        if (getView() == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(packId)) {
                            getMapCourseInfo(packId, false);
                        }
                    }
                });

        // Reloads on payment results only when the event's state is 1; any other state is just
        // logged.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvPaySuccessResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvPaySuccessResult evSubscribeResult) {
                        Logger.i("-------------" + evSubscribeResult);

                        if (getView() == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(packId)) {
                            if (evSubscribeResult.state == 1) {
                                getMapCourseInfo(packId, false);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the map for packid from MAP_COURSE and stores packid for later event reloads. With
     * isLoading true it shows the loading view and, on a network error, the error view; with false
     * both are skipped and an error only shows a toast.
     */
    public void getMapCourseInfo(String packid, boolean isLoading) {
        this.packId = packid;

        if (isLoading) {
            getView().showLoadingView();
        }

        QkOkhttp.
                <Result<MapStudyBean>>get(StudyConstant.MAP_COURSE)
                .params("id", packid)
                .converter(new JsonConvert<Result<MapStudyBean>>(new TypeToken<Result<MapStudyBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<MapStudyBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapStudyBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (isLoading) {
                            getView().showNetErrView();
                        }
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MapStudyBean> result) {
                        // A null result, body, courseInfo or unitlist shows the empty view and
                        // returns before refreshComplete, so getMapStudyData is only reached with
                        // a non-null unitlist.
                        if (result == null || result.res == null || result.res.courseInfo == null ||
                                result.res.courseInfo.unitlist == null) {
                            getView().showEmptyView();
                            return;
                        }

                        getView().refreshComplete();
                        // The view receives both the raw bean and the flat rows built from it.
                        getView().getMapCourseInfoSuccess(result.res, getMapStudyData(result.res));
                    }
                });
    }

    /**
     * Fetches the button list, sending the pack as packetid rather than id. The loading dialog is
     * hidden on both outcomes but is not shown here. A missing or empty list returns without
     * calling the view, so the view keeps whatever buttons it had.
     */
    public void getMapCourseButton(String packid) {
        QkOkhttp.
                <Result<MapButtonListBean>>get(StudyConstant.MAP_COURSE_BUTTON)
                .params("packetid", packid)
                .converter(new JsonConvert<Result<MapButtonListBean>>(new TypeToken<Result<MapButtonListBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<MapButtonListBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapButtonListBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MapButtonListBean> result) {
                        getView().hideLoadingDialog();
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            return;
                        }

                        getView().getMapButtonSuccess(result.res.list);
                    }
                });
    }

    @Override
    public void getMapBottomInfo(String packid) {
        QkOkhttp.
                <Result<MapBottomInfo>>get(StudyConstant.MAP_BOTTOM_BAR)
                .params("packetid", packid)
                .converter(new JsonConvert<Result<MapBottomInfo>>(new TypeToken<Result<MapBottomInfo>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<MapBottomInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapBottomInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                        getView().getMapBottomBar(null);
                    }

                    @Override
                    protected void onSuccess(Result<MapBottomInfo> result) {
                        getView().getMapBottomBar(result.res);
                    }
                });
    }

    /**
     * Flattens units into one list of lesson rows in unit order; a unit whose lessonlist is null
     * or empty adds nothing. Each lesson's sort becomes its 1-based position in its unit, and
     * itemType goes 0, 1, 0, ... and restarts at 0 for every unit. Example: a unit with lessons A,
     * B, C gives rows with sort "1", "2", "3" and itemType 0, 1, 0.
     * mapStudyBean.courseInfo.unitlist must be non-null; onSuccess checks this before calling.
     */
    public List<SynYwListItem> getMapStudyData(MapStudyBean mapStudyBean) {
        List<SynYwListItem> pageDatas = new ArrayList<>();
        for (MapUnitlistBean unit : mapStudyBean.courseInfo.unitlist) {
            List<MapLessonlistBean> list = unit.lessonlist;

            if (list != null && !list.isEmpty()) {
                SynYwListItem item;
                int typeIndex = 0;
                for (MapLessonlistBean lessonlistBean : list) {
                    // Writes the position back into the lesson bean itself, so the passed
                    // MapStudyBean is changed; copyNormalItem then copies the value to the row.
                    lessonlistBean.sort = String.valueOf(list.indexOf(lessonlistBean) + 1);
                    item = copyNormalItem(lessonlistBean, mapStudyBean.courseInfo.lastlearnlesson, unit, typeIndex);
                    pageDatas.add(item);

                    //轮换显示由左右两种不同布局
                    typeIndex = typeIndex ^ 1;
                }
            }
        }

        return pageDatas;
    }

    /**
     * Builds one row from a lesson. Each string flag becomes true only when it equals "1"; any
     * other value, null included, gives false. itemType takes the 0 or 1 chosen by the caller.
     */
    private SynYwListItem copyNormalItem(MapLessonlistBean lessonlistBean, String lastlearnlesson, MapUnitlistBean unit, int index) {
        SynYwListItem item = new SynYwListItem();

        item.title = lessonlistBean.title;

        item.icon = lessonlistBean.icon;

        item.url = lessonlistBean.url;

        item.lessonId = lessonlistBean.id;

        item.packetid = String.valueOf(lessonlistBean.packetid);

        item.isOnline = TextUtils.equals(lessonlistBean.isonline, "1");

        item.isPower = TextUtils.equals(lessonlistBean.ispower, "1");

        item.isFree = TextUtils.equals(lessonlistBean.isfree, "1");
        item.sort = lessonlistBean.sort;
        // unitSort is taken from the unit, not the lesson, so each row carries its unit's order
        // next to its own sort.
        item.unitSort = unit.sort;
        item.progress = lessonlistBean.progress;
        item.unitid = lessonlistBean.unitid;

        item.url = lessonlistBean.url;

        item.isFinish = TextUtils.equals(lessonlistBean.isfinish, "1");

        item.isTarget = TextUtils.equals(lessonlistBean.istarget, "1");

        item.isLearnPlan = TextUtils.equals(lessonlistBean.islearnplan, "1");

        item.itemType = index;

        item.learnproportion = lessonlistBean.learnproportion;

        item.istips = lessonlistBean.istips;

        item.learntips = lessonlistBean.learntips;

        return item;
    }
}
