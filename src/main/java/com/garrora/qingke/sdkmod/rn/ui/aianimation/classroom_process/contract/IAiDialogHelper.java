/*
 * Manages the classroom's dialogs through one helper. Generic isShowing, showDialog and
 * dismissDialog work on any android Dialog. Each specific show method takes a Context and a click
 * listener, and a matching getter hands back that dialog instance, so callers can later check or
 * dismiss it through the generic methods. getCurrentDialog gives the active dialog without its
 * concrete type. onDestroy is the helper's teardown entry for when its host goes away.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract;

import android.app.Dialog;
import android.content.Context;

import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiChallengeEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiChallengeResultDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiEvaluateDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiFailureSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiPublishTaskDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiReviewDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiSuccessSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiTransitionChallengeSliceDialog;

import java.util.List;

public interface IAiDialogHelper {

    /**
     * A plain confirm/cancel callback used by the start, evaluate and exit dialogs; the other show
     * methods take AiDialogClickListener instead.
     */
    interface IDialogClickListener {
        void onClickConfirm();
        void onClickCancel();
    }

    void showStartDialog(Context context, String title, String content, String confirm, IDialogClickListener listener);

    boolean isShowing(Dialog dialog);
    void showDialog(Dialog dialog);
    void dismissDialog(Dialog dialog);

    /**
     * Receives the title, the question list, a point value and the WareMark the challenge belongs
     * to, all in one call.
     */
    void showTransitionChallengeSliceDialog(Context context, String title, List<AiClassComQue> data, int point, WareMark mark, AiDialogClickListener listener);
    void showChallengeResultDialog(Context context, int point, AiChallengeEntity data, int cardId, AiDialogClickListener listener);
    void showSuccessSliceDialog(Context context, AiCompleteReport data, AiDialogClickListener listener, AiMedalEntity medal);
    /**
     * tipsId is varargs, so callers may pass zero, one or several tip ids.
     */
    void showFailureSliceDialog(Context context, boolean isSpecial, AiDialogClickListener listener,int... tipsId);
    void showPublishTaskDialog(Context context, String content, AiDialogClickListener listener);
    void showReviewDialog(Context context, AiDialogClickListener listener);
    void showEvaluteDialog(Context context, List<String> tags, IDialogClickListener listener);
    /**
     * Unlike the other dialogs, the exit dialog's getter returns ExitTrainingDialog from a shared
     * library rather than an Ai-prefixed class.
     */
    void showExitDialog(Context context, String title, String content, String payText,IDialogClickListener listener);
    void onDestroy();

    AiTransitionChallengeSliceDialog getChallengeSliceDialog();

    AiSuccessSliceDialog getSuccessSliceDialog();

    AiFailureSliceDialog getFailureSliceDialog();

    AiChallengeResultDialog getChallengeResultDialog();

    AiPublishTaskDialog getPublishTaskDialog();

    AiReviewDialog getReviewDialog();

    AiEvaluateDialog getTvEvaluateDialog();

    ExitTrainingDialog getExitDialog();

    /**
     * Typed as plain Dialog so the result can go straight to isShowing or dismissDialog without a
     * cast.
     */
    Dialog getCurrentDialog();


}
