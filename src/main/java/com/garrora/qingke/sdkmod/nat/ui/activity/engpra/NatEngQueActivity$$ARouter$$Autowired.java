/*
 * Copies the launch intent's nodeId, code and solutionIndex extras into a NatEngQueActivity when
 * ARouter injects it, and fetches ARouter's SerializationService first. solutionIndex keeps its
 * current value if the extra is absent.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.engpra;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NatEngQueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatEngQueActivity substitute = (NatEngQueActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.solutionIndex = substitute.getIntent().getIntExtra("solutionIndex", substitute.solutionIndex);
  }
}
