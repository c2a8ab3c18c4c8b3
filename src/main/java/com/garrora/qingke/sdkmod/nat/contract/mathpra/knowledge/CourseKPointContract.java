/*
 * Knowledge point contract: the presenter loads node details by kpId, posts video study records
 * from a StudyRec with position and isRight, and loads red packets; the view receives a
 * GeneralNodeEntity, a RewardRes, packet data and failure calls.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;

public interface CourseKPointContract {
    interface View extends BaseQkView {
        void onKPointSuccess(GeneralNodeEntity entity);

        void onPostVideoSuccess(RewardRes rewardRes);

        void onPostVideoFail();

        void onLedRedPacket(LedRedPacket data, int position);

        void onRedPacketDetail(NewRedPacket packets);

        void onPacketPowerEnable();

        void onKPointError();
    }

    interface Presenter {
        void getKPointDetail(boolean showLoading, String kpId);

        void postVideoTask(boolean showLoading, StudyRec studyRec, int pos, boolean isRight);

        /**
         * Unlike the other three presenter calls, this one takes no id or record; it takes a
         * corner color and a count as ints.
         */
        void getLedRedPacket(boolean showLoading, int cornerColor, int count);

        void getRedPacketDetail(boolean showLoading, String id);
    }
}
