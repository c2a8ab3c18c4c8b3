/*
 * Drives a course map screen. It loads map data and the map's top buttons in parallel, turns them
 * into a MapZipWrapEntity off the main thread and hands the result to the view. It also loads a
 * bottom floating button and server-sent popups. attachView must run first: every request binds to
 * getView().getBindToLifecycle(), and three RxBus events re-run getMapCourseInfo for the last
 * loaded packetId. State shared between calls is packetId (set only when a map load succeeds), the
 * selected tabId with per-tab last lessons, the flash-card flag that picks the map URL, and
 * dialogList of popups left after a live popup was chosen. Popups already shown are recorded
 * through OneGuideDao under keys built from packet id and type, so later checks can skip them.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.LiveClassTime;
import com.garrora.qingke.sdkmod.com.entity.MapLiveStart;
import com.garrora.qingke.sdkmod.com.rxbus.EvMathWarriorRoadRefresh;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLongMapContract;
import com.garrora.qingke.sdkmod.com.ui.entity.dialog.MapDialogBean;
import com.garrora.qingke.sdkmod.com.ui.entity.dialog.MapDialogListBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapBottomBtn;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapButtonItem;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCourseInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapTopButtonList;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapZipResult;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapZipWrapEntity;
import com.garrora.qingke.sdkmod.com.widget.dialog.MapLiveStartRemindDialog;
import com.garrora.qingke.sdkmod.com.widget.dialog.MapLiveTimeSelectorDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Presenter for ComLongMapActivity; it is created through the injected no-argument constructor,
 * then attached with attachView before any other call.
 */
public class ComLongMapPresenter extends BaseQkPresenter<ComLongMapContract.View, ComLongMapActivity> implements ComLongMapContract.Presenter {

    /**
     * Popups left after getMapDialogInfos took out its live entries; showOtherDialog reads them
     * later. It is replaced only when the fetched list holds a type 2 or 3 entry, otherwise it
     * keeps its previous value.
     */
    public List<MapDialogBean> dialogList;

    /**
     * Kept so a new selector can dismiss the old one, reportLiveConfig can close it on a response,
     * and onDestroy can dismiss it.
     */
    private MapLiveTimeSelectorDialog liveTimeSelectorDialog;

    /**
     * Kept so a newer remind dialog and onDestroy can dismiss the one on screen.
     */
    private MapLiveStartRemindDialog remindDialog;

    /**
     * Packet of the last map that loaded with data; while it is empty the RxBus refreshes do
     * nothing. reportLiveConfig's success path and showOtherDialog use it instead of a popup's own
     * packet id.
     */
    private String packetId;
    /**
     * Selected tab id: "0" after construction and "" after clearLastLesson. Each getMapCourseInfo
     * call reads it once as a snapshot.
     */
    private String tabId;

    /**
     * Last played lesson per tab, keyed by a MapLabel that carries only the tab id; a copy of it
     * is passed to MapZipWrapEntity.getCourseList.
     */
    private ArrayMap<MapLabel, String> tabLastLessonId = new ArrayMap<MapLabel,
            String>();
    /**
     * Chooses between the card and plain map URLs; only setFlashCard changes it, and nothing sets
     * it back to false.
     */
    private boolean isFlashCard;

    @Inject
    public ComLongMapPresenter() {

        // Default tab until setCurLastLesson or clearLastLesson is called.
        this.tabId = "0";
    }

    @Override
    public void attachView(ComLongMapContract.View view, ComLongMapActivity activity) {
        // Runs before the subscriptions below, which all call getView().getBindToLifecycle().
        super.attachView(view, activity);

        //注册集训完成的监听
        Observable<EvClassDayStudyComp> observable = RxBus.getDefault().toObserverable
                (EvClassDayStudyComp.class);
        // Each event subscription is tied to the view lifecycle, and its Disposable is also added
        // to disposables.
        observable.compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvClassDayStudyComp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(EvClassDayStudyComp evClassDayStudyComp) {

                // Skips until a map has loaded once; the refresh then reloads quietly, with no
                // loading view and both flags false.
                if (getView() == null || TextUtils.isEmpty(packetId)) {
                    return;
                }
                //刷新地图
                getMapCourseInfo(packetId, "", false, false, false);
            }
        });

        //注册支付成功通知
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class).compose(getView()
                .getBindToLifecycle()).subscribe(new RxBusObserver<EvPaySuccessResult>
                () {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EvPaySuccessResult evMallPaySuccess) {
                Logger.i("-------------" + evMallPaySuccess);
                if (getView() == null || TextUtils.isEmpty(packetId)) {
                    return;
                }
                // Only state 1 reloads the map, with isPaySuccessCall true so the view can tell
                // that this reload came from a payment.
                if (evMallPaySuccess.state == 1) {
                    getMapCourseInfo(packetId, "", false, false, true);
                }
            }
        });

        //注册数学通关部分练完成的监听
        Observable<EvMathWarriorRoadRefresh> observable1 = RxBus.getDefault().toObserverable
                (EvMathWarriorRoadRefresh.class);
        observable1.compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvMathWarriorRoadRefresh>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EvMathWarriorRoadRefresh evClassDayStudyComp) {

                if (getView() == null || TextUtils.isEmpty(packetId)) {
                    return;
                }
                //刷新地图
                getMapCourseInfo(packetId, "", false, false, false);
            }
        });
    }

    /**
     * Example: after setFlashCard the map request goes to MAP_COURSE_CARD, otherwise to
     * MAP_COURSE; the button request always uses MAP_COURSE_BUTTON.
     */
    private String getCourseUrl() {

        if (isFlashCard) {
            return StudyConstant.MAP_COURSE_CARD;
        } else {
            return StudyConstant.MAP_COURSE;
        }

    }

    /**
     * Call before getMapCourseInfo; the flag is read when each request is built, so it affects
     * later loads only.
     */
    public void setFlashCard() {
        isFlashCard = true;
    }

    /**
     * 获取地图的主要方法
     *
     * @param packetId
     */
    @Override
    public void getMapCourseInfo(final String packetId, final String lessionId,
                                 final boolean isloading, final boolean isSwitchGid, boolean
                                         isPaySuccessCall) {
        // isloading marks a user-visible load: only then are the loading, net error and empty
        // views shown, and silent refreshes leave the current screen as it is.
        if (isloading) {
            getView().showLoadingView();
        }

        // Tab state is copied here so the background mapping does not read the live fields.
        final String curTabId = tabId;
        final ArrayMap<MapLabel, String> curTabLastLessonId = new ArrayMap<MapLabel, String>(tabLastLessonId);

        //有两个接口
        //地图信息
        Observable<Result<MapBean>> mapObservable =
                QkOkhttp.<Result<MapBean>>get(getCourseUrl())
                        .params("id", packetId)
                        .converter(new JsonConvert<Result<MapBean>>(new TypeToken<Result<MapBean>>() {
                        }.getType())).adapt(new ObservableBody()).

                        subscribeOn(Schedulers.io());

        //地图按钮信息
        Observable<Result<MapTopButtonList>> btnObserivable =
                QkOkhttp.<Result<MapTopButtonList>>get(StudyConstant
                        .MAP_COURSE_BUTTON)
                        .params("packetid", packetId)
                        .converter(new JsonConvert<Result<MapTopButtonList>>(new TypeToken<Result<MapTopButtonList>>() {
                        }.getType())).adapt(new ObservableBody())
                        .subscribeOn(Schedulers.io());

        // zip waits for one response from each request, which run in parallel on io threads, and
        // pairs them. If either request fails, the chain goes to onError and no partial map is
        // shown.
        Observable.zip(mapObservable, btnObserivable, new
                BiFunction<Result<com.garrora.qingke.sdkmod.com.ui.entity.map.MapBean>, Result<MapTopButtonList>,
                        MapZipResult>() {

                    @Override
                    public MapZipResult apply(Result<MapBean> mapBeanResult,
                                              Result<MapTopButtonList> mapTopButtonListResult) throws
                            Exception {
                        Logger.i("ComLongMapPresenter","applyapply ismain=" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                        MapZipResult mapZipResult = new MapZipResult();
                        // Either res may be null. A null map is caught in the mapping step below,
                        // and a null button list is passed on to getCourseList as it is.
                        mapZipResult.mapBean = mapBeanResult.res;
                        mapZipResult.mapTopButtonList = mapTopButtonListResult.res;
                        return mapZipResult;
                    }
                }).observeOn(Schedulers.io()).map(new Function<MapZipResult, MapZipWrapEntity>() {
            @Override
            public MapZipWrapEntity apply(MapZipResult mapZipResult) throws Exception {

                Logger.i("ComLongMapPresenter","applyapply map ismain=" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                MapZipWrapEntity mapZipWrapEntity = new MapZipWrapEntity();
                // A missing level anywhere down to an empty unitlist yields a wrapper with a null
                // courseList, which onSuccess treats as an empty map; switchCoursePacklist and
                // mapCourseInfo are not set in that case.
                if (mapZipResult.mapBean == null || mapZipResult.mapBean.courseinfo == null ||
                        mapZipResult.mapBean.courseinfo.unitlist == null ||
                        mapZipResult.mapBean.courseinfo.unitlist.size() == 0) {
                    mapZipWrapEntity.courseList = null;
                    return mapZipWrapEntity;
                }

                //设置切课用的目录
                mapZipWrapEntity.switchCoursePacklist = mapZipResult.mapBean.courselist;

                //地图的主要数据
                mapZipWrapEntity.courseList = mapZipWrapEntity.getCourseList(curTabId, curTabLastLessonId,
                        packetId, lessionId, mapZipResult.mapBean.courseinfo,
                        mapZipResult.mapTopButtonList);

                // Built from the same courseinfo. This whole mapping runs on an io thread and uses
                // only the responses and the tab snapshots taken above.
                mapZipWrapEntity.mapCourseInfo = MapCourseInfo.getMapCourseInfo(mapZipResult.mapBean.courseinfo);
                return mapZipWrapEntity;
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<MapZipWrapEntity>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The toast shows on every failure; the net error view replaces the screen
                        // only on a loading call, so a failed silent refresh keeps the old map.
                        getView().showToastMsg(throwable.sMessage);
                        if (isloading) {
                            getView().showNetErrView();
                        }
                        Logger.i("ComLongMapPresenter","onError ismain=" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                    }

                    @Override
                    protected void onSuccess(MapZipWrapEntity mapZipWrapEntity) {
                        // packetId is not updated here, so after an empty result the RxBus
                        // refreshes still target the packet that last loaded with data.
                        if (mapZipWrapEntity == null || mapZipWrapEntity.courseList == null) {
                            if (isloading) {
                                getView().showEmptyView();
                            }
                            return;
                        }
                        // The packet is recorded only after data arrived; the RxBus handlers and
                        // reportLiveConfig reuse it.
                        ComLongMapPresenter.this.packetId = packetId;
                        // getCourseList fills the copy only while it is empty; that entry is kept.
                        if (tabLastLessonId.isEmpty()) {
                            // Example: if tabLastLessonId was empty at request time and is still
                            // empty, the entries added to the copy are kept. If setCurLastLesson
                            // filled it while the request ran, the copy is dropped and the newer
                            // entries win.
                            tabLastLessonId.putAll(curTabLastLessonId);
                        }
                        // Ends the view's refresh state before the new data is passed on with both
                        // flags exactly as the caller gave them.
                        getView().refreshComplete();
                        //加载数据
                        getView().getMapCourseInfoSuccess(mapZipWrapEntity, isSwitchGid,
                                isPaySuccessCall);
                        Logger.i("ComLongMapPresenter","onSuccess ismain=" + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                    }
                });

    }

    /**
     * 获取地图底部按钮
     *
     * @param packetId
     */
    public void getMapButtomBtn(String packetId) {

        // Errors are ignored, so a failed request leaves the bottom button as it was.
        QkOkhttp.<Result<MapBottomBtn>>get(StudyConstant.MAP_BOUTTOM_BUTTON).params("packetid",
                packetId).converter(new JsonConvert<Result<MapBottomBtn>>(new TypeToken<Result<MapBottomBtn>>() {
        }.getType())).adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle
                ()).subscribe(new BaseRxObserver<Result<MapBottomBtn>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {

            }

            @Override
            protected void onSuccess(Result<MapBottomBtn> result) {
                // && binds tighter than ||, so the button is cleared when res is null or when both
                // text and url are empty. Example: an empty text with a non-empty url still shows
                // the button.
                if (result.res == null || TextUtils.isEmpty(result.res.text) && TextUtils.isEmpty
                        (result.res.url)) {
                    getView().bottomFloatBtn(null);
                } else {
                    getView().bottomFloatBtn(result.res);
                }
            }
        });
    }

    /**
     * 获取直播信息
     *
     * @param packetId
     */
    public void getMapDialogInfos(String packetId) {
        // Fetches popups for the packet and shows at most one live popup (type 2 or 3); failures
        // are ignored.
        QkOkhttp.<Result<MapDialogListBean>>get(StudyConstant.MAP_POPUP_LIST)
                .params("packetid", packetId)
                .converter(new JsonConvert<Result<MapDialogListBean>>(new TypeToken<Result<MapDialogListBean>>() {
                }.getType())).adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapDialogListBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(Result<MapDialogListBean> result) {
                        // Nothing to show; dialogList keeps what it held before.
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            return;
                        }

                        //只弹出一个直播弹框
                        MapDialogBean bean;
                        List<MapDialogBean> list = result.res.list;

                        // Every type 2 or 3 entry reached is removed from the list, and the
                        // shortened list becomes dialogList. The first such entry not yet recorded
                        // for its own packetID and type is shown, and the scan stops. Example:
                        // [type 1 A, type 2 B recorded, type 3 C] shows C and leaves dialogList as
                        // [A].
                        Iterator<MapDialogBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            MapDialogBean bean1 = iterator.next();
                            if (bean1.type == 2 ||
                                    bean1.type == 3) {
                                bean = bean1;
                                iterator.remove(); //直播
                                dialogList = list;
                                if (!isShowMapDialog(bean.packetID, bean.type)) {
                                    getView().showDialogLiveInfo(bean);
                                    return;
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 展示直播时间选择弹框
     *
     * @param context
     * @param mapDialogBean
     */
    public void showDialogLiveTimeSelector(Context context, final MapDialogBean mapDialogBean) {
        // Only one selector is kept; the previous one is closed before it is replaced.
        if (liveTimeSelectorDialog != null) {
            liveTimeSelectorDialog.dismiss();
        }

        liveTimeSelectorDialog = new MapLiveTimeSelectorDialog(context, mapDialogBean.extend
                .list, new MapLiveTimeSelectorDialog.CallBack() {
            @Override
            public void onClick(LiveClassTime liveClassTime) {
                // Reports the chosen time with the presenter's packetId, which belongs to the
                // loaded map, rather than with the popup's packetID.
                reportLiveConfig(packetId, liveClassTime.id, mapDialogBean.type);
            }

        });
        liveTimeSelectorDialog.show();
    }

    /**
     * Offers the next popup from what getMapDialogInfos left; it does nothing when there is no
     * list, when the list is empty or when no entry qualifies.
     */
    public void showOtherDialog() {
        if (dialogList == null) {
            return;
        }
        if (dialogList.size() <= 0) {
            return;
        }

        MapDialogBean bean = getShowDialogInfo(packetId, dialogList);
        if (bean == null) {
            return;
        }
        getView().showDialogLiveInfo(bean);

    }

    /**
     * Stamps each visited entry with the current packetId (when set) and the user id. An entry
     * with isAllowRepeat 1 is returned at once, without checking records. An empty user or packet
     * id ends the whole scan with null. Otherwise the first entry not recorded for its packet and
     * type is returned.
     */
    private MapDialogBean getShowDialogInfo(String packetId, List<MapDialogBean> list) {
        for (MapDialogBean mapDialog : list) {
            if (!TextUtils.isEmpty(packetId)) {
                mapDialog.packetID = packetId;
            }
            mapDialog.userID = UserInfoCache.getInstance().getCurrUid();
            if (mapDialog.isAllowRepeat == 1) {
                return mapDialog;
            }
            if (TextUtils.isEmpty(mapDialog.userID) || TextUtils.isEmpty(mapDialog.packetID)) {
                return null;
            }
            if (!isShowMapDialog(mapDialog.packetID, mapDialog.type)) {
                return mapDialog;
            }
        }
        return null;
    }

    /**
     * Example: packet "p1" with type 2 gives the key "common_map_dialog_p1_2", the same format
     * insertMapDialogShow writes. The answer comes from OneGuideDao.isShowOneGuideByKey, and true
     * makes callers skip the popup.
     */
    private boolean isShowMapDialog(String packetId, int liveDialogTypeFreeLive) {
        String dialogKey = "common_map_dialog" + "_" + packetId + "_" + liveDialogTypeFreeLive;
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        if (oneGuideDao.isShowOneGuideByKey(dialogKey)) {
            return true;
        }
        return false;
    }

    /**
     * Records a popup as shown for this packet and type, using the key format of isShowMapDialog.
     */
    private void insertMapDialogShow(String packetId, int type) {
        String dialogKey = "common_map_dialog" + "_" + packetId + "_" + type;
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        oneGuideDao.insertOneGuideKey(dialogKey);
    }

    /**
     * 直播去开始上课 提醒框
     *
     * @param mContext
     */
    public void showDialogLiveRemind(final Context mContext, final MapDialogBean mapDialogBean) {
        // Without teacher data the dialog is not built and the popup is not recorded, so it may be
        // offered again.
        if (mapDialogBean.extend.teacher == null) {
            return;
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
        remindDialog = new MapLiveStartRemindDialog(mContext);
        remindDialog.setOnConfirmClickListener(new MapLiveStartRemindDialog.OnViewClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirm opens the popup's extend.url through the study-center protocol; close
                // does nothing further.
                StudyCenterProtocol.protocolGoActivity(mContext, mapDialogBean.extend.url, 0);
            }

            @Override
            public void onCloseClick() {

            }

        });
        // The popup is recorded as soon as the dialog is built, before the user taps anything, so
        // a reminder that is closed also counts as shown.
        insertMapDialogShow(mapDialogBean.packetID, mapDialogBean.type);
        remindDialog.setData(new MapLiveStart(mapDialogBean.extend.title, "", "直播进行中", "立即学习",
                mapDialogBean
                        .extend

                        .teacher

                        .onpic,
                mapDialogBean
                        .extend            .teacher            .name));
        remindDialog.show();
    }

    /**
     * 上传直播信息
     *
     * @param packetId
     */

    public void reportLiveConfig(String packetId, String ailiveId, final int type) {
        // TreeMap keeps the keys sorted. The same map supplies both the form params and the
        // KY-UKEY signature from RequestHeaderUtil.postSign, so both see identical values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packetid", packetId);
        map.put("ailiveid", ailiveId);
        QkOkhttp.<Result<Void>>post(StudyConstant.MAP_POWER_ADD).params(map).headers("KY-UKEY",
                RequestHeaderUtil.postSign(map)).converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
        }.getType())).adapt(new ObservableBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Both outcomes hide the view's loading dialog first.
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        // The selector closes on any response; only state > 0 updates the view and
                        // records the popup.
                        if (liveTimeSelectorDialog != null) {
                            liveTimeSelectorDialog.dismiss();
                        }
                        if (result.state > 0) {
                            getView().updateLiveConfig();
                            // Recorded under the loaded map's packetId and the popup type, so
                            // isShowMapDialog then skips that popup for this packet.
                            insertMapDialogShow(ComLongMapPresenter.this.packetId, type);
                        }

                    }
                });
    }

    /**
     * Makes tabId the selected tab and stores its last lesson. Both take effect at the next
     * getMapCourseInfo call, since a running call already holds its snapshot.
     */
    public void setCurLastLesson(String tabId, String lastPlayLessonId) {
        this.tabId = tabId;
        MapLabel label = new MapLabel();
        label.id = tabId;
        tabLastLessonId.put(label, lastPlayLessonId);
    }

    /**
     * Resets to an empty tab id rather than the constructor's "0", and forgets every stored last
     * lesson.
     */
    public void clearLastLesson() {
        this.tabId = "";
        tabLastLessonId.clear();
    }

    /**
     * Edits the given list in place. Cluster "5" items are removed and their url is kept, with the
     * last one winning if there are several; cluster "46" items are also removed. Example:
     * clusters [5 with url a, 46, 3] leave [3], tag the view with a and play it.
     */
    public void setFilterTraing(LottieAnimationView bfMapBtnIv, List<MapButtonItem> mapLeftButtonList) {
        String filerTraingUrl = null;
        if (mapLeftButtonList != null && mapLeftButtonList.size() > 0) {
            Iterator<MapButtonItem> iterator = mapLeftButtonList.iterator();
            while (iterator.hasNext()) {
                MapButtonItem buttonItem = iterator.next();
                if (TextUtils.equals("5", buttonItem.cluster)) {
                    filerTraingUrl = buttonItem.url;
                    iterator.remove();
                } else if (TextUtils.equals(buttonItem.cluster, "46")) {
                    iterator.remove();
                }
            }

        }

        // A null or empty list, or no cluster "5" item with a non-empty url, stops and hides the
        // animation.
        if (TextUtils.isEmpty(filerTraingUrl)) {
            bfMapBtnIv.cancelAnimation();
            bfMapBtnIv.setVisibility(View.GONE);
        } else {
            bfMapBtnIv.setVisibility(View.VISIBLE);
            bfMapBtnIv.setTag(filerTraingUrl);
            bfMapBtnIv.playAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before the base teardown runs.
        if (liveTimeSelectorDialog != null) {
            liveTimeSelectorDialog.dismiss();
        }

        if (remindDialog != null) {
            remindDialog.dismiss();
        }

        super.onDestroy();
    }

}
