/*
 * Declares the Retrofit endpoints for study plans, the plan calendar, daily tasks and plan
 * rewards. Each call returns an RxJava Observable of a Result-wrapped body, so the Retrofit
 * instance that creates this interface needs an RxJava call adapter. GET calls pass their
 * arguments as query parameters. POST calls send a form-encoded map of fields, and some also send
 * a KY-UKEY header that the caller supplies.
 */
package com.cyvitec.tiku.classes.api.inter;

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

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClassService {

    /**
     * Relative paths such as this one are resolved against the Retrofit base URL, and date and
     * grade go out as query parameters exactly as they are passed.
     */
    @GET("classes/plan/days")
    Observable<Result<ClassesTodayPlanBean>> todayPlanList(@Query("date") String date , @Query("grade") String grade) ;

    @GET("classes/plan/calendar")
    Observable<Result<ClassesCalendarSchemeEntity>> planCalendarScheme(@Query("sdate") String sdate , @Query("edate") String edate , @Query("grade") String grade) ;

    @GET("classes/plan/show")
    Observable<Result<ClassesStudyPlanShowEntity>> planShow(@Query("planid") int planid) ;

    @GET("user/activity/index")
    Observable<Result<DailyTasksRes>> getDailyTaskList() ;

    @FormUrlEncoded
    @POST("user/activity/receiveTask")
    Observable<Result<DailyTasksReceiveResult>> receiveTaskRewardAction(@FieldMap Map<String, String> map) ;

    /**
     * Posts to the same receiveTask path as receiveTaskRewardAction, but parses the reply as a
     * TrainingCampSpecGift and also sends the KY-UKEY header.
     */
    @FormUrlEncoded
    @POST("user/activity/receiveTask")
    Observable<Result<TrainingCampSpecGift>> postSpecGift(@FieldMap Map<String, String> map, @Header("KY-UKEY") String ukey) ;

    @FormUrlEncoded
    @POST("user/activity/receiveLive")
    Observable<Result<DailyTasksActivityReceiveResult>> receiveActivityLevelRewardAction(@FieldMap Map<String, String> map) ;

    @GET("classes/plan/lists")
    Observable<Result<ClassManagePlanEntity>> studyPlanManageList() ;

    /**
     * The payload type is Void, so callers can use only the Result wrapper and no body type is
     * parsed.
     */
    @FormUrlEncoded
    @POST("classes/plan/cancel")
    Observable<Result<Void>> cancelStudyPlan(@FieldMap Map<String, String> field, @Header("KY-UKEY") String ukey) ;

    @GET("classes/studyplan/info")
    Observable<Result<CheckStudyPlanRes>> checkStudyPlanInfo(@Query("gid") String gid) ;

    /**
     * Sends the caller's form fields together with the KY-UKEY header and parses the reply into
     * ClassesPlanOtherawards.
     */
    @FormUrlEncoded
    @POST("classes/plan/getawards")
    Observable<Result<ClassesPlanOtherawards>> getAwards(@FieldMap Map<String, String> field, @Header("KY-UKEY") String ukey) ;
}
