/*
 * Copies the launching Intent's "nodeId" string extra into the target activity's nodeId field when
 * the ARouter library injects it, casting the target to that activity; if the extra is absent the
 * field stays null and an error is logged instead of throwing.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuaVegetableVideoPractiseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuaVegetableVideoPractiseActivity substitute = (QuaVegetableVideoPractiseActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + QuaVegetableVideoPractiseActivity.class.getName() + "!");
    }
  }
}
