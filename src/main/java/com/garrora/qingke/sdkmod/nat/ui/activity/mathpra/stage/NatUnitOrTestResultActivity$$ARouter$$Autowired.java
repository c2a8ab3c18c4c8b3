/*
 * Copies the launch Intent's extras into the result activity's annotated fields when inject is
 * called, using the same keys as the @Autowired names. Boolean and int extras fall back to the
 * field's current value, so a missing extra keeps the default. A missing string extra leaves the
 * field null.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatUnitOrTestResultActivity$$ARouter$$Autowired implements ISyringe {


    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is not this activity.
        NatUnitOrTestResultActivity substitute = (NatUnitOrTestResultActivity) target;
        substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
        substitute.isLandOrientation = substitute.getIntent().getBooleanExtra("isLandOrientation", substitute.isLandOrientation);
        substitute.isShowGuide = substitute.getIntent().getBooleanExtra("isShowGuide", substitute.isShowGuide);
        substitute.code = substitute.getIntent().getStringExtra("code");
        // With no "credits" extra this stays at the field's default of 0.
        substitute.credits = substitute.getIntent().getIntExtra("credits", substitute.credits);
        substitute.isAnswering = substitute.getIntent().getBooleanExtra("isAnswering", substitute.isAnswering);
    }
}
