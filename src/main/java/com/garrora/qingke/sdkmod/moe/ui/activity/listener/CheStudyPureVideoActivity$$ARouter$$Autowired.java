/*
 * Fills CheStudyPureVideoActivity.nodeId from the launching intent's "nodeId" string extra when
 * ARouter injects into that activity.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.listener;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheStudyPureVideoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object obj) {
        // Fetched from ARouter again on each inject call.
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CheStudyPureVideoActivity checkStudyPureVideoActivity = (CheStudyPureVideoActivity) obj;
        checkStudyPureVideoActivity.nodeId = checkStudyPureVideoActivity.getIntent().getStringExtra("nodeId");
        // A missing extra is only logged. Injection still returns normally and the activity keeps
        // a null nodeId, even though the field is marked required.
        if (checkStudyPureVideoActivity.nodeId == null) {
            Log.e("ARouter::", "The field 'nodeId' is null, in class '" + CheStudyPureVideoActivity.class.getName() + "!");
        }
    }
}
