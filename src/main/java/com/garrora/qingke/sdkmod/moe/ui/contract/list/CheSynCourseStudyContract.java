/*
 * Declares a normal course study screen with an empty outer interface. The View receives parsed
 * lyrics and course data, a parse failure, and completion with a study record and an optional
 * reward.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.list;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

/*************************
 *
 * 课程正常学习
 *
 ************************/
public interface CheSynCourseStudyContract {

    interface View extends CheSynBaseCourseStudyContract.View{

        //解析课程加载的信息
        void courseStudyInfo(LyricsInfo info, MoeCourseInfo courseInfo);


        //解析出课程信息的回调
        void parseCourseFail();

        //完成时候的回调
        void subStudyProCompl(boolean isRealDub,StudyRec studyRec, @Nullable RewardRes rewardRes);
    }

    /**
     * Adds no methods beyond the base course-study presenter.
     */
    interface Presenter extends CheSynBaseCourseStudyContract.Presenter{

    }
}
