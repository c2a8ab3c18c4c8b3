/*
 * Holds one node policy and forwards each classroom event to it unchanged, so the caller can swap
 * between the end, skip-level and task behaviour by calling setNodeProcessPolicy. The setter must
 * be called before any event method, because the field starts null and is used without a check.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;

/**
 * 节点处理
 */
public class NodeProcessView {

    /**
     * Each set replaces the previous policy, so only the latest one receives events.
     */
    private NodeProcessPolicy nodeProcessPolicy;

    public void setNodeProcessPolicy(NodeProcessPolicy policy) {
        nodeProcessPolicy = policy;
    }

    /**
     * 离开页面
     */
    public void leaveClassRoom(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete) {
        // Public, unlike the other two forwarders, which are package-private and so callable only
        // from within this package.
        nodeProcessPolicy.leaveClassRoom(classMarkHelper, entity, sliceStudyComplete);

    }

    /**
     * 视频播放完成
     */
    void videoPlayComplete(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity,
                           AiStudyComplete sliceStudyComplete, IAiDialogHelper aiDialogHelper, AiMedalEntity medalEntity) {

        nodeProcessPolicy.videoPlayComplete(classMarkHelper, entity,
                sliceStudyComplete, aiDialogHelper, medalEntity);
    }

    /**
     * 提交学习记录成功
     */
    void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, StudyRecordPolicyEntity policyEntity, IAiDialogHelper aiDialogHelper, IClassMarkHelper classMarkHelper, AiMedalEntity medalEntity) {
        // Arguments pass through in the order the policy expects, with no filtering of null or
        // empty values.
        nodeProcessPolicy.commitStudyRecordSuccess(aiCompleteReport, policyEntity, aiDialogHelper, classMarkHelper, medalEntity);
    }

}
