/*
 * Wraps one injected Retrofit. The constructor builds the Service implementation once and keeps
 * the Retrofit to reach its HTTP client later. Service endpoints return RxJava 2 Observables,
 * except getTeamScoreRule, which returns a retrofit Call. The class's own getTeamScoreRule method
 * executes that Call synchronously inside an RxJava 1 Observable on the io scheduler. openSocket
 * builds web sockets from the same client, so they share its configuration and connection pool.
 * Callers pass in the KY-UKEY header for form posts.
 */
package com.cyvitec.tiku.api;

import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.SyncCourse;
import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.found.FoundEntity;
import com.cyvitec.tiku.lib.entity.found.FoundUser;
import com.cyvitec.tiku.lib.entity.home.HomeEntity;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.study.StudyHome;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;
import com.cyvitec.tiku.lib.entity.team.GroupPointEntity;
import com.cyvitec.tiku.lib.entity.team.GroupRank;
import com.cyvitec.tiku.lib.entity.team.NoteInfo;
import com.cyvitec.tiku.lib.entity.team.NoteListEntity;
import com.cyvitec.tiku.lib.entity.team.RecommendGroup;
import com.cyvitec.tiku.lib.entity.team.SituationData;
import com.cyvitec.tiku.lib.entity.team.TeachVer;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.lib.entity.team.TeamScoreRule;
import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;
import com.cyvitec.tiku.lib.entity.team.TeamUserCheck;
import com.cyvitec.tiku.lib.entity.team.msg.GroupInit;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStart;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older group (team) screens' server calls: the score rule a new group costs or earns, and,
 * through service, the groups, their members, notes and records, and the classmates', community
 * and study pages those screens sit in. Paths follow the program's naming; the stand-in server
 * does not serve them, as no screen that the program starts makes these calls. Form posts carry
 * the signature header as the program's services do.
 */
public class TeamScoreApi {

    /**
     * retrofit.create turns this interface into an implementation in the constructor, and the
     * public service field exposes it to callers.
     */
    public interface Service {
        /**
         * This is the only endpoint returning a Call, so the request runs only when someone
         * executes it.
         */
        @GET("team/score/rule")
        Call<Result<TeamScoreRule>> getTeamScoreRule();

        @GET("team/info/mylist")
        Observable<Result<List<TeamInfo>>> getMyTeams();

        @GET("team/info/search")
        Observable<Result<List<TeamInfo>>> searchTeams(@Query("key") String key);

        @GET("team/info/detail")
        Observable<Result<TeamDetail>> getTeamDetail(@Query("gid") String teamId);

        @GET("team/info/recommend")
        Observable<Result<List<RecommendGroup>>> getRecommendGroups(@Query("cid") String courseId);

        /**
         * Sends both ids; for example, ("c1", "e2") requests team/info/rank?cid=c1&eid=e2.
         */
        @GET("team/info/rank")
        Observable<Result<GroupRank>> getGroupRank(@Query("cid") String courseId, @Query("eid") String editionId);

        @FormUrlEncoded
        @POST("team/info/create")
        Observable<Result<TeamInfo>> createTeam(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/info/update")
        Observable<Result<Object>> updateTeam(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @GET("misc/option/grade")
        Observable<Result<Page<GradeCourse>>> getGrades();

        /**
         * Same path as ApiService.getCourses, but this one sends only the grade parameter.
         */
        @GET("misc/option/course")
        Observable<Result<Page<GradeCourse>>> getCourses(@Query("grade") String grade);

        @GET("team/teach/list")
        Observable<Result<List<TeachVer>>> getTeachBooks(@Query("grade") String grade, @Query("cid") String courseId);

        /**
         * Sends three query parameters: grade, cid and tid.
         */
        @GET("team/teach/versions")
        Observable<Result<List<TeachVer>>> getTeachVersions(@Query("grade") String grade,
                                                            @Query("cid") String courseId, @Query("tid") String teachId);

        @GET("team/user/friends")
        Observable<Result<List<TeamSelectPerson>>> getFriends(@Query("grade") String grade,
                                                              @Query("cid") String courseId);

        /**
         * uids is a single string; the caller decides how several user ids are joined into it.
         */
        @GET("team/user/check")
        Observable<Result<TeamUserCheck>> checkUsers(@Query("cid") String courseId, @Query("uids") String userIds);

        @FormUrlEncoded
        @POST("team/user/invite")
        Observable<Result<Object>> inviteUsers(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/user/remove")
        Observable<Result<Object>> removeMember(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/user/quit")
        Observable<Result<Object>> quitTeam(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/user/profile")
        Observable<Result<Object>> updateProfile(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/apply/add")
        Observable<Result<Object>> applyJoin(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/apply/agree")
        Observable<Result<Object>> agreeApply(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/apply/refuse")
        Observable<Result<Object>> refuseApply(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @GET("team/sign/points")
        Observable<Result<GroupPointEntity>> getSignPoints(@Query("gid") String teamId, @Query("bid") String bookId);

        @FormUrlEncoded
        @POST("team/sign/remind")
        Observable<Result<Object>> remindSign(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/note/add")
        Observable<Result<NoteInfo>> addNote(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        /**
         * Integers go out as decimal text; for example, skip 20 and psize 10 become
         * skip=20&psize=10.
         */
        @GET("team/note/list")
        Observable<Result<NoteListEntity>> getPointNotes(@Query("oid") String pointId, @Query("skip") int skip,
                                                         @Query("psize") int pageSize);

        @GET("team/note/thumbs")
        Observable<Result<List<Thumb>>> getThumbs(@Query("token") String token);

        @FormUrlEncoded
        @POST("team/note/thumb")
        Observable<Result<Object>> thumbNote(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @GET("team/situation/info")
        Observable<Result<SituationData>> getSituation(@Query("gid") String teamId, @Query("cid") String courseId);

        /**
         * filter goes out as a bare int; this code gives its values no meaning.
         */
        @GET("team/situation/points")
        Observable<Result<GroupPointEntity>> getSituationPoints(@Query("gid") String teamId,
                                                                @Query("bid") String bookId, @Query("filter") int filter);

        @GET("team/pk/state")
        Observable<Result<GroupInit>> getGroupState(@Query("gid") String teamId);

        @FormUrlEncoded
        @POST("team/pk/start")
        Observable<Result<GroupStart>> startGroupQuiz(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @FormUrlEncoded
        @POST("team/pk/submit")
        Observable<Result<Object>> submitAnswers(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);

        @GET("team/pk/questions")
        Observable<Result<QuestionsW>> getGroupQuestions(@Query("pkid") String pkId);

        /**
         * Pages the same way as getPointNotes, with skip and psize.
         */
        @GET("home/classmate/list")
        Observable<Result<HomeEntity>> getHome(@Query("skip") int skip, @Query("psize") int psize);

        @GET("found/index/list")
        Observable<Result<FoundEntity>> getFounds(@Query("skip") int skip, @Query("psize") int psize);

        @GET("found/user/recommend")
        Observable<Result<List<FoundUser>>> getRecommendUsers();

        /**
         * Shares its name with ApiService.getStudyRoom but has a different path and takes no
         * course id.
         */
        @GET("study/index/home")
        Observable<Result<StudyHome>> getStudyRoom();

        /**
         * The path differs from ApiService.getEditions (team/channel/editions), though both send
         * cid.
         */
        @GET("study/edition/list")
        Observable<Result<EditionEntity>> getEditions(@Query("cid") String courseId);

        @GET("study/sync/get")
        Observable<Result<SyncCourse>> getSync(@Query("cid") String courseId);

        @FormUrlEncoded
        @POST("study/sync/set")
        Observable<Result<String>> updateSync(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String sign);
    }

    /**
     * Built once in the constructor and shared by every caller of this object.
     */
    public final Service service;
    /**
     * Kept so that openSocket can reach the HTTP client.
     */
    private final Retrofit retrofit;

    @Inject
    public TeamScoreApi(Retrofit retrofit) {
        this.retrofit = retrofit;
        service = retrofit.create(Service.class);
    }

    /**
     * Opens a web socket with the program's HTTP client (its cookies sign the user in).
     */
    public WebSocket openSocket(String address, WebSocketListener listener) {
        // The cast works only when this Retrofit's call factory is an OkHttpClient; otherwise it
        // throws ClassCastException. The socket starts connecting at once and reports to the
        // listener.
        return ((OkHttpClient) retrofit.callFactory()).newWebSocket(new Request.Builder().url(address).build(), listener);
    }

    /**
     * The user's score and what creating a group adds to it (negative: costs). The request runs
     * on an io thread when subscribed.
     */
    public rx.Observable<Result<TeamScoreRule>> getTeamScoreRule() {
        // fromCallable waits until subscription and sends one request per subscriber.
        return rx.Observable.fromCallable(new Callable<Result<TeamScoreRule>>() {
            @Override
            public Result<TeamScoreRule> call() throws Exception {
                // execute() blocks, which is why subscribeOn(io) follows. A network failure throws
                // IOException and reaches onError.
                retrofit2.Response<Result<TeamScoreRule>> response = service.getTeamScoreRule().execute();
                if (!response.isSuccessful()) {
                    // A non-2xx reply becomes an IOException carrying its status, for example
                    // "HTTP 500", so it also ends in onError instead of emitting a null body.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // A successful reply with no body gives null, which RxJava 1 emits as an item.
                return response.body();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
