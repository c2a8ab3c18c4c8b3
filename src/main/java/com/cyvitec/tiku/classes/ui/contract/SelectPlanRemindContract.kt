/*
 * Declares empty view and presenter roles; the view only inherits what BaseQkView already has.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView

interface SelectPlanRemindContract {
    interface View : BaseQkView {

    }

    interface Presenter {

    }
}
