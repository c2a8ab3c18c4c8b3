/*
 * An experiment check contract: the presenter loads dialog data by status and course id, loads
 * questions by course id and posts a reward with record id and right count; the view has callbacks
 * for stars, questions, an empty paper and failures.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.check;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;

import java.util.List;

public interface CheckExperimentContract {
    interface View extends BaseQkView {
        void onGeneratePaperNoQuestion();

        void onGetDialogDataSuc(List<TaskStar> stars);

        void onGeneratePaperS(List<Question> questions);

        void onGetDialogDataFail(String errMsg);

        void onGeneratePaperF();
    }

    interface Presenter {
        void getCheckDialogData(int status, String courseId);

        void getExampleData(String courseId);

        void postExperimentReward(String courseId, String recordId, int rightNum);
    }
}
