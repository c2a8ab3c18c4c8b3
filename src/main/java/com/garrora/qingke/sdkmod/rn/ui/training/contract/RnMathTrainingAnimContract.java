/*
 * Groups an empty View, which extends BaseQkView, with an empty Presenter; neither declares any
 * method.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public class RnMathTrainingAnimContract {

    public interface View extends BaseQkView {

    }

    public interface Presenter {

    }
}
