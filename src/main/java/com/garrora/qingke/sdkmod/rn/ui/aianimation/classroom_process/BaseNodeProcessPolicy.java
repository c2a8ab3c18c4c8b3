/*
 * Gives node process policies the collaborators they share, the process interface, the context and
 * one dialog click listener, plus two helpers built on them. The failure helper pauses the
 * activity before asking the dialog helper for the failure dialog with the shared listener. The
 * record helper refreshes the mark helper's study audio before handing the same record to the
 * process interface.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;

public abstract class BaseNodeProcessPolicy implements NodeProcessPolicy {
    protected ClassRoomProcessInterface classRoomProcessInterface;
    protected Context context;
    protected AiDialogClickListener tvDialogClickListener;
    /**
     * Not assigned in this class; it stays null unless other code in this package sets it.
     */
    RnAiVideoSliceFragment aiVideoSliceFragment;

    public BaseNodeProcessPolicy(ClassRoomProcessInterface classRoomProcessInterface, Context context,AiDialogClickListener tvDialogClickListener){
        this.classRoomProcessInterface = classRoomProcessInterface;
        this.context = context;
        this.tvDialogClickListener = tvDialogClickListener;
    }


    /**
     * 失败小片段弹窗
     * @param dialogHelper
     * @param isLastQuestion 是否为最后一题
     * @param type
     */
    protected void showFailureSliceDialog(IAiDialogHelper dialogHelper, boolean isLastQuestion, int... type) {
        // The activity is paused before the dialog is requested, so it is already paused when the
        // dialog reports through tvDialogClickListener.
        classRoomProcessInterface.pauseActivity();
        dialogHelper.showFailureSliceDialog(context, isLastQuestion, tvDialogClickListener, type);
    }

    /**
     * 暂存学习记录
     * @param tvMarkHelper
     * @param aiStudyComplete
     * @param isDirectBack
     * @param curNode
     */
    protected void commitStudyRecord(IClassMarkHelper tvMarkHelper, AiStudyComplete aiStudyComplete, boolean isDirectBack, int curNode) {
        tvMarkHelper.refreshStudyAudio(aiStudyComplete);
        classRoomProcessInterface.commitStudyRecord(isDirectBack, curNode,aiStudyComplete);
    }

}
