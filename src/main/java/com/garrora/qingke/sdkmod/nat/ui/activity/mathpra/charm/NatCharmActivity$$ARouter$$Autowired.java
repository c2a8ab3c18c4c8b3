/*
 * Injects NatCharmActivity's nodeId from the launching intent's "nodeId" string extra. When the
 * extra is absent it only logs an error and leaves nodeId null, so the activity must cope with a
 * null id.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatCharmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes ARouter passes the matching activity. Any other object throws
    // ClassCastException.
    NatCharmActivity substitute = (NatCharmActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + NatCharmActivity.class.getName() + "!");
    }
  }
}
