/*
 * Loads a training-camp clock-in report from StudyServiceApi and turns it into display text for
 * the attached view. On success it fills the view in a fixed order: days, then knowledge points,
 * then class rank, then the full report object. Each number is passed to
 * SpanUtils.bigTextDoubleToSmall with a unit character, and the labels are read from string
 * resources through StaticContext. Both the knowledge-point figure and its label depend on the
 * report's cid.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.contract.TrainingCampClockResultContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampReportRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class TrainingCampClockResultPresenter extends BaseQkPresenter<TrainingCampClockResultContract.IView,TrainingCampClockResultActivity> implements TrainingCampClockResultContract.IPresenter{

    /**
     * Set by field injection after construction. It is null until the members injector has run,
     * and getTrainingCampReport relies on it.
     */
    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TrainingCampClockResultPresenter() {
    }

    @Override
    public void getTrainingCampReport(boolean isShowLoading,String clockId) {
        // With isShowLoading false no dialog is shown, but both callbacks still call
        // hideLoadingDialog.
        if(isShowLoading){
            getView().showLoadingDialog();
        }

        studyServiceApi.getTrainingCampClockReport(clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingCampReportRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // Errors go to the global MessageToast rather than the view's
                        // showToastMsg, and the view gets no failure callback.
                        MessageToast.showToast(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TrainingCampReportRes> result) {
                        // String lookups use the context from StaticContext, not the bound
                        // activity.
                        Context context = StaticContext.getContext();

                        //打卡天数详细信息
                        getView().onUpdateClockDaysDetails(packageDaysDetails(result.res.days)
                                ,context.getString(R.string.class_training_clock_study_duration));

                        //知识点数量详细信息
                        CharSequence knowledgeResult;
                        // cid "1" switches the figure to the times field with the 分 unit. Any
                        // other cid, including null, uses qnums with 个. TextUtils.equals compares
                        // a null cid without throwing.
                        if(TextUtils.equals("1",result.res.cid)){
                            //语文科目使用 times 字段
                            knowledgeResult = packageKnowledgePointsChineseDetails(result.res.times);
                        }else {
                            //非语文科目显示习题个数
                            knowledgeResult = packageKnowledgePointsDetails(result.res.qnums);
                        }

                        // The label comes from getKnowledgePointsResult, which tests cid against
                        // "2" and "3" only. cid "1" therefore falls into its default branch.
                        getView().onUpdateClockKnowledgePointsDetails(knowledgeResult,
                                getKnowledgePointsResult(result.res.cid));

                        //班级内排名详细信息
                        getView().onUpdateClockClassRankingDetails(packageRankOfClassDetails(result.res.rank),
                                context.getString(R.string.class_training_clock_rank_in_class));

                        //设置其他信息并提交刷新界面
                        getView().onCreateTrainingCampClockReport(result.res);

                        // The dialog is hidden only after all four view updates have run.
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void postPunchTheClock(String clockId) {

    }

    /**
     * 包装打卡天数详情信息
     *
     * @param count     打卡天数
     */
    private CharSequence packageDaysDetails(String count){
        // getSafeString receives "0" as the fallback value. Its result is converted with toString
        // and paired with the 天 unit; for example, count "7" yields the inputs "7" and 天.
        return SpanUtils.bigTextDoubleToSmall(UiUtil.getSafeString(count,"0").toString(),"天");
    }

    /**
     * 包装知识点个数信息
     */
    private CharSequence packageKnowledgePointsDetails(String number){
        // Same shape as packageDaysDetails with 个 as the unit. It is used for qnums whenever cid
        // is not "1".
        return SpanUtils.bigTextDoubleToSmall(UiUtil.getSafeString(number,"0").toString(),"个");
    }

    /**
     * 包装语文科目的知识点信息
     */
    private CharSequence packageKnowledgePointsChineseDetails(String words){
        // Called only when cid equals "1". It formats the times field with the 分 unit.
        return SpanUtils.bigTextDoubleToSmall(UiUtil.getSafeString(words,"0").toString(),"分");
    }


    /**
     * 包装班级内排名信息
     */
    private CharSequence packageRankOfClassDetails(String rank){
        // Formats the rank string with fallback "0" and the 名 unit.
        return SpanUtils.bigTextDoubleToSmall(UiUtil.getSafeString(rank, "0").toString(),"名");
    }

    /**
     * 获取知识点结果的文本
     * @param subjectId 科目：2 数学、3 英语、其他为语文
     */
    private String getKnowledgePointsResult(String subjectId){
        Context context = StaticContext.getContext();
        // A null or unmatched subjectId lands in the final else. For example, "1", "4" and null
        // all return class_training_clock_knowledge_points_chinese.
        if(TextUtils.equals("2",subjectId)){
            return context.getString(R.string.class_training_clock_knowledge_points_math);
        }else if(TextUtils.equals("3",subjectId)){
            return context.getString(R.string.class_training_clock_knowledge_points_english);
        }else {
            return context.getString(R.string.class_training_clock_knowledge_points_chinese);
        }
    }
}
