/*
 * Copies the "packetId" string extra from the ComMistakenQueActivity intent into its packetId
 * field. A missing extra is only logged, which leaves the lateinit field unset.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.mistake

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ComMistakenQueActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as ComMistakenQueActivity
        val packetId = target.intent.getStringExtra("packetId")
        if (packetId == null) {
            Log.e("ARouter::", "The field 'packetId' is null, in class '" + ComMistakenQueActivity::class.java.name + "!")
        } else {
            target.packetId = packetId
        }
    }
}
