/*
 * Loads everything a lesson node needs and submits the results from it. getAiCourseData fetches
 * the node's info, then appendQids and requestNetData start up to three further requests (medal
 * detail, question bodies for the video marks, comments), merge them with zip when more than one
 * is needed, and processNetData hands the combined result to the view in one aiCourseInfo call.
 * Study results, medal records, ratings and wrong-answer corrections go out as signed POSTs, and
 * two red-packet calls load and claim coupons. Fields carry state between calls: getAiCourseData
 * sets code and packid, and getWrongList sets wrongMap, so those loads must succeed before the
 * calls that read them. attachView registers event-bus listeners that forward events to the view
 * while it lives.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.htp.util.ResponseDecryptUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.entity.QuestionOriBean;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCartoonInfoEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCommentBackEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseComment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMinorLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiQuestionEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiWrongEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiWrongListEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.ClassRoomZipEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiEvaluate;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiWorldComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.MainLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareResourceWarp;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareVideo;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiClassRoomContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvCloseRedPacket;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvCloseReward;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvTvBackVideoFinish;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Each HTTP chain here subscribes on the io scheduler, observes on the main thread and is composed
 * with the view's lifecycle binding, so every network callback below runs on the main thread.
 */
public class RnAiClassRoomPresenter extends BaseQkPresenter<RnAiClassRoomContract.View, BaseQkActivity>
        implements RnAiClassRoomContract.Presenter {

    /**
     * Course code from the latest getAiCourseData call. commitStudyCom uses it to pick the submit
     * body and requestNetData uses it to decide on the comment request, so getAiCourseData must
     * run before either.
     */
    String code;
    /**
     * Maps question id to node id (as a string) for the most recently loaded wrong list.
     * getWrongList fills it and wrongCorrect reads it to tag each submitted answer with its node.
     */
    private HashMap<String, String> wrongMap;
    /**
     * Packet id from the last successful getAiCourseData response. getLedRedPacket sends this
     * value, not one passed by its caller.
     */
    String packid;
    /**
     * Handle of the download-status listener registered in attachView. The same handle is also
     * added to the shared disposables.
     */
    Disposable downDisposable;

    /**
     * Created by the injector. All wiring happens later in attachView.
     */
    @Inject
    public RnAiClassRoomPresenter() {
    }

    /**
     * Registers six event-bus listeners. Each one is composed with the view's lifecycle binding
     * and adds its handle to disposables, so it stops with the view. Every handler except the
     * EvAiWorldComplete one returns early when the view is gone.
     */
    @Override
    public void attachView(final RnAiClassRoomContract.View view, BaseQkActivity activity) {
        super.attachView(view, activity);

        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is stored in the field and also put in disposables, so it is
                        // released with the others.
                        downDisposable = disposable;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (getView() == null) {
                            return;
                        }
                        if (evRnDownStatus == null) {
                            return;
                        }
                        // Download-status events go to every listener. Only an event whose
                        // pageFrom equals the simple class name of the view object passed to
                        // attachView is forwarded, so a download started by another page does not
                        // update this one.
                        if (TextUtils.equals(view.getClass().getSimpleName(), evRnDownStatus.pageFrom)) {
                            getView().rnTempUpdateComp(evRnDownStatus);
                        }
                    }

                });


        //奖励弹窗
        RxBus.getDefault().toObserverable(EvCloseReward.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvCloseReward>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvCloseReward evCloseReward) {
                        if (getView() == null) {
                            return;
                        }
                        if (evCloseReward == null) {
                            return;
                        }
                        // The closed reward dialog's uids and credits are forwarded unchanged.
                        getView().rewardPageClose(evCloseReward.uids, evCloseReward.credits);
                    }
                });

        RxBus.getDefault().toObserverable(EvTvBackVideoFinish.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvTvBackVideoFinish>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvTvBackVideoFinish evTvBackVideoFinish) {
                        if (getView() == null) {
                            return;
                        }
                        // The event's fields are not read. Any EvTvBackVideoFinish event triggers
                        // backVideoFinish.
                        getView().backVideoFinish();
                    }
                });

        //红包弹窗
        RxBus.getDefault().toObserverable(EvCloseRedPacket.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvCloseRedPacket>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvCloseRedPacket evCloseRedPacket) {
                        if (getView() == null) {
                            return;
                        }
                        if (evCloseRedPacket == null) {
                            return;
                        }
                        // Same shape as the reward listener: the red-packet dialog's uids and
                        // credits are passed straight through.
                        getView().redPacketPageClose(evCloseRedPacket.uids, evCloseRedPacket.credits);
                    }
                });

        RxBus.getDefault().toObserverable(EvAiEvaluate.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvAiEvaluate>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Unlike the other listeners, this one also passes the handle to the base
                        // observer's onSubscribe before adding it to disposables.
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvAiEvaluate evAiEvaluate) {
                        if (getView() == null) {
                            return;
                        }
                        if (evAiEvaluate == null) {
                            return;
                        }
                        getView().commitComment(evAiEvaluate);
                    }
                });

        RxBus.getDefault().toObserverable(EvAiWorldComplete.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvAiWorldComplete>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvAiWorldComplete evAiWorldComplete) {
                        // Only type 1 is acted on. Events of any other type are ignored.
                        if (evAiWorldComplete.type == 1) {
                            getView().onFailureVideoSliceComplete();
                        }
                    }
                });
    }

    /**
     * Entry point for loading a node. It stores code for later calls and picks one of three info
     * endpoints by code. On success it starts the second stage through appendQids and, when the
     * packet is locked, the red-packet path. The loading dialog is hidden as soon as this first
     * response arrives, even though more requests may follow.
     */
    @Override
    public void getAiCourseData(String nodeId, String code) {
        this.code = code;
        String url;

        // Any code other than these two, including null, falls through to aicartoon_info, because
        // the constant is the receiver of equals.
        if ("ND4044013".equals(code)) {
            url = RnUrl.get_study_que_after_video;
        } else if ("ND4044009".equals(code)) {
            url = RnUrl.hide_levels_aicartoon;
        } else {
            url = RnUrl.aicartoon_info;
        }

        QkOkhttp.<Result<AiCartoonInfoEntity>>get(url)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<AiCartoonInfoEntity>>(new TypeToken<Result<AiCartoonInfoEntity>>(){}.getType()))
                .adapt(new ObservableBody<Result<AiCartoonInfoEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiCartoonInfoEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onSuccess(Result<AiCartoonInfoEntity> aiCartoonResult) {
                        getView().hideLoadingDialog();
                        AiCartoonInfoEntity aiCartoonInfoEntity = aiCartoonResult.res;
                        if (aiCartoonInfoEntity != null) {
                            // A missing record is replaced by an empty one, so the later stages
                            // and processNetData can write defaults into it.
                            AiCourseLearnEntity aiCourseLearnEntity = aiCartoonInfoEntity.getRecord();
                            if (aiCourseLearnEntity == null) {
                                aiCourseLearnEntity = new AiCourseLearnEntity();
                            }

                            // Starts the medal, question and comment requests. The view gets the
                            // merged result later from processNetData, not from this callback.
                            appendQids(aiCourseLearnEntity, aiCartoonInfoEntity);

                            packid = aiCartoonResult.res.packetid;
                            // A packetpower of 0 starts the pay listener and loads the packet
                            // details without a loading dialog. Any other value skips both.
                            if (aiCartoonResult.res.packetpower == 0) {
                                observerPayState();
                                getRedPacketDetail(false, packid);
                            }
                        } else {
                            getView().hideLoadingDialog();
                            // A response without a body ends the load with the failure message to
                            // the view instead of a plain toast.
                            getView().getNetDataFail("获取打点题目失败");
                        }
                    }
                });
    }

    /**
     * Submits a finished study session. status is never read here. It is passed unchanged to
     * commitStudySuccess, whichever path ends the flow.
     */
    @Override
    public void commitStudyCom(boolean loading, int status, AiStudyComplete aiStudyComplete) {
        if (loading) {
            getView().showLoadingDialog();
        }
        TreeMap<String, String> treeMap;
        // Order matters: the code is tested before mainLearnType, so ND4044013 always uses
        // getSPRequestMap whatever its mainLearnType. Otherwise mainLearnType "3" picks
        // getRequestMap, and any other value picks the hide-levels body.
        if (code.equals("ND4044013")) {
            treeMap = getSPRequestMap(aiStudyComplete);
        } else if ("3".equals(aiStudyComplete.mainLearnType)) {
            treeMap = getRequestMap(aiStudyComplete);
        } else {
            treeMap = getRequestHideLevelsMap(aiStudyComplete);
        }

        SubStudyRecUtil.recordSubmitAnswer(treeMap, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<AiCompleteReport>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.getMessage());
                // A failure still reports to the view, with a null report and false, so it can
                // leave its waiting state.
                getView().commitStudySuccess(null, status, false);
            }

            @Override
            public void onSuccess(Result<AiCompleteReport> result) {
                final AiCompleteReport aiCompleteReport = result.res;
                //有奖章时需要记录奖章
                if (aiStudyComplete.medalid != 0 && aiStudyComplete.state != 1) {
                    medalRecord(aiStudyComplete, aiCompleteReport, status, 0);
                    return;
                }
                getView().hideLoadingDialog();
                getView().commitStudySuccess(aiCompleteReport, status, true);
            }
        });
    }


    //奖章记录
    private void medalRecord(AiStudyComplete data, AiCompleteReport aiCompleteReport, int status, int from) {
        // Posts the medal progress for a lesson. lreward is a nested JSON string inside the form.
        // from selects which view callback finishes the flow: 0 for the commitStudyCom path,
        // anything else for the wrongCorrect path. The report from the first submit is carried
        // through, so the view gets it with the medal attached.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("lessonid", String.valueOf(data.lessonid));

        TreeMap<String, String> lReward = new TreeMap<>();
        lReward.put("process", String.valueOf(data.process));
        // state is "1" only at full progress. process 100 sends "1"; process 60 sends "0".
        lReward.put("state", data.process == 100 ? "1" : "0");
        lReward.put("medalid", String.valueOf(data.medalid));
        treeMap.put("lreward", GsonUtil.GsonString(lReward));

        QkOkhttp.<Result<AiMedalEntity>>post(RnUrl.record_medal)
                .params(treeMap)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(treeMap))
                .converter(new JsonConvert<>(new TypeToken<Result<AiMedalEntity>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiMedalEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        // On failure the first request's report is dropped, and the view is told
                        // false through the callback chosen by from.
                        getView().showToastMsg(e.sMessage);
                        if (from == 0) {
                            getView().commitStudySuccess(null, status, false);
                        } else {
                            getView().wrongCorrectOnSuccess(null, status, false);
                        }
                    }

                    @Override
                    protected void onSuccess(Result<AiMedalEntity> entity) {
                        getView().hideLoadingDialog();
                        // The medal result is stored on the submit report object, and that same
                        // object is passed on as the final result.
                        aiCompleteReport.medal = entity.res;
                        if (from == 0) {
                            getView().commitStudySuccess(aiCompleteReport, status, true);
                        } else {
                            getView().wrongCorrectOnSuccess(aiCompleteReport, status, true);
                        }
                    }
                });
    }

    /**
     * Submit body for the ND4044013 code. It uses minorlearntype 21 and builds minorlearn field by
     * field as a JsonObject. mainlearn carries times, stime, etime and isfinish. progress is "100"
     * only when ustate is 1; any other ustate sends "0".
     */
    private TreeMap<String, String> getSPRequestMap(AiStudyComplete aiStudyComplete) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("nodeid", aiStudyComplete.nodeId);
        treeMap.put("progress", aiStudyComplete.ustate == 1 ? "100" : "0");
        treeMap.put("platform", "1");
        treeMap.put("minorlearntype", "21");

        JsonObject minorlearn = new JsonObject();
        // The empty list is written back into the caller's AiStudyComplete. This is needed because
        // Gson's toJsonTree of null yields JsonNull, and getAsJsonArray on that throws.
        if (aiStudyComplete.sdata == null) {
            aiStudyComplete.sdata = new ArrayList<>();
        }
        JsonArray jsonArray = GsonUtil.gson.toJsonTree(aiStudyComplete.sdata).getAsJsonArray();
        minorlearn.add("sdata", jsonArray);
        minorlearn.addProperty("sqnums", aiStudyComplete.sqnums);
        minorlearn.addProperty("srnums", aiStudyComplete.srnums);
        // The server field times takes sqtime here, while mainlearn's times below takes vtime.
        minorlearn.addProperty("times", aiStudyComplete.sqtime);
        minorlearn.addProperty("fnums", aiStudyComplete.fnums);
        minorlearn.addProperty("ustate", aiStudyComplete.ustate);
        minorlearn.addProperty("credits", aiStudyComplete.scredit);
        minorlearn.addProperty("stotal", aiStudyComplete.stotal);

        treeMap.put("minorlearn", minorlearn.toString());
        treeMap.put("mainlearntype", aiStudyComplete.mainLearnType);

        JsonObject mainLearnObject = new JsonObject();
        mainLearnObject.addProperty("times", aiStudyComplete.vtime);
        mainLearnObject.addProperty("stime", aiStudyComplete.stime);
        mainLearnObject.addProperty("etime", aiStudyComplete.etime);
        // isfinish is sent as 1 or 0, not as a JSON boolean.
        mainLearnObject.addProperty("isfinish", aiStudyComplete.isVFinish ? 1 : 0);

        treeMap.put("mainlearn", mainLearnObject.toString());
        return treeMap;
    }

    /**
     * Submit body for mainLearnType "3". It uses minorlearntype 4 and rtype 5. minorlearn is a
     * serialised MinorlearnBean that includes redpoint and an empty wpic. mainlearn holds times,
     * stime, etime and classmates.
     */
    private TreeMap<String, String> getRequestMap(AiStudyComplete aiStudyComplete) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("nodeid", aiStudyComplete.nodeId);
        treeMap.put("progress", aiStudyComplete.ustate == 1 ? "100" : "0");
        treeMap.put("platform", "1");
        treeMap.put("minorlearntype", "4");

        AiCourseLearnEntity.MinorlearnBean aiMinorLearnEntity = new AiCourseLearnEntity.MinorlearnBean();
        // A null sdata becomes an empty list on the bean only. Unlike getSPRequestMap, the
        // caller's object is left untouched.
        if (aiStudyComplete.sdata == null) {
            aiMinorLearnEntity.sdata = new ArrayList<>();
        } else {
            aiMinorLearnEntity.sdata = aiStudyComplete.sdata;
        }
        aiMinorLearnEntity.sqnums = aiStudyComplete.sqnums;
        aiMinorLearnEntity.srnums = aiStudyComplete.srnums;
        aiMinorLearnEntity.times = aiStudyComplete.sqtime;
        aiMinorLearnEntity.fnums = aiStudyComplete.fnums;
        aiMinorLearnEntity.wpic = "";
        aiMinorLearnEntity.ustate = aiStudyComplete.ustate;
        aiMinorLearnEntity.credits = aiStudyComplete.scredit;
        aiMinorLearnEntity.stotal = aiStudyComplete.stotal;
        aiMinorLearnEntity.redpoint = aiStudyComplete.redpoint;

        treeMap.put("minorlearn", GsonUtil.GsonString(aiMinorLearnEntity));

        MainLearnEntity mainLearnEntity = new MainLearnEntity();
        mainLearnEntity.times = aiStudyComplete.vtime;
        // Null and empty classmates are both sent as an empty list.
        if (aiStudyComplete.classmates != null && aiStudyComplete.classmates.size() > 0) {
            mainLearnEntity.classmates = aiStudyComplete.classmates;
        } else {
            mainLearnEntity.classmates = new ArrayList<>();
        }
        mainLearnEntity.stime = aiStudyComplete.stime;
        mainLearnEntity.etime = aiStudyComplete.etime;

        treeMap.put("mainlearn", GsonUtil.GsonString(mainLearnEntity));
        treeMap.put("mainlearntype", aiStudyComplete.mainLearnType);
        treeMap.put("rtype", "5");
        return treeMap;
    }

    /**
     * Submit body for every other mainLearnType. It uses minorlearntype 20 and rtype 4. mainlearn
     * carries only times and minorlearn only sdata, ustate and credits; every other bean field
     * stays as newly constructed.
     */
    private TreeMap<String, String> getRequestHideLevelsMap(AiStudyComplete aiStudyComplete) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("nodeid", aiStudyComplete.nodeId);
        treeMap.put("platform", "1");
        treeMap.put("progress", aiStudyComplete.ustate == 1 ? "100" : "0");

        MainLearnEntity mainLearnEntity = new MainLearnEntity();
        mainLearnEntity.times = aiStudyComplete.vtime;
        treeMap.put("mainlearn", GsonUtil.GsonString(mainLearnEntity));

        treeMap.put("mainlearntype", aiStudyComplete.mainLearnType);
        treeMap.put("minorlearntype", "20");

        AiCourseLearnEntity.MinorlearnBean minorlearnBean = new AiCourseLearnEntity.MinorlearnBean();
        if (aiStudyComplete.sdata == null) {
            minorlearnBean.sdata = new ArrayList<>();
        } else {
            minorlearnBean.sdata = aiStudyComplete.sdata;
        }
        minorlearnBean.ustate = aiStudyComplete.ustate;
        minorlearnBean.credits = aiStudyComplete.scredit;

        treeMap.put("minorlearn", GsonUtil.GsonString(minorlearnBean));
        treeMap.put("rtype", "4");
        return treeMap;
    }

    /**
     * Shared question request. qidlist is the comma-joined id string exactly as the caller built
     * it, trailing comma included, with dict set to 1. Every caller passes the response's list
     * string through decryptData before use.
     */
    private Observable<Result<QuestionOriBean>> questionObservable(String qids) {
        return QkOkhttp.<Result<QuestionOriBean>>get(RnUrl.questions_list)
                .params("qidlist", qids)
                .params("dict", 1)
                .converter(new JsonConvert<>(new TypeToken<Result<QuestionOriBean>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Decrypts the list string and parses it as a JSON array of AiQuestion. A null or empty string
     * skips both steps and returns an entity whose list was never set.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private AiQuestionEntity decryptData(String data) {
        AiQuestionEntity aiQuestionEntity = new AiQuestionEntity();
        if (!TextUtils.isEmpty(data)) {
            List<AiQuestion> aiQuestions = GsonUtil.GsonToList(ResponseDecryptUtil.decryptData(data), AiQuestion.class);
            aiQuestionEntity.setList(aiQuestions);
        }
        return aiQuestionEntity;
    }


    /**
     * Second step of getWrongList. It loads the question bodies, sets each question's nodeId from
     * the id-to-node map, and passes the flat list to the view. A question whose id is not in the
     * map gets a null nodeId.
     */
    private void getQuestionsList(String qids, HashMap<String, String> map) {
        questionObservable(qids)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<QuestionOriBean>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().getNetDataFail("获取题目失败");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onSuccess(Result<QuestionOriBean> resultResult) {
                        getView().hideLoadingDialog();
                        if (resultResult.res != null) {
                            AiQuestionEntity aiQuestionEntity = decryptData(resultResult.res.list);
                            List<AiQuestion> aiQuestions = aiQuestionEntity.getList();
                            for (AiQuestion question : aiQuestions) {
                                question.nodeId = map.get(question.id);
                            }
                            getView().getWrongListOnSuccess(aiQuestions);
                        } else {
                            getView().hideLoadingDialog();
                            getView().getNetDataFail("获取题目失败");
                        }
                    }
                });
    }

/**
 * Collects question ids from the marks of the first video only. A mark with a non-empty qid other
 * than "0" adds that qid; otherwise its qids group string is added. Example: a mark with qid "12",
 * then one with qid "0" and qids "5,6", give "12,5,6,". With no resource, no video or a null first
 * video, the method returns without calling requestNetData.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void appendQids(AiCourseLearnEntity aiCourseLearnEntity, AiCartoonInfoEntity aiCartoonInfoEntity) {
        WareResourceWarp resourceWarp = aiCartoonInfoEntity.getResource();
        if (resourceWarp != null){
            List<WareVideo> video = resourceWarp.video;
            if (video != null && video.size() > 0) {
                WareVideo wareVideo = video.get(0);
                if (wareVideo == null){
                    return;
                }
                List<WareMark> marklist = wareVideo.marklist;
                String qidStr = "";
                for (WareMark mark : marklist) {
                    if (!TextUtils.isEmpty(mark.qid) && !"0".equals(mark.qid)) {
                        qidStr = qidStr + mark.qid + ",";
                    } else {
                        qidStr = qidStr + mark.qids + ",";
                    }
                }

                requestNetData(aiCourseLearnEntity, qidStr, aiCartoonInfoEntity, marklist);
            }
        }
    }

    /***
     * 请求网络数据
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void requestNetData(AiCourseLearnEntity aiCourseLearnEntity, String qid, AiCartoonInfoEntity aiCartoonInfoEntity, List<WareMark> marklist) {
        // Builds up to three optional requests. The medal request is made when medalid is
        // non-zero, the question request when the id string is non-empty, and the comment request
        // when iscomment is "0" and code is ND4044007. When two or three exist they are zipped
        // into one ClassRoomZipEntity, so the view waits for all of them and a failure in any one
        // fails the load. With one request or none, zipObservable stays null for oneselfRequest.
        Observable<Result<AiMedalEntity>> medalEntityObservable = null;
        Observable<ClassRoomZipEntity> zipObservable = null;
        Observable<Result<QuestionOriBean>> questionObservable = null;
        Observable<Result<List<AiCourseComment>>> commentObservable = null;
        int medalid = aiCartoonInfoEntity.getMedalid();

        if (medalid != 0) {
            medalEntityObservable = QkOkhttp.<Result<AiMedalEntity>>get(RnUrl.medal_detail)
                    .params("medalid", aiCartoonInfoEntity.getMedalid())
                    .converter(new JsonConvert<>(new TypeToken<Result<AiMedalEntity>>(){}.getType()))
                    .adapt(new ObservableBody<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!TextUtils.isEmpty(qid)) {
            questionObservable = questionObservable(qid);
        }

        String usComment = aiCartoonInfoEntity.getIscomment();
        if ("0".equals(usComment) && "ND4044007".equals(code)) {
            commentObservable = QkOkhttp.<Result<List<AiCourseComment>>>get(RnUrl.comment_get)
                    .converter(new JsonConvert<>(new TypeToken<Result<List<AiCourseComment>>>(){}.getType()))
                    .adapt(new ObservableBody<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // The four conditions are disjoint and together cover every combination with two or more
        // requests, so the order of the checks does not change the outcome.
        if (commentObservable != null && questionObservable != null && medalEntityObservable != null) {
            zipObservable = Observable.zip(medalEntityObservable, questionObservable, commentObservable, new Function3<Result<AiMedalEntity>, Result<QuestionOriBean>, Result<List<AiCourseComment>>, ClassRoomZipEntity>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public ClassRoomZipEntity apply(Result<AiMedalEntity> aiMedalEntityResult, Result<QuestionOriBean> questionEntityResult, Result<List<AiCourseComment>> aiCourseCommentResult) throws Exception {
                    ClassRoomZipEntity classRoomZipEntity = new ClassRoomZipEntity();
                    classRoomZipEntity.aiMedalEntity = aiMedalEntityResult.res;
                    // The questions stay a flat decrypted list here. Grouping by mark id happens
                    // in oneselfRequest's zip handler.
                    AiQuestionEntity aiQuestionEntity = decryptData(questionEntityResult.res.list);
                    classRoomZipEntity.aiQuestionEntity = aiQuestionEntity;
                    classRoomZipEntity.aiCourseComments = aiCourseCommentResult.res;
                    return classRoomZipEntity;
                }
            });
        } else if (commentObservable == null && questionObservable != null && medalEntityObservable != null) {
            zipObservable = Observable.zip(medalEntityObservable, questionObservable, (aiMedalEntityResult, questionEntityResult) -> {
                ClassRoomZipEntity classRoomZipEntity = new ClassRoomZipEntity();
                classRoomZipEntity.aiMedalEntity = aiMedalEntityResult.res;
                AiQuestionEntity aiQuestionEntity = decryptData(questionEntityResult.res.list);
                classRoomZipEntity.aiQuestionEntity = aiQuestionEntity;
                return classRoomZipEntity;
            });
        } else if (commentObservable != null && questionObservable == null && medalEntityObservable != null) {
            zipObservable = Observable.zip(medalEntityObservable, commentObservable, new BiFunction<Result<AiMedalEntity>, Result<List<AiCourseComment>>, ClassRoomZipEntity>() {
                @Override
                public ClassRoomZipEntity apply(Result<AiMedalEntity> aiMedalEntityResult, Result<List<AiCourseComment>> aiCourseCommentResult) throws Exception {
                    ClassRoomZipEntity classRoomZipEntity = new ClassRoomZipEntity();
                    classRoomZipEntity.aiMedalEntity = aiMedalEntityResult.res;
                    classRoomZipEntity.aiCourseComments = aiCourseCommentResult.res;
                    return classRoomZipEntity;
                }
            });
        } else if (commentObservable != null && questionObservable != null && medalEntityObservable == null) {
            zipObservable = Observable.zip(questionObservable, commentObservable, new BiFunction<Result<QuestionOriBean>, Result<List<AiCourseComment>>, ClassRoomZipEntity>() {
                @Override
                public ClassRoomZipEntity apply(Result<QuestionOriBean> questionEntityResult, Result<List<AiCourseComment>> aiCourseCommentResult) throws Exception {
                    ClassRoomZipEntity classRoomZipEntity = new ClassRoomZipEntity();
                    AiQuestionEntity aiQuestionEntity = decryptData(questionEntityResult.res.list);
                    classRoomZipEntity.aiQuestionEntity = aiQuestionEntity;
                    classRoomZipEntity.aiCourseComments = aiCourseCommentResult.res;
                    // This is the only zip branch without a medal request, so it fills in an empty
                    // AiMedalEntity to match the other branches.
                    classRoomZipEntity.aiMedalEntity = new AiMedalEntity();
                    return classRoomZipEntity;
                }
            });
        }

        // Both the zip and the single observables are passed. oneselfRequest uses the zip when it
        // exists and otherwise the single non-null request.
        oneselfRequest(aiCourseLearnEntity, aiCartoonInfoEntity, marklist, medalEntityObservable, commentObservable, questionObservable, zipObservable);
    }


    /**
     * Subscribes to whatever requestNetData prepared, and every success path ends in
     * processNetData. When the zip is null, at most one of the three requests exists, so the
     * branch order only picks that one. With none at all, processNetData runs immediately with
     * empty data. Errors hide the dialog and show a toast, and aiCourseInfo is not called.
     */
    private void oneselfRequest(AiCourseLearnEntity aiCourseLearnEntity,
                                AiCartoonInfoEntity aiCartoonInfoEntity,
                                List<WareMark> marklist,
                                Observable<Result<AiMedalEntity>> aiMedalEntityObservable,
                                Observable<Result<List<AiCourseComment>>> resultObservable,
                                Observable<Result<QuestionOriBean>> questionEntityObservable,
                                Observable<ClassRoomZipEntity> classRoomZipObservable
    ) {
        if (classRoomZipObservable == null) {
            if (aiMedalEntityObservable != null) {
                aiMedalEntityObservable
                        .compose(getView().getBindToLifecycle())
                        .subscribe(new BaseRxObserver<Result<AiMedalEntity>>() {
                            @Override
                            protected void onError(ResponeThrowable e) {
                                getView().hideLoadingDialog();
                                getView().showToastMsg(e.getMessage());
                            }

                            @Override
                            protected void onSuccess(Result<AiMedalEntity> aiMedalEntity) {
                                List<AiCourseComment> comments = new ArrayList<>();
                                HashMap<String, List<AiQuestion>> aiQuestions = new HashMap<>();
                                // Medal only: no questions or comments were requested, so both go
                                // to the view empty.
                                processNetData(aiCourseLearnEntity, aiCartoonInfoEntity, aiQuestions, aiMedalEntity.res, comments);
                            }
                        });
            } else if (questionEntityObservable != null) {
                questionEntityObservable
                        .compose(getView().getBindToLifecycle())
                        .subscribe(new BaseRxObserver<Result<QuestionOriBean>>() {
                            @Override
                            protected void onError(ResponeThrowable e) {
                                getView().hideLoadingDialog();
                                getView().showToastMsg(e.getMessage());
                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            protected void onSuccess(Result<QuestionOriBean> resultResult) {
                                List<AiCourseComment> comments = new ArrayList<>();
                                List<AiQuestion> aiQuestions = decryptData(resultResult.res.list).getList();
                                // Question only: the decrypted list is grouped per mark id, and
                                // the medal and comments are empty placeholders.
                                HashMap<String, List<AiQuestion>> map = transformQuestionList(aiQuestions, marklist, String.valueOf(aiCartoonInfoEntity.nodeid));
                                AiMedalEntity aiMedalEntity = new AiMedalEntity();
                                processNetData(aiCourseLearnEntity, aiCartoonInfoEntity, map, aiMedalEntity, comments);
                            }
                        });
            } else if (resultObservable != null) {
                resultObservable
                        .compose(getView().getBindToLifecycle())
                        .subscribe(new BaseRxObserver<Result<List<AiCourseComment>>>() {
                            @Override
                            protected void onError(ResponeThrowable e) {
                                getView().hideLoadingDialog();
                                getView().showToastMsg(e.getMessage());
                            }

                            @Override
                            protected void onSuccess(Result<List<AiCourseComment>> aiCourseCommentResult) {
                                HashMap<String, List<AiQuestion>> map = new HashMap<>();
                                AiMedalEntity aiMedalEntity = new AiMedalEntity();
                                // Comments only: the comment list is passed through as received,
                                // and the question map and medal are empty.
                                processNetData(aiCourseLearnEntity, aiCartoonInfoEntity, map, aiMedalEntity, aiCourseCommentResult.res);
                            }
                        });

            } else {
                // Nothing to fetch, so the view gets the course info at once with an empty
                // question map, an empty medal and an empty comment list.
                processNetData(aiCourseLearnEntity, aiCartoonInfoEntity, new HashMap<>(), new AiMedalEntity(), new ArrayList<>());
            }
        } else {
            classRoomZipObservable
                    .compose(getView().getBindToLifecycle())
                    .subscribe(new BaseRxObserver<ClassRoomZipEntity>() {
                        @Override
                        protected void onError(ResponeThrowable e) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg(e.getMessage());
                        }

                        @Override
                        protected void onSuccess(ClassRoomZipEntity entity) {
                            // Every zipped result without questions still reaches processNetData
                            // with an empty question map. That includes the medal+comments
                            // combination, which never sets aiQuestionEntity.
                            HashMap<String, List<AiQuestion>> map = new HashMap<>();
                            if (entity.aiQuestionEntity != null && entity.aiQuestionEntity.getList() != null) {
                                List<AiQuestion> aiQuestions = entity.aiQuestionEntity.getList();
                                map = transformQuestionList(aiQuestions, marklist, aiCartoonInfoEntity.nodeid);
                            }
                            processNetData(aiCourseLearnEntity, aiCartoonInfoEntity, map, entity.aiMedalEntity, entity.aiCourseComments);
                        }
                    });
        }
    }


    /**
     * First indexes the questions by id, setting each one's nodeId. Then it walks the marks and
     * returns a map from mark id (as a string) to that mark's questions. A mark with qids goes
     * through questionGroup; otherwise its single qid is looked up and, if found, stored as a
     * one-element list. Example: mark 7 with qids "5,6" and mark 8 with qid "12" give
     * {"7":[q5,q6], "8":[q12]}. Ids missing from the response are skipped, so a mark may get no
     * entry.
     */
    private HashMap<String, List<AiQuestion>> transformQuestionList(List<AiQuestion> aiQuestions, List<WareMark> marklist, String nodeId) {
        HashMap<String, AiQuestion> map = new HashMap<>();
        for (AiQuestion aiQuestion : aiQuestions) {
            // Every question gets the same node id, the one passed in for the lesson node.
            aiQuestion.nodeId = nodeId;
            map.put(aiQuestion.id, aiQuestion);
        }

        HashMap<String, List<AiQuestion>> groupMap = new HashMap<>();
        for (WareMark wareMark : marklist) {
            if (!TextUtils.isEmpty(wareMark.qids)) {
                questionGroup(map, groupMap, wareMark);
            } else {
                AiQuestion aiQuestion = map.get(wareMark.qid);
                if (aiQuestion != null) {
                    // bg is written onto the shared question object. If two marks reference one
                    // question, the bg of the later mark is the one left on it.
                    aiQuestion.bg = wareMark.bg;
                    List<AiQuestion> aquestions = new ArrayList<>();
                    aquestions.add(aiQuestion);
                    // put replaces any earlier list stored under the same mark id, whereas
                    // questionGroup appends to an existing list.
                    groupMap.put(String.valueOf(wareMark.id), aquestions);
                }
            }
        }

        return groupMap;
    }

    /**
     * 题目组
     */
    private void questionGroup(HashMap<String, AiQuestion> map, HashMap<String, List<AiQuestion>> groupMap, WareMark wareMark) {
        // Splits qids on commas and appends each found question to the list under the mark id,
        // creating the list on first use. A trailing comma adds no empty element, because
        // String.split drops trailing empty strings. An id that is not in the map is skipped.
        String qids = wareMark.qids;
        if (TextUtils.isEmpty(qids)) {
            return;
        }
        String[] qidStr = qids.split(",");
        for (String qid : qidStr) {
            AiQuestion aiQuestion = map.get(qid);
            if (aiQuestion != null) {
                aiQuestion.bg = wareMark.bg;
                List<AiQuestion> aiQuestions = groupMap.get(String.valueOf(wareMark.id));
                if (aiQuestions == null) {
                    aiQuestions = new ArrayList<>();
                }
                aiQuestions.add(aiQuestion);
                groupMap.put(String.valueOf(wareMark.id), aiQuestions);
            }
        }
    }


    /**
     * Final step of the load. It fills defaults so the view never gets a null minorlearn or a null
     * medal, replaces the classmates with the preferred list, and calls aiCourseInfo once. The
     * question map and the comment list are passed through as given.
     */
    private void processNetData(AiCourseLearnEntity aiCourseLearnEntity,
                                AiCartoonInfoEntity aiCartoonInfoEntity,
                                HashMap<String, List<AiQuestion>> aiQuestions,
                                AiMedalEntity aiMedalEntity,
                                List<AiCourseComment> aiCourseComments) {
        getView().hideLoadingDialog();

        if (aiCourseLearnEntity.minorlearn == null) {
            aiCourseLearnEntity.minorlearn = new AiCourseLearnEntity.MinorlearnBean();
        }

        if (aiMedalEntity == null){
            aiMedalEntity = new AiMedalEntity();
        }
        // Overwrites the info's classmates with the record's ranking classmates when that list is
        // non-empty; otherwise the info keeps its own list.
        aiCartoonInfoEntity.setClassmates(getComposeRobotUsers(aiCartoonInfoEntity));
        getView().aiCourseInfo(aiCourseLearnEntity, aiCartoonInfoEntity, aiQuestions, aiMedalEntity, aiCourseComments);
    }


    /**
     * Posts a rating as a signed form. star is evaluateStar plus one, so an event value of 4 is
     * sent as "5", and type is always "1". On success the view gets the credit from the response;
     * a null body shows the failure toast instead.
     */
    @Override
    public void commitComment(String lessonId, String nodeId, int rawid, EvAiEvaluate aiEvaluateEvent) {
        getView().showLoadingDialog();

        TreeMap<String, String> params = new TreeMap<>();
        params.put("lessonid", lessonId);
        params.put("nodeid", nodeId);
        params.put("star", String.valueOf(aiEvaluateEvent.evaluateStar + 1));
        params.put("comment", String.valueOf(aiEvaluateEvent.evaluateContent));
        params.put("type", "1");
        params.put("rawid", String.valueOf(rawid));

        QkOkhttp.<Result<AiCommentBackEntity>>post(RnUrl.comment_submit)
                .params(params)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params))
                .converter(new JsonConvert<>(new TypeToken<Result<AiCommentBackEntity>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiCommentBackEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<AiCommentBackEntity> aiCommentResult) {
                        getView().hideLoadingDialog();
                        if (aiCommentResult.res != null) {
                            getView().commitCommentSuccess(aiCommentResult.res.credit);
                        } else {
                            getView().showToastMsg("评价失败");
                        }
                    }
                });

    }


    /**
     * First step of the wrong-question review. It joins the returned qids with commas, records
     * each qid's node id in a fresh wrongMap, and then fetches the question bodies through
     * getQuestionsList. Example: entries (qid 31, node 9) and (qid 40, node 12) give "31,40," and
     * {"31":"9","40":"12"}. A null result, a null list or an empty list shows the
     * no-wrong-questions toast and stops there.
     */
    @Override
    public void getWrongList(String lessonId, String nodeId) {
        getView().showLoadingDialog();

        QkOkhttp.<Result<AiWrongEntity>>get(RnUrl.wrong_list)
                .params("lessonid", lessonId)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<>(new TypeToken<Result<AiWrongEntity>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiWrongEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                        getView().getWrongListonFailure();
                    }

                    @Override
                    protected void onSuccess(Result<AiWrongEntity> aiWrongEntityResult) {
                        getView().hideLoadingDialog();

                        if (aiWrongEntityResult.res == null || aiWrongEntityResult.res.getList() == null) {
                            getView().showToastMsg("没有错题");
                        } else {
                            String qids = "";
                            // wrongMap is replaced, not cleared, on each successful load, so it
                            // only ever holds the latest list.
                            wrongMap = new HashMap<>();
                            List<AiWrongListEntity> aiWrongEntities = aiWrongEntityResult.res.getList();
                            for (AiWrongListEntity entity : aiWrongEntities) {
                                qids = qids + entity.qid + ",";
                                wrongMap.put(entity.qid, String.valueOf(entity.nodeid));
                            }
                            if (TextUtils.isEmpty(qids)) {
                                getView().showToastMsg("没有错题");
                            } else {
                                getQuestionsList(qids, wrongMap);
                            }
                        }
                    }
                });
    }


    /**
     * Submits corrected wrong answers. Each answer's nodeid is looked up in wrongMap by qid, so
     * getWrongList must have succeeded earlier on this presenter. When sdata is null the
     * minorlearn field is left out entirely. minorlearntype 4 and rtype 10 are fixed, and correct
     * is always 1.
     */
    @Override
    public void wrongCorrect(AiStudyComplete data, int status) {
        getView().showLoadingDialog();
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (data.sdata != null) {
            AiMinorLearnEntity aiMinorLearnEntity = new AiMinorLearnEntity();
            for (AiClassComQue que : data.sdata) {
                que.nodeid = wrongMap.get(que.qid);
            }
            aiMinorLearnEntity.sdata = data.sdata;
            aiMinorLearnEntity.credits = data.scredit;
            aiMinorLearnEntity.correct = 1;
            String minorLearnStr = GsonUtil.GsonString(aiMinorLearnEntity);
            treeMap.put("minorlearn", minorLearnStr);
        }
        treeMap.put("nodeid", data.nodeId);
        treeMap.put("platform", "1");
        treeMap.put("minorlearntype", "4");
        treeMap.put("rtype", "10");
        QkOkhttp.<Result<AiCompleteReport>>post(RnUrl.wrong_correct)
                .params(treeMap)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(treeMap))
                .converter(new JsonConvert<>(new TypeToken<Result<AiCompleteReport>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiCompleteReport>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                        getView().wrongCorrectOnSuccess(null, status, false);
                    }

                    @Override
                    protected void onSuccess(Result<AiCompleteReport> aiCompleteReportResult) {
                        final AiCompleteReport aiCompleteReport = aiCompleteReportResult.res;
                        //有奖章时需要记录奖章
                        if (data.medalid != 0 && data.state != 1) {
                            medalRecord(data, aiCompleteReport, status, 1);
                        } else {
                            getView().hideLoadingDialog();
                            getView().wrongCorrectOnSuccess(aiCompleteReport, status, true);
                        }
                    }
                });
    }

    //优先使用学习记录中的排行榜同学
    private List<RobotUser> getComposeRobotUsers(AiCartoonInfoEntity rnAiCartoonInfoEntity) {
        // Returns the record's ranking classmates when the record exists and that list is
        // non-empty; otherwise returns the info's own classmates.
        List<RobotUser> robotUsers = rnAiCartoonInfoEntity.getClassmates();
        AiCourseLearnEntity rnAiCourseLearnEntity = rnAiCartoonInfoEntity.getRecord();
        AiCourseLearnEntity.RankingEntity rankingEntity = rnAiCourseLearnEntity == null ? null : rnAiCourseLearnEntity.ranking;
        if (rankingEntity != null && rankingEntity.classmates != null && rankingEntity.classmates.size() > 0) {
            return rankingEntity.classmates;
        }
        return robotUsers;
    }


    /**
     * Loads packet details by id. The loading flag only decides whether the dialog is shown; it is
     * hidden on any response. getAiCourseData calls this with false. A null body leaves the view
     * without a callback.
     */
    @Override
    public void getRedPacketDetail(boolean loading, String packetid) {
        if (loading) {
            getView().showLoadingDialog();
        }
        QkOkhttp.<Result<NewRedPacket>>get(StudyConstant.PACKET_NEWUSERCOUPON)
                .params("packetid", packetid)
                .converter(new JsonConvert<>(new TypeToken<Result<NewRedPacket>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<NewRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<NewRedPacket> result) {
                        getView().hideLoadingDialog();
                        if (result.res != null && result.res != null) {
                            getView().onRedPacketDetail(result.res);
                        }
                    }
                });
    }

    /**
     * Claims a coupon from the packet stored in packid, so getAiCourseData must have set it first.
     * flag is not sent to the server and is handed back unchanged to onLedRedPacket.
     */
    @Override
    public void getLedRedPacket(boolean loading, int flag, int couponid) {
        if (loading) {
            getView().showLoadingDialog();
        }
        QkOkhttp.<Result<LedRedPacket>>get(StudyConstant.PACKET_RECEIVECOUPON)
                .params("packetid", packid)
                .params("couponid", couponid)
                .converter(new JsonConvert<>(new TypeToken<Result<LedRedPacket>>(){}.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LedRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<LedRedPacket> result) {
                        getView().hideLoadingDialog();
                        if (result.res != null && result.res != null) {
                            getView().onLedRedPacket(result.res, flag);
                        }
                    }
                });
    }

    //支付监听
    private void observerPayState() {
        // Listens for pay results for the view's lifecycle, and only state 1 unlocks the packet in
        // the view. getAiCourseData starts it whenever packetpower is 0, and each call adds one
        // more listener to disposables.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvPaySuccessResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvPaySuccessResult evPaySuccessResult) {
                        if (evPaySuccessResult.state == 1) {
                            getView().onPacketPowerEnable();
                        }
                    }
                });

    }
}
