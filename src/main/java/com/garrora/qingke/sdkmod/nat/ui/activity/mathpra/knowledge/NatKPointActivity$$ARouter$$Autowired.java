/*
 * Copies the "code" and "nodeId" Intent extras into the matching fields of a NatKPointActivity.
 * The target must be that activity, and the fields can be read only after inject has run.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatKPointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    NatKPointActivity substitute = (NatKPointActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
  }
}
