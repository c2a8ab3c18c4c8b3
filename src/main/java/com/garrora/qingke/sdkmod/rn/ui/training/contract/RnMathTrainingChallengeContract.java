/*
 * Pairs a presenter that asks for a challenge list and unlocks a boss with a view that receives
 * each outcome as a callback. The list request ends in onTrainingChallengeListSuccess or
 * onTrainingChallengeListError. The unlock request can end in onLockBossResult,
 * onUnLockBossSuccess with a TrainingConsumeTicketRes and a ticket count, or onUnLockBossError.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingConsumeTicketRes;

public class RnMathTrainingChallengeContract {

    public interface View extends BaseQkView {
        void onTrainingChallengeListSuccess(TrainingChallengeRes data);
        void onTrainingChallengeListError();
        void onLockBossResult(String bossId,boolean islock);
        void onUnLockBossSuccess(TrainingConsumeTicketRes data,int ticketnum);

        void onUnLockBossError();
    }

    public interface Presenter {
        void getTrainingChallengeList(boolean isRefresh, String packetid, String unitid, String driveid);
        void unLockBoss(boolean islock,String bossid, String packetid, String unitid, String driveid,int nums);
    }
}
