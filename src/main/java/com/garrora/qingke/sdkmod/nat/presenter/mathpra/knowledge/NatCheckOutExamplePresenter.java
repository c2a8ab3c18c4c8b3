/*
 * Loads a knowledge-point example node from the server and splits its questions into two groups.
 * The results go into the CheckpointDetail and CourseSubmitInfo that the presenter holds for the
 * view. getExampleData fetches the node and copies its reward, record and resource fields. It then
 * either reports an empty node, reports a video-only node, or builds id strings with
 * getRequestQIds and fetches the questions through getExampleInfos, which passes them to
 * getGameLevelInfo. postVideoTask reuses the packet, lesson and node ids saved by a successful
 * load, so it relies on getExampleData having run first.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerBean;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointContract;
import com.garrora.qingke.sdkmod.nat.entity.CheckpointDetail;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 知识点讲解题
 */
public class NatCheckOutExamplePresenter extends BaseQkPresenter<CourseCheckPointContract.View, NatCheckPointActivity> implements CourseCheckPointContract.Presenter {
    /**
     * Unit type code set by initUnitType. getGameLevelInfo compares it with "ND4014002", so it
     * must be set before the questions arrive.
     */
    private String type;
    public GeneralNodeEntity getPracticeInfoWrap() {
        return practiceInfoWrap;
    }

    /**
     * Node from the last successful load; null until then.
     */
    private GeneralNodeEntity practiceInfoWrap;
    public CheckpointDetail getCheckpointDetail() {
        return mCheckpointDetail;
    }

    /**
     * Created once in the constructor and never replaced, so a view holding this reference sees
     * every later update.
     */
    private final CheckpointDetail mCheckpointDetail;
    public CourseSubmitInfo getCourseSubmitInfo() {
        return courseSubmitInfo;
    }

    /**
     * Filled in stages: the constructor sets minorlearntype and minorlearn, nodeid is set when a
     * load starts, and packetid and lessonid are set when it succeeds.
     */
    private CourseSubmitInfo courseSubmitInfo = new CourseSubmitInfo();
    @Inject
    public NatCheckOutExamplePresenter() {
        //初始化提交的接口信息
        courseSubmitInfo.minorlearntype = 1;
        courseSubmitInfo.minorlearn = new MinorLearnInfo();
        mCheckpointDetail = new CheckpointDetail();
    }

    public void initUnitType(String type){
        this.type = type;
    }

    @Override
    public void getExampleData(boolean isLeague, final String nodeid) {
        // The node id is stored before the request, so it is kept even if the load fails.
        courseSubmitInfo.nodeid = nodeid;
        getView().showLoadingDialog();
        // isLeague picks the endpoint, MATH_BARRIER or MATH_NATVIE_BARRIER. The request runs on
        // the io scheduler, is observed on the main thread and is bound to the view lifecycle.
        QkOkhttp.<Result<GeneralNodeEntity>>get(
                isLeague ? QuestionConstant.MATH_BARRIER : QuestionConstant.MATH_NATVIE_BARRIER)
                .params("nodeid", nodeid)
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType())).adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        // The view may already be detached when the response arrives, so every UI
                        // call is skipped.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.getMessage());
                        getView().exampleDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        if (getView() == null){
                            return;
                        }
                        if (result.res != null&&result.res.resource!=null) {
                            // A packetpower of 0 starts the payment listener and fetches new-user
                            // red packet details. Passing false means no extra loading dialog is
                            // shown.
                            if (result.res.packetpower == 0) {
                                observerPayState();
                                getRedPacketDetail(false, result.res.packetid);
                            }
                            practiceInfoWrap = result.res;
                            mCheckpointDetail.rewardid = result.res.rewardid;
                            // rewardstatus defaults to 0 when the server sent no record.
                            mCheckpointDetail.rewardstatus = result.res.record == null ? 0 : result.res.record.rewardstatus;
                            mCheckpointDetail.lessonisdraw = result.res.lessonisdraw;
                            mCheckpointDetail.lessonrewardid = result.res.lessonrewardid;
                            courseSubmitInfo.packetid = result.res.packetid;
                            courseSubmitInfo.lessonid = result.res.lessonid;
                            mCheckpointDetail.title = result.res.title;
                            mCheckpointDetail.isfinish = result.res.isfinish;
                            // serverIsFinish keeps the server's value, because isfinish can be
                            // reset to 0 below.
                            mCheckpointDetail.serverIsFinish = result.res.isfinish;
                            if (result.res.record != null) {
                                mCheckpointDetail.video = result.res.record.video;
                            }
                            mCheckpointDetail.nextData = result.res.nextdata;
                            mCheckpointDetail.videoInfos = result.res.resource.video;
                            mCheckpointDetail.textInfos = result.res.resource.text;
                            if (result.res.record != null && result.res.record.answer != null) {
                                mCheckpointDetail.user = result.res.record.answer;
                            } else {
                                // With no saved answer, a fresh AnswerBean is used and isfinish is
                                // forced to 0. This keeps getGameLevelInfo off its isfinish == 2
                                // branch.
                                mCheckpointDetail.user = new AnswerBean();
                                mCheckpointDetail.isfinish = 0;
                            }
                            //没有练习题的处理
                            if (AppUtil.isEmptyColls(result.res.resource.qid) && AppUtil.isEmptyColls(result.res.resource.video)) {
                                getView().hideLoadingDialog();
                                getView().exampleDataEmpty();
                                getView().showToastMsg("暂无试题");
                            } else if (!AppUtil.isEmptyColls(result.res.resource.video) && AppUtil.isEmptyColls(result.res.resource.qid)) {
                                getView().hideLoadingDialog();
                                getView().onGetVideoQuestion();
                            } else {
                                // Reached whenever question ids exist, with or without videos.
                                String[] quesIds = getRequestQIds(result.res.resource);
                                //获取习题信息
                                getExampleInfos(quesIds, result.res);
                            }
                        } else {
                            // A null res or null resource is treated as empty, without a toast.
                            getView().hideLoadingDialog();
                            getView().exampleDataEmpty();
                        }
                    }

                });
    }

    /**
     * 获取请求的习题id
     */
    private String[] getRequestQIds(QuestionResource resource) {
        // strs[0] joins, with commas, the ids from groups whose type equals NOTCONTAIN_VIDEO_TYPE.
        // strs[1] is those same ids followed by the ids from all other groups. Example: groups
        // (NOTCONTAIN_VIDEO_TYPE, [11, 12]) and (another type, [13]) give strs[0] = "11,12" and
        // strs[1] = "11,12,13".
        String[] strs = new String[2];
        StringBuilder containVideoIds = new StringBuilder();
        StringBuilder notContainVideoIds = new StringBuilder();
        for (int i = 0; i < resource.qid.size(); i++) {
            if (resource.qid.get(i).type == CheckpointDetail.NOTCONTAIN_VIDEO_TYPE) {
                for (int j = 0; j < resource.qid.get(i).list.size(); j++) {
                    containVideoIds.append(resource.qid.get(i).list.get(j)).append(",");
                }
            } else {
                for (int j = 0; j < resource.qid.get(i).list.size(); j++) {
                    notContainVideoIds.append(resource.qid.get(i).list.get(j)).append(",");
                }
            }
        }
        // The trailing comma is removed only from a non-empty builder. On an empty builder,
        // lastIndexOf returns -1 and deleteCharAt(-1) would throw.
        if (containVideoIds.length() > 0) {
            containVideoIds.deleteCharAt(containVideoIds.lastIndexOf(","));
        }

        if (notContainVideoIds.length() > 0) {
            notContainVideoIds.deleteCharAt(notContainVideoIds.lastIndexOf(","));
        }
        strs[0] = containVideoIds.toString();
        // append changes containVideoIds itself, so strs[0] must be read before this line.
        strs[1] = containVideoIds.append(",").append(notContainVideoIds).toString();
        return strs;
    }

    /**
     * All ids in quesIds[1] are fetched in one request. quesIds[0] is kept only to split the
     * answer afterwards.
     */
    private void getExampleInfos(final String[] quesIds, final GeneralNodeEntity result) {
        final String containVideoIds = quesIds[0];
        CommGetQuestionDecUtils.getQuestionList(quesIds[1], NatCheckOutExamplePresenter.this,
                new OnGetQuestionDecIm() {
                    @Override
                    public void onGetQuestionSuccess(QuestionArray question) {
                        getView().hideLoadingDialog();
                        // The split runs before onGetCheckOutData, so the view reads tquestion and
                        // rquestion already filled.
                        getGameLevelInfo(containVideoIds, question);
                        getView().onGetCheckOutData();
                    }

                    @Override
                    public void onGetQuestionError(int qkerr, String msg) {
                        getView().showToastMsg(msg);
                        getView().hideLoadingDialog();
                        getView().exampleDataFail();
                    }
                });
    }

    public void getGameLevelInfo(String containVideoIds, QuestionArray question) {
        // On a null or empty list, tquestion and rquestion keep whatever they held before.
        if(question == null || question.list.isEmpty()){
            return;
        }
        Iterator<Question> iterator = question.list.iterator();
        // A new list is made on each call, so repeated loads do not pile up questions.
        mCheckpointDetail.tquestion = new ArrayList<>();
        while (iterator.hasNext()) {
            Question next = iterator.next();
            // Each id is matched whole against the comma-joined id string. Matched
            // questions get formatType "1", move to tquestion, and are removed from question.list,
            // so rquestion only sees the rest.
            if (("," + containVideoIds + ",").contains("," + next.id + ",")) {
                next.formatType= "1";
                mCheckpointDetail.tquestion.add(next);
                iterator.remove();
            }
        }
        mCheckpointDetail.rquestion = new ArrayList<>();
        List<Question> quess = null;
        // rquestion follows the saved answer order only when the server marked the node finished
        // (isfinish 2), the unit type is "ND4014002" and saved answers exist. Otherwise it takes
        // the remaining questions in server order. Example: saved qids [q3, q1] with remaining
        // [q1, q2, q3] give [q3, q1], and q2 is left out.
        if (mCheckpointDetail.isfinish == 2 && TextUtils.equals(type, "ND4014002")
                && !AppUtil.isEmptyColls(mCheckpointDetail.user.sdata)) {
            quess = getUserAnswerDatas(mCheckpointDetail.user.sdata, question.list);
        } else {
            quess = question.list;
        }
        mCheckpointDetail.rquestion.addAll(quess);
    }


    /**
     * 获取用户答题数据,按用户答题的题目id取出对应的题目
     */
    private List<Question> getUserAnswerDatas(List<AnswerItemW> sdata, List<Question> problems) {
        // Returns null only for empty sdata. getGameLevelInfo calls this only after checking that
        // sdata is non-empty.
        if (AppUtil.isEmptyColls(sdata)) {
            return null;
        }
        List<Question> questions = new ArrayList<>();
        for (AnswerItemW item : sdata) {
            // Takes the first question matching each answer's qid. Answers with no matching
            // question add nothing, and a repeated qid adds the same question twice.
            for (Question pro : problems) {
                if (TextUtils.equals(item.qid, pro.id)) {
                    questions.add(pro);
                    break;
                }
            }
        }
        return questions;
    }


    /**
     * 提交视频学习记录
     */
    @Override
    public void postVideoTask(MinorLearnInfo data) {
        getView().showLoadingDialog();
        Map<String, String> params = getRequestMap();
        params.put("progress", String.valueOf(0));
        params.put("rtype", String.valueOf(0));
        params.put("mainlearntype", String.valueOf(1));
        params.put("mainlearn", GsonUtil.GsonString(data));

        // The ids come from courseSubmitInfo, so they stay null unless getExampleData has
        // succeeded.
        StudyRec studyRec = new StudyRec();
        studyRec.packetid = courseSubmitInfo.packetid;
        studyRec.lessonid = courseSubmitInfo.lessonid;
        studyRec.nodeid = courseSubmitInfo.nodeid;
        studyRec.platform = 1;
        studyRec.progress = 0;
        studyRec.rtype = 0;
        studyRec.mainlearntype = 1;
        studyRec.mainlearn= GsonUtil.GsonString(data);

        // The view gets exitCommitCompl(false) after a successful submit and exitCommitCompl(true)
        // after an error. The dialog is hidden in both cases.
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, studyRec,new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>(){
            @Override
            public void onSuccess(Result<QuestionAnswerResult> result) {
                super.onSuccess(result);
                getView().hideLoadingDialog();
                getView().exitCommitCompl(false);
            }

            @Override
            public void onError(ResponeThrowable error) {
                super.onError(error);
                getView().hideLoadingDialog();
                getView().exitCommitCompl(true);
            }
        });

    }

    /**
     * A TreeMap keeps the keys in alphabetical order. platform is always "1".
     */
    private Map<String, String> getRequestMap(){
        Map<String, String> params = new TreeMap<>();
        params.put("packetid", courseSubmitInfo.packetid);
        params.put("lessonid", courseSubmitInfo.lessonid);
        params.put("nodeid", courseSubmitInfo.nodeid);
        params.put("platform",  String.valueOf(1));
        return params;
    }


    /**
     * 获取新用户红包信息
     */
    @Override
    public void getRedPacketDetail(boolean isNo, String packetId) {
        // isNo decides only whether the dialog is shown. hideLoadingDialog is called on both
        // success and error either way.
        if (isNo) {
            getView().showLoadingDialog();
        }
        Observable<Result<NewRedPacket>> observable = QkOkhttp.<Result<NewRedPacket>>get(StudyConstant.PACKET_NEWUSERCOUPON)
                .params("packetid", packetId)
                .converter(new JsonConvert<Result<NewRedPacket>>(new TypeToken<Result<NewRedPacket>>() {
                }.getType())).adapt(new ObservableBody());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<NewRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<NewRedPacket> newRedPacketResult) {
                        getView().hideLoadingDialog();
                        // The view is notified only when a packet body came back.
                        if (newRedPacketResult.res != null && newRedPacketResult.res != null) {
                            getView().onRedPacketDetail(newRedPacketResult.res);
                        }
                    }
                });
    }


    /**
     * 监听支付
     */
    private void observerPayState() {
        // Listens on the RxBus for EvPaySuccessResult, bound to the view lifecycle. The
        // subscription's Disposable is also added to disposables.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvPaySuccessResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvPaySuccessResult o) {
                        // Only state 1 unlocks the packet in the view. Any other state is ignored.
                        if (o.state == 1) {
                            //解锁成功
                            getView().onPacketPowerEnable();
                        }

                    }
                });
    }

}
