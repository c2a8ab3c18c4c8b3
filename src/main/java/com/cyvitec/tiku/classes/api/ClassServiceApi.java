/*
 * Wraps the Retrofit-generated ClassService so callers get Observables for the study plan, daily
 * task, training gift and award endpoints. Each method builds the request parameters, and several
 * POST calls add a signature from RequestHeaderUtil.postSign computed over the same map that is
 * sent. Every request subscribes on the IO scheduler, and most also deliver results on the Android
 * main thread. The three daily task methods leave the observer thread to the caller. Dagger
 * creates instances with the shared Retrofit.
 */
package com.cyvitec.tiku.classes.api;

import com.cyvitec.tiku.classes.api.inter.ClassService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassManagePlanEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesCalendarSchemeEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesStudyPlanShowEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesTodayPlanBean;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampSpecGift;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksActivityReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ClassServiceApi {
    ClassService service;

    @Inject
    public ClassServiceApi(Retrofit retrofit) {
        // The service proxy is created once here, and every call below reuses it.
        service = retrofit.create(ClassService.class);
    }

    /**
     * 检测用户的学习计划信息
     *
     * @param goodsCode 商品编号
     */
    public Observable<Result<CheckStudyPlanRes>> checkStudyPlanInfo(String goodsCode) {
        return service.checkStudyPlanInfo(goodsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 每日任务
     */
    public Observable<Result<DailyTasksRes>> getDailyTaskList() {
        // No observeOn here, so results arrive on an IO thread and the caller must switch threads
        // before touching the UI.
        return service.getDailyTaskList().subscribeOn(Schedulers.io());
    }

    /**
     * 领取每日任务奖励
     */
    public Observable<Result<DailyTasksReceiveResult>> receiveTaskRewardAction(String taskId) {
        // Capacity 1 because the body holds only the id field.
        Map<String, String> map = new HashMap<>(1);
        map.put("id", taskId);
        return service.receiveTaskRewardAction(map).subscribeOn(Schedulers.io());
    }

    /**
     * 领取活跃度奖励
     */
    public Observable<Result<DailyTasksActivityReceiveResult>> receiveActivityLevelRewardAction(String liveness) {
        Map<String, String> map = new HashMap<>(1);
        map.put("liveness", liveness);
        return service.receiveActivityLevelRewardAction(map).subscribeOn(Schedulers.io());
    }

    public Observable<Result<TrainingCampSpecGift>> postSpecGift(String code) {
        // The TreeMap keeps keys sorted, and the same map is both signed and sent, so the
        // signature describes exactly the body.
        Map<String, String> map = new TreeMap<>();
        map.put("aid", code);
        return service.postSpecGift(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassManagePlanEntity>> getStudyPlanManageList() {
        return service.studyPlanManageList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消计划
     */
    public Observable<Result<Void>> cancelStudyPlan(String id) {
        // A HashMap is used here, but with only the id key, ordering makes no difference to what
        // postSign receives.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.cancelStudyPlan(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取计划日历的班级日期
     *
     * @param planId 学习计划ID
     * @param start_time  查询开始时间
     * @param end_time    查询结束时间
     */
    public Observable<Result<ClassesCalendarSchemeEntity>> planCalendarScheme(String planId, String start_time, String end_time) {
        // Start and end times are forwarded as strings, with no format or range check here.
        return service.planCalendarScheme(planId, start_time, end_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取学习计划任务
     */
    public Observable<Result<ClassesStudyPlanShowEntity>> planShow(int id) {
        // The plan ID is an int here, while planCalendarScheme and todayPlanCourseList take it as
        // a String.
        return service.planShow(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 某一天的任务列表
     *
     * @param planId 学习计划ID
     * @param date    日期
     */
    public Observable<Result<ClassesTodayPlanBean>> todayPlanCourseList(String planId, String date) {
        return service.todayPlanList(planId, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 计划领取其他奖品
     * @param packId     礼包id
     * @param type       任务类型
     * @param taskId     任务id
     */
    public Observable<Result<ClassesPlanOtherawards>> getAwards(String packId, String type,  String taskId) {
        // taskId is sent under the key code. For example, getAwards("p", "t", "x") sends code=x,
        // packid=p, type=t in that sorted key order.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("packid", packId);
        treeMap.put("type", type);
        treeMap.put("code", taskId);
        return service.getAwards(treeMap, RequestHeaderUtil.postSign(treeMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
