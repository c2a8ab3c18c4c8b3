/*
 * Keeps one lazily built instance of each classroom dialog and shows it with fresh data and
 * listeners, so each show method creates its dialog on first use and only refreshes it afterwards.
 * The evaluate, failure, challenge slice, challenge result, success and review dialogs go through
 * showDialog, which tracks a single current dialog and dismisses the previous one. The publish,
 * exit and start dialogs are shown directly and never become the current dialog. Getters expose
 * the stored instances, and onDestroy tears them down when the screen ends.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiChallengeEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiChallengeResultDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiEvaluateDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiFailureSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiPublishTaskDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiReviewDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiSuccessSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiTransitionChallengeSliceDialog;

import java.util.List;

/**
 * <pre>
 *     desc   : tv prop中的dialog处理类
 * </pre>
 */
public final class AiDialogHelper implements IAiDialogHelper{
    private AiEvaluateDialog tvEvaluateDialog;//tv评估弹窗
    private AiFailureSliceDialog mFailureSliceDialog;//失败小片段弹窗
    private AiTransitionChallengeSliceDialog challengeSliceDialog;//闯关片段弹窗
    private AiChallengeResultDialog challengeResultDialog;//闯关结果弹窗
    private AiSuccessSliceDialog successSliceDialog;//成功小片段弹窗
    private AiReviewDialog reviewDialog;//复习弹窗
    private AiPublishTaskDialog publishTaskDialog;//发布任务弹窗

    private ExitTrainingDialog exitDialog;//退出训练弹窗
    private ExitTrainingDialog startDialog;//启动训练弹窗
    /**
     * Last dialog handed to showDialog, kept even after that dialog is dismissed elsewhere;
     * dismissDialog and onDestroy never clear it, so getCurrentDialog may return a hidden or
     * destroyed dialog.
     */
    private Dialog currentDialog;

    @Override
    public void showEvaluteDialog(Context context, List<String> words, final IDialogClickListener clickListener){
        // The context is only used on the first call; later calls reuse the dialog built with that
        // first context.
        if (tvEvaluateDialog == null) {
            tvEvaluateDialog = new AiEvaluateDialog(context);
        }
        tvEvaluateDialog.setData(words);
        // Confirm is reported from the dismiss listener, so any dismissal counts as confirm,
        // including showDialog dismissing this dialog because another one is being shown. The
        // listener is replaced on each call, so only the latest caller is notified.
        tvEvaluateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.onClickConfirm();
                }
            }
        });
        tvEvaluateDialog.setOnClickCancelListener(new AiEvaluateDialog.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                if (clickListener != null) {
                    clickListener.onClickCancel();
                }
            }
        });
        showDialog(tvEvaluateDialog);
    }

    @Override
    public void showFailureSliceDialog(Context context,boolean isLastQuestion,AiDialogClickListener clickListener,int... types){
        if (mFailureSliceDialog == null){
            // The boolean is passed on as an int, 1 for the last question and 0 otherwise; types
            // is an empty array when the caller passes none.
            mFailureSliceDialog = AiFailureSliceDialog.createDialog(context,(isLastQuestion ? 1:0),types);
        }else {
            // On reuse the same values are applied to the existing dialog instead of rebuilding
            // it.
            mFailureSliceDialog.changeViewTypes((isLastQuestion ? 1:0),types);
        }
        mFailureSliceDialog.setOnClickListener(clickListener);
        showDialog(mFailureSliceDialog);
    }

    @Override
    public void showTransitionChallengeSliceDialog(Context context,String sliceText,List<AiClassComQue> couList,int position,WareMark wareMark,AiDialogClickListener onClickListener) {
        if (challengeSliceDialog == null){
            // sliceText reaches the dialog only here, so a reused dialog keeps the text of its
            // first call; later calls only refresh the listener and the saved list, position and
            // mark.
            challengeSliceDialog = AiTransitionChallengeSliceDialog.createDialog(context,sliceText);
        }
        challengeSliceDialog.setOnClickListener(onClickListener);
        challengeSliceDialog.saveParams(couList,position,wareMark);
        showDialog(challengeSliceDialog);
    }

    @Override
    public void showChallengeResultDialog(Context context,int finishCount,AiChallengeEntity challengeEntity,int successCount,AiDialogClickListener onClickListener) {
        if (challengeResultDialog == null){
            // Built once with the first counts; later calls push new counts and challenge data
            // through setContent.
            challengeResultDialog = AiChallengeResultDialog.createDialog(context,finishCount,challengeEntity,successCount);
        }else {
            challengeResultDialog.setContent(finishCount,challengeEntity,successCount);
        }
        challengeResultDialog.setOnClickListener(onClickListener);
        showDialog(challengeResultDialog);
    }

    @Override
    public void showSuccessSliceDialog(Context context,AiCompleteReport completeReport,AiDialogClickListener onClickListener,AiMedalEntity medalEntity) {
        if (successSliceDialog == null){
            successSliceDialog = AiSuccessSliceDialog.createDialog(context,completeReport,medalEntity);
        }else{
            successSliceDialog.changeViewAndType(completeReport,medalEntity);
        }
        successSliceDialog.setOnClickListener(onClickListener);
        showDialog(successSliceDialog);
    }

    @Override
    public void showReviewDialog(Context context,AiDialogClickListener onClickListener) {
        if (reviewDialog == null){
            reviewDialog = AiReviewDialog.createDialog(context);
        }
        reviewDialog.setOnClickListener(onClickListener);
        showDialog(reviewDialog);
    }

    @Override
    public void showPublishTaskDialog(Context context,String text,AiDialogClickListener onClickListener) {
        if (publishTaskDialog == null){
            publishTaskDialog = AiPublishTaskDialog.createDialog(context,text);
        }else{
            publishTaskDialog.setText(text);
        }
        publishTaskDialog.setOnClickListener(onClickListener);
        // This dialog bypasses showDialog: it does not dismiss the current dialog and does not
        // become currentDialog, so a later showDialog will not dismiss it either.
        if (!publishTaskDialog.isShowing()){
            publishTaskDialog.show();
        }
    }

    @Override
    public void showExitDialog(Context context, String content, String leftBtn, String rightBtn, final IDialogClickListener clickListener) {
        if (exitDialog == null){
            // Built without content; content and button texts are set on each call after the
            // button listeners.
            exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(context, null, null);
        }
        exitDialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Each button dismisses the dialog before reporting, so the callback runs with the
                // dialog already closing.
                exitDialog.dismiss();
                if (clickListener != null){
                    clickListener.onClickCancel();
                }
            }
        });
        exitDialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                exitDialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClickConfirm();
                }
            }
        });
        exitDialog.setContent(content);
        exitDialog.setNegativeButton(leftBtn);
        exitDialog.setPositiveButton(rightBtn);
        // Shown directly without showDialog, so a tracked dialog under it stays open and
        // currentDialog is unchanged.
        exitDialog.show();
    }

    @Override
    public void showStartDialog(Context context, String content, String leftBtn, String rightBtn, final IDialogClickListener clickListener) {
        if (startDialog == null){
            // Same setup as the exit dialog but in its own field, and since neither goes through
            // showDialog, a start and an exit dialog can be open at the same time.
            startDialog = ExitTrainingDialog.createTrainingDialogExitDialog(context, null, null);
        }
        startDialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                startDialog.dismiss();
                if (clickListener != null){
                    clickListener.onClickCancel();
                }
            }
        });
        startDialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                startDialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClickConfirm();
                }
            }
        });
        startDialog.setContent(content);
        startDialog.setNegativeButton(leftBtn);
        startDialog.setPositiveButton(rightBtn);
        startDialog.show();
    }

    /**
     * 将dialog的展示交给helper来管理，保证在一个页面上只有一个dialog
     * @param dialog 当前需要显示的dialog
     */
    @Override
    public void showDialog(Dialog dialog){
        if (dialog == null){
            return;
        }
        // The current dialog is only dismissed when it differs from the new one, so showing the
        // same dialog again does not fire its dismiss listener. Example: with the evaluate dialog
        // showing, showFailureSliceDialog dismisses it here, and its dismiss listener reports
        // confirm.
        if (currentDialog != null && currentDialog != dialog && currentDialog.isShowing()){
            currentDialog.dismiss();
        }
        // Recorded even when the dialog is already showing, so re-showing an open dialog makes it
        // current.
        currentDialog = dialog;
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void dismissDialog(Dialog dialog) {
        // Null-safe and leaves currentDialog untouched; the dialog's own dismiss listener still
        // runs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public Dialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Each getter returns null until its show method has run once, and onDestroy does not reset
     * the fields.
     */
    @Override
    public AiEvaluateDialog getTvEvaluateDialog() {
        return tvEvaluateDialog;
    }

    @Override
    public AiFailureSliceDialog getFailureSliceDialog() {
        return mFailureSliceDialog;
    }

    @Override
    public AiTransitionChallengeSliceDialog getChallengeSliceDialog() {
        return challengeSliceDialog;
    }

    @Override
    public AiChallengeResultDialog getChallengeResultDialog() {
        return challengeResultDialog;
    }

    @Override
    public AiSuccessSliceDialog getSuccessSliceDialog() {
        return successSliceDialog;
    }

    @Override
    public AiReviewDialog getReviewDialog() {
        return reviewDialog;
    }

    @Override
    public AiPublishTaskDialog getPublishTaskDialog() {
        return publishTaskDialog;
    }

    @Override
    public ExitTrainingDialog getExitDialog() {
        return exitDialog;
    }


    @Override
    public void onDestroy() {
        // Only the failure, challenge slice, challenge result, success, review and publish dialogs
        // are released. The evaluate, exit and start dialogs are only dismissed if showing, and no field is set
        // to null, so the getters still return these instances.
        if (tvEvaluateDialog != null) {
            // Its dismiss listener reports confirm, which would resume the video of the destroyed
            // screen.
            tvEvaluateDialog.setOnDismissListener(null);
        }
        dismissDialog(tvEvaluateDialog);
        dismissDialog(exitDialog);
        dismissDialog(startDialog);
        if (mFailureSliceDialog != null){
            mFailureSliceDialog.onDestroy();
        }
        if (challengeSliceDialog != null){
            challengeSliceDialog.onDestroy();
        }
        if (challengeResultDialog != null){
            challengeResultDialog.onDestroy();
        }
        if (successSliceDialog != null){
            successSliceDialog.onDestroy();
        }
        if (reviewDialog != null){
            reviewDialog.onDestroy();
        }
        if (publishTaskDialog != null){
            publishTaskDialog.onDestroy();
        }
    }
}
