/*
 * Loads a lesson's wrong-answer paper and reports the outcome to the view, and sends question
 * feedback with an optional screenshot. getWrongPaper fetches the lesson record and question
 * resource, and reStructData turns them into a comma-joined id string and a list of wrong choices.
 * generatePaper then fetches the question details and calls onGeneratePaperS, onGeneratePaperE
 * (nothing to show) or onGeneratePaperF (request failed). upLoadImg uploads an image first and
 * chains into postFeedBackQ with the returned url. The loading dialog is shown when a chain starts
 * and hidden by whichever step ends it.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.wrong;

import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.ComUploadImg;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.QkUploadImgUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.wrong.CourseWrongBookContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong.NatWrongAnalysisActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * NAT-wrong-错题重做
 *
 **/

public class NatWrongAnalysisPresenter extends BaseQkPresenter<CourseWrongBookContract.View, NatWrongAnalysisActivity>
        implements CourseWrongBookContract.Presenter {

    /**
     * Tag under which upLoadImg registers its uploads, so that onFinsh cancels only this
     * presenter's uploads; its value is "NatWrongAnalysisPresenter".
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Needs no arguments, so NatWrongAnalysisPresenter_Factory can call it and then inject the
     * members.
     */
    @Inject
    public NatWrongAnalysisPresenter() {
    }

    @Override
    public void attachView(CourseWrongBookContract.View view, NatWrongAnalysisActivity activity) {
        super.attachView(view, activity);
    }

    /**
     * isRequestData only decides whether the dialog is shown here. reStructData passes false
     * because getWrongPaper already showed it. result and nodeBaseData are handed unchanged to
     * onGeneratePaperS together with the fetched questions.
     */
    @Override
    public void generatePaper(boolean isRequestData,final String qid, final List<String> result, final NodeBaseData nodeBaseData) {
        if (isRequestData)
            getView().showLoadingDialog();
        CommGetQuestionDecUtils.getQuestionList(qid, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray entity) {
                // Both branches hide the dialog. An empty list is an empty paper
                // (onGeneratePaperE), not a failure.
                getView().hideLoadingDialog();
                if (AppUtil.isEmptyColls(entity.list)) {
                    getView().onGeneratePaperE();
                } else {
                    getView().onGeneratePaperS(entity.list, result, nodeBaseData);
                }
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                // On error the message is shown as a toast and the paper is reported as failed
                // rather than empty.
                getView().showToastMsg(msg);
                getView().hideLoadingDialog();
                getView().onGeneratePaperF();
            }
        });
    }

    /**
     * Fetches the paper for lessonid on the io scheduler and delivers it on the main thread, bound
     * to the view's lifecycle. On the success path the dialog stays up, because generatePaper
     * hides it later.
     */
    @Override
    public void getWrongPaper(String lessonId) {
        getView().showLoadingDialog();
       QkOkhttp.<Result<GeneralNodeEntity>>get(QuestionConstant.COURSE_WRONG_PAPER)
                .params("lessonid", lessonId)
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<GeneralNodeEntity>>())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<GeneralNodeEntity>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // The response can arrive after the view has detached, so the callback
                        // returns without touching it.
                        if (getView() == null)
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().onGeneratePaperF();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        if (getView() == null)
                            return;

                        // Needs a non-null resource whose first qid group holds at least one id.
                        // Anything less ends as an empty paper.
                        if (null != result.res && null != result.res.resource
                                && !AppUtil.isEmptyColls(result.res.resource.qid)
                                && !AppUtil.isEmptyColls(result.res.resource.qid.get(0).list)) {
                            // The dialog is not hidden here because the chain continues.
                            // result.res is also passed on as the NodeBaseData that reaches
                            // onGeneratePaperS.
                            reStructData(result.res.record, result.res.resource, result.res);

                        } else {
                            getView().hideLoadingDialog();
                            getView().onGeneratePaperE();
                        }
                    }
                });


    }

    /**
     * Joins the ids of the first qid group with commas and pairs each id with the errlist choice
     * at the same index. Example: ids [a, b, c] give "a,b,c" and choices [err0, err1, err2].
     * errlist must hold at least as many entries as there are ids. A null bean counts as no errlist.
     */
    private void reStructData(RecordBean bean, QuestionResource resource, NodeBaseData data) {
        StringBuilder str;
        List<String> result = new ArrayList<>();

        // A null record or answer is treated like an empty errlist, so both lead to the
        // empty-paper branch.
        List<AnswerItemW> errlist = bean == null || bean.answer == null ? null : bean.answer.errlist;
        if (!AppUtil.isEmptyColls(errlist)
             &&  resource != null && !AppUtil.isEmptyColls(resource.qid)
                && !AppUtil.isEmptyColls(resource.qid.get(0).list)) {

            str = new StringBuilder(resource.qid.get(0).list.get(0));
            result.add(errlist.get(0).choice);

            for (int i = 1; i < resource.qid.get(0).list.size(); i++) {
                str.append(",").append(resource.qid.get(0).list.get(i));
                result.add(errlist.get(i).choice);
            }

            // false keeps generatePaper from showing the loading dialog a second time.
            generatePaper(false, str.toString(), result, data);
        } else {
            getView().hideLoadingDialog();
            getView().onGeneratePaperE();
        }
    }

    /**
     * 发送试卷建议反馈内容
     *
     * @param sinfo     截图信息
     */
    @Override
    public void postFeedBackQ(String qid, int eid, String content, String sinfo, String imageKey) {
        getView().showLoadingDialog();
        // In a TreeMap the keys iterate alphabetically (appver, content, pname, qid, sinfo, tid,
        // type, url, version). postSign receives this same map, so any new param must be put in
        // before the headers call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("qid", qid);
        params.put("type", eid + "");
        params.put("content", content);
        // The OS release string and the device maker are sent with each feedback.
        params.put("version", Build.VERSION.RELEASE);
        params.put("pname", Build.MANUFACTURER);
        params.put("sinfo", sinfo);
        params.put("appver", "1.9.8");
        params.put("tid", "42");
        // imageKey is the url that upLoadImg received from the upload.
        params.put("url", imageKey);
        QkOkhttp.<Result<GeneralNodeEntity>>post(QuestionConstant.COURSE_FEED_BACK)
                .params(params)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(params))
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<GeneralNodeEntity>>())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<GeneralNodeEntity>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (getView() == null)
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().onFeedFailed();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        if (getView() == null)
                            return;
                        getView().hideLoadingDialog();
                        // A state above zero counts as success. Zero or a negative value reports
                        // failure, and the dialog has already been hidden in both cases.
                        if (result.state > 0) {
                            getView().onFeedSuccess();
                        } else {
                            getView().onFeedFailed();
                        }
                    }
                });
    }

    @Override
    public void onFinsh() {
        super.onFinsh();
        // Cancels any upload that upLoadImg started under TAG.
        QkUploadImgUtil.getInstance().cancelUploadImage(TAG);
    }

    /**
     * qid  问题题号
     * eid  报错类型
     * content 报错内容
     * sinfo   截图信息(如：310,210;452,590;)
     */
    public void upLoadImg(final String path, final String qid, final int eid, final String content, final String sinfo) {
        // Uploads the file at path and, only on success, posts the feedback with the uploaded url.
        // On failure a fixed toast is shown and no feedback is sent.
        getView().showLoadingDialog();
        QkUploadImgUtil.getInstance().uploadImage(path, "image", TAG, new QkUploadImgUtil.UploadImageCallback() {
            @Override
            public void uploadSuccess(ComUploadImg comUploadImg) {
                postFeedBackQ(qid, eid, content, sinfo, comUploadImg.url);
            }

            @Override
            public void uploadFailure(String error) {
                if (getView() == null)
                    return;
                getView().showToastMsg("上传图片失败");
                getView().hideLoadingDialog();
            }
        });
    }
}
