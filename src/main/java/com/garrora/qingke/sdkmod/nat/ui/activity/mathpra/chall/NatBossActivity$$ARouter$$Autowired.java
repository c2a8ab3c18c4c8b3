/*
 * Fills NatBossActivity's four routing fields from the launching Intent's string extras of the
 * same names. The object passed to inject must be a NatBossActivity, or the cast throws before any
 * field is set.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatBossActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NatBossActivity substitute = (NatBossActivity)target;
        // An extra missing from the Intent leaves its field null, which the activity's
        // TextUtils.isEmpty checks treat as absent.
        substitute.packetId = substitute.getIntent().getStringExtra("packetId");
        substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
        substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
        substitute.speedSource = substitute.getIntent().getStringExtra("speedSource");
    }
}
