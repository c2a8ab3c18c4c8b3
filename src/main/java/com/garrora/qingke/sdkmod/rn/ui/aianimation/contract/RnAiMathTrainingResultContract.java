/*
 * Both interfaces are empty, so any class can implement them.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public class RnAiMathTrainingResultContract {
    public interface Presenter {

    }

    public interface View extends BaseQkView {

    }
}
