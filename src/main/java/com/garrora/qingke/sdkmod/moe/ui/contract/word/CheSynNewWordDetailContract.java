/*
 * Contract for a word detail screen. getWordDetail takes a layout flag, a dictionary id and a
 * count. The View receives the WordInfo list with a total count, and then the StudyRec with an
 * optional reward once submission completes.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.word;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.moe.entity.WordInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

import java.util.List;

public interface CheSynNewWordDetailContract {

    interface View extends CheSynBaseCourseStudyContract.View{

        void onDictDetail(List<WordInfo> data, int totalCounts);

        void subStudyRecComplete(StudyRec studyRec, @Nullable RewardRes rewardRes);

    }

    interface Presenter extends CheSynBaseCourseStudyContract.Presenter{

        void getWordDetail(boolean islocalVertical, String dictId, int count);
    }


}
