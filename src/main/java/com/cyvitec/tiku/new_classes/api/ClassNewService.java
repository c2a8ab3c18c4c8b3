/*
 * Declares the class-management HTTP endpoints as a Retrofit interface: each method maps to one
 * relative path and returns an RxJava Observable of the shared Result wrapper, so callers
 * subscribe and read the payload from it. Every POST is form-encoded and sends its arguments as
 * form fields, while GET methods send them as query parameters. Endpoints that only act on the
 * server, such as input checks, joins, reminders and likes, declare Result<Void>, while reads
 * carry a typed entity. Three POSTs take a prebuilt field map together with a KY-UKEY header value
 * the caller must supply.
 */
package com.cyvitec.tiku.new_classes.api;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherTaskBasicInfo;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicWrapper;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentHomePointRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseListRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTaskDetailsRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTasksRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.TaskCompleteNotifyRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassInfo;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherCoursePowerRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DelClassesRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.StudySituationAnalysisRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged reads take skip and psize arguments; the two dynamic feeds declare them as int, while the
 * member, praise and task lists declare them as String.
 */
public interface ClassNewService {
    /**
     * 检测用户输入
     */
    @FormUrlEncoded
    @POST("plats/classes/input/check")
    Observable<Result<Void>> checkInput(@Field("userInput") String userInput, @Field("type") int type);

    /**
     * 检测邀请码用户是否存在
     */
    @FormUrlEncoded
    @POST("plats/classes/invitecode/check")
    Observable<Result<Void>> checkInviteCode(@Field("invitecode") String invitecode);

    /**
     * 教师信息检测
     */
    @GET("plats/classes/teacher/info")
    Observable<Result<TeacherInfo>> teacherInfo();

    /**
     * 编辑教室信息/加入班级
     */
    @FormUrlEncoded
    @POST("plats/classes/teacher/add")
    Observable<Result<Void>> editTeacherInfo(@Field("realname") String realname, @Field("schoolid") String schoolid, @Field("grade") String grade, @Field("cid") String cid, @Field("invitecode") String invitecode);


    /**
     * 根据手机号获取我的班级列表
     */
    @FormUrlEncoded
    @POST("plats/classes/class/list")
    Observable<Result<List<TeacherClassListEntity>>> classesByPhone(@Field("mobile") String mobile);

    /**
     * 班级信息
     */
    @GET("plats/classes/class/info")
    Observable<Result<ClassDetailInfoEntity>> getClassInfo(@Query("classid") String claid);

    /**
     * 班级成员
     */
    @GET("plats/classes/class/stulist")
    Observable<Result<ClassMemberRes>> getClassMatesList(@Query("classid") String classid, @Query("skip") String skip, @Query("psize") String psize);

    /**
     * 老师的动态
     */
    @GET("plats/classes/dynamic/tealist")
    Observable<Result<DynamicWrapper>> getDynamicForTeacher(@Query("classid") String classid, @Query("dytype") int dyType, @Query("psize") int psize, @Query("skip") int skip);

    /**
     * 学生的动态
     */
    @GET("plats/classes/dynamic/stulist")
    Observable<Result<DynamicWrapper>> getDynamicForStudent(@Query("classid") String classid, @Query("dytype") int dyType, @Query("psize") int psize, @Query("skip") int skip);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("plats/classes/click/praise")
    Observable<Result<Void>> likeDynamic(@Field("taskid") String taskid, @Field("stuid") String stuid);

    /**
     * Fetches one student's detail for a task by posting both ids as form fields, unlike the other
     * task detail reads, which are GET queries keyed by taskid alone.
     */
    @FormUrlEncoded
    @POST("plats/classes/task/stutask")
    Observable<Result<StudentStudyTaskDetailsRes>> getStudentTaskDetails(@Field("taskid") String taskid, @Field("stuid") String stuid);

    /**
     * Reads the praise list endpoint one page at a time, filtered by both a task id and a student
     * id.
     */
    @GET("plats/classes/praise/list")
    Observable<Result<StudentPraiseListRes>> getStudentStudyTaskList(@Query("skip") String skip, @Query("psize") String psize, @Query("taskid") String taskid, @Query("stuid") String stuid);

    @GET("plats/classes/task/newtask")
    Observable<Result<StudentHomePointRes>> getNewTask();


    /**
     * Lists a class's tasks on the teacher side, one page at a time.
     */
    @GET("plats/classes/task/teacher")
    Observable<Result<TeacherTasksListRes>> getTeacherTasksList(@Query("classid") String classid, @Query("skip") String skip, @Query("psize") String psize);

    /**
     * Returns the same TeacherTasksListRes type as the teacher task list, but filters by a type
     * string and class id instead of paging.
     */
    @GET("plat/classes/task/finishdetail")
    Observable<Result<TeacherTasksListRes>> getTeacherTasksCompletionList(@Query("type") String type, @Query("classid") String classid);

    /**
     * One of three GETs keyed only by taskid; this one, detail and detailteastudy each return a
     * different entity, so choose by the response type needed.
     */
    @GET("plats/classes/task/detailtea")
    Observable<Result<TeacherPublishTasksDetailsRes>> getTeacherTasksDetails(@Query("taskid") String taskid);


    /**
     * Pages a class's tasks on the student side, with type sent as an extra string filter next to
     * the paging values.
     */
    @GET("plats/classes/task/student")
    Observable<Result<StudentStudyTasksRes>> getStudentStudyTaskListList(@Query("skip") String skip, @Query("psize") String psize, @Query("type") String type, @Query("classid") String classid);

    @GET("plats/classes/task/detail")
    Observable<Result<TeacherTaskBasicInfo>> getTeacherTasksBasicInfo(@Query("taskid") String taskid);

    /**
     * Posts only the task id; the Void payload means the outcome is read from the Result wrapper
     * alone.
     */
    @FormUrlEncoded
    @POST("plats/classes/task/remind")
    Observable<Result<Void>> postTeacherRemindStudentTasks(@Field("taskid") String taskid);

    /**
     * Lists the lesson entities for one packetid.
     */
    @GET("plats/classes/teacher/course")
    Observable<Result<ClassTeacherTaskLessonRes>> getChooseLessonList(@Query("packetid") String packetid);

    /**
     * Publishes a task from a caller-built field map; the KY-UKEY header is set per call from
     * ukeysign, so the caller must provide it together with the fields.
     */
    @FormUrlEncoded
    @POST("plats/classes/task/add")
    Observable<Result<Void>> postTeacherPublishTask(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String ukeysign);


    /**
     * Issues a GET with no parameters and returns the teacher's class list wrapper.
     */
    @GET("plats/classes/teacher/list")
    Observable<Result<TeacherClassListRes>> postTeacherClassList();

    /**
     * Sends ctype as the only query value.
     */
    @GET("plats/classes/teacher/power")
    Observable<Result<ClassTeacherCoursePowerRes>> getTeacherPowerList(@Query("ctype") String ctype);

    /**
     * Creates a class from just its name and returns the created ClassInfo rather than Void.
     */
    @FormUrlEncoded
    @POST("plats/classes/class/add")
    Observable<Result<ClassInfo>> createClass(@Field("name") String name);

    @GET("plats/classes/task/detailteastudy")
    Observable<Result<TasksDataDetailsRes>> getTeacherTaskDataDetails(@Query("taskid") String taskid);


    @GET("plats/classes/class/xqanalysis")
    Observable<Result<StudySituationAnalysisRes>> getStudyAnalysis();

    /**
     * Uses the same field-map plus KY-UKEY header pattern as task publishing.
     */
    @FormUrlEncoded
    @POST("plats/classes/class/edit")
    Observable<Result<Void>> postChangeClassName(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String ukeysign);

    /**
     * source is sent as an int form field next to the invite code.
     */
    @FormUrlEncoded
    @POST("plats/classes/class/join")
    Observable<Result<Void>> joinClass(@Field("invitecode") String invitecode, @Field("source") int source);

    /**
     * Removing a member also takes a field map with a KY-UKEY header value.
     */
    @FormUrlEncoded
    @POST("plats/classes/class/delstudent")
    Observable<Result<Void>> postRemoveMember(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String ukeysign);

    /**
     * Both delete endpoints, for tasks and for classes, reply with a DelClassesRes payload.
     */
    @FormUrlEncoded
    @POST("plats/classes/task/deltask")
    Observable<Result<DelClassesRes>> delTask(@Field("taskid") String taskid);

    @FormUrlEncoded
    @POST("plats/classes/class/delclasses")
    Observable<Result<DelClassesRes>> delClass(@Field("classid") String taskid);

    /**
     * Confirms a task as finished and returns a TaskCompleteNotifyRes payload instead of Void.
     */
    @FormUrlEncoded
    @POST("plats/classes/task/affirmtask")
    Observable<Result<TaskCompleteNotifyRes>> postConfirmTaskFinish(@Field("taskid") String taskid);


}
