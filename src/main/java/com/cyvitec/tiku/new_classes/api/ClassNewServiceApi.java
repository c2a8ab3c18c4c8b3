/*
 * Wraps a Retrofit-generated ClassNewService for the class feature so that each call does its
 * network work on RxJava's io scheduler and hands results to the Android main thread. The one
 * service field is created in the injected constructor and shared by every method. Most public
 * methods forward their arguments unchanged to the matching service method and append subscribeOn
 * and observeOn. Three POST methods first pack their arguments into a HashMap and send it with a
 * signature that RequestHeaderUtil.postSign computes from that map. editTeacherInfo nulls out
 * empty or "0" ids before forwarding.
 */
package com.cyvitec.tiku.new_classes.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ClassNewServiceApi {
    /**
     * Package-private and assigned once in the constructor; code in this package that used it
     * directly would get Observables without the scheduler operators the methods below add.
     */
    ClassNewService service;

    /**
     * Dagger builds this through ClassNewServiceApi_Factory, passing the Retrofit from the
     * application module. Base URL, client and converters all come from that instance, and create
     * turns the ClassNewService interface's annotations into a proxy.
     */
    @Inject
    public ClassNewServiceApi(Retrofit retrofit) {
        service = retrofit.create(ClassNewService.class);
    }

    public Observable<Result<Void>> checkInput(String key, int type) {
        // subscribeOn(io) moves the HTTP call off the subscriber's thread, which on Android avoids
        // NetworkOnMainThreadException; observeOn(mainThread) lets subscribers update views
        // directly. Every method below repeats this pair, and dropping either changes the thread a
        // subscriber's callbacks run on.
        return service
                .checkInput(key, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * completestate and currentPage are passed as given, as strings, with no parsing, check or
     * default applied here.
     */
    public Observable<Result<TeacherTasksListRes>> getTeacherTasksList(String classId, String completestate, String currentPage) {
        return service
                .getTeacherTasksList(classId, completestate, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getTeacherTasksBasicInfo and getTeacherTasksDetails take the same lpid but call different
     * service methods and yield different types, TeacherTaskBasicInfo and
     * TeacherPublishTasksDetailsRes.
     */
    public Observable<Result<TeacherTaskBasicInfo>> getTeacherTasksBasicInfo(String lpid) {
        return service
                .getTeacherTasksBasicInfo(lpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TeacherPublishTasksDetailsRes>> getTeacherTasksDetails(String lpid) {
        return service
                .getTeacherTasksDetails(lpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * delClass and delTask both yield DelClassesRes, so one response handler type can serve both
     * deletions.
     */
    public Observable<Result<DelClassesRes>> delClass(String classId) {
        return service
                .delClass(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<DelClassesRes>> delTask(String taskid) {
        return service
                .delTask(taskid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Typed Result<Void>, so subscribers get no payload beyond what the Result wrapper itself
     * holds.
     */
    public Observable<Result<Void>> postTeacherRemindStudentTasks(String taskId) {
        return service
                .postTeacherRemindStudentTasks(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<TasksDataDetailsRes>> getTeacherTaskDataDetails(String taskId) {
        return service
                .getTeacherTaskDataDetails(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Yields the same TeacherTasksListRes as getTeacherTasksList, but the request is keyed by
     * lpinfoid and status rather than class id and page.
     */
    public Observable<Result<TeacherTasksListRes>> getTeacherTasksCompletionList(String lpinfoid, String status) {
        return service
                .getTeacherTasksCompletionList(lpinfoid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassDetailInfoEntity>> getClassInfo(String courseId) {
        return service
                .getClassInfo(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassMemberRes>> getClassMatesList(String classid, String p, String s) {
        return service
                .getClassMatesList(classid, p, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> postRemoveMember(String stuid, String classid) {
        // The keys are the field names the request sends. postSign runs when the call is built
        // below, so every entry must be in place before that point or the signature will not cover
        // it.
        HashMap<String, String> map = new HashMap<>();
        map.put("stuid", stuid);
        map.put("classid", classid);
        // The same map object goes both to the request and to postSign, so the signed content and
        // the sent content are identical.
        return service
                .postRemoveMember(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments; nothing here identifies the teacher, so the request relies on what the
     * shared Retrofit instance adds to it.
     */
    public Observable<Result<TeacherClassListRes>> postTeacherClassList() {
        return service
                .postTeacherClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Result<StudySituationAnalysisRes>> getStudyAnalysis() {
        return service
                .getStudyAnalysis()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassTeacherCoursePowerRes>> getTeacherPowerList(String lpid) {
        return service
                .getTeacherPowerList(lpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassTeacherTaskLessonRes>> getChooseLessonList(String lpid) {
        return service
                .getChooseLessonList(lpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parameter names and map keys do not line up one to one: classid goes to "classids", lpinfoid
     * to "courseids", cousreid to "packetid", lessionname to "name" and lladefinetime to "etime".
     * Swapped arguments at a call site are not caught, since all five are Strings.
     */
    public Observable<Result<Void>> postTeacherPublishTask(String classid, String lpinfoid, String cousreid, String lessionname, String lladefinetime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("classids", classid);
        map.put("courseids", lpinfoid);
        map.put("packetid", cousreid);
        map.put("name", lessionname);
        map.put("etime", lladefinetime);
        // The signature is computed over all five entries, so a key added after this line would be
        // sent unsigned.
        return service
                .postTeacherPublishTask(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Void>> checkInviteCode(String key) {
        return service
                .checkInviteCode(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For example, school_zone_id "0", grade_id "" and subject_id "7" are forwarded as null, null
     * and "7". key and real_name are never rewritten, so an empty real_name is sent as given.
     */
    public Observable<Result<Void>> editTeacherInfo(String key,
                                                    String school_zone_id,
                                                    String grade_id,
                                                    String subject_id,
                                                    String real_name) {
        // empty or "0" ids are sent as null
        if (TextUtils.isEmpty(school_zone_id) || "0".equals(school_zone_id)) {
            // Reassigning the parameter only changes the local copy; the caller's variables keep
            // their values.
            school_zone_id = null;
        }
        if (TextUtils.isEmpty(grade_id) || "0".equals(grade_id)) {
            grade_id = null;
        }
        if (TextUtils.isEmpty(subject_id) || "0".equals(subject_id)) {
            subject_id = null;
        }
        return service
                .editTeacherInfo(key, school_zone_id, grade_id, subject_id, real_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ClassInfo>> createClass(String key) {
        return service
                .createClass(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards to service.teacherInfo(), so the public name and the service method name differ
     * when tracing the endpoint.
     */
    public Observable<Result<TeacherInfo>> fetchTeacherInfo() {
        return service
                .teacherInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * upclassname is sent under the key "name", and the signature covers exactly the two entries
     * put here.
     */
    public Observable<Result<Void>> postChangeClassName(String classid, String upclassname) {
        HashMap<String, String> map = new HashMap<>();
        map.put("classid", classid);
        map.put("name", upclassname);
        return service
                .postChangeClassName(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * joinUserType is an int passed through as is, unlike the string ids most other methods take.
     */
    public Observable<Result<Void>> joinClass(String key, int joinUserType) {
        return service
                .joinClass(key, joinUserType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Result wraps a plain List of TeacherClassListEntity rather than a response class; the
     * call goes to service.classesByPhone.
     */
    public Observable<Result<List<TeacherClassListEntity>>> getClassesByPhone(String phone) {
        return service
                .classesByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getDynamicForStudent and getDynamicForTeacher take identical arguments and differ only in
     * the service method they call. page is a String while pageIndex and pageSize are ints.
     */
    public Observable<Result<DynamicWrapper>> getDynamicForStudent(String page,
                                                                   int sticky,
                                                                   int pageIndex,
                                                                   int pageSize) {
        return service
                .getDynamicForStudent(page, sticky, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<DynamicWrapper>> getDynamicForTeacher(String page,
                                                                   int sticky,
                                                                   int pageIndex,
                                                                   int pageSize) {
        return service
                .getDynamicForTeacher(page, sticky, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards queryType, year, pageIndex and speciesId in that order; pageIndex is a String here,
     * unlike the int pageIndex of the dynamic-feed methods.
     */
    public Observable<Result<StudentStudyTasksRes>> getStudentStudyTaskListList(String queryType,
                                                                                String year,
                                                                                String pageIndex,
                                                                                String speciesId) {
        return service
                .getStudentStudyTaskListList(queryType, year, pageIndex, speciesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs both classid and lpid, whereas the teacher-side detail calls take lpid alone.
     */
    public Observable<Result<StudentStudyTaskDetailsRes>> getStudentTaskDetails(String classid, String lpid) {
        return service
                .getStudentTaskDetails(classid, lpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Yields a TaskCompleteNotifyRes payload rather than Result<Void>, so subscribers receive data
     * after the confirmation.
     */
    public Observable<Result<TaskCompleteNotifyRes>> postConfirmTaskFinish(String lpinfoid) {
        return service
                .postConfirmTaskFinish(lpinfoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uuid and type are forwarded as Strings without any check in this class.
     */
    public Observable<Result<Void>> likeDynamic(String uuid, String type) {
        return service
                .likeDynamic(uuid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<StudentHomePointRes>> getNewTask() {
        return service
                .getNewTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Its name is close to getStudentStudyTaskListList's, but it calls a different service method
     * and yields StudentPraiseListRes. It forwards year, code, againPerson and pageSize in that
     * order, with pageSize as a String.
     */
    public Observable<Result<StudentPraiseListRes>> getStudentStudyTaskList(String year,
                                                                            String code,
                                                                            String againPerson,
                                                                            String pageSize) {
        return service
                .getStudentStudyTaskList(year, code, againPerson, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
