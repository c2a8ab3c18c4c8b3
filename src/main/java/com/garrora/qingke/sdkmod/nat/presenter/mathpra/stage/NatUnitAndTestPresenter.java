/*
 * Drives a unit or test paper screen. It fetches the paper for a node, joins its question ids,
 * loads the full questions, and hands the view one entity holding the questions, scores, times and
 * title. It also submits answers and, on exit, a zero-progress study record. courseSubmitInfo is
 * shared state: the constructor seeds minorlearntype 2 and progress 100, and getUnitOrTestPaper
 * fills in nodeid, lessonid and packetid. commitAnswer overwrites progress and getRequestMap reads
 * it all back, so a paper load should finish before answers are committed.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.stage.CourseUnitAndTestContract;
import com.garrora.qingke.sdkmod.nat.entity.stage.SyncMathQuestionEntity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitAndTestActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatUnitAndTestPresenter extends BaseQkPresenter<CourseUnitAndTestContract.View, NatUnitAndTestActivity> implements CourseUnitAndTestContract.Presenter {

    /**
     * Its nodeid, progress, platform and minorlearntype become request parameters in
     * getRequestMap. platform is never assigned in this class, so its value comes from
     * CourseSubmitInfo itself.
     */
    public CourseSubmitInfo courseSubmitInfo;


    /**
     * Stays null until a response passes the res, resource and qid checks. It is stored even if
     * the first qid group then yields no ids.
     */
    public StudyExamBean mStudyExamBean;

    public StudyExamBean getStudyExamBean() {
        return mStudyExamBean;
    }

    @Inject
    public NatUnitAndTestPresenter() {
        courseSubmitInfo = new CourseSubmitInfo();
        courseSubmitInfo.minorlearntype = 2;
        courseSubmitInfo.progress = 100;
    }

    /**
     * nodeid is recorded before the request, so it is set even if the request fails. On success it
     * is replaced with the nodeid the server returns.
     */
    @Override
    public void getUnitOrTestPaper(String nodeid) {
        courseSubmitInfo.nodeid = nodeid;
        getView().showLoadingDialog();
        ((Observable) ((GetRequest) ((GetRequest) QkOkhttp.get(QuestionConstant.MATH_UNIT)
                .params("nodeid", nodeid))
                .converter(new JsonConvert<Result<StudyExamBean>>(new TypeToken<Result<StudyExamBean>>() {
                }.getType())))
                .adapt(new ObservableBody<Result<StudyExamBean>>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudyExamBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().onGetUnitOrTestPaperFail();
                    }

                    @Override
                    protected void onSuccess(Result<StudyExamBean> t) {
                        // A missing res, resource or qid, or an empty qid list, ends the load as a
                        // failure with a fixed toast message. No state is stored in that case.
                        if (t.res == null ||
                                t.res.resource == null ||
                                t.res.resource.qid == null ||
                                t.res.resource.qid.isEmpty()) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("没有试题数据");
                            getView().onGetUnitOrTestPaperFail();
                            return;
                        }
                        mStudyExamBean = t.res;
                        courseSubmitInfo.lessonid = t.res.lessonid;
                        courseSubmitInfo.nodeid = t.res.nodeid;
                        courseSubmitInfo.packetid = t.res.packetid;
                        // Only the first qid group's list is read. A first group of
                        // ["11","12","13"] becomes "11,12,13".
                        String questionIds = getQuestionIds(t.res.resource.qid.get(0).list);
                        if (questionIds.isEmpty()) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("没有试题数据");
                            getView().onGetUnitOrTestPaperFail();
                            return;
                        }
                        // The loading dialog stays up here; getExampleInfos hides it once the
                        // question details arrive or fail.
                        getExampleInfos(t.res, questionIds);

                    }
                });

    }

    /**
     * Joins the ids with commas and leaves no trailing separator, so ["7"] gives "7". A null or
     * empty list gives "", which the caller treats as no questions.
     */
    private String getQuestionIds(List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return "";
        }
        StringBuilder ids = new StringBuilder(String.valueOf(strings.get(0)));
        for (int i = 1; i < strings.size(); i++) {
            ids.append(",").append(strings.get(i));
        }
        return ids.toString();

    }

    /**
     * Fetches the full questions for the comma-joined ids through CommGetQuestionDecUtils, passing
     * this presenter. On success the questions are combined with the paper t; on error the
     * helper's message is shown and the load is reported as failed.
     */
    private void getExampleInfos(final StudyExamBean t, String questionIds) {
        CommGetQuestionDecUtils.getQuestionList(questionIds, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray questionArray) {
                getView().hideLoadingDialog();
                getView().onGetUnitOrTestPaperS(getMathQuestionEntity(t, questionArray.list));
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                getView().showToastMsg(msg);
                getView().hideLoadingDialog();
                getView().onGetUnitOrTestPaperFail();
            }
        });
    }

    /**
     * The question list and title are always copied. scores and ptimes are copied only when
     * examinfo is present, otherwise they keep the entity's defaults.
     */
    private SyncMathQuestionEntity getMathQuestionEntity(StudyExamBean t, List<Question> questionList) {
        SyncMathQuestionEntity entity = new SyncMathQuestionEntity();
        entity.list = questionList;
        if (t.examinfo != null) {
            entity.scores = t.examinfo.scores;
            entity.ptimes = t.examinfo.ptimes;
        }
        entity.title = t.title;
        return entity;

    }


    /**
     * currentCount replaces the stored progress before the parameters are built, so the submission
     * carries the caller's count instead of the initial 100. Both callbacks return early if the
     * view has gone.
     */
    @Override
    public void commitAnswer(CommitW mCommitW, int currentCount) {
        getView().showLoadingDialog();
        courseSubmitInfo.progress = currentCount;
        Map<String, String> params = getRequestMap(mCommitW.list);
        SubStudyRecUtil.recordSubmitAnswer(params, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {
            @Override
            public void onError(ResponeThrowable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(t.getMessage());
                getView().onPostAnswerFailed();
            }

            @Override
            public void onSuccess(Result<QuestionAnswerResult> t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().onPostAnswerSuccess(t.res);
            }
        });


    }

    /**
     * Builds a StudyRec from the passed courseInfo, not from the courseSubmitInfo field, with
     * platform 1. The record is submitted as a schedule record and the outcome reaches the view
     * through exitCommitCompl(true or false). Only a success posts EvClassDayStudyComp on the
     * default RxBus, so subscribers hear of it only when the record was accepted.
     */
    @Override
    public void exitCommitAnswer(CourseSubmitInfo courseInfo) {
        getView().showLoadingDialog();
        StudyRec study = new StudyRec();
        study.nodeid = courseInfo.nodeid;
        study.packetid = courseInfo.packetid;
        study.lessonid = courseInfo.lessonid;
        study.platform = 1;
        study.progress = 0;//取消为0
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, study, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable t) {
                getView().hideLoadingDialog();
                getView().exitCommitCompl(false);
            }

            @Override
            public void onSuccess(Result<RewardRes> t) {
                getView().hideLoadingDialog();
                getView().exitCommitCompl(true);
                RxBus.getDefault().post(new EvClassDayStudyComp());
            }
        });
    }

    /**
     * TreeMap keeps the keys in natural order (minorlearn, minorlearntype, nodeid, platform,
     * progress, rtype) whatever order they are put in. The answer list is serialised to JSON under
     * minorlearn, and rtype is always "0".
     */
    private Map<String, String> getRequestMap(List<AnswerItemW> list) {
        Map<String, String> params = new TreeMap<>();
        params.put("nodeid", courseSubmitInfo.nodeid);
        params.put("progress", String.valueOf(courseSubmitInfo.progress));
        params.put("platform", String.valueOf(courseSubmitInfo.platform));
        params.put("minorlearntype", String.valueOf(courseSubmitInfo.minorlearntype));
        params.put("minorlearn", GsonUtil.GsonString(list));
        params.put("rtype", "0");
        return params;
    }

}
