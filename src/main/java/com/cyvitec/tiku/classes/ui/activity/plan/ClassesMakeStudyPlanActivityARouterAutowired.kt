/*
 * Fills packId, planId, grade, cid and source on a ClassesMakeStudyPlanActivity from the string
 * extras of its intent, using the same keys that actionLaunch writes.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassesMakeStudyPlanActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)

        // The cast throws ClassCastException if inject is given any other target.
        val substitute = target as ClassesMakeStudyPlanActivity
        substitute.packId = substitute.getIntent().getStringExtra("packId")
        substitute.planId = substitute.getIntent().getStringExtra("planId")
        substitute.grade = substitute.getIntent().getStringExtra("grade")
        substitute.cid = substitute.getIntent().getStringExtra("cid")
        substitute.source = substitute.getIntent().getStringExtra("source")

    }

}
