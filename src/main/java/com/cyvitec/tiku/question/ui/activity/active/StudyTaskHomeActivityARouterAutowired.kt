/*
 * Injects `clockId` into `StudyTaskHomeActivity` from the launching intent's "clockId" extra and
 * logs an error when that extra is absent.
 */
package com.cyvitec.tiku.question.ui.activity.active

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StudyTaskHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if `target` is any other type.
        val substitute = target as StudyTaskHomeActivity
        substitute.clockId = substitute.intent.getStringExtra("clockId")
        // A missing extra is only logged, so `clockId` stays null.
        if (null == substitute.clockId) {
            Log.e("ARouter::", "The field 'clockId' is null, in class '" + StudyTaskHomeActivity::class.java.name + "!")
        }
    }
}
