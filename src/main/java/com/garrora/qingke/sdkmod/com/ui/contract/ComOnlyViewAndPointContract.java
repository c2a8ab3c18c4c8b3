/*
 * Pairs a presenter that requests video info by a sha256 value with a view that receives the
 * videos and exam data together.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;

import java.util.List;

public interface ComOnlyViewAndPointContract {
    interface Presenter {
        void getVideoInfo(String sha256);
    }

    interface View extends BaseQkView {


        /**
         * Shares its name with the presenter method but is the view's result callback.
         */
        void getVideoInfo(List<VideoInfo> videoInfo, StudyExamBean studyExamBean);

    }

}
