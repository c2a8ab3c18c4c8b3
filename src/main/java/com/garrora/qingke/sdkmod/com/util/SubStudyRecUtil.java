/*
 * Posts study records and answers to the server and hands the replies back. Each request is a POST
 * whose KY-UKEY header is computed from the same parameter map that is posted. The body is parsed
 * by a JSON converter, the call runs on the RxJava io scheduler, and results arrive on the Android
 * main thread. The two callback-driven methods read the response type from the callback's generic
 * superclass. They report onStart, then onSubscribe, then onSuccess or onError. On success they
 * also pass any course progress in the result to NodePageEvent for the view's current node.
 */
package com.garrora.qingke.sdkmod.com.util;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.StudyConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * 上传学习记录
 */
public class SubStudyRecUtil {

    /**
     * Listener for the callback-driven submit methods. onStart runs synchronously before the
     * request is built, and onSubscribe runs when the observer subscribes. Then onSuccess or
     * onError runs on the main thread. The type argument is the full type the body is parsed into,
     * for example Result<RewardRes>.
     */
    public interface SubStudyRecCallBack<T> {

        void onSuccess(@Nullable T data);

        void onError(ResponeThrowable throwable);

        void onSubscribe(Disposable disposable);

        void onStart();

    }

    /**
     * No-op base implementation, so only the needed methods have to be overridden. Extending it
     * anonymously with a concrete type argument, for example new
     * DefaultSubStudyRecCall<Result<RewardRes>>() {}, lets the submit methods read that argument
     * through getGenericSuperclass.
     */
    public static class DefaultSubStudyRecCall<T> implements SubStudyRecCallBack<T> {

        @Override
        public void onSuccess(@Nullable T data) {
        }

        @Override
        public void onError(ResponeThrowable throwable) {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onStart() {
        }
    }


    /**
     * Submits a study record to the given URL without reporting back. The reply is parsed as
     * Result<RewardRes>, both outcomes are ignored, and the call is not bound to any lifecycle.
     */
    public static void subStudyRecNoCallBack(String url, StudyRec studyRec){
        TreeMap<String, String> params = studyRec.getSubmitParam();

        PostRequest postRequest = (PostRequest) QkOkhttp.post(url).params(params);
        ((Observable<Result<RewardRes>>) ((PostRequest) ((PostRequest) postRequest
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params)))
                .converter(new JsonConvert<Result<RewardRes>>(new TypeToken<Result<RewardRes>>() {}.getType())))
                .adapt(new ObservableBody<Result<RewardRes>>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<RewardRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                    }

                    @Override
                    protected void onSuccess(Result<RewardRes> data) {
                    }
                });
    }


    /**
     * Submits study progress to the record_submitschedule endpoint. When auto is true, the call is
     * bound to baseQkView's lifecycle and every event is forwarded to callback. When auto is
     * false, an empty observer subscribes, so the callback gets only onStart and baseQkView is not
     * used.
     */
    public static <T> void recordSubmitSchedule(BaseQkView baseQkView, boolean auto, StudyRec studyRec, final SubStudyRecCallBack<T> callback){
        if(callback != null){
            callback.onStart();
        }


        // the response type is taken from the callback's generic superclass
        ParameterizedType type = (ParameterizedType) callback.getClass().getGenericSuperclass();
        // The cast above works only when the callback's class extends a parameterized class such
        // as DefaultSubStudyRecCall<X>. A class that implements the interface directly has Object
        // as its superclass, so the cast throws ClassCastException. types[0] is X, the converter's
        // target type.
        Type[] types = type.getActualTypeArguments();

        TreeMap<String, String> params = studyRec.getSubmitParam();
        PostRequest postRequest = (PostRequest) QkOkhttp.post(StudyConstant.record_submitschedule).params(params);

        Observable<T> tObservable = ((Observable<T>) ((PostRequest) ((PostRequest) postRequest
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params)))
                .converter(new JsonConvert<>(types[0])))
                .adapt(new ObservableBody<T>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if(auto){
            tObservable.compose(baseQkView.getBindToLifecycle())
                    .subscribe(new BaseRxObserver<T>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if(callback != null){
                                callback.onSubscribe(d);
                            }
                        }

                        @Override
                        protected void onError(ResponeThrowable e) {
                            if(callback != null){
                                callback.onError(e);
                            }
                        }

                        @Override
                        protected void onSuccess(T data) {

                            if(callback != null){
                                callback.onSuccess(data);
                            }

                            // The caller's callback sees the data first. Progress is then pushed
                            // to NodePageEvent.studyProgress only when all of these hold: the view
                            // has node data, the body is a Result, its res implements
                            // CourseProgressInter, and it yields a non-null CourseProgress. Any
                            // other body skips this step silently.
                            if(baseQkView.getNodeBaseData() != null && data instanceof  Result){
                                Result v = (Result)data;
                                if(v.res instanceof CourseProgressInter){
                                    CourseProgressInter courseProgressInter = (CourseProgressInter) v.res;
                                    CourseProgress courseProgress = courseProgressInter.getCourseProgress();
                                    if(courseProgress != null){
                                        NodePageEvent.studyProgress(baseQkView.getNodeBaseData(), courseProgress.progress, courseProgress.lprogress);
                                    }
                                }
                            }

                        }
                    });
        }else{
            tObservable.subscribe(new BaseRxObserver<T>() {
                @Override
                protected void onError(ResponeThrowable e) {

                }

                @Override
                protected void onSuccess(T data) {

                }
            });
        }
    }


    /**
     * Same flow as recordSubmitSchedule, but it posts the caller's params to ANSWER_SUBMIT and is
     * always bound to baseQkView's lifecycle. The same generic-superclass rule applies to
     * callback.
     */
    public static <T> void recordSubmitAnswer(Map<String, String> params, BaseQkView baseQkView, final SubStudyRecCallBack<T> callback){
        if(callback != null){
            callback.onStart();
        }


        // the response type is taken from the callback's generic superclass
        ParameterizedType type = (ParameterizedType) callback.getClass().getGenericSuperclass();
        Type[] types = type.getActualTypeArguments();


        PostRequest postRequest = (PostRequest) QkOkhttp.post(StudyConstant.ANSWER_SUBMIT).params(params);

        Observable<T> tObservable = ((Observable<T>) ((PostRequest) ((PostRequest) postRequest
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params)))
                .converter(new JsonConvert<>(types[0])))
                .adapt(new ObservableBody<T>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        tObservable.compose(baseQkView.getBindToLifecycle())
                .subscribe(new BaseRxObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(callback != null){
                            callback.onSubscribe(d);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(callback != null){
                            callback.onError(e);
                        }
                    }

                    @Override
                    protected void onSuccess(T data) {

                        if(callback != null){
                            callback.onSuccess(data);
                        }

                        // Progress is forwarded exactly as after a schedule submit, once the
                        // callback has handled the data.
                        if(baseQkView.getNodeBaseData() != null && data instanceof  Result){
                            Result v = (Result)data;
                            if(v.res instanceof CourseProgressInter){
                                CourseProgressInter courseProgressInter = (CourseProgressInter) v.res;
                                CourseProgress courseProgress = courseProgressInter.getCourseProgress();
                                if(courseProgress != null){
                                    NodePageEvent.studyProgress(baseQkView.getNodeBaseData(), courseProgress.progress, courseProgress.lprogress);
                                }
                            }
                        }

                    }
                });

    }


}
