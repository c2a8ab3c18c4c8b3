/*
 * Declares an empty view and presenter pair; the view only inherits BaseQkView's members.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ErrorQueListContract {
    interface View extends BaseQkView {
        //空实现
    }

    interface Presenter {
        //空实现
    }
}
