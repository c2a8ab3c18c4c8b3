/*
 * Checkpoint contract whose presenter loads example data and red packet details by course id, each
 * with an isShow flag, and posts a MinorLearnInfo video task; the view has argument-free outcome
 * callbacks plus one carrying a NewRedPacket.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge;

import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;

public interface CourseCheckPointContract {
    interface View extends BaseQkView {
        void onGetCheckOutData();

        void onGetVideoQuestion();

        void exampleDataFail();

        void exampleDataEmpty();

        void onRedPacketDetail(NewRedPacket packets);

        void onPacketPowerEnable();

        void exitCommitCompl(boolean isShow);
    }

    interface Presenter {
        void getExampleData(boolean isShow, String courseId);

        void getRedPacketDetail(boolean isShow, String courseId);

        void postVideoTask(MinorLearnInfo minorLearnInfo);
    }
}
