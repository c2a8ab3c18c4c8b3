/*
 * Presenter for the RN practise question page. It fetches a practise for a node and, when the
 * practise lists question ids under its first qid entry, fetches those questions, attaches them to
 * the practise and hands it to the view. It also submits answer records. Once attached, it listens
 * on the RxBus for resource download status events addressed to its view's class. Every result
 * reaches the page through getView(), and the fetch and the bus subscription are both bound to the
 * view lifecycle.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.garrora.qingke.sdkmod.rn.ui.pract.contract.RnPractiseQueContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class RnPractiseQuePresenter extends BaseQkPresenter<RnPractiseQueContract.View, BaseQkActivity> implements RnPractiseQueContract.Presenter {
    private static final String TAG = "RnPractiseQuePresenter";

    /**
     * Subscription to download status events, kept so that the first event for this view can end
     * it; each attachView replaces it.
     */
    public Disposable downDisposable;


    @Inject
    public RnPractiseQuePresenter() {
    }

    @Override
    public void attachView(RnPractiseQueContract.View view, BaseQkActivity activity) {
        super.attachView(view, activity);
        // Bus events for any page arrive here; the subscription is tied to the view lifecycle and
        // is also added to the shared disposables.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        downDisposable = d;
                    }

                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (getView() == null || evRnDownStatus == null) {
                            return;
                        }
                        // Only events whose pageFrom equals the view class's simple name belong to
                        // this page. Disposing first means at most one completion is delivered.
                        // The bundle path is built by suffixing, e.g. path "/data/rn" becomes
                        // "/data/rn/bundle_an/index.bundle".
                        if (TextUtils.equals(view.getClass().getSimpleName(), evRnDownStatus.pageFrom)) {
                            downDisposable.dispose();
                            getView().rnResDownComplete(evRnDownStatus.isDownSuccess, evRnDownStatus.path+"/bundle_an/index.bundle");
                        }

                    }
                });
    }

    /**
     * Fetches the practise for a node; ycp is sent as the groups parameter only when non-empty, so
     * null or "" omits it. Replies are handled on the main thread, and the loading dialog is
     * hidden on both success and error.
     */
    public void getPractiseQue(String nodeid, String ycp) {
        getView().showLoadingDialog();
        // A TreeMap keeps the parameters ordered by key name.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("nodeid", nodeid);
        if (!TextUtils.isEmpty(ycp)) {
            params.put("groups", ycp + "");
        }
        QkOkhttp.<Result<AiPractise>>get(RnUrl.AI_PRACICE).params(params)
                .converter(new JsonConvert<Result<AiPractise>>(new TypeToken<Result<AiPractise>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiPractise>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                        getView().getPractiseQueFail();
                    }

                    @Override
                    protected void onSuccess(Result<AiPractise> t) {
                        getView().hideLoadingDialog();
                        // A null body only shows a toast; the view receives neither practiseQue
                        // nor getPractiseQueFail.
                        if (t.res == null) {
                            getView().showToastMsg("服务器没有返回数据");
                            getView().hideLoadingDialog();
                            return;
                        }
                        appendQuestionIds(t.res);
                    }
                });
    }

    /**
     * Loads the full questions for a practise. With no resource, a first qid entry rejected by the
     * index check, or an empty id list, the practise goes to the view unchanged; the loading
     * dialog was already hidden by the caller.
     */
    private void appendQuestionIds(AiPractise practise) {
        if (practise == null || practise.resource == null || AppUtil.isIllegalIndex(practise.resource.qid, 0)) {
            getView().practiseQue(practise);
            return;
        }
        AiPractise.ResourceBean.QidBean qidBean = practise.resource.qid.get(0);
        StringBuilder questionIds = new StringBuilder();
        List<String> list = qidBean.list;
        // An empty id list goes straight to the view, as when there is no qid entry.
        if (CollectionUtil.isEmpty(list)) {
            getView().practiseQue(practise);
            return;
        }
        // Joins the ids with commas only between them, e.g. ["a","b","c"] gives "a,b,c".
        for (String id : list) {
            if (questionIds.length()>0)
                questionIds.append(",");
            questionIds.append(id);
        }
        Logger.d(TAG, "questionIds=" + questionIds);

        CommGetQuestionDecUtils.getQuestionList(questionIds.toString(), "1", this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(String questionStr) {
                getView().hideLoadingDialog();
                // An empty reply only shows a toast, and the view gets no practise.
                if (!TextUtils.isEmpty(questionStr)) {
                    List<AiQuestion> aiQuestions = GsonUtil.GsonToList(questionStr, AiQuestion.class);
                    Logger.d(TAG, "questionList=" + aiQuestions);
                    // 返回成功
                    packQuestionData(practise, aiQuestions);
                    getView().practiseQue(practise);
                } else {
                    // 失败
                    getView().hideLoadingDialog();
                    getView().showToastMsg("获取打点题目失败");
                }
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                getView().hideLoadingDialog();
                getView().showToastMsg(msg);
            }
        });
    }

    /**
     * Mutates the practise in place. It relies on qid having an element 0, which the guard in
     * appendQuestionIds covers before this point. group comes from that entry's groups, whereas
     * the result presenter uses rawid.
     */
    private void packQuestionData(AiPractise header, List<AiQuestion> questionList) {
        header.list = questionList;
        header.group = header.resource.qid.get(0).groups;
    }


    /**
     * 提交答题结果
     *
     * @param nodeid
     * @param progress    学习进度
     * @param pageText    答题记录
     * @param typeCode
     */
    public void commitPractise(String nodeid, String progress, String pageText, String typeCode) {
        getView().showLoadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("nodeid", nodeid);
        params.put("progress", progress);
        params.put("platform", "1");
        // typeCode picks the record kind. ND4044002 and ND4044004 send minorlearntype 6 with rtype
        // 11, and ND4044022 sends 19 with rtype 12. Any other code, including null, sends neither
        // key.
        if ("ND4044002".equals(typeCode)) {
            params.put("minorlearntype", "6");
        } else if ("ND4044004".equals(typeCode)) {
            params.put("minorlearntype", "6");
        } else if ("ND4044022".equals(typeCode)) {
            params.put("minorlearntype", "19");
        }
        params.put("minorlearn", pageText);

        if ("ND4044002".equals(typeCode) || "ND4044004".equals(typeCode)) {
            params.put("rtype", "11");
        } else if ("ND4044022".equals(typeCode)) {
            params.put("rtype", "12");
        }

        // Hands the parameters and the view to SubStudyRecUtil. Success passes the decoded answer
        // straight to commitSuccess; failure only hides the dialog and shows the message.
        SubStudyRecUtil.recordSubmitAnswer(params, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<AiPractise.RecordBean.AnswerBean>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
            }

            @Override
            public void onSuccess(Result<AiPractise.RecordBean.AnswerBean> answerBeanResult) {
                getView().hideLoadingDialog();
                getView().commitSuccess(answerBeanResult.res);
            }
        });


    }
}
