/*
 * Wraps the Retrofit-built MyHomeService for the game home features. Each endpoint gets a method
 * that returns an RxJava Observable, already set to subscribe on the io scheduler. Every method
 * except myPropList also switches delivery to the Android main thread, so myPropList subscribers
 * receive results on an io thread. moveAchieve, setSkin and loadUnLoad collect their parameters in
 * a TreeMap and send that map together with RequestHeaderUtil.postSign computed from the same map.
 */
package com.cyvitec.tiku.game.api;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.game.ColoringHouseRes;
import com.cyvitec.tiku.lib.entity.game.DressUpRes;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeLandInfoRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeUpdateResultRes;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingRes;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;
import com.cyvitec.tiku.lib.service.MyHomeService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class GameServiceApi {
    /**
     * Built once in the constructor and shared by every endpoint method.
     */
    MyHomeService gameHomeService;

    @Inject
    public GameServiceApi(Retrofit retrofit) {
        // Retrofit builds the MyHomeService implementation from its interface declaration.
        gameHomeService = retrofit.create(MyHomeService.class);
    }

    /**
     * 我的道具列表
     */
    public Observable<Result<MyHome>> myPropList(String propType, String studentId, String pageNumber, String pageSize) {
        // The service receives studentId before propType, the reverse of this method's parameter
        // order. This is the only method without observeOn, so results arrive off the main thread.
        return gameHomeService.myPropList(studentId, propType, pageNumber, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * 加载或卸载道具
     */
    public Observable<Result<ChangeAchieveRes>> moveAchieve(String groupId, int position, String studyIndexId) {
        // A TreeMap iterates keys in sorted order, here id, rid, sort, whatever order they are put
        // in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", groupId);
        // The position is sent as a decimal string, for example 3 becomes "3".
        params.put("sort", String.valueOf(position));
        params.put("rid", studyIndexId);
        // The signature is computed from the same map that is sent, so the two always describe
        // identical parameters.
        return gameHomeService.moveAchieve(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 荣誉榜详情
     */
    public Observable<Result<HonorRankingRes>> getHonorRankingList(String studentId, String groupId) {
        return gameHomeService.getHonorList(studentId, groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取点赞列表
     *
     * @return 点赞列表
     */
    public Observable<Result<GameLikeRes>> getLikeList(String authorId, String type, String pagerNumber) {
        return gameHomeService.getLikeList(authorId, type, pagerNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 使用皮肤
     */
    public Observable<Result<Void>> setSkin(String skinId) {
        // A single key, skinid, is both sent and signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("skinid", skinId);
        return gameHomeService.setSkin(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取升级奖励
     */
    public Observable<Result<Void>> getUpdateReward(String groupId) {
        // Passes groupId as a plain argument, with no map and no signature.
        return gameHomeService.getUpdateReward(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取领地信息
     *
     * @param authorId 用户id
     * @return 领地信息
     */
    public Observable<Result<HomeLandInfoRes>> getHomeLandInfo(String authorId) {
        return gameHomeService.getHomeInfo(authorId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 更新建筑等级
     */
    public Observable<Result<HomeUpdateResultRes>> doUpdateOrBuild(String id, int groupId) {
        // The int groupId is passed through without conversion.
        return gameHomeService.doUpdateOrBuild(id, groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches pack contents for one prop type, with results delivered on the main thread.
     */
    public Observable<Result<MyHome>> getHomePackInfo(String propType) {
        return gameHomeService.getHomePackInfo(propType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 引导完成
     */
    public Observable<Result<Void>> guideCompelte() {
        return gameHomeService.guideComplete().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 打开装扮界面
     */
    public Observable<Result<DressUpRes>> getDressUpInfo() {
        return gameHomeService.getDressUp().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 房屋上色
     */
    public Observable<Result<ColoringHouseRes>> coloringHouse() {
        return gameHomeService.coloringHouse().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载卸载
     * @param id 要加载或卸载的道具id
     */
    public Observable<Result<Void>> loadUnLoad(int id,int sort,int rid){
        // All three ints are stringified. For example, id 12, sort 0 and rid 5 become "12", "0"
        // and "5", iterated as id, rid, sort.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("id",String.valueOf(id));
        params.put("sort",String.valueOf(sort));
        params.put("rid",String.valueOf(rid));
        return gameHomeService.loadUnLoad(params,RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取家园等级
     */
    public Observable<Result<GameHomeLevel>> getHomeLevel() {
        return gameHomeService.getHomeLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
