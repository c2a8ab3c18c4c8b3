/*
 * Fills the nodeId field of a RnPreviewActivity from the "nodeId" string extra of the intent that
 * launched it when ARouter injects into it, and logs an error when that extra is absent.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RnPreviewActivity substitute = (RnPreviewActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    // A missing extra is only logged, so the activity keeps a null nodeId.
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnPreviewActivity.class.getName() + "!");
    }
  }
}
