/*
 * Presenter for the RN practise result page. getAiPractiseQue fetches the practise for a node and
 * optional groups. appendQuestionIds then requests the questions listed under the first qid entry,
 * and packQuestionData attaches them before the practise is passed to the view. The loading
 * dialog, toasts and failure reporting all go through the attached view.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.ui.pract.contract.RnPractiseResultContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class RnPractiseResultPresenter extends BaseQkPresenter<RnPractiseResultContract.View, BaseQkActivity> implements RnPractiseResultContract.Presenter {
    private static final String TAG = "RnPractiseResultPresent";

    @Inject
    public RnPractiseResultPresenter() {
    }

    @Override
    public void getAiPractiseQue(String nodeid, String ycp) {
        // ycp becomes the groups parameter only when non-empty; replies are handled on the main
        // thread and bound to the view lifecycle.
        getView().showLoadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("nodeid", nodeid);
        if(!TextUtils.isEmpty(ycp)){
            params.put("groups", ycp);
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
                        // A null body only shows a toast; neither practiseQue nor
                        // getPractiseQueFail is called.
                        if (t.res == null) {
                            getView().showToastMsg("服务器没有返回数据");
                            getView().hideLoadingDialog();
                            return;
                        }
                        appendQuestionIds(t.res);
                    }
                });
    }

    private void appendQuestionIds(AiPractise practise) {
        // Precondition: the practise has a resource, a first qid entry and a non-null id list,
        // since all three are read directly.
        AiPractise.ResourceBean.QidBean qidBean = practise.resource.qid.get(0);
        StringBuilder questionIds = new StringBuilder();
        List<String> list = qidBean.list;
        // Each id is followed by a comma, so ["a","b"] gives "a,b," and an empty list gives an
        // empty string.
        for (String id : list) {
            questionIds.append(id);
            questionIds.append(",");
        }
        Logger.d(TAG, "questionIds=" + questionIds);

        // The joined ids go to the shared question loader with the same "1" argument the question
        // page presenter uses, and its results come back through OnGetQuestionDecIm.
        CommGetQuestionDecUtils.getQuestionList(questionIds.toString(), "1",this, new OnGetQuestionDecIm() {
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
                // Errors from the question request show the message but do not call
                // getPractiseQueFail.
                getView().hideLoadingDialog();
                getView().showToastMsg(msg);
            }
        });
    }

    /**
     * Fills the practise in place; group is taken from the first qid entry's rawid, where the
     * question page presenter uses groups.
     */
    private void packQuestionData(AiPractise header, List<AiQuestion> questionList) {
        header.list = questionList;
        header.group = header.resource.qid.get(0).rawid;
    }

}
