/*
 * Handles a skipped-level node. Leaving or finishing the video commits the study record through
 * the inherited helper. A successful commit either closes the classroom or shows a credits reward
 * page. The reward page appears only outside review mode, only when the server reports the video
 * complete, and only when the configured skip-level credits are positive.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;

import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳关
 */
public class HideLevelsProcessPolicy extends BaseNodeProcessPolicy {

    public HideLevelsProcessPolicy(ClassRoomProcessInterface classRoomProcess, Context context, AiDialogClickListener clickListener) {
        super(classRoomProcess, context, clickListener);
    }

    @Override
    public void leaveClassRoom(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete) {
        // Leaving commits with last argument 1 and shows nothing; the entity is unused.
        commitStudyRecord(classMarkHelper, sliceStudyComplete, true, 1);
    }

    @Override
    public void videoPlayComplete(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete, IAiDialogHelper aiDialogHelper, AiMedalEntity medalEntity) {
        // The back icon is made visible before the record is committed, with last argument 2
        // instead of the 1 used when leaving.
        classRoomProcessInterface.setIvBackVisible(true);
        commitStudyRecord(classMarkHelper, sliceStudyComplete, true, 2);
    }

    @Override
    public void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, StudyRecordPolicyEntity policyEntity, IAiDialogHelper aiDialogHelper, IClassMarkHelper classMarkHelper, AiMedalEntity medalEntity) {
        // Nothing happens unless the server reports the video complete; review playback then
        // closes the activity directly without any reward.
        if (policyEntity.isVideoComplete) {
            if (policyEntity.isBackVideo) {
                classRoomProcessInterface.finishActivity();
            } else {
                // Credits come from ConfigManager, not from the report. A value of 0 or below
                // closes the activity, while 5, for example, builds a page with credits 5 and a
                // single blue 完成 button.
                int hideCredits = ConfigManager.getInstance().getHideCredits();
                if (hideCredits > 0) {
                    RewardRes rewardRes = new RewardRes();
                    rewardRes.isPortrait = false;
                    rewardRes.credits = hideCredits;
                    List<RewardPageConfig> pageConfigList = new ArrayList<>();
                    RewardPageConfig conmplete = new RewardPageConfig();
                    conmplete.buttonText = "完成";
                    conmplete.buttonBgColor = RewardPageConfig.blueColor;
                    conmplete.buttonTextColor = RewardPageConfig.whiteColor;
                    pageConfigList.add(conmplete);
                    rewardRes.pageConfigList = pageConfigList;
                    // The landscape page is added into this module's R.id.fl_content container,
                    // whereas the end-node reward page uses android.R.id.content.
                    ComStudyRewardCreditsFragment.addFragmentToActivity(classRoomProcessInterface.classRoomActivity(), R.id.fl_content, rewardRes);
                } else {
                    classRoomProcessInterface.finishActivity();
                }
            }
        }
    }

}
