/*
 * Copies launch-intent extras into the fields of NatCheckExperimentPageActivity when inject is
 * called with that activity. Int extras fall back to the field's current value when absent. String
 * extras become null when absent.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.check;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatCheckExperimentPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    NatCheckExperimentPageActivity substitute = (NatCheckExperimentPageActivity)target;
    // The field's current value is the default, so an absent "type" or "starsNum" keeps what the
    // field already holds, which is 0 on a fresh instance.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.lessonId = substitute.getIntent().getStringExtra("lessonId");
    substitute.starsNum = substitute.getIntent().getIntExtra("starsNum", substitute.starsNum);
    substitute.charmState = substitute.getIntent().getStringExtra("charmState");
    substitute.speedSource = substitute.getIntent().getStringExtra("speedSource");
  }
}
