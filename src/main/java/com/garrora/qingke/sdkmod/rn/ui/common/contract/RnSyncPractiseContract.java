/*
 * Pairs the practice screen's view and presenter. The presenter fetches questions for a list of
 * ids and commits answer records. The view receives the parsed questions, failure messages, commit
 * success and download status events.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.contract;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;

import java.util.List;

public interface RnSyncPractiseContract {
    interface View extends BaseQkView {
        void rnTempCallback(EvRnDownStatus evRnDownStatus);

        void questionsCallback(List<AiQuestion> datas);

        void getDataFail(String msg);

        void commitSuccess();
    }

    interface Presenter {
        void getQuestions(String qidlist);

        void commitStudyRecord(String nodeid, List<RnAnswerData> listInfos, int sqnums, int credits);
    }
}
