/*
 * Declares two view and presenter pairs. In the first, Presenter requests question data by packet
 * and unit id and submits results as a string map. Results come back through onResultQuestionInfo,
 * onResultSubmit and rnTempUpdateComp, and failures through onError or onTrainingUnitListError. In
 * the second, FragmentView extends BaseRnView instead of BaseQkView, and it and FragmentPresenter
 * declare nothing.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.contract;

import com.garrora.qingke.sdkasr.rco.base.view.BaseRnView;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingQuestionEntity;

import java.util.Map;

public class RnMathTrainingQuestionContract {


    public interface View extends BaseQkView {
        void onError();
        void onResultQuestionInfo(TrainingQuestionEntity data);

        void rnTempUpdateComp(EvRnDownStatus code);

        void onResultSubmit(String result);
        void onTrainingUnitListError();

    }

    public interface FragmentView extends BaseRnView {

    }

    public interface Presenter {
        void requestQuestionInfo(String packetid, String unitid);

        void submitQuestionResult(Map<String, String> params);

    }

    public interface FragmentPresenter {

    }
}
