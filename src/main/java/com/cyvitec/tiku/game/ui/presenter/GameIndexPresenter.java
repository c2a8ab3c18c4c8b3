/*
 * Drives a home-building game screen. It loads the user's props and skins from the server, sorts
 * props into land, building and flower lists, and hands them to the view. It sends prop moves
 * (remove, add, replace, expand land) to the server, writes each successful move into the local
 * database and then tells the view. It also forwards seven RxBus event types to the view. The
 * prop-list request fills fields (myHome, frameList, skinId, skinList) in its map step, and
 * packageData reads them after the result reaches the main thread. Four busy flags track moves in
 * progress.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.cyvitec.tiku.game.ui.contract.GameIndexContract;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.EvHomeBuild;
import com.cyvitec.tiku.game.util.EvHomeUpdate;
import com.cyvitec.tiku.game.util.download.DownloadInfo;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.GameSKinDao;
import com.cyvitec.tiku.lib.db.dao.MyHomeDao;
import com.cyvitec.tiku.lib.entity.NetWorkEntity;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;
import com.cyvitec.tiku.lib.entity.myhome.GiveObject;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;
import com.cyvitec.tiku.lib.entity.myhome.ScreenShotFrame;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvFlowerOp;
import com.cyvitec.tiku.lib.util.rxbus.EvGameClosePage;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class GameIndexPresenter extends BaseQkPresenter<GameIndexContract.View, GameIndexActivity> implements GameIndexContract.Presenter {
    private static final String TAG = "GameIndexPresenter";

    @Inject
    GameServiceApi gameServiceApi;
    @Inject
    UserServiceApi userServiceApi;
    /**
     * Skins read from GameSKinDao at the start of myPropList. compareSkinList matches them against
     * the server's skins by cachekey.
     */
    List<GameSkinItem> localSkinList = new ArrayList<>();
    /**
     * Skin list for the view; replaced by the server list when that list is non-empty. The view
     * receives a copy that ends with a placeholder.
     */
    List<GameSkinItem> skinList = new ArrayList<>();
    /**
     * Set from the response's town field on each prop-list load.
     */
    GiveObject giveObject;
    /**
     * Busy flags for move types 2 (add), 1 (remove), 3 (replace) and 4 (expand).
     * oprationAchieveStart and oprationAchieveEnd set and clear them. oprationIsIng reads them,
     * but only addAchieve and expandLand check it.
     */
    public boolean isAddAchieveing;
    public boolean isRemoveAchieveing;
    public boolean isReplaceAchieveing;
    public boolean isExpLandAchieveing;
    /**
     * Written in the map step of getNetworkList, then read on the main thread when onSuccess
     * passes it to packageData.
     */
    private MyHome myHome;

    /**
     * Both come from the response's bgframe and ssid fields. They are passed unchanged to the
     * view's propList.
     */
    List<ScreenShotFrame> frameList;
    String skinId;

    @Inject
    public GameIndexPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(GameIndexContract.View view, GameIndexActivity mActivity) {
        super.attachView(view, mActivity);

        // Each subscription uses getBindToLifecycle, so it ends with the view's lifecycle. Each
        // handler still checks getView() before using it.
        RxBus.getDefault().toObserverable(DressUpConfig.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(dressUpConfig -> {
                    if (getView() != null)
                        getView().onSynHomeConfig(dressUpConfig);
                });
        RxBus.getDefault().toObserverable(DownloadInfo.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(downloadInfo -> {
                    if (getView() != null)
                        getView().updateDownloadProgress(downloadInfo);
                });

        // Null network entities are dropped as well as events that arrive with no view.
        RxBus.getDefault().toObserverable(NetWorkEntity.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(netWorkEntity -> {
                    if (getView() == null || netWorkEntity == null) return;
                    getView().onNetStateChaged(netWorkEntity);
                });

        RxBus.getDefault().toObserverable(EvHomeBuild.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evHomeBuild -> {
                    if (getView() == null) return;
                    // Passes the event's progress, total and honor fields straight to the view.
                    getView().onHomeBuildProcess(evHomeBuild.progress, evHomeBuild.total, evHomeBuild.honor);
                });

        RxBus.getDefault().toObserverable(EvHomeUpdate.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evHomeUpdate -> {
                    if (getView() == null) return;
                    getView().onHomeUpdate();

                });

        RxBus.getDefault().toObserverable(EvFlowerOp.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evFlowerOp -> {
                    if (getView() == null) return;
                    getView().onHomePackChange();
                });

        RxBus.getDefault().toObserverable(EvGameClosePage.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evGameClosePage -> {
                    if (getView() == null) return;
                    getView().onClosePage();
                });

    }

    @Override
    public void myPropList(String uid) {
        // The local skins are read synchronously before the request. This order matters because
        // compareSkinList, inside the request's map step, compares against this list.
        localSkinList = DbClient.getDao(GameSKinDao.class).getSyncAllSkin();
        getNetworkList(uid);

    }

    private void getNetworkList(String uid) {
        String type = "0";
        // For the current user's own home the server is sent "0" instead of the real id. Ids of
        // other users pass through unchanged.
        if (TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), uid))
            uid = "0";
        getView().showInitLoadingDialog();
        // The map step runs before observeOn, so it does not run on the main thread by design.
        // This includes compareSkinList and its database writes.
        gameServiceApi.myPropList("1000", "0", uid, type)
                .map(new Function<Result<MyHome>, List<MyProp>>() {
                    @Override
                    public List<MyProp> apply(Result<MyHome> myHomeResult) throws Exception {
                        giveObject = myHomeResult.res.town;
                        myHome = myHomeResult.res;
                        // This must run before packageData, because packageData copies skinList.
                        // When the server list is empty, skinList keeps its previous contents.
                        compareSkinList(localSkinList, myHomeResult.res.skin);
                        frameList = myHomeResult.res.bgframe;
                        skinId = myHomeResult.res.ssid;
                        return myHomeResult.res.list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<List<MyProp>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().dismissInitLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().propListFail();
                    }

                    @Override
                    protected void onSuccess(List<MyProp> myPropList) {
                        getView().dismissInitLoadingDialog();
                        // Passes the myHome field captured in the map step, together with the prop
                        // list.
                        packageData(myHome, myPropList);
                    }
                });
    }

    //操作类型：1 移除  2 添加  3 替换  4 扩建
    @Override
    public void addAchieve(MyProp myProp, int buildId, int tag, int type, boolean isGuide) {
        // Only add and expand refuse to start while the same move type is in progress. Remove and
        // replace go ahead regardless.
        if (oprationIsIng(2)) {
            getView().showToastMsg("正在建造中，请稍后...");
            return;
        }
        oprationAchieve(2, myProp, null, tag, buildId, myProp.id, type, "0", isGuide);
    }

    @Override
    public void removeAchieve(MyProp myProp, int tag, int type) {
        // A remove sends "0" as propId and the removed item's id as targetPropId. It uses buildId
        // 0 and is never a guide step.
        oprationAchieve(1, myProp, null, tag, 0, "0", type, myProp.id, false);

    }

    @Override
    public void replaceAchieve(MyProp newAddMyProp, MyProp recyclerMyProp, int buildId, int tag, int type) {
        // The new prop's id goes as propId and the prop returning to the pack goes as
        // targetPropId.
        oprationAchieve(3, newAddMyProp, recyclerMyProp, tag, buildId, newAddMyProp.id, type, recyclerMyProp.id, false);
    }

    @Override
    public void expandLand(MyProp newAddMyProp, int newUsedid) {
        if (oprationIsIng(4)) {
            MessageToast.showToast("正在扩建中，请稍后...");
            return;
        }
        // The tid is fixed at 1 here, and newUsedid travels as sort. With newUsedid 0,
        // oprationAchieve shows a toast and sets no busy flag.
        oprationAchieve(4, newAddMyProp, null, 1, 0, newAddMyProp.id, newUsedid, "0", false);
    }


    //提交成就物变更，成功后按操作类型更新数据库和界面
    private void oprationAchieve(int oprationType, MyProp newAddMyProp, MyProp recyclerMyProp,
                                 int tid, int buildId,
                                 String propId, int sort, String targetPropId, boolean isGuide) {
        // This check comes before any state change, so a rejected call leaves the busy flags and
        // loading dialog untouched.
        if (sort == 0) {
            getView().showToastMsg("sort不能为0");
            return;
        }
        // The flag is set before the request so that a second add or expand tapped meanwhile is
        // refused.
        oprationAchieveStart(oprationType);
        getView().showLoadingDialog();
        gameServiceApi.moveAchieve(propId, sort, targetPropId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ChangeAchieveRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        // Clearing the flag on error lets the user retry the same move type.
                        oprationAchieveEnd(oprationType);
                        getView().onAddAchieveError(isGuide);
                    }

                    @Override
                    protected void onSuccess(Result<ChangeAchieveRes> result) {
                        getView().hideLoadingDialog();
                        //先更新到数据库
                        if (oprationType == 1) {// removeAchieve
                            MyProp removeProp = convertRemoveBuild(newAddMyProp);
                            // The local database is updated before the view, so any view code that
                            // reads MyHomeDao sees the new state.
                            DbClient.getDao(MyHomeDao.class).updateMyprop(UserInfoCache.getInstance().getCurrUid(), removeProp);
                            getView().removeAchieveSuccess(removeProp, sort, tid, result.res);
                        } else if (oprationType == 2) {//add
                            // The added prop is stored as used (state 2) at the sort slot that was
                            // sent to the server.
                            MyProp addProp = convertAddBuild(newAddMyProp, sort);
                            DbClient.getDao(MyHomeDao.class).updateMyprop(UserInfoCache.getInstance().getCurrUid(), addProp);
                            getView().addAchieveSuccess(addProp, buildId, tid, isGuide, result.res);
                        } else if (oprationType == 3) {// replace
                            //newAddMyProp 为当前已经使用的成就物   recyclerMyProp 为要放回背包的物品
                            MyProp replaceProp = convertReplaced(newAddMyProp, sort);
                            // The displaced prop goes back to the pack with sort 0 and state 0.
                            // Both records are written before the view is told.
                            MyProp besplaceProp = convertBeReplaced(recyclerMyProp);
                            DbClient.getDao(MyHomeDao.class).updateMyprop(UserInfoCache.getInstance().getCurrUid(), replaceProp);
                            DbClient.getDao(MyHomeDao.class).updateMyprop(UserInfoCache.getInstance().getCurrUid(), besplaceProp);
                            getView().replaceAchieveSuccess(replaceProp, besplaceProp, buildId, tid, result.res);
                        } else if (oprationType == 4) {
                            getView().showToastMsg("扩建成功");
                            // The land prop is recorded as used at the sort value that expandLand
                            // passed in as newUsedid.
                            MyProp usedlandProp = convertLandUsed(newAddMyProp, sort);
                            DbClient.getDao(MyHomeDao.class).updateMyprop(UserInfoCache.getInstance().getCurrUid(), usedlandProp);
                            getView().expandLandSuccess(usedlandProp, result.res);
                        }
                    }
                });
    }

    /**
     * Copies the prop's identity and display fields into a new object marked used (state 2) at the
     * given sort. The source object is left unchanged.
     */
    private MyProp convertReplaced(MyProp newAddMyProp, int sort) {
        MyProp usedProp = new MyProp();
        usedProp.id = newAddMyProp.id;
        usedProp.sort = sort;
        usedProp.tid = newAddMyProp.tid;
        usedProp.state = 2;
        usedProp.onpic = newAddMyProp.onpic;
        usedProp.name = newAddMyProp.name;
        usedProp.propid = newAddMyProp.propid; //建筑id
        usedProp.quality = newAddMyProp.quality; //建筑品阶
        usedProp.prosperity = newAddMyProp.prosperity;//繁荣度
        return usedProp;
    }

    /**
     * Builds a new object for a prop returning to the pack: sort 0, state 0 (unused), other fields
     * copied.
     */
    public MyProp convertBeReplaced(MyProp regentPop) {
        MyProp removeProp = new MyProp();
        removeProp.id = regentPop.id;
        removeProp.sort = 0;
        removeProp.tid = regentPop.tid;
        removeProp.state = 0;
        removeProp.onpic = regentPop.onpic;
        removeProp.name = regentPop.name;
        removeProp.propid = regentPop.propid; //建筑id
        removeProp.quality = regentPop.quality;
        removeProp.prosperity = regentPop.prosperity;
        return removeProp;
    }

    /**
     * Same field mapping as convertAddBuild: state 2 (used) with the given sort.
     */
    private MyProp convertLandUsed(MyProp regentPop, int sort) {
        MyProp usedProp = new MyProp();
        usedProp.id = regentPop.id;
        usedProp.sort = sort;
        usedProp.propid = regentPop.propid; //建筑id
        usedProp.name = regentPop.name;
        usedProp.onpic = regentPop.onpic;

        usedProp.state = 2;
        usedProp.tid = regentPop.tid;
        usedProp.quality = regentPop.quality;
        usedProp.prosperity = regentPop.prosperity;
        return usedProp;
    }

    /**
     * Returns a fresh object marked used (state 2) at the given sort. It is written to MyHomeDao
     * and passed to the view.
     */
    private MyProp convertAddBuild(MyProp regentPop, int sort) {
        MyProp addProp = new MyProp();
        addProp.id = regentPop.id;
        addProp.sort = sort;
        addProp.propid = regentPop.propid; //建筑id
        addProp.name = regentPop.name;
        addProp.onpic = regentPop.onpic;
        addProp.state = 2;
        addProp.tid = regentPop.tid;
        addProp.quality = regentPop.quality;
        addProp.prosperity = regentPop.prosperity;
        return addProp;
    }

    /**
     * Same fields as convertBeReplaced: sort 0 and state 0, so packageData would file it as
     * unused.
     */
    public MyProp convertRemoveBuild(MyProp regentPop) {
        MyProp removeProp = new MyProp();
        removeProp.id = regentPop.id;
        removeProp.sort = 0;
        removeProp.propid = regentPop.propid; //建筑id
        removeProp.name = regentPop.name;
        removeProp.onpic = regentPop.onpic;
        removeProp.state = 0;
        removeProp.tid = regentPop.tid;
        removeProp.quality = regentPop.quality;
        removeProp.prosperity = regentPop.prosperity;
        return removeProp;
    }

    /**
     * Splits props by tid into land (1), building (2) and flower (3) maps. In each map, key 0
     * holds state-0 (unused) items and key 1 holds state-2 (used) items. Other states and other
     * tids are left out of every list.
     */
    private void packageData(MyHome myHome, List<MyProp> myPropList) {

        SparseArray<List<MyProp>> landMap = new SparseArray<>();
        List<MyProp> allLandList = new ArrayList<>();
        List<MyProp> usedLandList = new ArrayList<>();
        landMap.put(0, allLandList);
        landMap.put(1, usedLandList);

        SparseArray<List<MyProp>> buildMap = new SparseArray<>();
        List<MyProp> allbuildList = new ArrayList<>();
        List<MyProp> usedbuildList = new ArrayList<>();
        buildMap.put(0, allbuildList);
        buildMap.put(1, usedbuildList);

        SparseArray<List<MyProp>> flowerMap = new SparseArray<>();
        List<MyProp> allflowerList = new ArrayList<>();
        List<MyProp> usedflowerList = new ArrayList<>();
        flowerMap.put(0, allflowerList);
        flowerMap.put(1, usedflowerList);
        int allFlowerNum = 0;
        // A null or empty list still reaches the view, with empty maps and a zero flower count.
        if (myPropList != null && myPropList.size() > 0) {
            for (MyProp item : myPropList) {
                if (item.tid == 1) {
                    if (item.state == 0) {//未使用
                        allLandList.add(item);
                    } else if (item.state == 2) {//已使用
                        usedLandList.add(item);
                    }
                } else if (item.tid == 2) {
                    if (item.state == 0) {//未使用
                        allbuildList.add(item);
                    } else if (item.state == 2) {//已使用
                        usedbuildList.add(item);
                    }
                } else if (item.tid == 3) {
                    if (item.state == 0) {//未使用
                        allflowerList.add(item);
                    } else if (item.state == 2) {//已使用
                        usedflowerList.add(item);
                    }
                    // Counts every tid-3 item whatever its state. For example, flowers with states
                    // 0, 2 and 1 give one unused, one used and a count of 3.
                    allFlowerNum++;
                }
            }
        }
        // Placeholder skin item that is always appended last in the list the view receives.
        GameSkinItem defaultSkinItem = new GameSkinItem();
        defaultSkinItem.name = "敬请期待";
        defaultSkinItem.downloadState = 40;
        defaultSkinItem.state = 1;
        // The view gets a copy, so the placeholder is never added to skinList itself and does not
        // pile up across reloads.
        List<GameSkinItem> viewSkinList = new ArrayList<>(skinList);
        viewSkinList.add(defaultSkinItem);
        getView().propList(myHome, allFlowerNum, buildMap, landMap, flowerMap, viewSkinList, frameList,skinId);

    }

    /**
     * Type codes follow oprationAchieve: 1 remove, 2 add, 3 replace, 4 expand. Any other value has
     * no effect.
     */
    public void oprationAchieveEnd(int oprationType) {
        if (oprationType == 2) {
            isAddAchieveing = false;
        } else if (oprationType == 1) {
            isRemoveAchieveing = false;
        } else if (oprationType == 3) {
            isReplaceAchieveing = false;
        } else if (oprationType == 4) {
            isExpLandAchieveing = false;
        }
    }

    /**
     * Uses the same type codes as oprationAchieveEnd. An unknown type sets no flag.
     */
    public void oprationAchieveStart(int oprationType) {
        if (oprationType == 2) {
            isAddAchieveing = true;
        } else if (oprationType == 1) {
            isRemoveAchieveing = true;
        } else if (oprationType == 3) {
            isReplaceAchieveing = true;
        } else if (oprationType == 4) {
            isExpLandAchieveing = true;
        }
    }

    /**
     * Returns false for an unknown type code.
     */
    public boolean oprationIsIng(int oprationType) {
        if (oprationType == 2) {
            return isAddAchieveing;
        } else if (oprationType == 1) {
            return isRemoveAchieveing;
        } else if (oprationType == 3) {
            return isReplaceAchieveing;
        } else if (oprationType == 4) {
            return isExpLandAchieveing;
        }
        return false;
    }


    /**
     * Sorts in place, newest ctime first. Equal ctime values compare as 0, so their relative order
     * is kept.
     */
    private void gameSort(List<MyProp> ins) {
        Collections.sort(ins, new Comparator<MyProp>() {
            @Override
            public int compare(MyProp o1, MyProp o2) {
                return o1.ctime > o2.ctime ? -1 : o1.ctime < o2.ctime ? 1 : 0;
            }
        });

    }

    @Override
    public void doLike(String uid, String itemId, int opt) {
        // The operation code is sent as a string. On success, the same opt value is echoed back to
        // the view.
        userServiceApi.doLike(uid, itemId, String.valueOf(opt), "")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().doLikeSuccess(opt);
                    }
                });
    }

    @Override
    public void setSkin(String skinId) {
        // The parameter shadows the skinId field. On success only the view receives the new id;
        // the field is not updated here.
        gameServiceApi.setSkin(skinId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().setSkinIdSuccess(skinId);
                    }
                });
    }

    @Override
    public void getUpdateReward(String id, String credit) {
        // Only the id is sent to the server. The credit value is passed to the view after the
        // request succeeds.
        gameServiceApi.getUpdateReward(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().homeUpdateSuccess(credit);
                    }
                });
    }

    @Override
    public void getHomePackInfo() {
        // Unlike getNetworkList, this passes the current user's real id rather than "0".
        gameServiceApi.getHomePackInfo(UserInfoCache.getInstance().getCurrUid())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MyHome>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<MyHome> result) {
                        updatePackInfo(result.res);
                    }
                });
    }

    @Override
    public void getHomeLevelInfo() {
        gameServiceApi.getHomeLevel()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GameHomeLevel>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<GameHomeLevel> result) {
                        getView().setHomeLevelInfo(result.res);
                    }
                });
    }

    /**
     * A null result is ignored without notifying the view.
     */
    private void updatePackInfo(MyHome res) {
        if (res == null)
            return;
        List<MyProp> tid1List = new ArrayList<>();
        List<MyProp> tid2List = new ArrayList<>();
        // Keeps only unused (state 0) land (tid 1) and building (tid 2) props. Flowers and used
        // props are skipped.
        if (!AppUtil.isEmptyColls(res.list)) {
            for (MyProp itemMyProp : res.list) {
                if (itemMyProp.tid == 1) {
                    if (itemMyProp.state == 0)
                        tid1List.add(itemMyProp);
                } else {
                    if (itemMyProp.tid == 2) {
                        if (itemMyProp.state == 0)
                            tid2List.add(itemMyProp);
                    }
                }
            }
        }
        getView().onHomePackInfo(tid1List, tid2List, res);
    }

    //对比列表
    private void compareSkinList(List<GameSkinItem> localSkinList, List<GameSkinItem> networkSkinList) {
        // For each server skin, the first local skin with the same cachekey decides its fate. If
        // the utime differs, the database gets the server record and the old files are deleted. If
        // the utime matches, the local path and download state carry over to the server item.
        // Server skins without a local match keep their server values.
        if (AppUtil.isEmptyColls(networkSkinList)) return;
        if (!AppUtil.isEmptyColls(localSkinList)) {
            // This only logs the local skins. The next check repeats the same condition to decide
            // on matching.
            Log.d(GameIndexPresenter.class.getSimpleName(), "当前本地换成皮肤" + localSkinList.toString());
        }
        if (!AppUtil.isEmptyColls(localSkinList)) {
            for (int i = 0; i < networkSkinList.size(); i++) {
                for (int j = 0; j < localSkinList.size(); j++) {
                    GameSkinItem localItem = localSkinList.get(j);
                    GameSkinItem networkItem = networkSkinList.get(i);
                    if (!TextUtils.equals(networkItem.cachekey, localItem.cachekey))
                        continue;
                    if (!TextUtils.equals(networkItem.utime, localItem.utime)) {
                        // In this case the server item keeps its own localPath and downloadState;
                        // nothing is copied from the local record.
                        DbClient.getDao(GameSKinDao.class).updateSkinItem(networkItem);
                        if (!TextUtils.isEmpty(localItem.localPath)) {
                            // A new single-thread executor is created for each outdated skin.
                            // Calling shutdown right after execute lets the queued deletion finish
                            // and then ends the thread.
                            ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
                            deleteExecutor.execute(() -> FileUtil.deleteFolderFile(localItem.localPath, true));
                            deleteExecutor.shutdown();
                        }
                    } else {
                        networkItem.localPath = localItem.localPath;
                        networkItem.downloadState = localItem.downloadState;
                        networkSkinList.set(i, networkItem);
                    }
                    // Stops at the first local match, so duplicate cachekeys in the local list are
                    // ignored.
                    break;
                }
            }

        }
        if (!AppUtil.isEmptyColls(networkSkinList)) {
            // The server list object itself becomes skinList, including the changes made in the
            // loop above.
            this.skinList = networkSkinList;
        }
    }

    public void guideComplete() {
        // Success needs no action here. Errors only show a toast.
        gameServiceApi.guideCompelte()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {

                    }
                });
    }

    @Override
    public void checkOtherGameTask(String userId, String taskId) {
        // The mission is completed only when both ids are non-empty and the home belongs to
        // another user. Viewing your own home does nothing.
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(taskId)) return;
        if (TextUtils.equals(userId,UserInfoCache.getInstance().getCurrUid())) return;
        MissionManager.getInstance().doneMission(taskId);
    }


}
