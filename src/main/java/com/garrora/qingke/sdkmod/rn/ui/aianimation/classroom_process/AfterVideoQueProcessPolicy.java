/*
 * Classroom process policy in which leaving the classroom and finishing video playback both hand
 * the study record to the inherited commitStudyRecord. The two paths differ only in the end-reason
 * code. A successful commit triggers nothing further here.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;

public class AfterVideoQueProcessPolicy extends BaseNodeProcessPolicy {

    public AfterVideoQueProcessPolicy(ClassRoomProcessInterface classRoomProcess, Context mContext, AiDialogClickListener rnClickListener) {
        super(classRoomProcess, mContext, rnClickListener);
    }

    /**
     * 离开教室时提交学习记录，结束原因为 1
     */
    @Override
    public void leaveClassRoom(IClassMarkHelper markHelper, LeaveClassRoomEntity leaveEntity, AiStudyComplete aiStudyComplete) {
        // leaveEntity is not read. Only the mark helper and study data reach the commit, with the
        // flag set to true.
        commitStudyRecord(markHelper, aiStudyComplete, true, 1);
    }

    /**
     * Ignores the report, policy, dialog helper and medal, so a successful commit leads to no
     * follow-up action from this policy.
     */
    @Override
    public void commitStudyRecordSuccess(AiCompleteReport mAiCompleteReport, StudyRecordPolicyEntity policy, IAiDialogHelper dialogHelper, IClassMarkHelper markHelper, AiMedalEntity aiMedalEntity) {

    }

    /**
     * 视频播放完成时提交学习记录，结束原因为 2
     */
    @Override
    public void videoPlayComplete(IClassMarkHelper markHelper,LeaveClassRoomEntity leaveEntity,AiStudyComplete aiStudyComplete, IAiDialogHelper dialogHelper, AiMedalEntity aiMedalEntity) {
        // Makes the same commit as leaving, with the same true flag. leaveEntity, dialogHelper and
        // aiMedalEntity are unused.
        commitStudyRecord(markHelper,aiStudyComplete,true, 2);
    }
}
