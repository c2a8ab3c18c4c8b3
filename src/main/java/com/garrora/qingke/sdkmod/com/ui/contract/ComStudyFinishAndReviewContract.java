/*
 * Pairs a presenter that loads exam info from a URL with a view that receives it or shows a test
 * result.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;

public interface ComStudyFinishAndReviewContract {
    interface Presenter {
        void getExamInfo(String url);
    }

    interface View extends BaseQkView {
        void getExamInfoSuccess(StudyExamBean bean);
        /**
         * Takes no data, so the view must already hold what it displays.
         */
        void showTestResult();

    }

}
