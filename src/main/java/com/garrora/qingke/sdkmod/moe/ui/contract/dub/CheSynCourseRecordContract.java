/*
 * Declares what a course recording screen and its presenter exchange, on top of the shared
 * course-study contract. View methods report parsed lyrics and course data, submission results,
 * material download and preparation failures. The Presenter adds only downloadAudio.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.dub;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

/*************************
 *
 * 课程正常学习
 *
 ************************/
public interface CheSynCourseRecordContract extends CheSynBaseCourseStudyContract {

    interface View extends CheSynBaseCourseStudyContract.View{

        //解析课程加载的信息
        void courseStudyInfo(LyricsInfo info, MoeCourseInfo courseInfo);

        //提交完成回调
        //采用弱提示的方式
        void subStudyCreditsResult();

        /**
         * Unlike subStudyCreditsResult, which takes no arguments, this receives the RewardRes
         * produced by the submission.
         */
        void subRecComplete(RewardRes rewardRes);

        //素材下载完成的回调
        void resDowComp(boolean isReal, String videoPath);

        //有些数据初始化有问题 提交失败啊
        void subPrepareFial(String hintMsg);

    }

    /**
     * downloadAudio takes both an audio path and a lottie path.
     */
    interface Presenter extends CheSynBaseCourseStudyContract.Presenter{

        //下载动态的lottie文件
        void downloadAudio(String audioPath, String lottiePath);
    }

}
