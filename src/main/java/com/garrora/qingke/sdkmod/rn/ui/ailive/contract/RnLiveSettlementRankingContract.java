/*
 * Declares the view/presenter pair for the settlement ranking screen. The presenter loads ranking
 * info for a pack between a start id and an end id, and shows a reward box. The view receives the
 * ranking, list updates and changes to the box state.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveSettlementRankingInfo;

import java.util.List;

public interface RnLiveSettlementRankingContract {



    interface View extends BaseQkView {

        void onCreateSettlementRankingInfo(LiveSettlementRankingInfo liveAnswerUserList);

        void onUpdateRankingInfo(List<LiveAnswerUser> coupons);

        void onUpdateBoxUIState(String momentOpenTime,String momentTimeBg);

        void onShowBoxGiftBefore(int type);

        void onShowBoxGift(LiveSettlementRankingInfo.SettlementReward rewards);

        void onUpdateBoxState(LiveSettlementRankingInfo.SettlementReward rewards);
    }

    interface Presenter {
        void getSettlementRankingInfo(String packId, String startId, String endId);
        void showBoxGift();
    }

}
