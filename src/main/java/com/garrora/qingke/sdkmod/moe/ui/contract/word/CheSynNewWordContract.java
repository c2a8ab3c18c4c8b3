/*
 * Contract for reading new words. The View receives course info and an EvStudySingleWord for
 * looking up a dictionary id. It also receives a completion callback whose RewardRes may be null.
 * The Presenter adds nothing to the base course-study presenter.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.word;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;
import com.garrora.qingke.sdkmod.moe.util.EvStudySingleWord;

/*************************
 *
 * 读新词接口
 *
 ************************/
public interface CheSynNewWordContract {

    interface View extends CheSynBaseCourseStudyContract.View{

        //解析课程加载的信息
        void courseStudyInfo(MoeCourseInfo courseInfo);

        //需要获得字典的id
        void studyDictId(EvStudySingleWord word);


        //完成时候的回调
        void subStudyProCompl(boolean b, @Nullable RewardRes rewardRes);
    }

    interface Presenter extends CheSynBaseCourseStudyContract.Presenter{

    }
}
