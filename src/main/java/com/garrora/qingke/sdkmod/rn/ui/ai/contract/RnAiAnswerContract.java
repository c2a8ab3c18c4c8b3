/*
 * Empty view and presenter contracts that tie RnAiAnswerPresenter to a BaseRnView type.
 */
package com.garrora.qingke.sdkmod.rn.ui.ai.contract;

import com.garrora.qingke.sdkasr.rco.base.view.BaseRnView;

public interface RnAiAnswerContract {
    interface View extends BaseRnView {

    }

    interface Presenter {

    }

}
