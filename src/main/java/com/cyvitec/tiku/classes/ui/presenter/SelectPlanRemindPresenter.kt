/*
 * Presenter for the plan-reminder selection screen; it adds nothing beyond what BaseQkPresenter
 * already provides.
 */
package com.cyvitec.tiku.classes.ui.presenter

import android.app.Activity
import com.cyvitec.tiku.classes.ui.contract.SelectPlanRemindContract
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import javax.inject.Inject

class SelectPlanRemindPresenter @Inject constructor(): BaseQkPresenter<SelectPlanRemindContract.View, Activity>(), SelectPlanRemindContract.Presenter {
}
