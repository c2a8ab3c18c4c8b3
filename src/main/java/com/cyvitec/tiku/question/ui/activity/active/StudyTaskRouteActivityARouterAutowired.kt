/*
 * Copies the "clockId" extra from the launching intent into StudyTaskRouteActivity.clockId when
 * ARouter injects the activity. A missing extra leaves clockId null and only logs an error, so
 * checkActive then receives null.
 */
package com.cyvitec.tiku.question.ui.activity.active

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<target>$$ARouter$$Autowired"
class `StudyTaskRouteActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(base: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A base object of any other type makes this cast throw a ClassCastException.
        val activity = base as StudyTaskRouteActivity
        activity.clockId = activity.intent.getStringExtra("clockId")
        if (null == activity.clockId) {
            Log.e("ARouter::", "The field 'clockId' is null, in class '" + StudyTaskRouteActivity::class.java.name + "!")
        }
    }
}
