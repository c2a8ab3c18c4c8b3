/*
 * Wraps the Retrofit SpecialService for punch awards, punch status, course details, history,
 * card-book info and study-task data. Each method forwards its arguments to the matching service
 * call. It returns an Observable that runs the request on the IO scheduler and delivers results on
 * the Android main thread, so subscribers can update views directly. The status and punch posts
 * first gather their fields in a TreeMap and compute a signature with RequestHeaderUtil.postSign,
 * then pass both the map and the signature to the service.
 */
package com.cyvitec.tiku.question.api;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordInfo;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardsBookInfo;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchActiveState;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryRes;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.entity.task.ActiveModel;
import com.cyvitec.tiku.lib.entity.task.ActivePreModel;
import com.cyvitec.tiku.lib.service.SpecialService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SpecialSubApi {

    /**
     * Created once in the constructor and shared by every request method.
     */
    SpecialService specialService;

    /**
     * Retrofit is supplied by injection, and SpecialSubApi_Factory calls this constructor.
     */
    @Inject
    public SpecialSubApi(Retrofit retrofit) {
        specialService = retrofit.create(SpecialService.class);
    }

    /**
     * 获取奖品列表
     */
    public Observable<Result<PunchAwards>> requestAwardsGiftList(String checkInId) {
        // Like every method here, the request runs on Schedulers.io and its result arrives on the
        // main thread. The Retrofit call is only made once the Observable is subscribed.
        return specialService.requestAwardsGiftList(checkInId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取打卡状态 - 活动卡
     */
    public Observable<Result<PunchState>> questionPunchStateActive(String clockid) {
        // A TreeMap keeps its keys sorted, so postSign sees the parameters in a fixed key order.
        // The same map is sent together with the signature.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("clockid", clockid);
        String sign = RequestHeaderUtil.postSign(params);
        return specialService.questionPunchStateActive(params, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取打卡课程信息
     */
    public Observable<Result<PunchCourseDetails>> getSkuPunchInfoDetails(String clockId) {
        return specialService.getSkuPunchInfoDetails(clockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 打卡动作
     *
     * @param id 打卡id
     */
    public Observable<Result<PunchState>> postPunchAction(String id, String cday) {
        // Same signing pattern with two fields. clockid and cday are both put into the sorted map
        // before the signature is computed, so the signature covers both.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("clockid", id);
        params.put("cday", cday);
        String sign = RequestHeaderUtil.postSign(params);
        return specialService.postPunchAction(params, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取历史打卡信息
     */
    public Observable<Result<PunchHistoryRes>> getPunchHistoryInfo(String clockId) {
        return specialService.getPunchHistoryInfo(clockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 补卡方法
     */
    public Observable<Result<PunchState>> postPunchAgainAction(String ruleday,String cday) {
        // Builds its signed map the same way and posts it through specialService.postPunchAction.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("clockid", cday);
        params.put("cday", ruleday);
        String sign = RequestHeaderUtil.postSign(params);
        return specialService.postPunchAction(params, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取打卡课程状态
     */

    public Observable<Result<PunchActiveState>> getSkuPunchActiveState(String activeid) {
        return specialService.getSkuPunchActiveState(activeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The title, token and timestamp are passed through as given, and this wrapper computes no
     * signature for them.
     */
    public Observable<Result<KlCardsBookInfo>> getKlCardsBookInfo(String title, String access_token, long timestamp){
        return  specialService.getKlCardsBookInfo(title,access_token,  timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This study-task lookup and the two after it take only the clock id and use the same thread
     * setup as the other methods.
     */
    public Observable<Result<ActiveModel>> getStudyTaskDetail(String clock_id) {
        return specialService.getStudyTaskDetail(clock_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ActivePreModel>> getStudyTaskPreDetail( String clock_id) {
        return specialService.getStudyTaskPreDetail(clock_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<List<StudyRecordInfo>>> getStudyRecord( String clock_id) {
        return specialService.getStudyRecord(clock_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
