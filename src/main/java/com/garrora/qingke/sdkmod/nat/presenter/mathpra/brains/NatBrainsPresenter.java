/*
 * Loads the question set for a course node and submits the learner's answers to it. getExampleData
 * fetches the node and stores its node, packet and lesson ids in courseSubmitInfo. It then joins
 * the first question group's ids and passes them to getExampleInfos, which fetches the question
 * details and gives them to the view together with the node. commitAnswer later sends those stored
 * ids and the answer list through getRequestMap. getExampleData must therefore succeed first, so
 * that the ids sent with answers belong to the loaded node.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.brains;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.brains.CourseBrainsContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains.NatBrainsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatBrainsPresenter extends BaseQkPresenter<CourseBrainsContract.View, NatBrainsActivity> implements CourseBrainsContract.Presenter {

    /**
     * State shared by loading and submitting. The constructor fixes the type, honor type and
     * progress, and getExampleData fills in the ids. The field is public, so other code can read
     * or replace it.
     */
    public CourseSubmitInfo courseSubmitInfo = new CourseSubmitInfo();

    @Inject
    public NatBrainsPresenter() {
        // Values sent with every submission: getRequestMap turns minorlearntype 2 into "2",
        // honortype 1 into "1" and progress 100 into "100".
        courseSubmitInfo.minorlearntype = 2;
        courseSubmitInfo.honortype = 1;
        courseSubmitInfo.progress = 100;
        courseSubmitInfo.minorlearn = new MinorLearnInfo();
    }

    @Override
    public void getExampleData(final String nodeid) {
        // There is no null check here, so the view must be attached when this is called.
        getView().showLoadingDialog();
        QkOkhttp.get(QuestionConstant.MATH_BRAINS)
                .params("nodeid", nodeid)
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType()))
                .adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<GeneralNodeEntity>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().exampleDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> stringResult) {
                        // Fails when any level of the payload is missing or empty: no res, no
                        // resource, an empty qid list, or a first qid group with an empty id list.
                        // Only the first group, qid.get(0), is used, and any later groups are
                        // ignored.
                        if (stringResult.res == null ||
                                stringResult.res.resource == null ||
                                AppUtil.isEmptyColls(stringResult.res.resource.qid) ||
                                AppUtil.isEmptyColls(stringResult.res.resource.qid.get(0).list)
                                ) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("没有试题数据");
                            getView().exampleDataFail();
                        } else {
                            // The ids are stored before the second request, so they stay set even
                            // if fetching the question details then fails.
                            String qids = getQuestionIds(stringResult.res.resource.qid.get(0).list);
                            courseSubmitInfo.nodeid = nodeid;
                            courseSubmitInfo.packetid = stringResult.res.packetid;
                            courseSubmitInfo.lessonid = stringResult.res.lessonid;
                            // The loading dialog stays open across this second request and is
                            // hidden only in the getExampleInfos callbacks.
                            getExampleInfos(qids, stringResult.res);
                        }
                    }
                });
    }

    /**
     * Second loading stage. It asks CommGetQuestionDecUtils for the details of the comma-joined
     * ids, passing this presenter, and forwards the question list with the node entity to the
     * view. An empty list is reported to the view as a failure, the same way a request error is.
     */
    private void getExampleInfos(String qids, final GeneralNodeEntity res) {
        CommGetQuestionDecUtils.getQuestionList(qids, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray question) {
                getView().hideLoadingDialog();
                if (AppUtil.isEmptyColls(question.list)) {
                    getView().showToastMsg("暂无试题");
                    getView().exampleDataFail();
                } else {
                    getView().onQuestionInfos(question.list, res);
                }
            }

            @Override
            public void onGetQuestionError(int errCode, String errMsg) {
                getView().showToastMsg(errMsg);
                getView().hideLoadingDialog();
                getView().exampleDataFail();
            }
        });
    }

    @Override
    public void commitAnswer(CommitW commitW) {
        getView().showLoadingDialog();
        // The answers are turned into request parameters by getRequestMap and submitted through
        // SubStudyRecUtil along with the view. The callback below hides the dialog on both
        // outcomes.
        SubStudyRecUtil.recordSubmitAnswer(getRequestMap(commitW.list), getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.getMessage());
            }

            @Override
            public void onSuccess(Result<QuestionAnswerResult> stringResult) {
                getView().hideLoadingDialog();
                getView().showToastMsg("提交成功");
                // packetid and lessonid come from courseSubmitInfo as set by getExampleData, not
                // from the submission response.
                getView().onPostAnswerSuccess(stringResult.res, courseSubmitInfo.packetid, courseSubmitInfo.lessonid);
            }
        });
    }

    /**
     * Joins ids with commas and no spaces. For example, ["a","b","c"] gives "a,b,c" and ["a"]
     * gives "a"; null or empty input gives an empty string. Callers in this class have already
     * rejected empty lists.
     */
    private String getQuestionIds(List<String> ids) {
        String str = "";
        if (ids == null || ids.isEmpty()) {
            return str;
        }
        // The first id seeds the builder so that commas go only between ids; a null entry becomes
        // the text "null".
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(ids.get(0)));
        for (int i = 1; i < ids.size(); i++) {
            stringBuilder.append(",");
            stringBuilder.append(ids.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the submission parameters in a TreeMap, so they iterate in key order whatever the
     * insertion order. Numeric fields are converted to strings, rtype and platform are the
     * constants "0" and "1", and the answer list is serialized by GsonUtil into minorlearn.
     */
    private Map<String, String> getRequestMap(List<AnswerItemW> list) {
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("packetid", courseSubmitInfo.packetid);
        paramsMap.put("lessonid", courseSubmitInfo.lessonid);
        paramsMap.put("nodeid", courseSubmitInfo.nodeid);
        paramsMap.put("honortype", String.valueOf(courseSubmitInfo.honortype));
        paramsMap.put("rtype", "0");
        paramsMap.put("platform", String.valueOf(1));
        paramsMap.put("progress", String.valueOf(courseSubmitInfo.progress));
        paramsMap.put("minorlearntype", String.valueOf(courseSubmitInfo.minorlearntype));
        paramsMap.put("minorlearn", GsonUtil.GsonString(list));
        return paramsMap;
    }
}
