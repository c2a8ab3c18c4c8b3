/*
 * Pairs a presenter that loads the unit list and ticket trip data with a view that receives list,
 * trip, challenge and page-finish callbacks. Each request has its own success callback, and the
 * list request also has onTrainingUnitListError.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingTicketTripRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnitRes;

public class RnMathTrainingUnitContract {

    public interface View extends BaseQkView {
        void onTrainingUnitListSuccess(TrainingUnitRes data);
        void onTrainingTicketTrip(TrainingTicketTripRes data);
        void onTrainingUnitListError();
        void onFinishPage();
        void onChallengeError(String oid);
        void onChallengeSuccess(String bossid, String oid);
    }

    public interface Presenter {

        /**
         * The record and drive ids are ints here, while getTrainingTicketTrip takes its drive id
         * as a String.
         */
        void getTrainingUnitList(boolean isRefresh, int recordid, int driveid);
        void getTrainingTicketTrip(String packetid, String driveid);

    }
}
