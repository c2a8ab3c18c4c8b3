/*
 * Wraps the Retrofit-built StudyService so that every call returns an Observable. Each Observable
 * runs its request on RxJava's IO scheduler and delivers results on the Android main thread.
 * Methods that read data pass their arguments straight to the matching service method. Methods
 * that submit a form build a TreeMap of parameters and pass it along with
 * RequestHeaderUtil.postSign(map), so the signature is computed from the same map that is sent.
 * With Retrofit's RxJava adapter, nothing is requested until a caller subscribes.
 */
package com.cyvitec.tiku.core.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.AchievementRes;
import com.cyvitec.tiku.lib.entity.MapMenuTaskCards;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalRes;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesGuideRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesListEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesAllUserRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesSearchUserRes;
import com.cyvitec.tiku.lib.entity.classes.TurnTableRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesMakePlanInfo;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailWeek;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetialRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanRemindRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampReportRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanResV2;
import com.cyvitec.tiku.lib.entity.discount.DisCount;
import com.cyvitec.tiku.lib.entity.homeclass.HomeClassRes;
import com.cyvitec.tiku.lib.entity.study.KPointDetail;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortRes;
import com.cyvitec.tiku.lib.service.StudyService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class StudyServiceApi {

    /**
     * The Retrofit-generated implementation of StudyService, created once in the constructor.
     * Every wrapper method forwards to it, so base URL, converters and call adapter all come from
     * the injected Retrofit.
     */
    StudyService service;

    /**
     * Dagger calls this with the app's Retrofit instance, as StudyServiceApi_Factory.get shows.
     * retrofit.create returns a proxy whose methods turn into HTTP calls.
     */
    @Inject
    public StudyServiceApi(Retrofit retrofit) {
        service = retrofit.create(StudyService.class);
    }

    public Observable<Result<AchievementRes>> getAchiveList(String type, String id, String stime, int skip, int psize) {
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(mainThread) brings onNext and onError back to it, so subscribers may update
        // views directly. The same pair ends every method in this class. skip and psize are
        // forwarded unchanged.
        return service.getAchiveList(type, id, stime, skip, psize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<AchieveTotalRes>> getAchieveTotal(String id) {
        // The id is forwarded as given, with no null or empty check here.
        return service.getAchieveTotal(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 班级动态
     *
     * @param id
     * @return
     */
    public Observable<Result<ClassesDynaRes>> getClassesDyna(String id) {
        return service.getClassesDyna(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 班级学案
     *
     * @param id
     * @return
     */
    public Observable<Result<ClassesPlanRes>> getClassesPlan(String id) {
        // Like the other read methods, this one only forwards the argument and applies the thread
        // switch.
        return service.getClassesPlan(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 学习班最新学案
     *
     * @param id
     * @return
     */
    public Observable<Result<ClassesPlanDetialRes>> getClassesPlanDetail(String id) {
        return service.getClassesPlanDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 学习班某一周的，所有学案的 id、课时名称、状态
     *
     * @param id
     * @param week
     * @return
     */
    public Observable<Result<List<ClassesPlanDetailWeek>>> getClassesPlanDetailWeek(String id, String week) {
        // week is passed as a string exactly as given. No range or format check is done here.
        return service.getClassesPlanDetailWeek(id, week).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取班级攻略
     *
     * @param id
     * @param type
     * @return
     */
    public Observable<Result<ClassesGuideRes>> getClassesGuide(String id, String type) {
        // Both id and type are forwarded unchanged to the matching service method.
        return service.getClassesGuide(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<StudyPlanRes>> getStudyPlanInfo(String type) {
        return service.getStudyPlanInfo(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassesMakePlanInfo>> getMakeStudyPlanInfo(String type) {
        // Same shape as getStudyPlanInfo, but the result is parsed as ClassesMakePlanInfo.
        return service.getMakeStudyPlanInfo(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<StudyPlanAddRes>> addStudyPlan(String id, String tid,
                                                            String gid, String etime, String isplan, String isupdate) {
        // TreeMap keeps keys sorted, so any iteration over this map, including one inside
        // postSign, sees etime, gid, id, isplan, isupdate, tid in that order. This holds no matter
        // what order the puts below use.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("tid", tid);
        map.put("gid", gid);
        map.put("etime", etime);
        map.put("isplan", isplan);
        map.put("isupdate", isupdate);
        // The same map object is both sent and signed. To add or rename a parameter, change only
        // the map, and the signature follows.
        return (service.addStudyPlan(map, RequestHeaderUtil.postSign(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassesPlanRemindRes>> addClasStudyPlan(String id, String tid,
                                                                     String packid, String stime, String etime, String remind, String rtime, String cycle) {
        // Eight parameters, iterated as cycle, etime, id, packid, remind, rtime, stime, tid. A
        // null argument is stored as a null value, because TreeMap allows null values but not null
        // keys.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("tid", tid);
        map.put("packid", packid);
        map.put("stime", stime);
        map.put("etime", etime);
        map.put("remind", remind);
        map.put("rtime", rtime);
        map.put("cycle", cycle);
        return (service.addClasStudyPlan(map, RequestHeaderUtil.postSign(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<TurnTableRes>> getTurnInfo(String type) {
        return service.getTurnInfo(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<CoinShortRes>> getCoinShortInfo(String count, String spay) {
        return service.getCoinShortInfo(count, spay).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<CheckStudyPlanRes>> checkStudyPlanInfo(String id) {
        return service.checkStudyPlanInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Page<ClassesListEntity>>> getClassesList() {
        return service.getClassesList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TeamBeInvitedRes>> getBeInvitedList(String id) {
        return service.getBeInvitedList(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> agreeInvite(String id) {
        // Even a single parameter goes through a map, so postSign is applied the same way as for
        // larger forms.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        return service.agreeInvite(map,  RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送邀请
     *
     * @param uid    被邀请人
     * @param packid 套餐包id
     * @return
     */
    public Observable<Result<Void>> sendInvite(String uid, String packid) {
        // Keys iterate as packid, uid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("packid", packid);
        return service.sendInvite(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TeamClassesAllUserRes>> getClassesAllUserList(String id, int skip, int psize) {
        // skip and psize are ints here, unlike getClassesRank, which takes them as strings.
        return service.getClassesAllUser(id, skip, psize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<TeamClassesSearchUserRes>> getSearchUser(String id, String keywords) {
        return service.getSearchUser(id, keywords).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassesRankingRes>> getClassesRank(String classesid, String type, String skip, String psize) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("classesid", classesid);
        map.put("type", type);
        map.put("skip", skip);
        map.put("psize", psize);
        // Unlike the other map-building methods, this one passes no postSign value, only the map
        // of four string parameters.
        return service.getClassesRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<GetGiftRes>> getGift(String planwid, String oid, String srcid, String stype) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("planwid", planwid);
        map.put("oid", oid);
        map.put("srcid", srcid);
        map.put("stype", stype);
        // Keys iterate as oid, planwid, srcid, stype when the map is signed.
        return service.getGift(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 提醒学习
     *
     * @param uid
     * @param gid
     * @param type
     * @return
     */
    public Observable<Result<Void>> sendRemind(String uid, String gid, String type) {
        // Keys iterate as gid, type, uid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("gid", gid);
        map.put("type", type);
        return service.sendRemind(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<AchievementEntity>> getAchieveDetail(String id) {
        return service.getAchiveDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 知识点
     *
     * @param id 知识点id
     * @return
     */
    public Observable<Result<KPointDetail>> getKPointDetail(String id) {
        // The knowledge point id is forwarded unchanged, and the result is parsed as KPointDetail.
        return service.getKPointDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeClassRes>> getHomeClassesList(String id) {
        return service.getHomeClassList(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TrainingClassPlanResV2>> getTraingingClassPlanV2(String packid, String proid) {
        // packid and proid are forwarded unchanged to the V2 plan endpoint.
        return service.getTrainingClassPlanV2(packid, proid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TrainingClassInfoResV2>> getTraingingClassInfoV2(String packid) {
        return service.getTrainingClassInfoV2(packid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassesDynaRes>> getTraingingClassNews(String packid) {
        return service.getTrainingClassNews(packid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 小组排行
     *
     * @param packid
     * @param gid
     * @return
     */
    public Observable<Result<ClassesRankingRes>> getTraingingClassRanking(String packid, String gid) {
        // packid and gid are forwarded unchanged, and the result reuses the ClassesRankingRes type
        // from getClassesRank.
        return service.getTrainingClassRankList(packid, gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<PlanRankEntity>> getTrainingFinishPlanList(String classesid, int skip, int psize) {
        // skip and psize are forwarded unchanged as ints.
        return service.getTrainingFinishPlanList(classesid, skip, psize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 提交集训卡
     *
     * @param id
     */
    public Observable<Result<TrainingCardRes>> commitCard(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);

        // The signed map holds only id.
        return service.commitCard(map, RequestHeaderUtil.postSign(map)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 集训打卡报告
     *
     * @param id
     */
    public Observable<Result<TrainingCampReportRes>> getTrainingCampClockReport(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        return service.getTrainingCampClockReport(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 优惠券
     *
     * @param gid
     * @param autopop 非空时自动弹出
     * @param liveid
     * @param courseid
     * @param type
     * @return
     */
    public Observable<Result<DisCount>> getCouponInfo(String gid, String autopop, String liveid, String courseid, int type) {
        // gid, liveid and courseid are put even when null. type is sent as its decimal text, so 2
        // becomes "2". This map is passed without a postSign value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("gid", gid);
        map.put("liveid", liveid);
        map.put("courseid", courseid);
        map.put("type", String.valueOf(type));
        // Any non-empty autopop, such as "true", is sent as "1". A null or "" autopop leaves the
        // key out of the map entirely.
        if (!TextUtils.isEmpty(autopop)) {
            map.put("autopop", "1");
        }
        return service.getCouponInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的任务卡
     * @param chsId
     * @return
     */
    public Observable<Result<MapMenuTaskCards>> getTaskCards(String chsId) {
        // chsId is forwarded unchanged.
        return service.getTaskCards(chsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 升级学习方案
     *
     * @param packid
     * @return
     */
    public Observable<Result<Void>> studyPlanUpgrade(String packid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packid", packid);
        // Only packid is signed and sent.
        return service.studyPlanUpgrade(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 学习计划查询
     *
     * @param openclass_id
     * @return
     */
    public Observable<Result<CheckStudyPlanRes>> inspectStudyPlanInfo(String openclass_id) {
        // Forwards openclass_id unchanged. The result type is the same CheckStudyPlanRes that
        // checkStudyPlanInfo returns.
        return service.inspectStudyPlanInfo(openclass_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上报直播配置
     * @param packid
     * @param timeid
     * @return
     */
    public Observable<Result<Void>> reportLiveConfig(String packid,String timeid){
        TreeMap<String,String> map = new TreeMap<>();
        map.put("packid",packid);
        map.put("timeid", timeid);
        // Keys iterate as packid, timeid when the map is signed.
        return service.reportLiveConfig(map,RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
