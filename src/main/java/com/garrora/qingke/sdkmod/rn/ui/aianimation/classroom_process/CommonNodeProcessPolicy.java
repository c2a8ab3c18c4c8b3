/*
 * Ends an ordinary node. Leaving the classroom and finishing the video both commit the study
 * record through the base class, passing 1 and 2 respectively as the last argument. Once the
 * commit succeeds, commitStudyRecordSuccess picks the follow-up screen. A medal id of 0 adds a
 * reward page with two buttons. Otherwise it branches on the answer status and on whether this was
 * a review play, choosing between a review dialog, a success-medal dialog, a wrong-answer video
 * and a failure dialog.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdklib.som.util.Logger;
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
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.DialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.FragmentManagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般node数据的处理
 */

public class CommonNodeProcessPolicy extends BaseNodeProcessPolicy {

    /**
     * Set after the wrong-answer video is shown and never cleared in this class, so a later
     * first-play failure goes to the failure dialog instead.
     */
    protected boolean isBackWrongVideo = false;//是否回看过错误视频

    public CommonNodeProcessPolicy(ClassRoomProcessInterface crpi, Context context, AiDialogClickListener dialogClickListener) {
        super(crpi, context, dialogClickListener);
    }

    @Override
    public void leaveClassRoom(IClassMarkHelper mClassMarkHelper, LeaveClassRoomEntity leaveClassRoomEntity, AiStudyComplete aiStudyComplete) {
        // The leave entity is not used here; only the final argument differs from
        // videoPlayComplete.
        commitStudyRecord(mClassMarkHelper, aiStudyComplete, true, 1);
    }

    @Override
    public void videoPlayComplete(IClassMarkHelper mClassMarkHelper, LeaveClassRoomEntity leaveClassRoomEntity, AiStudyComplete aiStudyComplete,
                                  IAiDialogHelper dialogHelper, final AiMedalEntity aiMedalEntity) {
        commitStudyRecord(mClassMarkHelper, aiStudyComplete, true, 2);
    }

    @Override
    public void commitStudyRecordSuccess(AiCompleteReport aiCompleteReport, final StudyRecordPolicyEntity policyEntity, final IAiDialogHelper dialogHelper,
                                         final IClassMarkHelper mClassMarkHelper, AiMedalEntity aiMedalEntity) {
        // aiMedalEntity must be non-null. When its id is 0, policyEntity is not read, and a
        // landscape reward page goes into the activity's fl_content container.
        if (aiMedalEntity.id == 0) {
            RewardRes rewardRes = new RewardRes();
            rewardRes.isPortrait = false;
            List<RewardPageConfig> pageConfigList = new ArrayList<>();
            RewardPageConfig pageConfig = new RewardPageConfig();
            // The buttons appear in list order: yellow "再练一次" first, then blue "继续".
            pageConfig.buttonText = "再练一次";
            pageConfig.buttonBgColor = RewardPageConfig.yellowColor;
            pageConfig.buttonTextColor = RewardPageConfig.whiteColor;
            pageConfigList.add(pageConfig);

            pageConfig = new RewardPageConfig();
            pageConfig.buttonText = "继续";
            pageConfig.buttonBgColor = RewardPageConfig.blueColor;
            pageConfig.buttonTextColor = RewardPageConfig.whiteColor;
            pageConfigList.add(pageConfig);
            rewardRes.pageConfigList = pageConfigList;
            ComStudyRewardCreditsFragment.addFragmentToActivity(
                    classRoomProcessInterface.classRoomActivity(), R.id.fl_content,
                    rewardRes);

        } else {
            // Any status other than 0 or 1, such as the initial -1, shows nothing.
            switch (policyEntity.problemsStatus) {
                case 0://全部答对
                    if (policyEntity.isBackVideo) {//回看没错误，显示激励
                        // A review play with every answer right shows nothing until the video has
                        // completed.
                        if (policyEntity.isVideoComplete) {
                            /*回看全部答对，显示勋章进度页或勋章获得页*/
                            Logger.d("AI 回看全部答对，显示勋章进度页或勋章获得页");
                            dialogHelper.showReviewDialog(context, tvDialogClickListener);
                        }
                    } else {//首次没错误，显示激励
                        /*非回看全部答对，显示勋章进度页或勋章获得页*/
                        Logger.d("AI 非回看全部答对，显示勋章进度页或勋章获得页");
                        // isEndNode is set to false before the success-medal dialog reads the
                        // report.
                        aiCompleteReport.isEndNode = false;
                        DialogHelper.showSuccessMedalDialog(classRoomProcessInterface, aiCompleteReport, dialogHelper, aiMedalEntity, context, tvDialogClickListener);
                    }
                    break;
                case 1://答题有错误
                    if (policyEntity.isBackVideo) { //回看有错误，显示失败弹框

                        /*回看答题有错误*/
                        Logger.d("AI 回看答题有错误");
                        showFailureSliceDialog(dialogHelper, false, 3, 1);

                    } else {//首次有错误
                        // The activity is paused before the wrong-answer fragment is shown, and
                        // the fragment is then handed back through the interface.
                        if (!TextUtils.isEmpty(mClassMarkHelper.getWrongVideoUrl()) && !isBackWrongVideo) {//存在错误录播，展示录播
                            classRoomProcessInterface.pauseActivity();
                            aiVideoSliceFragment = FragmentManagerHelper.showWrongVideoFragment(classRoomProcessInterface, mClassMarkHelper.getWrongVideoUrl());
                            classRoomProcessInterface.wrongVideoFragment(aiVideoSliceFragment);
                            isBackWrongVideo = true;
                        } else {
                            /*非回看答题有错误*/
                            Logger.d("AI 非回看答题有错误");
                            showFailureSliceDialog(dialogHelper, false, 3, 1, 0);
                        }

                    }
                    break;
                default:

                    break;
            }
        }
    }
}
