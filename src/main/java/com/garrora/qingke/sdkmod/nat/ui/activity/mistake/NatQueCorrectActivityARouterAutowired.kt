/*
 * Copies the "lessonId" string extra from the activity's intent into
 * NatQueCorrectActivity.lessonId. If the extra is missing, it only logs an error, which leaves the
 * lateinit field unset; a later read of that field in the activity then throws.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mistake

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name, so the name must stay as is.
class `NatQueCorrectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class.
        val activity = target as NatQueCorrectActivity

        val lessonId = activity.intent.getStringExtra("lessonId")
        if (lessonId != null) {
            activity.lessonId = lessonId
        } else {
            // Field require check
            Log.e("ARouter::", "The field 'lessonId' is null, in class '" + NatQueCorrectActivity::class.java.getName() + "!")
        }
    }
}
