/*
 * Pairs a view role that receives a script error stack with an empty presenter role.
 */
package com.garrora.qingke.sdkasr.rco.base.contract;

import com.garrora.qingke.sdkasr.rco.base.view.BaseRnView;

public interface RnComAnswerContract {
    interface View extends BaseRnView{
        void jsCrashUpLoad(String errorStack);
    }

    interface Presenter{

    }
}
