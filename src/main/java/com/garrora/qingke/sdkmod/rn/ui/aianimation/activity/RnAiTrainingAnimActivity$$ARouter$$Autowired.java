/*
 * Copies the "nodeId" Intent extra into the activity's nodeId field when inject is called, and
 * fetches the router's serialization service. A missing extra is only logged, so nodeId stays
 * null.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RnAiTrainingAnimActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException for any other target type.
    RnAiTrainingAnimActivity substitute = (RnAiTrainingAnimActivity)target;
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + RnAiTrainingAnimActivity.class.getName() + "!");
    }

  }
}
