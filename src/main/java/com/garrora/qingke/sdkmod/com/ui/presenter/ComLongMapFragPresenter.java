/*
 * Presenter behind a fragment that shows a long scrolling map of class hours: it loads one class
 * hour's node list, opens unit reward boxes and unlocks audition lessons over HTTP, and turns a
 * tapped class hour or node into a navigation URL. Each request runs on an RxJava io thread,
 * reports back on the main thread and is bound to the view's lifecycle through getView(), so
 * attachView must run before any of these calls. setSelectItem stores the selected class hour in
 * currentMapClassHour. When attachView's RxBus subscription receives a next-node event, the view
 * is told to move on, and goToNextNodePage then reads that stored hour. Navigation goes either
 * through the ARouter study-target route or straight through StudyCenterProtocol, depending on the
 * hour's istarget flag and whether the page was opened from a share.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.entity.MapSensor;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.BossParams;
import com.garrora.qingke.sdkmod.com.ui.adapter.ComLongMapAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLongMapFragContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCollectInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCourseInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonItem;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonWrap;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLongMapFragment;
import com.garrora.qingke.sdkmod.com.ui.listener.MapFragConActListener;
import com.garrora.qingke.sdkmod.com.util.LessonExtraUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class ComLongMapFragPresenter extends BaseQkPresenter<ComLongMapFragContract.View, ComLongMapFragment> implements ComLongMapFragContract.Presenter {

    /**
     * Link to the neighbouring pages; null until setMapFragConActListener is called and cleared
     * again in onDestroy, so each use is null-checked.
     */
    MapFragConActListener mapFragConActListener;
    /**
     * -1 means nothing is selected yet; setSelectItem replaces it and getSelectPosition returns
     * it.
     */
    private int selectPosition = -1;
    /**
     * Written only by setSelectItem, together with selectPosition.
     */
    private String selectLessonId;
    /**
     * Map page index handed in with the listener by setMapFragConActListener.
     */
    private int curPageIndex;
    /**
     * Holds whatever hour.copyNeedClassHour() returned in setSelectItem; goToNextNodePage walks
     * its nodeList, and it stays null until the first selection.
     */
    public MapClassHour currentMapClassHour;

    /**
     * Empty constructor so the presenter can be created through javax.inject.
     */
    @Inject
    public ComLongMapFragPresenter() {
    }

    @Override
    public void attachView(ComLongMapFragContract.View view, ComLongMapFragment fragment) {
        // The base class stores the view first; the subscription below calls getView() on it for
        // lifecycle binding.
        super.attachView(view, fragment);
        RxBus.getDefault().toObserverable(EvNextClassNode.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvNextClassNode>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is kept in the inherited disposables collection as well as
                // being bound to the view lifecycle.
                disposables.add(d);
            }

            @Override
            public void onNext(EvNextClassNode evNextClassNode) {
                // An event can still arrive after the view has detached, so it is dropped when
                // there is no view.
                if (getView() == null) return;
                Logger.i("comlongmapFragPresenter", "goToNextNodePage event nodeid=" + evNextClassNode.nodeId);
                getView().goNextNodePage(evNextClassNode.nodeId);
            }
        });
    }


    /**
     * Builds a fully transparent drawable whose only visible effect is its size: size is in dp and
     * becomes the intrinsic width when isHorizontal is true, otherwise the intrinsic height. For
     * example, size 10 sets only one dimension, to dip2px(context, 10) pixels.
     */
    public ShapeDrawable getEmptyDrawable(Context context, boolean isHorizontal, int size) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        if (isHorizontal) {
            shapeDrawable.setIntrinsicWidth(DeviceUtil.dip2px(context, size));
        } else {
            shapeDrawable.setIntrinsicHeight(DeviceUtil.dip2px(context, size));
        }
        shapeDrawable.setAlpha(0);
        return shapeDrawable;
    }

    /**
     * Sets the header height from the top buttons: 0 when the list is null or empty, 62dp
     * otherwise. Either change is made only when the current height is above 0. So a header that
     * is already 0, or uses a negative layout constant, keeps its height; for example, a height of
     * 0 with buttons present stays 0.
     */
    public void setAppBarLayoutHeight(MapCollectInfo info, Context context, AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        //设置headerView高度
        if (info.topButtonList == null || info.topButtonList.size() == 0) {
            if (layoutParams.height > 0) {
                layoutParams.height = 0;
                appBarLayout.setLayoutParams(layoutParams);
            }
        } else {
            if (layoutParams.height > 0) {
                layoutParams.height = DeviceUtil.dip2px(context, 62.0F);
                appBarLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 点击单个item的埋点事件 或者 button的点击事件
     *
     * @param zoneInfo
     * @param clickHour
     * @param position
     */
    public void lessonNodeItemEvent(MapCourseInfo zoneInfo, MapClassHour clickHour, int position, MapNodeLessonItem needItem) {
        // Any missing argument means there is nothing to report.
        if (zoneInfo == null || clickHour == null || needItem == null) return;
        // Button items are reported only when they carry a URL. Other items are reported with
        // their position unless their state is 0.
        if (needItem.itemType == MapNodeLessonItem.TYPE_BUTTON) {
            if (!TextUtils.isEmpty(needItem.url)) {
                MapPageEvent.mapLessonNodeBtnItemClick(zoneInfo, clickHour.type, clickHour.unitId);
            }
        } else {
            if (needItem.state == 0) return;
            MapPageEvent.mapLessonNodeItemClick(zoneInfo, needItem.type, clickHour.id, needItem.id, needItem.title, String.valueOf(position));
        }
    }

    /**
     * 获取当前正在进行的item
     *
     * @param clickHour
     * @return
     */
    public MapNodeLessonItem getEnStudyLessonItem(MapClassHour clickHour) {
        // Returns the first non-button item whose state is 1, scanning the groups in the iteration
        // order of nodeList's values; null when nodeList is empty or no item matches.
        if (clickHour.nodeList == null || clickHour.nodeList.size() == 0) return null;
        List<List<MapNodeLessonItem>> items = new ArrayList<>(clickHour.nodeList.values());
        for (int i = 0; i < items.size(); i++) {
            List<MapNodeLessonItem> itemList = items.get(i);
            for (int j = 0; j < itemList.size(); j++) {
                MapNodeLessonItem item = itemList.get(j);
                if (item.itemType != MapNodeLessonItem.TYPE_BUTTON) {
                    if (item.state == 1) {
                        return item;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Without a study item, the hour's own URL is used. Otherwise the item URL is parsed as a
     * protocol link, and extra query parameters are appended only when the parsed map has both
     * "code" and "id". For example, code ND4014003 with starsnum 2 and hour id "55" gives url +
     * "&courseType=1&starsNum=2&lessonId=55". A code not listed here leaves the URL unchanged.
     */
    public String getTargetUrl(MapClassHour clickHour, @Nullable MapNodeLessonItem studyItem) {
        if (studyItem == null) return clickHour.url;
        String targetUrl = studyItem.url;
        // An empty item URL is returned as it is; callers then navigate with that empty value.
        if (TextUtils.isEmpty(targetUrl)) return targetUrl;
        Map<String, String> params = StudyCenterProtocol.getStudyCenterProtocol(targetUrl);
        if (params.size() == 0 || TextUtils.isEmpty(params.get("code")) || TextUtils.isEmpty(params.get("id")))
            return targetUrl;
        String code = params.get("code");
        if (TextUtils.equals("ND4014009", code)) {
            targetUrl += "&courseType=1&courseFrom=6";
        } else if (TextUtils.equals("ND4014003", code)) {
            targetUrl += "&courseType=1&starsNum=" + studyItem.starsnum + "&lessonId=" + clickHour.id;
        } else if (TextUtils.equals(code, "ND4014005")) {
            targetUrl += "&courseType=3&starsNum=" + studyItem.starsnum + "&lessonId=" + clickHour.id + "&speedSource=" + clickHour.type;
        } else if (TextUtils.equals("ND4014004", code)) {
            targetUrl += "&courseType=2&starsNum=" + studyItem.starsnum + "&lessonId=" + clickHour.id;
        } else if (TextUtils.equals(code, "ND4014011")) {
            // This code passes a parameter object instead of flat query pairs: fixed state, type
            // and star values plus this node's id and the hour's type, serialized to JSON after
            // courseParams=.
            BossParams bossParams = new BossParams();
            bossParams.nodeId = String.valueOf(studyItem.id);
            bossParams.state = 9;
            bossParams.type = 5;
            bossParams.star = 3;
            bossParams.subType = String.valueOf(clickHour.type);
            targetUrl += "&courseParams=" + GsonUtil.GsonString(bossParams);
        } else if (code.equals("ND4014010")) {
            // A starsource of "2" carries the star count and autoThree; any other value falls back
            // to the same courseFrom pair as the first branch.
            if (TextUtils.equals(studyItem.starsource, "2")) {
                targetUrl += "&courseType=2" + "&starsNum=" + studyItem.starsnum + "&autoThree=" + studyItem.starsource;
            } else {
                targetUrl += "&courseType=2&courseFrom=6";
            }
        }
        return targetUrl;
    }


    /**
     * 用于初始化刚进入fragment时的默认选中态和默认选中展开的课节
     *
     * @param selectLessonId
     */
    public int initLessonDetailList(String selectLessonId, List<MapClassHour> classHours) {
        if (classHours == null || classHours.size() == 0 || TextUtils.isEmpty(selectLessonId))
            return -1;
        // This local counter shadows the field of the same name; the field is not touched here.
        int selectPosition = 0;
        int results = -1;
        for (MapClassHour chour : classHours) {
            if (TextUtils.equals(chour.id, selectLessonId)) {
                if (chour.isopenlesson == 1) {
                    getClassHourDetail(true, false, selectPosition, chour);
                    results = selectPosition;
                    break;
                } else {
                    if (mapFragConActListener != null) {
                        mapFragConActListener.setRightUnitTitle(chour.unitIndex);
                    }
                    getView().noExpandSelectItem(selectPosition, chour);
                    break;
                }
            }
            selectPosition++;
        }
        return results;
    }

    /**
     * 设置上下游页面联动
     *
     * @param mapFragConActListener
     */
    public void setMapFragConActListener(MapFragConActListener mapFragConActListener, int mapIndex) {
        // Both values are replaced on each call, and the listener is kept until onDestroy.
        this.mapFragConActListener = mapFragConActListener;
        this.curPageIndex = mapIndex;
    }

    /**
     * hour must be non-null because copyNeedClassHour is called on it; the two other fields are
     * overwritten at the same time.
     */
    public void setSelectItem(int position, String mapLessonId, MapClassHour hour) {
        selectPosition = position;
        selectLessonId = mapLessonId;
        currentMapClassHour = hour.copyNeedClassHour();
    }

    public int getSelectPosition() {
        return selectPosition;
    }


    /**
     * 获取课节详细信息
     *
     * @param isUserClick
     * @param isGoToNextActivity
     * @param newSelectPosition
     * @param clickHour
     */
    public void getClassHourDetail(boolean isUserClick, boolean isGoToNextActivity, int newSelectPosition, MapClassHour clickHour) {
        if (isUserClick) {
            getView().showLoadingDialog();
        }
        QkOkhttp.<Result<MapNodeLessonWrap>>get(StudyConstant.MAP_LESSON_INFO)
                .params("id", clickHour.id)
                .converter(new JsonConvert<Result<MapNodeLessonWrap>>(new TypeToken<Result<MapNodeLessonWrap>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MapNodeLessonWrap>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MapNodeLessonWrap> mapNodeLessonWrapResult) {
                        getView().hideLoadingDialog();
                        if (mapNodeLessonWrapResult.res.lessoninfo == null || mapNodeLessonWrapResult.res.lessoninfo.nodelist == null || mapNodeLessonWrapResult.res.lessoninfo.nodelist.size() == 0) {
                            getView().showToastMsg("获取课节数据失败");
                            return;
                        }
                        if (isGoToNextActivity) {
                            sendLessonClickEvent(mapNodeLessonWrapResult.res.lessoninfo, clickHour.id, clickHour.unitId, clickHour.type);
                        }
                        getView().lessonNodeList(newSelectPosition, mapNodeLessonWrapResult.res.lessoninfo, MapNodeLessonWrap.lessonItemCategory(mapNodeLessonWrapResult.res, mapNodeLessonWrapResult.res.lessoninfo));
                    }
                });
    }


    /**
     * Thin wrapper so the analytics call for opening a lesson goes through the presenter.
     */
    public void sendLessonClickEvent(MapSensor zoneInfo, String lessonId, String unitId, String type) {
        MapPageEvent.newMapLessonClick(zoneInfo, lessonId, unitId, type);
    }


    /**
     * Fetches the reward for a packet and unit with the loading dialog always shown. A missing
     * result or reward ends in a toast. Otherwise the reward is marked portrait, closable and
     * playable, given its buttons, and handed to the view with the original position and isScroll.
     */
    public void openUnitBox(int position, boolean isScroll, String packetId, String unitId) {
        getView().showLoadingDialog();
        QkOkhttp.<Result<RewardRes>>get(StudyConstant.MAP_UNIT_BOX_REWARD)
                .params("packetid", packetId)
                .params("unitid", unitId)
                .converter(new JsonConvert<Result<RewardRes>>(new TypeToken<Result<RewardRes>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<RewardRes>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<RewardRes> rewardRes) {
                        getView().hideLoadingDialog();
                        if (rewardRes.res == null || rewardRes.res.reward == null) {
                            getView().showToastMsg("暂无奖品");
                            return;
                        }
                        rewardRes.res.isPortrait = true;
                        rewardRes.res.isShowClose = true;
                        rewardRes.res.isNeedPlay = true;
                        // The left button is always present; the right one is added only when
                        // propdetail exists, so the list holds one or two configs.
                        List<RewardPageConfig> pageConfigList = new ArrayList<>();
                        pageConfigList.add(RewardPageConfig.getLeftConfig("确定"));
                        if (rewardRes.res.reward.propdetail != null) {
                            pageConfigList.add(RewardPageConfig.getRightConfig("前往查看"));
                        }
                        rewardRes.res.pageConfigList = pageConfigList;
                        getView().unitBoxDetail(position, isScroll, rewardRes.res);
                    }
                });
    }


    /**
     * processWorldOutLookOrMedia is tried first: a non-empty result is opened as it is and nothing
     * else runs. Only when it is empty does the live-lesson check for course types 60 and 90
     * apply, followed by the URL from getTargetUrl.
     */
    public void courseInNodeToTarget(Context mContext, boolean isShareOpen, MapClassHour clickHour, MapNodeLessonItem studyItem) {
        String targetUrl = processWorldOutLookOrMedia(clickHour, studyItem);
        if (!TextUtils.isEmpty(targetUrl)) {
            // An audition hour (audition 1) of course type "0" or "70", opened outside a share,
            // must be unlocked through the server before it is opened.
            if (clickHour.audition == 1 && !isShareOpen && (TextUtils.equals(clickHour.courseType, "0") || TextUtils.equals(clickHour.courseType, "70"))) {
                tryStudyUnLock(mContext, clickHour, targetUrl);
            } else {
                gotoTargetStudy(mContext, isShareOpen, clickHour, targetUrl);
            }
            return;
        }

        if (TextUtils.equals(clickHour.courseType, "60") || TextUtils.equals(clickHour.courseType, "90")) {
            if (clickHour.aiLiveState != null) {
                int processResult = processAiLive(clickHour);
                // A result of 2 means processAiLive has already shown a toast and the lesson must
                // not open; 1 and 3 both continue.
                if (processResult == 2) return;
            }
        }

        if (clickHour.audition == 1 && !isShareOpen && (TextUtils.equals(clickHour.courseType, "0") || TextUtils.equals(clickHour.courseType, "70"))) {
            tryStudyUnLock(mContext, clickHour, getTargetUrl(clickHour, studyItem));
        } else {
            gotoTargetStudy(mContext, isShareOpen, clickHour, getTargetUrl(clickHour, studyItem));
        }
    }

    /**
     * 去到目标页面
     *
     * @param mContext
     * @param isShareOpen
     * @param clickHour
     * @param targetUrl
     */
    private void gotoTargetStudy(Context mContext, boolean isShareOpen, MapClassHour clickHour, String targetUrl) {
        if (("1".equals(clickHour.istarget) && !isShareOpen)) {
            ARouter.getInstance().build("/qkcom/studytarget")
                    .withString("url", targetUrl)
                    .withString("lessonId", clickHour.id)
                    .navigation(mContext);
        } else {
            StudyCenterProtocol.protocolGoActivity(mContext, targetUrl, 0);
        }
    }

    /**
     * ai直播课堂
     *
     * @param item
     * @return
     */
    public int processAiLive(MapClassHour item) {
        MapAiLiveInfo liveInfo = item.aiLiveState;
        int aiResults = 1;
        if (liveInfo.liveStatus == 6) {
            aiResults = 2;
            getView().showToastMsg("直播已结束,回看地址生成中,请稍候");
        } else if (liveInfo.liveStatus == 5 || liveInfo.liveStatus == 3) {
        } else if (liveInfo.liveStatus == 1 || liveInfo.liveStatus == 2) {
            aiResults = 2;
            // startime is multiplied by 1000L, so the product is computed as a long before
            // formatting; a value of 1 becomes 1000 ms.
            String startTime = TimeUtil.getBeijingNowTime(liveInfo.startime * 1000L, "yyyy年MM月dd日 HH:mm") + "开始上课";
            getView().showToastMsg(startTime);
        } else if (liveInfo.liveStatus == 4) {
        } else {
            aiResults = 3;
        }
        return aiResults;
    }

    /**
     * 进入nodeitem
     *
     * @param mContext
     * @param isShareOpen
     * @param clickHour
     * @param childItem
     */
    public void courseInNodeGoToStudy(Context mContext, boolean isShareOpen, boolean hasStudyItem, MapClassHour clickHour, MapNodeLessonItem childItem) {
        String targetUrl = processWorldOutLookOrMedia(clickHour, childItem);
        if (!TextUtils.isEmpty(targetUrl)) {
            if (clickHour.audition == 1 && !isShareOpen && (TextUtils.equals(clickHour.courseType, "0") || TextUtils.equals(clickHour.courseType, "70"))) {
                tryStudyUnLock(mContext, clickHour, targetUrl);
            } else {
                gotoTargetStudy(mContext, isShareOpen, clickHour, targetUrl);
            }
            return;
        }
        if (TextUtils.equals(clickHour.courseType, "60") || TextUtils.equals(clickHour.courseType, "90")) {
            if (clickHour.aiLiveState != null) {
                //ai直播课堂
                int processResults = processAiLive(clickHour);
                if (processResults == 2) return;
            }
        }

        if (clickHour.audition == 1 && !isShareOpen && (TextUtils.equals(clickHour.courseType, "0") || TextUtils.equals(clickHour.courseType, "70"))) {
            tryStudyUnLock(mContext, clickHour, getTargetUrl(clickHour, childItem));
        } else {
            gotoTargetStudy(mContext, isShareOpen, clickHour, getTargetUrl(clickHour, childItem));
        }
    }


    /**
     * 处理课节附加内容的跳转地址，课节item打开以及nodeitem打开
     *
     * @param clickHour
     * @param needProcessItem
     * @return
     */
    public String processWorldOutLookOrMedia(MapClassHour clickHour, MapNodeLessonItem needProcessItem) {
        if (clickHour.mapNodeLessonInfo == null) return "";
        // With an empty nodeList the completion check is false, so getCurStudyNodeUrl is used and
        // yields "".
        String url = classHourIsAllStudyComp(clickHour) ? (needProcessItem == null ? clickHour.url : needProcessItem.url) : getCurStudyNodeUrl(clickHour);
        String resultUrl = LessonExtraUtil.executeExtra(clickHour.mapNodeLessonInfo.ccid,
                clickHour.mapNodeLessonInfo.interlude,
                clickHour.mapNodeLessonInfo.bgpic,
                TextUtils.equals(clickHour.mapNodeLessonInfo.medalid, "0") ? "" : clickHour.mapNodeLessonInfo.medalid,
                clickHour.id,
                url);
        return resultUrl;
    }

    /**
     * Counts non-button nodes and those among them with state 2, and returns whether the two
     * counts match. For example, states 2, 2, 1 give 2 of 3, so false. A nodeList holding only
     * buttons gives 0 == 0, so true; an empty nodeList returns false before counting.
     */
    private boolean classHourIsAllStudyComp(MapClassHour clickHour) {
        if (clickHour.nodeList == null || clickHour.nodeList.size() == 0) return false;
        List<List<MapNodeLessonItem>> items = new ArrayList<>(clickHour.nodeList.values());
        int needCompConunt = 0;
        int curCompCount = 0;
        for (int i = 0; i < items.size(); i++) {
            List<MapNodeLessonItem> itemList = items.get(i);
            for (int j = 0; j < itemList.size(); j++) {
                MapNodeLessonItem item = itemList.get(j);
                if (item.itemType != MapNodeLessonItem.TYPE_BUTTON) {
                    if (item.state == 2) {
                        curCompCount++;
                    }
                    needCompConunt++;
                }
            }
        }
        return curCompCount == needCompConunt;
    }

    /**
     * Same scan as getEnStudyLessonItem, but returns the matching item's URL, or "" when no
     * non-button item has state 1.
     */
    private String getCurStudyNodeUrl(MapClassHour clickHour) {
        if (clickHour.nodeList == null || clickHour.nodeList.size() == 0) return "";
        List<List<MapNodeLessonItem>> items = new ArrayList<>(clickHour.nodeList.values());
        for (int i = 0; i < items.size(); i++) {
            List<MapNodeLessonItem> itemList = items.get(i);
            for (int j = 0; j < itemList.size(); j++) {
                MapNodeLessonItem item = itemList.get(j);
                if (item.itemType != MapNodeLessonItem.TYPE_BUTTON && item.state == 1) {
                    return item.url;
                }
            }
        }
        return "";
    }

    /**
     * Looks up a per-hour key, built from the class hour id, in the one-time guide table.
     */
    private boolean studyTargetPageIsAlShow(MapClassHour clickHour) {
        String dbKey = "common_study_target_" + clickHour.id;
        OneGuideDao guideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        return guideDao.isShowOneGuideByKey(dbKey);
    }

    /**
     * Appends the lesson id, packet id and a jump type to a fixed protocol URL; ("12", "34") gives
     * the base + "&lessonId=12&packetId=34&jumpType=math_sync_map".
     */
    public String generateBossPage(String classhourId, String classId) {
        String bossPageUrl = "qk://?act=nodetemplate&type=app&id=1024502&code=SE100";
        bossPageUrl += "&lessonId=" + classhourId + "&packetId=" + classId + "&jumpType=math_sync_map";
        return bossPageUrl;
    }


    /**
     * 1800000 ms is 30 minutes. An hour is cooling down when warriorisopen is "0" and
     * warriorColdMills lies less than that from now in either direction, because the difference is
     * taken as an absolute value. For example, a difference of 600000 leaves a timeOut of 1200000
     * ms. The toast is shown only for icon clicks.
     */
    public boolean warriorIsCool(MapClassHour clickHour, boolean isClickWarrorIcon) {
        long curTime = System.currentTimeMillis();
        long timeDiff = Math.abs(curTime - clickHour.warriorColdMills);
        if (timeDiff < 1800000 && TextUtils.equals(clickHour.warriorisopen, "0")) {
            long timeOut = 1800000 - timeDiff;
            if (isClickWarrorIcon) {
                getView().showWarriorCoolingToast(timeOut);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when this method handled the click itself: while cooling down, for every online
     * or offline hour, and for a shared hour whose warriorisopen is "0". The only path that
     * returns false is a shared hour with any other warriorisopen value. An offline hour that is
     * not shared gets the share-or-buy unlock dialog.
     */
    public boolean processWarriorItem(Context context, boolean isShareOpen, boolean isOnLine, MapClassHour clickHour) {
        if (warriorIsCool(clickHour, true)) {
            return true;
        }
        if (isShareOpen) {
            if ("0".equals(clickHour.warriorisopen)) {
                // Reaching here means the cooldown check above found no active cooldown.
                String warriorUrl = generateBossPage(clickHour.id, clickHour.packetid);
                StudyCenterProtocol.protocolGoActivity(context, warriorUrl, 0);
                return true;
            }
        } else if (isOnLine) {
            if ("1".equals(clickHour.istarget)) {
                String url = generateBossPage(clickHour.id, clickHour.packetid);
                ARouter.getInstance().build("/qkcom/studytarget")
                        .withString("url", url)
                        .withString("lessonId", clickHour.id)
                        .navigation(context);
            } else {
                String url = generateBossPage(clickHour.id, clickHour.packetid);
                StudyCenterProtocol.protocolGoActivity(context, url, 0);
            }
            return true;
        } else {
            getView().powerShareOrBuyUnlDialog(clickHour);
            return true;
        }
        return false;
    }

    /**
     * Returns the unit index of the first fully visible class hour. It returns 0 when the
     * RecyclerView, layout manager, adapter or item is missing, and -1 when no item is fully
     * visible. The casts require a LinearLayoutManager and a ComLongMapAdapter; any other type
     * throws ClassCastException.
     */
    public int getCurUnitIndex(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return 0;
        int curVisionItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        ComLongMapAdapter adapter = (ComLongMapAdapter) recyclerView.getAdapter();
        if (adapter == null) return 0;
        // findFirstCompletelyVisibleItemPosition reports RecyclerView.NO_POSITION, which is -1,
        // when no row is fully shown.
        if (curVisionItem < 0) return -1;
        MapClassHour classHour = adapter.getItem(curVisionItem);
        return classHour == null ? 0 : classHour.unitIndex;
    }

    /**
     * An hour expands only when it is open, isonline is not "0" and, for course type "50", its
     * warrior is neither cooling down nor has warriorisopen "0". warriorIsCool is called with
     * false here, so checking never shows a toast.
     */
    public boolean isCurExpandItem(MapClassHour clickHour) {
        if (clickHour.isopenlesson == 0)
            return false;
        else {
            if (TextUtils.equals(clickHour.isonline, "0"))
                return false;
            else {
                if (TextUtils.equals(clickHour.courseType, "50")) {
                    if (warriorIsCool(clickHour, false) || TextUtils.equals("0", clickHour.warriorisopen)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * 从上一个页面滑动到下一个页面
     *
     * @param context
     * @param nodeId
     */
    public void goToNextNodePage(Context context, String nodeId) {
        if (currentMapClassHour == null || currentMapClassHour.nodeList == null) return;
        List<List<MapNodeLessonItem>> items = new ArrayList<>(currentMapClassHour.nodeList.values());
        boolean selectItem = false;
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < items.get(i).size(); j++) {
                MapNodeLessonItem item = items.get(i).get(j);
                if (item.itemType != MapNodeLessonItem.TYPE_BUTTON) {
                    Logger.i("comlongmapFragPresenter", "goToNextNodePage for nodeid =" + item.id);
                    if (TextUtils.equals(item.id, nodeId)) {
                        selectItem = true;
                    } else {
                        if (selectItem) {
                            if (item.itemType == MapNodeLessonItem.TYPE_BUTTON || TextUtils.isEmpty(item.url))
                                continue;
                            String resultUrl = getTargetUrl(currentMapClassHour, item);
                            StudyCenterProtocol.protocolGoActivity(context, resultUrl, 0);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 试听解锁课节，成功后前往学习页面
     *
     * @param mContext
     * @param item
     * @param finalTargetUrl
     */
    public void tryStudyUnLock(Context mContext, MapClassHour item, String finalTargetUrl) {
        getView().showLoadingDialog();
        // TreeMap keeps its keys sorted, so the map handed to both params and postSign iterates
        // lessonid before unlocktype.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("lessonid", item.id);
        params.put("unlocktype", "1");

        // The analytics event fires on every attempt, before the request is sent.
        NodePageEvent.auditionUnlockClickEvent();
        QkOkhttp.<Result<PowerUnlock>>post(StudyConstant.MAP_POWER_UNLOCK)
                .params(params)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params))
                .converter(new JsonConvert<Result<PowerUnlock>>(new TypeToken<Result<PowerUnlock>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PowerUnlock>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        // A response can arrive after the view has detached, so both callbacks
                        // stop early without a view.
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PowerUnlock> powerUnlockResult) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        if (powerUnlockResult == null || powerUnlockResult.res == null) return;
                        RxBus.getDefault().post(new EvClassDayStudyComp());
                        gotoTargetStudy(mContext, true, item, finalTargetUrl);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The listener is dropped before the base class tears down, so later callbacks in this
        // presenter find it null.
        mapFragConActListener = null;
        super.onDestroy();
    }
}
