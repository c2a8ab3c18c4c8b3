/*
 * Fills NatBrainsActivity's nodeId from the launching intent's "nodeId" string extra when ARouter
 * injects into it, and logs an error under the "ARouter::" tag when the extra is absent, leaving
 * the field null.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatBrainsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a NatBrainsActivity.
    NatBrainsActivity substitute = (NatBrainsActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + NatBrainsActivity.class.getName() + "!");
    }
  }
}
