/*
 * Declares the main punch screen contract. The presenter loads course punch details for a clock
 * id, optionally as a refresh, and posts a punch action with a remedysign value. The view has
 * separate callbacks to build the details and to update part state, day progress, gift, ad, other
 * entries and exposures. Further callbacks cover eggs, punch success, the report jump, and showing
 * or hiding the study-rewards entry.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;

import java.util.List;

public interface SkuSpePunchMainContract {

    interface View extends BaseQkView {
        void onCreatePunchInfoDetails(PunchCourseDetails punchCourseDetails);

        void onUpdatePunchPartState(PunchCourseDetails punchCourseDetails);

        void onUpdatePunchDaysProgress(PunchCourseDetails punchCourseDetails);

        void onUpdatePunchGift(PunchCourseDetails punchCourseDetails);

        void onPunchAd(PunchCourseDetails.PopdosBean popdosBean);

        void onUpdatePunchOtherEnter(List<PunchCourseDetails.EnterTab> enterTabs);

        void onUpdatePunchExposure(List<PunchCourseDetails.EnterTab> exposures);

        void onColoredEggsCreated(PunchState.Egg egg);

        void onPunchSuccess();

        void onJumpPunchReport();

        void onShowStudyRewardsEnter();

        void onDismissStudyRewardsEnter();
    }

    interface Presenter {
        void getSkuPunchInfoDetails(boolean isRefresh, String clockId);

        void postPunchAction(String clockId, String remedysign);
    }
}
