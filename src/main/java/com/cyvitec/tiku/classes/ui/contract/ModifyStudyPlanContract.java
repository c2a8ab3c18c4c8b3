/*
 * Declares a view extending BaseQkView and a presenter, neither of which adds any methods.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ModifyStudyPlanContract {

    interface View extends BaseQkView {

    }


    interface Presenter  {


    }
}
