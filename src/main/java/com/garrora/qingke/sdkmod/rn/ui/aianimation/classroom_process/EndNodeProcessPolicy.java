/*
 * Handles the end-of-lesson node. Leaving the classroom and finishing the video both submit the
 * study record through the inherited commitStudyRecord. Once that succeeds,
 * commitStudyRecordSuccess picks the next screen from the medal entity and the server policy. With
 * a medal it branches on problemsStatus, then on review mode and progress, and shows the failure
 * dialog, the review dialog or the medal dialog, or simply resumes. With no medal it either opens
 * a two-button reward page or resumes. endNodeWrong handles the wrong-answer case and gates the
 * wrong-answer video on a per-lesson guide key stored in the local database.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.DialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.FragmentManagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课末
 */
public class EndNodeProcessPolicy extends BaseNodeProcessPolicy {

    public EndNodeProcessPolicy(ClassRoomProcessInterface classRoomProcess, Context context, AiDialogClickListener clickListener) {
        super(classRoomProcess, context, clickListener);
    }

    @Override
    public void leaveClassRoom(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete) {
        // Leaving submits the record through the same inherited helper as video completion; only
        // the last argument differs (1 here, 3 there), and the entity is not used.
        commitStudyRecord(classMarkHelper, sliceStudyComplete, true, 1);
    }

    @Override
    public void videoPlayComplete(IClassMarkHelper classMarkHelper, LeaveClassRoomEntity entity, AiStudyComplete sliceStudyComplete, IAiDialogHelper aiDialogHelper, AiMedalEntity medalEntity) {
        // aiDialogHelper and medalEntity are unused here; the next screen is chosen only after the
        // record commit succeeds.
        commitStudyRecord(classMarkHelper, sliceStudyComplete, true, 3);
    }

    /**
     * Runs after the record commit succeeds; medalEntity and policyEntity are read without null
     * checks, so the caller must pass both.
     */
    @Override
    public void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, StudyRecordPolicyEntity policyEntity, IAiDialogHelper aiDialogHelper, IClassMarkHelper classMarkHelper, AiMedalEntity medalEntity) {
        // A medal id of 0 selects the no-medal branch at the end; any other id goes through
        // problemsStatus.
        if (medalEntity.id != 0) {
            // Only problemsStatus 0 and 1 are handled. Any other value falls out of the switch and
            // nothing is shown.
            switch (policyEntity.problemsStatus) {
                case 0:
                    if (policyEntity.isBackVideo) {
                        // In review mode, progress must be exactly 100 to count as all correct.
                        // For example, 80 shows the failure dialog with false and 1. With 100, the
                        // review dialog appears only if isVideoComplete is also set; otherwise
                        // nothing happens.
                        if (policyEntity.process != 100) {
                            showFailureSliceDialog(aiDialogHelper, false, 1);
                        } else {
                            // 回看全部答对
                            if (policyEntity.isVideoComplete) {
                                Logger.d("AI 回看全部答对，显示勋章进度页或勋章获得页");
                                aiDialogHelper.showReviewDialog(context, tvDialogClickListener);
                            }
                        }
                    } else {
                        if (policyEntity.process == 100) {
                            // 非回看全部答对
                            if (medalEntity.state == 1) {
                                classRoomProcessInterface.resumeActivity();
                            } else {
                                // isEndNode is set on the report before it is handed to the medal
                                // dialog, both here and in the below-100 branch, so the dialog
                                // gets the end-node flag either way.
                                aiCompleteReport.isEndNode = true;
                                Logger.d("AI 非回看全部答对，显示勋章进度页或勋章获得页");
                                DialogHelper.showSuccessMedalDialog(classRoomProcessInterface, aiCompleteReport, aiDialogHelper, medalEntity, context, tvDialogClickListener);
                            }

                        } else {
                            // Below 100 progress the medal dialog is shown whatever the medal
                            // state.
                            aiCompleteReport.isEndNode = true;
                            DialogHelper.showSuccessMedalDialog(classRoomProcessInterface, aiCompleteReport, aiDialogHelper, medalEntity, context, tvDialogClickListener);

                        }
                    }
                    break;
                case 1:
                    endNodeWrong(policyEntity, classMarkHelper, aiDialogHelper);
                    break;
            }
        } else {
            // Without a medal, review mode builds a landscape reward page with two buttons in list
            // order: a yellow 再练一次 and a blue 继续. Outside review mode the activity just resumes.
            if (policyEntity.isBackVideo) {
                RewardRes rewardRes = new RewardRes();
                rewardRes.isPortrait = false;
                List<RewardPageConfig> pageConfigList = new ArrayList<>();
                RewardPageConfig again = new RewardPageConfig();
                again.buttonText = "再练一次";
                again.buttonBgColor = RewardPageConfig.yellowColor;
                again.buttonTextColor = RewardPageConfig.whiteColor;
                pageConfigList.add(again);
                RewardPageConfig continueWrong = new RewardPageConfig();
                continueWrong.buttonText = "继续";
                continueWrong.buttonBgColor = RewardPageConfig.blueColor;
                continueWrong.buttonTextColor = RewardPageConfig.whiteColor;
                pageConfigList.add(continueWrong);
                rewardRes.pageConfigList = pageConfigList;
                // The reward page is attached to the activity's root content view,
                // android.R.id.content; the skip-level policy uses R.id.fl_content instead.
                ComStudyRewardCreditsFragment.addFragmentToActivity(classRoomProcessInterface.classRoomActivity(), android.R.id.content, rewardRes);
            } else {
                classRoomProcessInterface.resumeActivity();
            }
        }
    }

    /**
     * Handles problemsStatus 1. In review mode it always shows the failure dialog. Otherwise it
     * plays the wrong-answer video if a URL exists and the lesson's guide key is not yet recorded,
     * and falls back to the failure dialog.
     */
    public void endNodeWrong(StudyRecordPolicyEntity policyEntity, IClassMarkHelper classMarkHelper, IAiDialogHelper aiDialogHelper) {
        if (policyEntity.isBackVideo) {
            showFailureSliceDialog(aiDialogHelper, false, 3, 1);
        } else {
            // The key is the fixed prefix plus lessonId, so each lesson is tracked separately; for
            // example, lessonId 42 gives end_node_wrong_video42.
            String endNodeWrongVideoKey = "end_node_wrong_video" + policyEntity.lessonId;
            // Both conditions must hold. A null or empty URL (TextUtils.isEmpty covers both), or a
            // key the DAO reports as shown, sends control to the failure dialog instead.
            if (!TextUtils.isEmpty(classMarkHelper.getWrongVideoUrl()) &&
                    !CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(endNodeWrongVideoKey)) {
                // The activity is paused before the video fragment is added. The fragment is kept
                // in the inherited aiVideoSliceFragment field and reported to the interface
                // through wrongVideoFragment.
                classRoomProcessInterface.pauseActivity();
                aiVideoSliceFragment = FragmentManagerHelper.showWrongVideoFragment(classRoomProcessInterface, classMarkHelper.getWrongVideoUrl());
                classRoomProcessInterface.wrongVideoFragment(aiVideoSliceFragment);
                // The key is written only after the fragment is shown, so a later end-node failure
                // in the same lesson can find it and take the dialog path.
                CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(endNodeWrongVideoKey);
            } else {
                // This failure dialog overload takes an extra trailing 0 compared with the
                // review-mode call above.
                showFailureSliceDialog(aiDialogHelper, false, 3, 1, 0);
            }
        }
    }

}
