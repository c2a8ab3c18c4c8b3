/*
 * Drives the dinosaur example-question screen. It loads courseware for one of three fixed sku ids,
 * collects the question ids that courseware references, fetches those questions, attaches
 * per-question background pictures, and hands courseware plus questions to the view. It also
 * indexes video marks, rebuilds a previous answer set from stored JSON, and submits study progress
 * and answers through SubStudyRecUtil, reporting each outcome through view callbacks. On attach it
 * listens on the RxBus for one download-status event aimed at this view. Requests call getView()
 * directly, so attachView must run first.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.qua.constant.QuaConstant;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaDinosaurExampleDetailsActivity;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaDinosaurExampleDetailsContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.AnswerData;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.AudioResBean;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.CourseWare;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.QuestionImageBean;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.SkuAnswerInfo;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareQue;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareVideo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuaDinosaurExampleDetailsPresenter extends
        BaseQkPresenter<QuaDinosaurExampleDetailsContract.View, QuaDinosaurExampleDetailsActivity>
        implements QuaDinosaurExampleDetailsContract.Presenter {

    /**
     * Kept so onNext can cancel the bus subscription after the first matching event. It is also
     * added to disposables, so it is released with the rest.
     */
    public Disposable downDisposable;

    @Inject
    public QuaDinosaurExampleDetailsPresenter() {
    }

    @Override
    public void attachView(QuaDinosaurExampleDetailsContract.View view, QuaDinosaurExampleDetailsActivity context) {
        super.attachView(view, context);
        // The subscription is tied to the view lifecycle through getBindToLifecycle, so it ends
        // with the view even if no matching event arrives.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().<EvRnDownStatus>getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        downDisposable = d;
                        disposables.add(downDisposable);
                    }

                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (getView() == null || evRnDownStatus == null) {
                            return;
                        }
                        // Only events whose pageFrom equals the simple class name of the attached
                        // view are handled. For example, a view class named Foo reacts only to
                        // pageFrom "Foo".
                        if (TextUtils.equals(view.getClass().getSimpleName(), evRnDownStatus.pageFrom)) {
                            // Disposing before notifying the view means only the first matching
                            // event is delivered; later ones are ignored.
                            downDisposable.dispose();
                            // The bundle path is built by appending to the event path, e.g. path
                            // "/data/res" gives "/data/res/bundle_an/index.bundle".
                            getView().rnResDownSuccess(evRnDownStatus.isDownSuccess, evRnDownStatus.path + "/bundle_an/index.bundle");
                        }
                    }
                });
    }

    /**
     * 过滤数据，便于后续处理
     */
    public Map<String, WareMark> getPoints(List<WareMark> marks) {
        // The empty map returned here is immutable, so callers must not put into it.
        if (marks == null || marks.size() == 0) {
            return Collections.emptyMap();
        }
        Map<String, WareMark> maps = new HashMap<>(marks.size());
        int i = 0;
        for (WareMark mark : marks) {
            // Marks are changed in place: autoIncreId numbers them 0, 1, 2… in list order.
            mark.autoIncreId = i++;
            // Time "0" is treated as "1". If marks share a key, e.g. times "0" and "1", the later
            // mark overwrites the earlier one in the map, though both still got an autoIncreId.
            if (TextUtils.equals(mark.times, "0")) {
                mark.times = "1";
            }
            maps.put(mark.times, mark);
        }
        return maps;
    }

    /**
     * 过滤数据 便于后续处理
     */
    public Map<String, Question> getQuestionPoints(List<WareMark> marks, List<Question> rstList) {
        if (marks == null || marks.size() == 0 || rstList == null || rstList.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, Question> maps = new HashMap<>(marks.size());
        // For duplicate question ids only the first question in rstList is kept.
        Map<String, Question> questionMap = new HashMap<>();
        for (Question question : rstList) {
            if (questionMap.containsKey(question.id)) {
                continue;
            }
            questionMap.put(question.id, question);
        }
        // Marks whose qid matches no fetched question are dropped. Keys here are mark.times
        // exactly as given, with no "0" to "1" change.
        for (WareMark mark : marks) {
            Question question = questionMap.get(mark.qid);
            if (question == null) {
                continue;
            }
            maps.put(mark.times, question);
        }
        return maps;
    }

    /***
     * 请求恐龙例题信息
     */
    @Override
    public void requestDinosaurClassInfo(String skuId, String nodeId) {
        // The sku id picks the endpoint. Any other sku id sends no request and shows no loading
        // dialog.
        if (TextUtils.equals("ND4054001", skuId)) {
            //获取恐龙例题-视频信息
            getDinosaurStudyInfo(skuId, QuaConstant.SKU_VIDEO_INFO, nodeId);
        } else if (TextUtils.equals("ND4054002", skuId)) {
            //恐龙例题-找答案视频信息
            getDinosaurStudyInfo(skuId, QuaConstant.SKU_FIND_ANSWER, nodeId);
        } else if (TextUtils.equals("ND4054003", skuId)) {
            //恐龙例题-总复习视频信息
            getDinosaurStudyInfo(skuId, QuaConstant.SKU_FULL_GOODS, nodeId);
        }
    }

    /**
     * Fetches courseware with a GET carrying nodeid. It runs on the io scheduler, delivers on the
     * main thread and is bound to the view lifecycle.
     */
    private void getDinosaurStudyInfo(final String skuId, String url, String nodeId) {
        // Shown here and hidden in both callbacks. On the question path the dialog is already
        // hidden before the question fetch starts.
        getView().showLoadingDialog();
        ((Observable) QkOkhttp.get(url)
                .params("nodeid", nodeId, new boolean[0])
                .converter(new JsonConvert<Result<CourseWare>>(new TypeToken<Result<CourseWare>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<CourseWare>>())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<CourseWare>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseWare>>() {

                    @Override
                    protected void onError(ResponeThrowable e) {
                        // The view may have detached before the response arrives, so the callback
                        // then does nothing.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<CourseWare> courseWareResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A missing result or missing res is reported through submitAnswerError,
                        // not showToastMsg.
                        if (courseWareResult == null || courseWareResult.res == null) {
                            getView().submitAnswerError("获取数据失败");
                            return;
                        }
                        // An empty id string means no questions, so the view receives the
                        // courseware with a null question list. Otherwise the questions are
                        // fetched first.
                        String realQuestionId = getQuestionId(skuId, courseWareResult.res);
                        if (TextUtils.isEmpty(realQuestionId)) {
                            getView().requestSkuVideoListSuccess(courseWareResult.res, null);
                        } else {
                            //获取试题列表
                            getExampleInfos(realQuestionId, courseWareResult.res);
                        }

                    }
                });
    }

    /***
     * 获取真实用到的问题id
     */
    private String getQuestionId(final String skuId, CourseWare courseWare) {
        // Builds a comma-separated id list, e.g. mark qids "12", "" and "34" give "12,34". It
        // returns an empty string for other sku ids or missing data.
        StringBuilder es = new StringBuilder();

        // For the find-answer sku, ids come only from the first video's marks. For the other two
        // skus they come from the first qid group.
        if (TextUtils.equals(skuId, "ND4054002")) {
            List<WareVideo> videos = courseWare.resource.video;
            if (AppUtil.isIllegalIndex(videos, 0)) {
                return es.toString();
            }
            List<WareMark> marks = videos.get(0).marklist;
            if (marks == null || marks.isEmpty()) {
                return es.toString();
            }
            for (WareMark mark : marks) {
                // Marks without a qid are skipped, so they add no empty entries between commas.
                if (TextUtils.isEmpty(mark.qid)) {
                    continue;
                }
                if (es.length() > 0) {
                    es.append(",");
                }
                es.append(mark.qid);
            }
        } else if (TextUtils.equals(skuId, "ND4054001")
                || TextUtils.equals(skuId, "ND4054003")) {
            List<WareQue> wareQues = courseWare.resource.qid;
            if (AppUtil.isIllegalIndex(wareQues, 0)) {
                return es.toString();
            }
            WareQue wareQue = wareQues.get(0);
            List<String> ques = wareQue.list;
            if (ques == null || ques.isEmpty()) {
                return es.toString();
            }
            // Group ids are joined without an emptiness check, e.g. ["7","8"] gives "7,8".
            for (String id : ques) {
                if (es.length() > 0) {
                    es.append(",");
                }
                es.append(id);
            }
        }
        return es.toString();
    }

    /**
     * 获取试题信息
     */
    private void getExampleInfos(String ids, final CourseWare courseWare) {
        // This presenter is passed along with the joined ids. The result arrives through the
        // callback below.
        CommGetQuestionDecUtils.getQuestionList(ids, "1", this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray questionArray) {
                getView().hideLoadingDialog();
                // An empty result still delivers the courseware, with the list as returned, after
                // a toast.
                if (AppUtil.isEmptyColls(questionArray.list)) {
                    getView().showToastMsg("暂无试题");
                    getView().requestSkuVideoListSuccess(courseWare, questionArray.list);
                } else {
                    if (courseWare != null && courseWare.qidpic != null) {
                        // If the same qid appears more than once, the later picture overrides the
                        // earlier one.
                        Map<String, QuestionImageBean> questionImageBeanMap = new HashMap<>();
                        for (QuestionImageBean questionImageBean : courseWare.qidpic) {
                            questionImageBeanMap.put(questionImageBean.qid, questionImageBean);
                        }
                        if (questionArray.list != null && !questionArray.list.isEmpty()) {
                            for (Question question : questionArray.list) {
                                // Only questions with a matching qidpic entry get bgonpic set. For
                                // example, an entry with qid "5" and pic P gives question "5"
                                // bgonpic P.
                                QuestionImageBean questionImageBean = questionImageBeanMap.get(question.id);
                                if (questionImageBean == null) {
                                    continue;
                                }
                                question.bgonpic = questionImageBean.pic;
                            }
                        }
                    }
                    getView().requestSkuVideoListSuccess(courseWare, questionArray.list);
                }
            }

            @Override
            public void onGetQuestionError(int code, String error) {
                // On failure the view never receives requestSkuVideoListSuccess, so no courseware
                // reaches it.
                getView().showToastMsg(error);
                getView().hideLoadingDialog();
            }
        });
    }


    /***
     * 请求保存视频播放进度
     */
    @Override
    public void requestSavePlayVideoProgress(StudyRec studyRec, boolean isShowLoading, final boolean isClosePage,
                                             final boolean isGoNextPage) {
        // The dialog is optional, but hideLoadingDialog runs on both outcomes regardless.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, studyRec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
                // subStudyProCompl gets the same flags on error as on success, so the view can
                // close or move on even when saving fails.
                getView().subStudyProCompl(isClosePage, isGoNextPage);
            }

            @Override
            public void onSuccess(Result<RewardRes> courseWareResult) {
                // Runs the default success handling of DefaultSubStudyRecCall before the view
                // callbacks.
                super.onSuccess(courseWareResult);
                getView().hideLoadingDialog();
                getView().subStudyProCompl(isClosePage, isGoNextPage);
            }
        });
    }

    /**
     * 提交答案普通接口
     */
    @Override
    public void requestSubmitAnswer(TreeMap<String, String> treeMap) {
        // No dialog is shown here, yet both outcomes hide it, so the caller may show one
        // beforehand.
        SubStudyRecUtil.recordSubmitAnswer(treeMap, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
                // An error reaches the view twice, as a toast and through submitAnswerError with
                // the same message.
                getView().submitAnswerError(e.sMessage);
            }

            @Override
            public void onSuccess(Result<RewardRes> courseWareResult) {
                getView().hideLoadingDialog();
                // A response without res is treated as a failure.
                if (courseWareResult == null || courseWareResult.res == null) {
                    getView().submitAnswerError("提交答案失败");
                    return;
                }
                getView().submitAnswerSuccess(courseWareResult.res);

            }
        });

    }

    /**
     * 获取上次答题答案
     */
    public SkuAnswerInfo getStudyAnswerInfo(String lastAnswer, Map<String, WareMark> mapMarks) {
        // Returns null when lastAnswer or any nested field fails to parse. An empty rdata gives
        // zero counts and an immutable empty list.
        try {
            JSONObject jsonObject = new JSONObject(lastAnswer);

            SkuAnswerInfo skuAnswerInfo = new SkuAnswerInfo();
            String rData = jsonObject.optString("rdata");
            if (TextUtils.isEmpty(rData)) {
                skuAnswerInfo.sqnums = 0;
                skuAnswerInfo.srnums = 0;
                skuAnswerInfo.sdata = Collections.emptyList();
                return skuAnswerInfo;
            } else {
                List<AnswerData> answers = new ArrayList<>();
                // rdata is a JSON string that holds the answer array, so it is parsed a second
                // time.
                JSONArray rDataJsonArray = new JSONArray(rData);
                int rightSize = 0;
                for (int i = 0; i < rDataJsonArray.length(); i++) {
                    JSONObject all = rDataJsonArray.getJSONObject(i);
                    AnswerData answer = new AnswerData();

                    answer.qid = AppUtil.string2Int(all.optString("qid"));
                    answer.isvoice = 0;
                    answer.audiores = getAudioResArray(all);
                    answer.scores = all.optInt("scores");
                    if (mapMarks != null) {
                        // mapMarks is looked up by the parsed question id as text, e.g. qid 12
                        // looks up "12". If no mark is found, markid and type keep their
                        // AnswerData defaults; only a null map sets them to 0 explicitly.
                        WareMark mark = mapMarks.get(String.valueOf(answer.qid));
                        if (mark != null) {
                            answer.markid = mark.id;
                            answer.type = AppUtil.string2Int(mark.type);
                        }
                    } else {
                        answer.markid = 0;
                        answer.type = 0;
                    }
                    answer.qtype = AppUtil.string2Int(all.optString("qtype"));
                    answer.answer = all.optString("answer");
                    answer.qchoice = AppUtil.string2Int(all.optString("qchoice"));
                    answer.choice = all.optString("choice");
                    answer.times = all.optInt("times");
                    answer.isright = AppUtil.string2Int(all.optString("isright"));
                    // Only isright equal to 1 counts as right. For example, entries with isright
                    // 1, 0, 1 give sqnums 3 and srnums 2.
                    if (answer.isright == 1) {
                        rightSize++;
                    }
                    answer.credits = all.optInt("credits");
                    answers.add(answer);
                }
                skuAnswerInfo.sqnums = answers.size();
                skuAnswerInfo.srnums = rightSize;
                skuAnswerInfo.sdata = answers;
                return skuAnswerInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<AudioResBean> getAudioResArray(JSONObject jsonObject) throws JSONException {
        List<AudioResBean> audioResBeanList = new ArrayList<>();
        // audiores is read as a string and parsed. If the key is missing, optString yields "" and
        // the JSONArray constructor throws, which makes getStudyAnswerInfo return null.
        JSONArray audiosJsonArray = new JSONArray(jsonObject.optString("audiores"));
        if (audiosJsonArray.length() > 0) {
            for (int i = 0; i < audiosJsonArray.length(); i++) {
                JSONObject audio = audiosJsonArray.getJSONObject(i);
                AudioResBean audioResBean = new AudioResBean();
                audioResBean.chn_char = audio.optString("chn_char");
                audioResBean.score = audio.optInt("score");
                audioResBean.overall = audio.optInt("overall");
                audioResBeanList.add(audioResBean);
            }
        }
        return audioResBeanList;
    }
}
