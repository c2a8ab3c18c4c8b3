/*
 * Shows the success medal dialog for a finished slice. It returns early when no medal entity is
 * given; otherwise it pauses the classroom process, copies the medal's voiceover into the report's
 * videoUrl and passes the report, listener and medal to the dialog helper. The classroom is paused
 * before the dialog opens.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.content.Context;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;

public class DialogHelper {

    public static void showSuccessMedalDialog(ClassRoomProcessInterface mClassRoomProcess,
                                              AiCompleteReport mAiCompleteReport, IAiDialogHelper mDialogHelper,
                                              AiMedalEntity mAiMedalEntity, Context context,
                                              AiDialogClickListener mAiDialogClickListener){

        if (mAiMedalEntity == null) {
            return;
        }
        mClassRoomProcess.pauseActivity();
        // The caller's report object is changed in place, so it keeps the voiceover as videoUrl
        // after the dialog is shown.
        mAiCompleteReport.videoUrl = mAiMedalEntity.voiceover;
        mDialogHelper.showSuccessSliceDialog(context,
                mAiCompleteReport,
                mAiDialogClickListener, mAiMedalEntity);

    }
}
