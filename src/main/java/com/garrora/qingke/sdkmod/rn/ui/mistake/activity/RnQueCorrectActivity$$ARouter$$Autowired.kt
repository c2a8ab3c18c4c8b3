/*
 * Copies the "lessonId" string extra from the launching intent into RnQueCorrectActivity.lessonId
 * when ARouter calls inject. If the extra is missing, it only logs an error and leaves the
 * lateinit field unset, so any later read of lessonId throws.
 */
package com.garrora.qingke.sdkmod.rn.ui.mistake.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RnQueCorrectActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService ?= null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than
        // RnQueCorrectActivity.
        val substitute = target as RnQueCorrectActivity
        val lessonId = substitute.intent.getStringExtra("lessonId")
        if (lessonId != null) {
            substitute.lessonId = lessonId
        } else {
            Log.e("ARouter::", "The field 'lessonId' is null, in class '" + RnQueCorrectActivity::class.java.name + "!")
        }
    }
}
