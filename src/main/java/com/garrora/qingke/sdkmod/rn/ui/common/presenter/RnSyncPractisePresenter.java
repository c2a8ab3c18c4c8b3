/*
 * Drives the practice screen. attachView subscribes to RxBus download status events and passes
 * only those posted for this view's class on to rnTempCallback. getQuestions fetches questions for
 * an id list, decrypts the encoded list field and parses it into AiQuestion objects for the view.
 * commitStudyRecord folds the answers into a key-sorted request map and submits it through
 * SubStudyRecUtil. Every subscription is added to disposables.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.ResponseDecryptUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.entity.QuestionOriBean;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiQuestionEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnSyncPractiseActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.contract.RnSyncPractiseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class RnSyncPractisePresenter extends BaseQkPresenter<RnSyncPractiseContract.View, RnSyncPractiseActivity> implements RnSyncPractiseContract.Presenter {

    @Inject
    public RnSyncPractisePresenter() {
    }

    /**
     * Must be called before getQuestions or commitStudyRecord, since every method reaches the view
     * through getView().
     */
    @Override
    public void attachView(RnSyncPractiseContract.View view, RnSyncPractiseActivity activity) {
        super.attachView(view, activity);
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvRnDownStatus status) {
                        // Only events whose pageFrom equals this view's simple class name pass.
                        // Unlike the preview screen, the whole event, including its status and
                        // path, is forwarded untouched.
                        if (TextUtils.equals(getView().getClass().getSimpleName(), status.pageFrom)) {// 只处理自己发的RxBus
                            getView().rnTempCallback(status);
                        }
                    }
                });
    }

    /**
     * Sends qidlist together with dict set to 1. The loading dialog is hidden on both outcomes,
     * and a request error reaches the view through getDataFail with the throwable's message.
     */
    @Override
    public void getQuestions(String qidlist) {
        getView().showLoadingDialog();
        GetRequest<Result<QuestionOriBean>> request = QkOkhttp.<Result<QuestionOriBean>>get(RnUrl.QUESTION_LIST)
                .params("qidlist", qidlist)
                .params("dict", 1);
        request
                .converter(new JsonConvert<Result<QuestionOriBean>>(new TypeToken<Result<QuestionOriBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<QuestionOriBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<QuestionOriBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().getDataFail(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<QuestionOriBean> result) {
                        getView().hideLoadingDialog();
                        // A null res or an empty encoded list ends in getDataFail with a fixed
                        // message. decryptData is therefore only reached with a non-empty string.
                        if (result.res == null || TextUtils.isEmpty(result.res.list)) {
                            getView().getDataFail("获取课后题数据失败");
                        } else {
                            AiQuestionEntity entity = decryptData(result.res.list);
                            List<AiQuestion> datas = entity.getList();
                            getView().questionsCallback(datas);
                        }
                    }
                });
    }

    /**
     * Builds the request map first, then submits it. Only a response with non-null res counts as
     * success; otherwise a toast is shown. The loading dialog is hidden either way, and no state
     * here guards against repeated commits.
     */
    @Override
    public void commitStudyRecord(String nodeid, List<RnAnswerData> listInfos, int sqnums, int credits) {
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitAnswer(getRequestMap(nodeid, listInfos, sqnums, credits), getView(),
                new SubStudyRecUtil.DefaultSubStudyRecCall<Result<AiCompleteReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(Result<AiCompleteReport> body) {
                        getView().hideLoadingDialog();
                        if (body.res != null) {
                            getView().commitSuccess();
                        } else {
                            getView().showToastMsg("提交答题记录失败");
                        }
                    }
                });
    }

    /**
     * An empty input returns an entity whose list was never set. Otherwise ResponseDecryptUtil
     * turns the encoded string into JSON text, and GsonToList parses it into AiQuestion items.
     */
    private AiQuestionEntity decryptData(String docode) {
        AiQuestionEntity aiQuestionEntity = new AiQuestionEntity();
        if (!TextUtils.isEmpty(docode)) {// 数据解密
            String decryptData = ResponseDecryptUtil.decryptData(docode);
            aiQuestionEntity.setList(GsonUtil.GsonToList(decryptData, AiQuestion.class));
        }
        return aiQuestionEntity;
    }

    /**
     * TreeMap keeps keys in alphabetical order: minorlearn, minorlearntype, nodeid, platform,
     * progress. progress, platform and minorlearntype are fixed at "100", "1" and "21" on every
     * commit.
     */
    private TreeMap<String, String> getRequestMap(String nodeId, List<RnAnswerData> listInfos, int sqnums, int credits) {
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("nodeid", nodeId);
        requestMap.put("progress", "100");
        requestMap.put("platform", "1");
        requestMap.put("minorlearntype", "21");

        JsonObject editJson = new JsonObject();
        // The whole answer list is serialized by Gson as edata. A null list would become JsonNull
        // and make getAsJsonArray throw, whereas an empty list gives edata [] with all counts at
        // zero and credits unchanged.
        JsonArray edataJtmh = GsonUtil.gson.toJsonTree(listInfos).getAsJsonArray();

        int srnums = 0;
        int times = 0;
        int fnums = 0;
        // srnums counts answers with isright 1, fnums those with isvoice 1, and times sums their
        // times. For example, base credits 5, {isright 1, times 10, isvoice 0, credits 2} and
        // {isright 0, times 4, isvoice 1, credits 3} give srnums 1, times 14, fnums 1, credits 10.
        for (RnAnswerData info : listInfos) {
            if (info.isright == 1) {
                srnums = srnums + 1;
            }
            times = times + info.times;
            if (info.isvoice == 1) {
                fnums = fnums + 1;
            }
            // The credits parameter doubles as the accumulator, so the value sent is the caller's
            // base plus every answer's credits, not the per-answer sum alone.
            credits = credits + info.credits;
        }
        editJson.add("edata", edataJtmh);
        editJson.addProperty("sqnums", sqnums);
        editJson.addProperty("srnums", srnums);
        editJson.addProperty("times", times);
        editJson.addProperty("fnums", fnums);
        // sqnums is sent twice, as sqnums and as stotal, and ustate is always 1.
        editJson.addProperty("stotal", sqnums);
        editJson.addProperty("credits", credits);
        editJson.addProperty("ustate", 1);

        // The summary object is stringified into the single minorlearn value rather than sent as
        // separate parameters.
        requestMap.put("minorlearn", editJson.toString());
        return requestMap;
    }

}
