/*
 * Declares a poetry recording screen's callbacks on top of the shared course-study contract, with
 * a Presenter that adds no methods. The View hears about original-audio download, course parsing
 * success or failure, the prepared video, audio and lottie paths, preparation failures, and
 * study-progress submission.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.dub;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

public interface CheSynPoetryRecordContract extends CheSynBaseCourseStudyContract {

    interface View extends CheSynBaseCourseStudyContract.View{

        //原音资源下载完成的回调
        void resDownSuccess(boolean isPrepareComp,String msg);

        //解析课程加载的信息
        void courseStudyInfo(LyricsInfo info, MoeCourseInfo courseInfo);


        //解析出课程信息的回调
        void parseCourseFail();

        //音频资源素材文件下载完成的回调
        //[audioPath & lottiePath &  lacalVideoPath]
        void recordResPrepareComp(boolean isRealDub,String videoPath,String audioPath, String lottiePath);


        /**
         * Takes a message to show when submission cannot go ahead.
         */
        void subPrepareFial(String msg);
        void subStudyProCompl(boolean isRealDub,StudyRec studyRec, @Nullable RewardRes rewardRes);


        //弱提示
        void subStudyCreditsResult();


    }
    interface Presenter extends CheSynBaseCourseStudyContract.Presenter {

    }
}
