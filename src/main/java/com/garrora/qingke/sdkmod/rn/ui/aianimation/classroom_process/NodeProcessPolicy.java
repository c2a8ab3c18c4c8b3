/*
 * Defines the three callbacks each classroom node policy implements: leaving the classroom,
 * finishing the node video, and handling a successful study-record commit. NodeProcessView
 * forwards to one implementation at a time. The end, skip-level and task policies each decide what
 * to submit and which screen follows a successful commit.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;

public interface NodeProcessPolicy {

    /**
     * 离开课堂
     */
    void leaveClassRoom(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete);

    /**
     * 视频播放完成
     */
    void videoPlayComplete(IClassMarkHelper classMarkHelper,
                           LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete,
                           IAiDialogHelper aiDialogHelper, AiMedalEntity medalEntity);

    /**
     * 提交学习记录成功
     */
    void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, StudyRecordPolicyEntity policyEntity,
                                  IAiDialogHelper aiDialogHelper, IClassMarkHelper classMarkHelper, AiMedalEntity medalEntity);
}
