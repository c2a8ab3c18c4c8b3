/*
 * Fills the hour and minute fields of SelectPlanRemindActivity from the intent's string extras of
 * the same names when ARouter injects it.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name
class `SelectPlanRemindActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is any other type.
        var substitute = target as SelectPlanRemindActivity
        substitute.hour = substitute.intent.getStringExtra("hour")
        substitute.minute = substitute.intent.getStringExtra("minute")
    }
}
