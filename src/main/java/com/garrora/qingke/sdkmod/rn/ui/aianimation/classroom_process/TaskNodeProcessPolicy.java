/*
 * Handles the task page node. Instead of the inherited record helper, it builds its own study
 * record from the entity and submits it through the classroom interface. After any successful
 * commit it shows the task dialog labelled 开始任务. In review mode, finishing the video submits
 * nothing and shows the task dialog directly, labelled by whether the lesson is finished.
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

/**
 * 任务页
 */
public class TaskNodeProcessPolicy extends BaseNodeProcessPolicy {

    public TaskNodeProcessPolicy(ClassRoomProcessInterface classRoomProcess, Context context, AiDialogClickListener clickListener) {
        super(classRoomProcess, context, clickListener);
    }

    @Override
    public void leaveClassRoom(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete) {
        // The position is divided by 1000 and clamped to at least 1: 2500 gives 2, and 400 gives
        // 0, which is raised to 1. The int cast happens after the long division.
        int vTime = Math.max((int) (entity.videoCurrentPosition / 1000L), 1);
        AiStudyComplete aiStudyComplete = new AiStudyComplete();
        aiStudyComplete.nodeId = entity.nodeId;
        aiStudyComplete.vtime = vTime;
        // Here ustate follows review mode (1 or 0). classMarkHelper and sliceStudyComplete are
        // ignored, and the commit passes 1.
        aiStudyComplete.ustate = entity.isBackVideo ? 1 : 0;
        aiStudyComplete.lessonid = entity.lessonId;
        aiStudyComplete.mainLearnType = "3";
        classRoomProcessInterface.commitStudyRecord(true, 1, aiStudyComplete);
    }

    @Override
    public void videoPlayComplete(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete, IAiDialogHelper aiDialogHelper, AiMedalEntity medalEntity) {
        // Review playback shows the task dialog without committing, labelled 完成任务 when the lesson
        // is finished and 继续任务 otherwise.
        if (entity.isBackVideo) {
            String finishTaskText;
            if (entity.isLessonFinish) {
                finishTaskText = "完成任务";
            } else {
                finishTaskText = "继续任务";
            }
            classRoomProcessInterface.goneBg();
            aiDialogHelper.showPublishTaskDialog(context, finishTaskText, tvDialogClickListener);
        } else {
            int vTime = Math.max((int) (entity.videoCurrentPosition / 1000L), 1);
            AiStudyComplete aiStudyComplete = new AiStudyComplete();
            aiStudyComplete.nodeId = entity.nodeId;
            aiStudyComplete.vtime = vTime;
            // Unlike leaving, ustate is fixed at 1 and the medal id is copied from
            // sliceStudyComplete, so that argument must be non-null on this path; the commit
            // passes 2.
            aiStudyComplete.ustate = 1;
            aiStudyComplete.lessonid = entity.lessonId;
            aiStudyComplete.mainLearnType = "3";
            aiStudyComplete.medalid = sliceStudyComplete.medalid;
            classRoomProcessInterface.commitStudyRecord(true, 2, aiStudyComplete);
        }
    }

    @Override
    public void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, StudyRecordPolicyEntity policyEntity, IAiDialogHelper aiDialogHelper, IClassMarkHelper classMarkHelper, AiMedalEntity medalEntity) {
        // The report, policy and medal are ignored; every successful commit hides the background
        // and shows the same dialog.
        classRoomProcessInterface.goneBg();
        aiDialogHelper.showPublishTaskDialog(context, "开始任务", tvDialogClickListener);
    }
}
