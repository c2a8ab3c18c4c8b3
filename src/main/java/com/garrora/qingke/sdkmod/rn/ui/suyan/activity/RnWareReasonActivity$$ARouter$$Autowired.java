/*
 * Fills the target activity's nodeId field from the "nodeId" string extra of the Intent that
 * started it when ARouter calls inject; the cast requires the target to be a RnWareReasonActivity.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnWareReasonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnWareReasonActivity substitute = (RnWareReasonActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
  }
}
