/*
 * Declares both sides of a presenter–view pair for a wrong-question book. The presenter takes
 * requests keyed by tid, question ids and node data. The view receives the outcomes through
 * callbacks: three for generating a paper and two for feedback.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.wrong;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public interface CourseWrongBookContract {


    interface View extends BaseQkView {
        /**
         * The success callback carries the generated questions together with their ids and the
         * node data.
         */
        void onGeneratePaperS(List<Question> questions, List<String> qids, NodeBaseData nodeBaseData);

        void onGeneratePaperF();

        void onGeneratePaperE();

        void onFeedSuccess();

        void onFeedFailed();
    }


    interface Presenter {
        void generatePaper(boolean isReview, String tid, List<String> qids, NodeBaseData mNodeBaseData);

        void postFeedBackQ(String qid, int errtype, String error_explain, String tid, String sid);


        void getWrongPaper(String tid);
    }


}
