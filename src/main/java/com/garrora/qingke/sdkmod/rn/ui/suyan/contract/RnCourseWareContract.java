/*
 * Declares the MVP pairing for the course-ware video screen. The presenter loads a node's video
 * resources and posts study progress and answer records, and the view receives each outcome
 * through its callbacks, along with the result of a separate resource download.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.AnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.CourseWare;

import java.util.List;

public interface RnCourseWareContract {
    public interface Presenter {
        void videoPointList(String nodeid);

        void submitVideoProgress(boolean showDialog, final StudyRec rec);
        
        void exitVideoProgress(final StudyRec rec);

        void submitRnAnswer(final StudyRec rec);
    }

    public interface View extends BaseQkView {
        void videoInfoOrPoints(CourseWare ware);

        /**
         * Called with null when the request succeeds but returns no usable file or video list.
         */
        void getVideoInfoFail(ResponeThrowable e);

        void subVideoProCompl(final StudyRec rec, RewardRes responseRes);

        void subRnAnswerComp(List<AnswerUser> answerRecList);

        void exitSubCompl(final boolean isSuccess);

        /**
         * The presenter passes the download path with /bundle_an/index.bundle appended.
         */
        void rnResDownSuccess(final boolean isSuccess, final String buldlePath);
    }
}
