/*
 * Declares Retrofit endpoints as an interface; a Retrofit instance builds the implementation. Each
 * call returns an RxJava 2 Observable that sends the request when subscribed. GET calls send their
 * parameters as query strings through @QueryMap or @Query. POST calls are form-encoded from a
 * field map, with the signature passed separately as the KY-UKEY header. Every reply is parsed
 * into a Result around the entity, a Page, a List, Void, Object or String. Paths are relative and
 * resolve against the Retrofit base URL.
 */
package com.cyvitec.tiku.api;

import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.team.MyComment;
import com.cyvitec.tiku.lib.entity.team.MyNoteEntity;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The older screens' server calls that the program's own services (lib.service) do not have.
 * Paths follow the program's naming; the stand-in server does not serve them, as no screen that
 * the program starts makes these calls. Form posts carry the signature header as UserService's do.
 */
public interface ApiService {
    /**
     * The caller supplies both the form fields and the signature; nothing here computes the
     * signature.
     */
    @FormUrlEncoded
    @POST("user/check/register")
    Observable<Result<User>> register(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @FormUrlEncoded
    @POST("user/check/resetpwd")
    Observable<Result<Void>> resetPassword(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @FormUrlEncoded
    @POST("user/info/modifypwd")
    Observable<Result<Void>> modifyPassword(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    /**
     * Same path as TeamScoreApi.Service.getCourses, but it takes any query parameters instead of a
     * single grade.
     */
    @GET("misc/option/course")
    Observable<Result<Page<com.cyvitec.tiku.lib.entity.GradeCourse>>> getCourses(@QueryMap Map<String, String> queryMap);

    @GET("team/apply/mylist")
    Observable<Result<Page<TeamInfo>>> getMyApplies();

    @FormUrlEncoded
    @POST("team/apply/cancel")
    Observable<Result<Void>> cancelApply(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    /**
     * Any paging goes through query map keys that the caller chooses.
     */
    @GET("team/comment/mylist")
    Observable<Result<Page<MyComment>>> getMyComments(@QueryMap Map<String, String> queryMap);

    /**
     * The reply is a MyNoteEntity directly, not a Page.
     */
    @GET("team/note/mylist")
    Observable<Result<MyNoteEntity>> getMyNotes();

    @GET("wrong/question/list")
    Observable<Result<Page<QuestionW>>> getWrongQuestions(@QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("wrong/question/delete")
    Observable<Result<Void>> deleteWrongQuestion(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @FormUrlEncoded
    @POST("wrong/question/report")
    Observable<Result<Void>> reportQuestion(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    // oldbase BEGIN
    @GET("user/record/list")
    Observable<Result<com.cyvitec.tiku.lib.entity.home.RecordEntity>> getRecords(@QueryMap Map<String, String> queryMap);

    /**
     * The reply is a WrongList entity rather than a Page.
     */
    @GET("wrong/course/list")
    Observable<Result<com.cyvitec.tiku.lib.entity.wrong.WrongList>> getWrongCourses();

    @GET("user/feed/list")
    Observable<Result<Page<com.cyvitec.tiku.lib.entity.Feed>>> getFeeds(@QueryMap Map<String, String> queryMap);

    /**
     * The data is a bare List, not a Page.
     */
    @GET("user/relevant/list")
    Observable<Result<java.util.List<com.cyvitec.tiku.lib.entity.Relevant>>> getRelevants();

    @GET("pk/question/list")
    Observable<Result<com.cyvitec.tiku.lib.entity.question.QuestionsW>> getPkQuestions(@QueryMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("pk/challenge/commit")
    Observable<Result<com.cyvitec.tiku.lib.entity.pk.ChallengeResult>> commitChallenge(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @GET("team/note/detail")
    Observable<Result<com.cyvitec.tiku.lib.entity.team.GrpChanComment>> getNoteDetail(@retrofit2.http.Query("id") String noteId);

    @GET("team/channel/index")
    Observable<Result<com.cyvitec.tiku.lib.entity.team.GrpChanEntity>> getSubjectChannel(@QueryMap Map<String, String> queryMap);

    /**
     * The course id goes out as cid, as in getStudyRoom and getRoomSets.
     */
    @GET("team/channel/editions")
    Observable<Result<com.cyvitec.tiku.lib.entity.team.EditionEntity>> getEditions(@retrofit2.http.Query("cid") String courseId);

    @FormUrlEncoded
    @POST("team/channel/setedition")
    Observable<Result<Void>> saveEdition(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @GET("study/room/get")
    Observable<Result<com.cyvitec.tiku.lib.entity.study.StudyRoom>> getStudyRoom(@retrofit2.http.Query("cid") String courseId);

    @FormUrlEncoded
    @POST("pk/question/assign")
    Observable<Result<Void>> assignPkQuestions(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    /**
     * Result<Object> leaves the reply's data untyped, so callers must cast it or ignore it.
     */
    @FormUrlEncoded
    @POST("pk/answer/commit")
    Observable<Result<Object>> commitPk(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    /**
     * The match is named by pkid; getRoomResult uses the same parameter name.
     */
    @GET("pk/result/get")
    Observable<Result<com.cyvitec.tiku.lib.entity.pk.PkRes>> getPkResult(@retrofit2.http.Query("pkid") String pkId);
    // oldbase END

    // oldroom BEGIN
    @FormUrlEncoded
    @POST("study/room/paper")
    Observable<Result<String>> generateRoomPaper(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    @GET("study/room/result")
    Observable<Result<com.cyvitec.tiku.lib.entity.answer.CommitRes>> getRoomResult(@retrofit2.http.Query("pkid") String pkId);

    /**
     * Like commitPk, this leaves the reply's data as an untyped Object.
     */
    @FormUrlEncoded
    @POST("study/room/commit")
    Observable<Result<Object>> commitRoomAnswers(@FieldMap Map<String, String> fieldMap, @Header("KY-UKEY") String sign);

    /**
     * Reads the room sets of one course, given as cid.
     */
    @GET("study/room/set")
    Observable<Result<com.cyvitec.tiku.lib.entity.room.RoomSetList>> getRoomSets(@retrofit2.http.Query("cid") String courseId);
    // oldroom END
}
