/*
 * Declares a view and presenter pair; neither interface adds any method of its own.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ErrorQueNodeContract {
    interface View extends BaseQkView {

    }

    interface Presenter {
        //空实现
    }
}
