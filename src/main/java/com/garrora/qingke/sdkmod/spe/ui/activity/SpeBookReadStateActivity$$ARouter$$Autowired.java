/*
 * Copies the "nodeId" string extra from the launching Intent into SpeBookReadStateActivity.nodeId,
 * and logs an error if the extra is missing.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeBookReadStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeBookReadStateActivity substitute = (SpeBookReadStateActivity)target;
    // An absent extra leaves nodeId null; injection does not stop, it only logs.
    substitute.nodeId = substitute.getIntent().getStringExtra("nodeId");
    if (null == substitute.nodeId) {
      Log.e("ARouter::", "The field 'nodeId' is null, in class '" + SpeBookReadStateActivity.class.getName() + "!");
    }
  }
}
