/*
 * Fills NatLiveResultActivity's nodeId from the launching intent's "nodeId" string extra when
 * ARouter injects into that activity.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatLiveResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService  = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than this activity.
    NatLiveResultActivity substitute = (NatLiveResultActivity)target;
    // If the intent carries no "nodeId" extra, nodeId becomes null.
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
  }
}
