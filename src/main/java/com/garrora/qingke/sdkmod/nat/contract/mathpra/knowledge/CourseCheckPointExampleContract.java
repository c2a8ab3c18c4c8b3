/*
 * Example-question contract where every presenter call carries an int position: answers post with
 * CommitW and isRight, red packets load by nid with a right-answer count, and video tasks post
 * with MinorLearnInfo; onLedRedPacket and postVideoSuccess on the view also take an int position.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;

public interface CourseCheckPointExampleContract {
    interface View extends BaseQkView {
        void postAnswerSuccess(QuestionAnswerResult result, boolean isRight);

        void postAnswerFail();

        void onLedRedPacket(LedRedPacket data, int pos);

        void postVideoSuccess(int pos);

        void postVideoComplete();

    }

    interface Presenter {
        void postAnswerInfo(CommitW commitW, int pos, boolean isRight);

        void getLedRedPacket(boolean isShow, String nid, int pos, int rightNumCount);

        void postVideoTask(MinorLearnInfo minorLearnInfo, int pos, boolean isSuccess);
    }
}
